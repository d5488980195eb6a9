/*
 * Serializes a List<Long> in element order. In binary it is an int count followed by each long. In
 * text the values are written directly under the given key and read back by index. A null list
 * writes count 0 or nothing, and reads return a new ArrayList.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public final class LongVec
{
	public static void __write(OputStream __os, List<Long> v)
	{
		if(v == null)
		{
			__os.write(0);
		}
		else
		{
			__os.write(v.size());
			for(Long e : v)
			{
				__os.write(e);
			}
		}
	}

	public static List<Long> __read(IputStream __is) throws Exception
	{
		List<Long> __v = new ArrayList<Long>();
		int __len = __is.readInt();
		for(int __i = 0; __i < __len; ++__i)
		{
			long e = __is.readLong();
			__v.add(e);
		}
		return __v;
	}

	public static void __textWrite(OputStream __os, String __k, List<Long> v)
	{
		if(v == null)
		{
			return;
		}
		__os.textArray(__k);
		for(Long e : v)
		{
			__os.textWrite(__k, e);
		}
	}

	public static List<Long> __textRead(IputStream __is, String __k, int __index)
	{
		List<Long> __v = new ArrayList<Long>();
		int __count = __is.textCount(__k);
		for(int __i = 0; __i < __count; ++__i)
		{
			// An unreadable entry is dropped, so later values move down one position in the
			// result.
			Long v = __is.textReadLong(__k, __i, null);
			if(v != null)
			{
				__v.add(v);
			}
		}
		return __v;
	}

	public static final class Holder
	{
		public Holder()
		{
		}

		public Holder(List<Long> v)
		{
			value = v;
		}

		public List<Long> value;
	}
}
