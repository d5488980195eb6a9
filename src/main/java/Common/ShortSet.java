/*
 * Encodes a set of shorts as an int count followed by each element, and in text as an array whose
 * elements all carry the array's name.
 */
package Common;

/** A set of short. */
public final class ShortSet
{
    public static void __write(OputStream __os, java.util.Set<Short> __v)
    {
        if(__v == null)
        {
            // The int literal selects write(int), so a null set encodes exactly like an empty one,
            // and __read returns an empty set for it.
            __os.write(0);
        }
        else
        {
            __os.write(__v.size());
            for(java.util.Iterator<Short> __i = __v.iterator(); __i.hasNext(); )
            {
                short __e = (short)__i.next();
                __os.write(__e);
            }
        }
    }

    public static java.util.Set<Short> __read(IputStream __is) throws Exception
    {
        java.util.Set<Short> __v = new java.util.HashSet<Short>();
        int __len0 = __is.readInt();
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            // Duplicate values in the stream collapse into a single set entry.
            short __e = __is.readShort();
            __v.add(__e);
        }

        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, java.util.Set<Short> __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textArray(__n);
        for(java.util.Iterator<Short> __i = __v.iterator(); __i.hasNext(); )
        {
            short __e = (short)__i.next();
            __os.textWrite(__n, __e);
        }
    }

    public static java.util.Set<Short> __textRead(IputStream __is, String __n, int __meta)
    {
        java.util.Set<Short> __v = new java.util.HashSet<Short>();
        // Element i is read by the array name and index i, and any element that reads back as null
        // is skipped instead of added.
        int len0 = __is.textCount(__n);
        for(int __i0 = 0; __i0 < len0; __i0++)
        {
            Short __e = __is.textReadShort(__n, __i0, null);
            if(__e != null)
                __v.add(__e);
        }

        return __v;
    }

    public final static class Holder
    {
        public java.util.Set<Short> value;

        public Holder()
        {
        }

        public Holder(java.util.Set<Short> __v)
        {
            value = __v;
        }
    }
}
