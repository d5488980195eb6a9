/*
 * Encodes a string-to-boolean map as an int count followed by key and value pairs, and in text as
 * a structure in which each key names a boolean field. Writing follows the map's iteration order
 * and reading fills a HashMap, so entry order is not kept.
 */
package Common;

/** A map from string to bool. */
public final class StrBoolMap
{
    public static void __write(OputStream __os, java.util.Map<String, Boolean> __v)
    {
        if(__v == null)
        {
            // This writes an int zero, so a null map reads back as an empty map.
            __os.write(0);
        }
        else
        {
            __os.write(__v.size());
            for(java.util.Map.Entry<String, Boolean> __e : __v.entrySet())
            {
                __os.write(__e.getKey());
                // The value is unboxed here, so each map value must be non-null.
                boolean __value = (boolean)__e.getValue();
                __os.write(__value);
            }
        }
    }

    public static java.util.Map<String, Boolean> __read(IputStream __is) throws Exception
    {
        java.util.Map<String, Boolean> __v = new java.util.HashMap<String, Boolean>();
        int __len0 = __is.readInt();
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            String __key = (String)__is.readString();
            boolean __value = __is.readBool();
            // If a key repeats in the stream, the last value read wins.
            __v.put(__key, __value);
        }

        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, java.util.Map<String, Boolean> __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textStart(__n);
        for(java.util.Map.Entry<String, Boolean> __e : __v.entrySet())
        {
            boolean __value = (boolean)__e.getValue();
            __os.textWrite((String)__e.getKey(), __value);
        }
        __os.textEnd();
    }

    public static java.util.Map<String, Boolean> __textRead(IputStream __is, String __n, int __meta)
    {
        java.util.Map<String, Boolean> __v = new java.util.HashMap<String, Boolean>();
        // Keys come from textList inside the opened structure, and entries whose value reads back
        // as null are dropped. An absent structure yields an empty map rather than null, unlike
        // the struct readers.
        if(__is.textStart(__n, __meta))
        {
            java.util.List<String> key0s = __is.textList();
            for(java.util.Iterator<String> __i = key0s.iterator(); __i.hasNext(); )
            {
                String key0 = (String)__i.next();
                Boolean value0 = __is.textReadBool(key0, 0, null);
                if(value0 != null)
                    __v.put(key0, value0);
            }

            __is.textEnd();
        }

        return __v;
    }

    public final static class Holder
    {
        public java.util.Map<String, Boolean> value;

        public Holder()
        {
        }

        public Holder(java.util.Map<String, Boolean> __v)
        {
            value = __v;
        }
    }
}
