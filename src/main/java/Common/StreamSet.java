/*
 * Converts a set of byte arrays to and from a binary form (count, then each array) and a text
 * array of same-named entries. Java arrays use identity for equals and hashCode, so the HashSet
 * keeps every array it reads, even when two arrays hold equal bytes. Holder carries the set as an
 * out parameter.
 */
package Common;

public final class StreamSet
{
    public static final class Holder
    {
        public Holder()
        {
        }

        public Holder(java.util.Set<byte[]> value)
        {
            this.value = value;
        }

        public java.util.Set<byte[]> value;
    }

    public static void __write(OputStream sm, java.util.Set<byte[]> s)
    {
        if (s == null)
        {
            // A null set writes count 0 and reads back as an empty set.
            sm.write(0);
            return;
        }

        sm.write(s.size());

        for (byte[] e : s)
        {
            sm.write(e);
        }
    }

    public static java.util.Set<byte[]> __read(IputStream is) throws Exception
    {
        java.util.Set<byte[]> s = new java.util.HashSet<>();
        int len = is.readInt();
        for (int i = 0; i < len; ++i)
        {
            // Each element is read as a byte stream, mirroring write(byte[]) in __write.
            byte[] e_0 = is.readStream();
            s.add(e_0);
        }
        return s;
    }

    public static void __textWrite(OputStream os, String name, java.util.Set<byte[]> s)
    {
        if (s == null)
        {
            return;
        }

        os.textArray(name);

        for (byte[] e : s)
        {
            os.textWrite(name, e);
        }
    }

    public static java.util.Set<byte[]> __textRead(IputStream is, String name, int flags)
    {
        java.util.Set<byte[]> s = new java.util.HashSet<>();

        // textCount gives how many entries share the name; each is then read by its index.
        int max_0 = is.textCount(name);

        for (int i = 0; i < max_0; ++i)
        {
            byte[] e = is.textReadStream(name, i, null);
            // Entries that read as null are omitted.
            if (e == null) continue;

            s.add(e);
        }

        return s;
    }
}
