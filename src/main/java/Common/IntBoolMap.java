/*
 * Converts a map from int to boolean to and from a binary stream and a text array. The binary form
 * is a count followed by key-value pairs. In the text form, each entry holds k and v fields under
 * the map's tag. Both readers return a new HashMap and never return null. Entry order follows
 * HashMap iteration, so it is unspecified.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntBoolMap
{
    public static void __write(OputStream os, Map<Integer, Boolean> v)
    {
        if(v == null)
        {
            // A null map writes count 0, so it reads back as an empty map.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Map.Entry<Integer, Boolean> e : v.entrySet())
            {
                os.write(e.getKey());
                os.write(e.getValue());
            }
        }
    }

    public static Map<Integer, Boolean> __read(IputStream is) throws Exception
    {
        Map<Integer, Boolean> v = new HashMap<Integer, Boolean>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // Java evaluates arguments left to right, so the key is read before the value; a
            // repeated key keeps its last value.
            v.put(is.readInt(), is.readBool());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Map<Integer, Boolean> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Map.Entry<Integer, Boolean> e : v.entrySet())
        {
            os.textStart(tag);
                os.textWrite("k", e.getKey());
                os.textWrite("v", e.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, Boolean> __textRead(IputStream is, String tag, int idx)
    {
        Map<Integer, Boolean> v = new HashMap<Integer, Boolean>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Stops at the first entry that cannot be opened. An entry missing k or v is skipped
            // but still closed with textEnd, which keeps the reader positioned for the next index.
            if(!is.textStart(tag, i)) break;
            Integer k = is.textReadInt("k", 0, null);
            if(k != null)
            {
                Boolean x = is.textReadBool("v", 0, null);
                if(x != null) v.put(k, x);
            }
            is.textEnd();
        }
        return v;
    }

    /**
     * Mutable box whose value a callee can set for the caller to read afterwards.
     */
    public static final class Holder
    {
        public Holder() { }
        public Holder(Map<Integer, Boolean> v) { value = v; }
        public Map<Integer, Boolean> value;
    }
}
