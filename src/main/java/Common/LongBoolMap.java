/*
 * Serializes a Map<Long, Boolean> in two layouts. In binary it is an int count, then each long key
 * followed by its boolean. In text it is an array under the given key, with one element per entry
 * holding fields "k" and "v". A null map writes count 0 in binary and nothing in text, and both
 * read paths return a new HashMap.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongBoolMap
{
	public static void __write(OputStream __os, Map<Long, Boolean> v)
	{
		if(v == null)
		{
			__os.write(0);
		}
		else
		{
			__os.write(v.size());
			for(Map.Entry<Long, Boolean> e : v.entrySet())
			{
				__os.write(e.getKey());
				__os.write(e.getValue());
			}
		}
	}

	public static Map<Long, Boolean> __read(IputStream __is) throws Exception
	{
		Map<Long, Boolean> __v = new HashMap<Long, Boolean>();
		// A count of zero or less yields an empty map; repeated keys keep the last value, so
		// (5,true),(5,false) reads as {5=false}.
		int __len = __is.readInt();
		for(int __i = 0; __i < __len; ++__i)
		{
			long key = __is.readLong();
			boolean value = __is.readBool();
			__v.put(key, value);
		}
		return __v;
	}

	public static void __textWrite(OputStream __os, String __k, Map<Long, Boolean> v)
	{
		if(v == null)
		{
			return;
		}
		__os.textArray(__k);
		for(Map.Entry<Long, Boolean> e : v.entrySet())
		{
			__os.textStart(__k);
			__os.textWrite("k", e.getKey());
			__os.textWrite("v", e.getValue());
			__os.textEnd();
		}
	}

	public static Map<Long, Boolean> __textRead(IputStream __is, String __k, int __index)
	{
		Map<Long, Boolean> __v = new HashMap<Long, Boolean>();
		int __count = __is.textCount(__k);
		for(int __i = 0; __i < __count; ++__i)
		{
			// Elements lacking a readable "k" or "v" are skipped but still closed by textEnd,
			// keeping textStart and textEnd paired.
			if(!__is.textStart(__k, __i))
			{
				break;
			}
			Long key = __is.textReadLong("k", 0, null);
			if(key != null)
			{
				Boolean value = __is.textReadBool("v", 0, null);
				if(value != null)
				{
					__v.put(key, value);
				}
			}
			__is.textEnd();
		}
		return __v;
	}

	public static final class Holder
	{
		public Holder()
		{
		}

		public Holder(Map<Long, Boolean> v)
		{
			value = v;
		}

		public Map<Long, Boolean> value;
	}
}
