/*
 * Converts a string set to and from a binary form (count, then each element) and a text array
 * whose elements all share one name. Reading rebuilds a HashSet, so element order is not kept and
 * duplicates collapse. Holder carries the set as an out parameter.
 */
package Common;

public final class StrSet
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Set<String> value)
        {
            this.value = value;
        }

        public java.util.Set<String> value;
    }

    public static void __write(OputStream sm, java.util.Set<String> s)
    {
        // A null set writes count 0 and reads back as an empty set.
        if (s == null)
        {
            sm.write(0);
            return;
        }

        sm.write(s.size());

        for (String e : s)
        {
            sm.write(e);
        }
    }

    public static java.util.Set<String> __read(IputStream is) throws Exception
    {
        java.util.Set<String> s = new java.util.HashSet<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String e_0 = is.readString();
            s.add(e_0);
        }
        return s;
    }

    public static void __textWrite(OputStream os, String name, java.util.Set<String> s)
    {
        if (s == null)
        {
            return;
        }

        // Every element is written under the same name; __textRead counts them with textCount and
        // fetches them by index.
        os.textArray(name);

        for (String e : s)
        {
            os.textWrite(name, e);
        }
    }

    public static java.util.Set<String> __textRead(IputStream is, String name, int flags)
    {
        java.util.Set<String> s = new java.util.HashSet<>();

        int max_0 = is.textCount(name);

        for (int i = 0; i < max_0; ++i)
        {
            String e = is.textReadString(name, i, null);
            // Elements that read as null are skipped.
            if (e == null) continue;

            s.add(e);
        }

        return s;
    }
}
