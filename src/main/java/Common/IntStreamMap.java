/*
 * Converts a map from int to byte array to and from a binary stream and a text array. The binary
 * form is a count followed by key and byte-stream pairs. In the text form, each entry holds k and
 * v fields under the map's tag. Both readers build a new HashMap and never return null. Entries
 * are written in HashMap iteration order.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntStreamMap
{
    public static void __write(OputStream os, Map<Integer, byte[]> v)
    {
        if(v == null)
        {
            // A null map writes count 0, so it reads back as an empty map.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Map.Entry<Integer, byte[]> e : v.entrySet())
            {
                os.write(e.getKey());
                os.write(e.getValue());
            }
        }
    }

    public static Map<Integer, byte[]> __read(IputStream is) throws Exception
    {
        Map<Integer, byte[]> v = new HashMap<Integer, byte[]>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // The key is read before its byte array; a repeated key keeps the array read last.
            v.put(is.readInt(), is.readStream());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Map<Integer, byte[]> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Map.Entry<Integer, byte[]> e : v.entrySet())
        {
            os.textStart(tag);
                os.textWrite("k", e.getKey());
                os.textWrite("v", e.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, byte[]> __textRead(IputStream is, String tag, int idx)
    {
        Map<Integer, byte[]> v = new HashMap<Integer, byte[]>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Stops at the first entry that cannot be opened. An entry lacking k or a v stream is
            // skipped but still closed with textEnd.
            if(!is.textStart(tag, i)) break;
            Integer k = is.textReadInt("k", 0, null);
            if(k != null)
            {
                byte[] x = is.textReadStream("v", 0, null);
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
        public Holder(Map<Integer, byte[]> v) { value = v; }
        public Map<Integer, byte[]> value;
    }
}
