/*
 * Converts a map from int to byte to and from a binary stream and a text array. The binary form is
 * a count followed by key-value pairs. In the text form, each entry holds k and v fields under the
 * map's tag. Both readers return a new HashMap and never return null. Entries are written in
 * HashMap iteration order.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class IntByteMap
{
    public static void __write(OputStream os, Map<Integer, Byte> v)
    {
        if(v == null)
        {
            // A null map writes count 0, so it reads back as an empty map rather than null.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Map.Entry<Integer, Byte> e : v.entrySet())
            {
                os.write(e.getKey());
                os.write(e.getValue());
            }
        }
    }

    public static Map<Integer, Byte> __read(IputStream is) throws Exception
    {
        Map<Integer, Byte> v = new HashMap<Integer, Byte>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // The key is read before the value because arguments evaluate left to right; for
            // example, pairs (4,1) then (4,2) leave {4=2}.
            v.put(is.readInt(), is.readByte());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Map<Integer, Byte> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Map.Entry<Integer, Byte> e : v.entrySet())
        {
            os.textStart(tag);
                os.textWrite("k", e.getKey());
                os.textWrite("v", e.getValue());
            os.textEnd();
        }
    }

    public static Map<Integer, Byte> __textRead(IputStream is, String tag, int idx)
    {
        Map<Integer, Byte> v = new HashMap<Integer, Byte>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Stops at the first entry that cannot be opened. An entry lacking k or v is skipped
            // but still closed with textEnd so the next index opens cleanly.
            if(!is.textStart(tag, i)) break;
            Integer k = is.textReadInt("k", 0, null);
            if(k != null)
            {
                Byte x = is.textReadByte("v", 0, null);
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
        public Holder(Map<Integer, Byte> v) { value = v; }
        public Map<Integer, Byte> value;
    }
}
