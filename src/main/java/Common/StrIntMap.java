/*
 * Converts a string-to-int map to and from two encodings. The binary form is a count followed by a
 * key and a value for each entry, written by __write and read by __read. The text form is a named
 * block of key/value entries, written by __textWrite and read by __textRead. Holder lets a caller
 * pass the map as an out parameter. Both readers build a fresh HashMap, so missing or empty input
 * gives an empty map rather than null.
 */
package Common;

public final class StrIntMap
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Map<String, Integer> value)
        {
            this.value = value;
        }

        public java.util.Map<String, Integer> value;
    }

    public static void __write(OputStream sm, java.util.Map<String, Integer> m)
    {
        // A null map is written as count 0, so __read returns an empty map for it, not null.
        if (m == null)
        {
            sm.write(0);
            return;
        }

        sm.write(m.size());

        for (java.util.Map.Entry<String, Integer> v : m.entrySet())
        {
            sm.write(v.getKey());
            sm.write(v.getValue());
        }
    }
    
    public static java.util.Map<String, Integer> __read(IputStream is) throws Exception
    {
        java.util.Map<String, Integer> m = new java.util.HashMap<>();
        // Reads exactly len key/value pairs in the order __write emits them; if a key repeats, the
        // last value wins.
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String k_0 = is.readString();
            int v_1 = is.readInt();
            m.put(k_0, v_1);
        }
        return m;
    }

    public static void __textWrite(OputStream os, String name, java.util.Map<String, Integer> m)
    {
        if (m == null)
        {
            return;
        }

        os.textStart(name);

        for (java.util.Map.Entry<String, Integer> v : m.entrySet())
        {
            os.textWrite(v.getKey(), v.getValue());
        }

        os.textEnd();
    }

    public static java.util.Map<String, Integer> __textRead(IputStream is, String name, int flags)
    {
        java.util.Map<String, Integer> value_0 = new java.util.HashMap<>();

        // textEnd is called only when textStart succeeded; otherwise the empty map is returned
        // unchanged.
        if (is.textStart(name, flags))
        {
            java.util.List<String> ls = is.textList();

            for (String k : ls)
            {
                Integer v = is.textReadInt(k, 0, null);
                // A key whose value reads back as null is skipped rather than stored.
                if (v == null) continue;

                value_0.put(k, v);
            }

            is.textEnd();
        }

        return value_0;
    }
}
