/*
 * Converts a string-to-long map to and from a binary form (count, then key and value for each
 * entry) and a named text block. The __write/__read pair and the __textWrite/__textRead pair each
 * mirror the other's order. Holder carries the map as an out parameter. Readers always return a
 * new HashMap, never null.
 */
package Common;

public final class StrLongMap
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Map<String, Long> value)
        {
            this.value = value;
        }

        public java.util.Map<String, Long> value;
    }

    public static void __write(OputStream sm, java.util.Map<String, Long> m)
    {
        // Null is encoded as an empty map (count 0), so a round trip turns null into an empty map.
        if (m == null)
        {
            sm.write(0);
            return;
        }

        sm.write(m.size());

        for (java.util.Map.Entry<String, Long> v : m.entrySet())
        {
            sm.write(v.getKey());
            sm.write(v.getValue());
        }
    }
    
    public static java.util.Map<String, Long> __read(IputStream is) throws Exception
    {
        java.util.Map<String, Long> m = new java.util.HashMap<>();
        // Values are read as longs, to match the long values __write emits for each entry.
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String k_0 = is.readString();
            long v_1 = is.readLong();
            m.put(k_0, v_1);
        }
        return m;
    }

    public static void __textWrite(OputStream os, String name, java.util.Map<String, Long> m)
    {
        if (m == null)
        {
            return;
        }

        os.textStart(name);

        for (java.util.Map.Entry<String, Long> v : m.entrySet())
        {
            os.textWrite(v.getKey(), v.getValue());
        }

        os.textEnd();
    }

    public static java.util.Map<String, Long> __textRead(IputStream is, String name, int flags)
    {
        java.util.Map<String, Long> value_0 = new java.util.HashMap<>();

        // If textStart fails, no entries are read and textEnd is not called.
        if (is.textStart(name, flags))
        {
            java.util.List<String> ls = is.textList();

            for (String k : ls)
            {
                Long v = is.textReadLong(k, 0, null);
                // Keys whose value cannot be read as a long come back null and are left out.
                if (v == null) continue;

                value_0.put(k, v);
            }

            is.textEnd();
        }

        return value_0;
    }
}
