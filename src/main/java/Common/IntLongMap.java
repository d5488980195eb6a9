/*
 * Converts a map from int to long to and from a binary stream and a text array. The binary form is
 * a count followed by int-long pairs. In the text form, each entry holds k and v fields under the
 * map's tag. Both readers build a new HashMap and never return null. Entries are written in
 * HashMap iteration order.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntLongMap
{
    public static void __write(OputStream os, Map<Integer, Long> v)
    {
        if(v == null)
        {
            // A null map writes count 0, so it reads back as an empty map.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Map.Entry<Integer, Long> e : v.entrySet())
            {
                os.write(e.getKey());
                os.write(e.getValue());
            }
        }
    }

    public static Map<Integer, Long> __read(IputStream is) throws Exception
    {
        Map<Integer, Long> v = new HashMap<Integer, Long>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // The int key is read before the long value; a repeated key keeps the value read last.
            v.put(is.readInt(), is.readLong());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Map<Integer, Long> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Map.Entry<Integer, Long> e : v.entrySet())
        {
            os.textStart(tag);
                os.textWrite("k", e.getKey());
                os.textWrite("v", e.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, Long> __textRead(IputStream is, String tag, int idx)
    {
        Map<Integer, Long> v = new HashMap<Integer, Long>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Stops at the first entry that cannot be opened. An entry missing k or v is skipped
            // but still closed with textEnd so the following entries stay readable.
            if(!is.textStart(tag, i)) break;
            Integer k = is.textReadInt("k", 0, null);
            if(k != null)
            {
                Long x = is.textReadLong("v", 0, null);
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
        public Holder(Map<Integer, Long> v) { value = v; }
        public Map<Integer, Long> value;
    }
}
