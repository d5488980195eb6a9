/*
 * Converts a map from int to int to and from a binary stream and a text array. The binary form is
 * a count followed by key-value pairs. In the text form, each entry holds k and v fields under the
 * map's tag. Both readers build a new HashMap and never return null. Entries are written in
 * HashMap iteration order.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntIntMap
{
    public static void __write(OputStream os, Map<Integer, Integer> v)
    {
        if(v == null)
        {
            // A null map writes count 0, so it reads back as an empty map.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Map.Entry<Integer, Integer> e : v.entrySet())
            {
                os.write(e.getKey());
                os.write(e.getValue());
            }
        }
    }

    public static Map<Integer, Integer> __read(IputStream is) throws Exception
    {
        Map<Integer, Integer> v = new HashMap<Integer, Integer>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // The key is read before the value; a stream with count 2 and pairs (1,5), (1,7)
            // yields {1=7}, because a later duplicate replaces the earlier value.
            v.put(is.readInt(), is.readInt());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Map<Integer, Integer> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Map.Entry<Integer, Integer> e : v.entrySet())
        {
            os.textStart(tag);
                os.textWrite("k", e.getKey());
                os.textWrite("v", e.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, Integer> __textRead(IputStream is, String tag, int idx)
    {
        Map<Integer, Integer> v = new HashMap<Integer, Integer>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Stops at the first entry that cannot be opened. An entry missing k or v is dropped
            // but still closed with textEnd before the next index.
            if(!is.textStart(tag, i)) break;
            Integer k = is.textReadInt("k", 0, null);
            if(k != null)
            {
                Integer x = is.textReadInt("v", 0, null);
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
        public Holder(Map<Integer, Integer> v) { value = v; }
        public Map<Integer, Integer> value;
    }
}
