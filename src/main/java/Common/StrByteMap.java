/*
 * Encodes a string-to-byte map as an int count followed by key and byte value pairs, and in text
 * as a structure whose field names are the keys. Both layouts match StrBoolMap except for the
 * value type.
 */
package Common;

/** A map from string to byte. */
public final class StrByteMap
{
    public static void __write(OputStream __os, java.util.Map<String, Byte> __v)
    {
        if(__v == null)
        {
            // write(0) picks the int overload, matching the count that __read reads with readInt,
            // so null and empty maps encode the same way.
            __os.write(0);
        }
        else
        {
            __os.write(__v.size());
            for(java.util.Map.Entry<String, Byte> __e : __v.entrySet())
            {
                __os.write(__e.getKey());
                // The cast unboxes the Byte so that write(byte) is chosen. A null value throws
                // NullPointerException when unboxed.
                byte __value = (byte)__e.getValue();
                __os.write(__value);
            }
        }
    }

    public static java.util.Map<String, Byte> __read(IputStream __is) throws Exception
    {
        java.util.Map<String, Byte> __v = new java.util.HashMap<String, Byte>();
        int __len0 = __is.readInt();
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            String __key = (String)__is.readString();
            byte __value = __is.readByte();
            // A key repeated in the stream overwrites the earlier value.
            __v.put(__key, __value);
        }

        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, java.util.Map<String, Byte> __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textStart(__n);
        for(java.util.Map.Entry<String, Byte> __e : __v.entrySet())
        {
            byte __value = (byte)__e.getValue();
            __os.textWrite((String)__e.getKey(), __value);
        }
        __os.textEnd();
    }

    public static java.util.Map<String, Byte> __textRead(IputStream __is, String __n, int __meta)
    {
        java.util.Map<String, Byte> __v = new java.util.HashMap<String, Byte>();
        // When textStart fails, the method skips textEnd and returns the empty map. Otherwise,
        // fields that read back as null are left out.
        if(__is.textStart(__n, __meta))
        {
            java.util.List<String> key0s = __is.textList();
            for(java.util.Iterator<String> __i = key0s.iterator(); __i.hasNext(); )
            {
                String key0 = (String)__i.next();
                Byte value0 = __is.textReadByte(key0, 0, null);
                if(value0 != null)
                    __v.put(key0, value0);
            }

            __is.textEnd();
        }

        return __v;
    }

    public final static class Holder
    {
        public java.util.Map<String, Byte> value;

        public Holder()
        {
        }

        public Holder(java.util.Map<String, Byte> __v)
        {
            value = __v;
        }
    }
}
