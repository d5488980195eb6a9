/*
 * Serializes a Map<Long, String> in two layouts. In binary it is an int count, then each long key
 * followed by its string. In text it is an array under the given key, one element per entry with
 * fields "k" and "v". A null map writes count 0 in binary and nothing in text, and both readers
 * return a new HashMap.
 */
package Common;

import java.util.HashMap;
import java.util.Map;

public final class LongStrMap
{
	public static void __write(OputStream __os, Map<Long, String> v)
	{
		if(v == null)
		{
			__os.write(0);
		}
		else
		{
			__os.write(v.size());
			for(Map.Entry<Long, String> e : v.entrySet())
			{
				__os.write(e.getKey());
				__os.write(e.getValue());
			}
		}
	}

	public static Map<Long, String> __read(IputStream __is) throws Exception
	{
		Map<Long, String> __v = new HashMap<Long, String>();
		// A count of zero or less gives an empty map; a key repeated in the input keeps the string
		// read last.
		int __len = __is.readInt();
		for(int __i = 0; __i < __len; ++__i)
		{
			long key = __is.readLong();
			String value = __is.readString();
			__v.put(key, value);
		}
		return __v;
	}

	public static void __textWrite(OputStream __os, String __k, Map<Long, String> v)
	{
		if(v == null)
		{
			return;
		}
		__os.textArray(__k);
		for(Map.Entry<Long, String> e : v.entrySet())
		{
			__os.textStart(__k);
			__os.textWrite("k", e.getKey());
			__os.textWrite("v", e.getValue());
			__os.textEnd();
		}
	}

	public static Map<Long, String> __textRead(IputStream __is, String __k, int __index)
	{
		Map<Long, String> __v = new HashMap<Long, String>();
		int __count = __is.textCount(__k);
		for(int __i = 0; __i < __count; ++__i)
		{
			// Iteration ends when textStart fails; an element whose key or string is unreadable is
			// not added, but textEnd still closes it.
			if(!__is.textStart(__k, __i))
			{
				break;
			}
			Long key = __is.textReadLong("k", 0, null);
			if(key != null)
			{
				String value = __is.textReadString("v", 0, null);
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

		public Holder(Map<Long, String> v)
		{
			value = v;
		}

		public Map<Long, String> value;
	}
}
