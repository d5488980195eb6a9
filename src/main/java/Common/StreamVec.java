/*
 * Converts a list of byte arrays to and from a binary form (count, then each array) and a text
 * array of same-named entries. The ArrayList keeps the element order and any repeats. Holder
 * carries the list as an out parameter.
 */
package Common;

public final class StreamVec
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.List<byte[]> value)
        {
            this.value = value;
        }

        public java.util.List<byte[]> value;
    }

    public static void __write(OputStream sm, java.util.List<byte[]> v)
    {
        if (v == null)
        {
            // Null is encoded as count 0, so a round trip turns it into an empty list.
            sm.write(0);
            return;
        }

        sm.write(v.size());

        for (byte[] e : v)
        {
            sm.write(e);
        }
    }

    public static java.util.List<byte[]> __read(IputStream is) throws Exception
    {
        java.util.List<byte[]> v = new java.util.ArrayList<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            // Arrays are appended in stream order, so the list keeps the order used by __write.
            byte[] e_0 = is.readStream();
            v.add(e_0);
        }
        return v;
    }

    public static void __textWrite(OputStream os, String name, java.util.List<byte[]> v)
    {
        if (v == null)
        {
            return;
        }

        os.textArray(name);

        for (byte[] e : v)
        {
            os.textWrite(name, e);
        }
    }

    public static java.util.List<byte[]> __textRead(IputStream is, String name, int flags)
    {
        java.util.List<byte[]> v = new java.util.ArrayList<>();

        // The text entries are fetched by index under one name, from 0 up to textCount(name)-1.
        int max_0 = is.textCount(name);

        for (int i = 0; i < max_0; ++i)
        {
            byte[] e = is.textReadStream(name, i, null);
            // Null entries are dropped, which shifts the index of later elements.
            if (e == null) continue;

            v.add(e);
        }

        return v;
    }
}
