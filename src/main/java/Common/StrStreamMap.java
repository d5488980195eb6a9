/*
 * Converts a map from string keys to byte-array values to and from a binary form (count, then key
 * and value for each entry) and a named text block. The value arrays are stored in the map as
 * read, keyed by string. Holder carries the map as an out parameter.
 */
package Common;

public final class StrStreamMap
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Map<String, byte[]> value)
        {
            this.value = value;
        }

        public java.util.Map<String, byte[]> value;
    }

    public static void __write(OputStream sm, java.util.Map<String, byte[]> m)
    {
        if (m == null)
        {
            // Null is written as count 0, so it reads back as an empty map.
            sm.write(0);
            return;
        }

        sm.write(m.size());

        for (java.util.Map.Entry<String, byte[]> v : m.entrySet())
        {
            sm.write(v.getKey());
            sm.write(v.getValue());
        }
    }
    
    public static java.util.Map<String, byte[]> __read(IputStream is) throws Exception
    {
        java.util.Map<String, byte[]> m = new java.util.HashMap<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String k_0 = is.readString();
            // Each value is read with readStream, matching the byte[] overload of write used in
            // __write.
            byte[] v_1 = is.readStream();
            m.put(k_0, v_1);
        }
        return m;
    }

    public static void __textWrite(OputStream os, String name, java.util.Map<String, byte[]> m)
    {
        if (m == null)
        {
            return;
        }

        os.textStart(name);

        for (java.util.Map.Entry<String, byte[]> v : m.entrySet())
        {
            os.textWrite(v.getKey(), v.getValue());
        }

        os.textEnd();
    }

    public static java.util.Map<String, byte[]> __textRead(IputStream is, String name, int flags)
    {
        java.util.Map<String, byte[]> value_0 = new java.util.HashMap<>();

        // Without a matching block, the empty map is returned and textEnd is skipped.
        if (is.textStart(name, flags))
        {
            java.util.List<String> ls = is.textList();

            for (String k : ls)
            {
                byte[] v = is.textReadStream(k, 0, null);
                // Keys whose value reads as null are not stored.
                if (v == null) continue;

                value_0.put(k, v);
            }

            is.textEnd();
        }

        return value_0;
    }
}
