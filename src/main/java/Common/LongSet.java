/*
 * Serializes a Set<Long>. In binary it is an int count followed by that many longs. In text the
 * values are written directly under the given key and read back by index. A null set writes count
 * 0 or nothing, and reads return a new HashSet, so duplicate values collapse.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public final class LongSet
{
	public static void __write(OputStream __os, Set<Long> v)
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

	public static Set<Long> __read(IputStream __is) throws Exception
	{
		Set<Long> __v = new HashSet<Long>();
		int __len = __is.readInt();
		for(int __i = 0; __i < __len; ++__i)
		{
			long e = __is.readLong();
			__v.add(e);
		}
		return __v;
	}

	public static void __textWrite(OputStream __os, String __k, Set<Long> v)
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

	public static Set<Long> __textRead(IputStream __is, String __k, int __index)
	{
		Set<Long> __v = new HashSet<Long>();
		int __count = __is.textCount(__k);
		for(int __i = 0; __i < __count; ++__i)
		{
			// Unreadable entries are skipped rather than failing the whole read.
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

		public Holder(Set<Long> v)
		{
			value = v;
		}

		public Set<Long> value;
	}
}
