/*
 * Base for Java wrappers of native handles. It stores a long handle and rejects zero in the
 * checked constructor. On finalization it passes a nonzero handle to the subclass's __release
 * once, then zeros it. Equality and ordering compare raw handle values.
 */
package Common;

public abstract class NativeObject implements Comparable<NativeObject>
{
	protected NativeObject(long o) throws Exception
	{
		__obj = o;
		if(o == 0)
		{
			throw new Exception("null object");
		}
	}

	/**
	 * Unlike the checked constructor, this accepts 0, in which case finalize does nothing.
	 */
	protected NativeObject(long o, int ignore)
	{
		__obj = o;
	}

	@Override
	protected void finalize()
	{
		if(__obj != 0)
		{
			__release(__obj);
			__obj = 0;
		}
	}

	protected abstract void __release(long o);

	protected final long thisObj()
	{
		return __obj;
	}

	public static final long nativeObj(NativeObject o)
	{
		return o == null ? 0 : o.__obj;
	}

	public boolean equals(NativeObject other)
	{
		return __obj == other.__obj;
	}

	public int compareTo(NativeObject other)
	{
		if(__obj == other.__obj)
		{
			return 0;
		}
		else if(__obj > other.__obj)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}

	private long __obj;
}
