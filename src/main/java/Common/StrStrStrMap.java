/*
 * Converts a map from string to string-to-string map by nesting StrStrMap. In binary, each outer
 * key is followed by its inner map in StrStrMap's own count-prefixed form. In text, each inner map
 * becomes a sub-block named by its outer key. Holder carries the whole structure as an out
 * parameter.
 */
package Common;

public final class StrStrStrMap
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Map<String, java.util.Map<String, String>> value)
        {
            this.value = value;
        }

        public java.util.Map<String, java.util.Map<String, String>> value;
    }

    public static void __write(OputStream sm, java.util.Map<String, java.util.Map<String, String>> m)
    {
        if (m == null)
        {
            // A null outer map is written as count 0; a null inner map is likewise written as
            // count 0 by StrStrMap.__write.
            sm.write(0);
            return;
        }

        sm.write(m.size());

        for (java.util.Map.Entry<String, java.util.Map<String, String>> v : m.entrySet())
        {
            sm.write(v.getKey());
            StrStrMap.__write(sm, v.getValue());
        }
    }
    
    public static java.util.Map<String, java.util.Map<String, String>> __read(IputStream is) throws Exception
    {
        java.util.Map<String, java.util.Map<String, String>> m = new java.util.HashMap<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String k_0 = is.readString();
            // The inner map must be read right after its key, because StrStrMap.__read consumes
            // its whole count-prefixed block from the same stream.
            java.util.Map<String, String> v_1 = StrStrMap.__read(is);
            m.put(k_0, v_1);
        }
        return m;
    }

    public static void __textWrite(OputStream os, String name, java.util.Map<String, java.util.Map<String, String>> m)
    {
        if (m == null)
        {
            return;
        }

        os.textStart(name);

        for (java.util.Map.Entry<String, java.util.Map<String, String>> v : m.entrySet())
        {
            // The outer key becomes the block name for the inner map; StrStrMap.__textWrite writes
            // nothing for a null inner map.
            StrStrMap.__textWrite(os, v.getKey(), v.getValue());
        }

        os.textEnd();
    }

    public static java.util.Map<String, java.util.Map<String, String>> __textRead(IputStream is, String name, int flags)
    {
        java.util.Map<String, java.util.Map<String, String>> value_0 = new java.util.HashMap<>();

        if (is.textStart(name, flags))
        {
            java.util.List<String> ls = is.textList();

            for (String k : ls)
            {
                // Each listed key is read back as a nested block with flags 0, mirroring
                // __textWrite.
                java.util.Map<String, String> v = StrStrMap.__textRead(is, k, 0);
                if (v == null) continue;

                value_0.put(k, v);
            }

            is.textEnd();
        }

        return value_0;
    }
}
