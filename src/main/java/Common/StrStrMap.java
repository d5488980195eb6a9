/*
 * Converts a string-to-string map to and from a binary form (count, then key and value for each
 * entry) and a named text block of key/value entries. StrStrStrMap reuses these methods for its
 * inner maps. Holder carries the map as an out parameter. Readers return a new HashMap even when
 * there is no input.
 */
package Common;

public final class StrStrMap
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Map<String, String> value)
        {
            this.value = value;
        }

        public java.util.Map<String, String> value;
    }

    public static void __write(OputStream sm, java.util.Map<String, String> m)
    {
        // Count 0 stands for both null and empty, so __read cannot tell them apart and returns an
        // empty map.
        if (m == null)
        {
            sm.write(0);
            return;
        }

        sm.write(m.size());

        for (java.util.Map.Entry<String, String> v : m.entrySet())
        {
            sm.write(v.getKey());
            sm.write(v.getValue());
        }
    }
    
    public static java.util.Map<String, String> __read(IputStream is) throws Exception
    {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            // The key and the value are both read as strings, in the same order __write emits
            // them.
            String k_0 = is.readString();
            String v_1 = is.readString();
            m.put(k_0, v_1);
        }
        return m;
    }

    public static void __textWrite(OputStream os, String name, java.util.Map<String, String> m)
    {
        if (m == null)
        {
            return;
        }

        os.textStart(name);

        for (java.util.Map.Entry<String, String> v : m.entrySet())
        {
            os.textWrite(v.getKey(), v.getValue());
        }

        os.textEnd();
    }

    public static java.util.Map<String, String> __textRead(IputStream is, String name, int flags)
    {
        java.util.Map<String, String> value_0 = new java.util.HashMap<>();

        // textList supplies the keys in the block; each one is then read by name at index 0.
        if (is.textStart(name, flags))
        {
            java.util.List<String> ls = is.textList();

            for (String k : ls)
            {
                String v = is.textReadString(k, 0, null);
                // Entries whose value reads as null are dropped.
                if (v == null) continue;

                value_0.put(k, v);
            }

            is.textEnd();
        }

        return value_0;
    }
}
