/*
 * Converts a string list to and from a binary form (count, then each element) and a text array of
 * same-named entries. Reading keeps the element order and any duplicates, because the elements go
 * into an ArrayList. Holder carries the list as an out parameter.
 */
package Common;

public final class StrVec
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.List<String> value)
        {
            this.value = value;
        }

        public java.util.List<String> value;
    }

    public static void __write(OputStream sm, java.util.List<String> v)
    {
        if (v == null)
        {
            // A null list writes count 0 and reads back as an empty list.
            sm.write(0);
            return;
        }

        sm.write(v.size());

        for (String e : v)
        {
            sm.write(e);
        }
    }

    public static java.util.List<String> __read(IputStream is) throws Exception
    {
        java.util.List<String> v = new java.util.ArrayList<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            String e_0 = is.readString();
            v.add(e_0);
        }
        return v;
    }

    public static void __textWrite(OputStream os, String name, java.util.List<String> v)
    {
        if (v == null)
        {
            return;
        }

        os.textArray(name);

        for (String e : v)
        {
            // Every element shares the array's name; the reader gets them back by index 0 to
            // textCount(name)-1.
            os.textWrite(name, e);
        }
    }

    public static java.util.List<String> __textRead(IputStream is, String name, int flags)
    {
        java.util.List<String> v = new java.util.ArrayList<>();

        int max_0 = is.textCount(name);

        for (int i = 0; i < max_0; ++i)
        {
            String e = is.textReadString(name, i, null);
            // A null element is skipped, so later elements shift down and the list can come back
            // shorter than textCount.
            if (e == null) continue;

            v.add(e);
        }

        return v;
    }
}
