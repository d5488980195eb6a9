/*
 * Java handle onto a native input stream, built from raw bytes or from text of a given type.
 * Binary reads (read*) return values in the order they were stored, so callers must read in the
 * writer's order, as the collection helpers do with a count followed by elements. Text reads
 * address values by key and index, and textStart/textEnd bracket a nested element. Every text read
 * turns any failure into the caller's default.
 */
package Common;

public final class IputStream extends NativeObject
{
	public static final int StreamData = 0;
	public static final int StreamXml = 1;
	public static final int StreamJson = 2;

	/**
	 * Creates the native stream over binary data; if setup1 yields handle 0 the base constructor
	 * throws, so a constructed object holds a nonzero handle.
	 */
	public IputStream(byte[] data) throws Exception
	{
		super(setup1(data));
	}

	/**
	 * Parses text input whose format is chosen by type, with the same zero-handle check as the
	 * byte constructor.
	 */
	public IputStream(int type, String input) throws Exception
	{
		super(setup2(type, input));
	}

	/**
	 * Adopts a handle produced elsewhere, for example by NetDriver.resolveHosts; the wrapper then
	 * owns it and releases it on finalization.
	 */
	public IputStream(long o) throws Exception
	{
		super(o);
	}

	/**
	 * Invoked by NativeObject.finalize with a nonzero handle, at most once per object.
	 */
	@Override
	protected void __release(long o)
	{
		release(o);
	}

	public int type()
	{
		return type(thisObj());
	}

	public byte[] save()
	{
		return save(thisObj());
	}

	/**
	 * Mutable box for passing a stream as an in/out argument; the no-argument form leaves value
	 * null.
	 */
	public static final class Holder
	{
		public Holder()
		{
		}

		public Holder(IputStream s)
		{
			value = s;
		}

		public IputStream value;
	}

	/**
	 * Each binary read takes the next value from the stream; native failures surface as the
	 * declared Exception.
	 */
	public boolean readBool() throws Exception
	{
		return readBool(thisObj());
	}

	public byte readByte() throws Exception
	{
		return readByte(thisObj());
	}

	public short readShort() throws Exception
	{
		return readShort(thisObj());
	}

	public int readInt() throws Exception
	{
		return readInt(thisObj());
	}

	public long readLong() throws Exception
	{
		return readLong(thisObj());
	}

	public float readFloat() throws Exception
	{
		return readFloat(thisObj());
	}

	public double readDouble() throws Exception
	{
		return readDouble(thisObj());
	}

	public String readString() throws Exception
	{
		return readString(thisObj());
	}

	public byte[] readStream() throws Exception
	{
		return readStream(thisObj());
	}

	public String[] textList()
	{
		return textList(thisObj());
	}

	/**
	 * Enters the element stored under key at position index; callers stop iterating when it
	 * returns false, and otherwise pair it with textEnd, as the map helpers do.
	 */
	public boolean textStart(String key, int index)
	{
		return textStart(thisObj(), key, index);
	}

	public void textEnd()
	{
		textEnd(thisObj());
	}

	/**
	 * Number of entries under key; the collection helpers use it as the loop bound for index-based
	 * reads.
	 */
	public int textCount(String key)
	{
		return textCount(thisObj(), key);
	}

	/**
	 * Catches every Throwable from the native read, so a missing key and an unparsable value both
	 * return def; passing null as def lets callers tell absence apart from a real false.
	 */
	public Boolean textReadBool(String key, int index, Boolean def)
	{
		try
		{
			return textReadBool(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Byte textReadByte(String key, int index, Byte def)
	{
		try
		{
			return textReadByte(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Short textReadShort(String key, int index, Short def)
	{
		try
		{
			return textReadShort(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Integer textReadInt(String key, int index, Integer def)
	{
		try
		{
			return textReadInt(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Long textReadLong(String key, int index, Long def)
	{
		try
		{
			return textReadLong(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Float textReadFloat(String key, int index, Float def)
	{
		try
		{
			return textReadFloat(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public Double textReadDouble(String key, int index, Double def)
	{
		try
		{
			return textReadDouble(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public String textReadString(String key, int index, String def)
	{
		try
		{
			return textReadString(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public byte[] textReadStream(String key, int index, byte[] def)
	{
		try
		{
			return textReadStream(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	public byte[] textReadData(String key, int index, byte[] def)
	{
		try
		{
			return textReadData(thisObj(), key, index);
		}
		catch(Throwable e)
		{
			return def;
		}
	}

	/**
	 * Native entry points take the raw handle first; the instance methods above supply it through
	 * thisObj().
	 */
	private static native long setup1(byte[] data) throws Exception;
	private static native long setup2(int type, String input) throws Exception;
	private static native void release(long o);
	private static native int type(long o);
	private static native byte[] save(long o);
	private static native boolean readBool(long o) throws Exception;
	private static native byte readByte(long o) throws Exception;
	private static native short readShort(long o) throws Exception;
	private static native int readInt(long o) throws Exception;
	private static native long readLong(long o) throws Exception;
	private static native float readFloat(long o) throws Exception;
	private static native double readDouble(long o) throws Exception;
	private static native String readString(long o) throws Exception;
	private static native byte[] readStream(long o) throws Exception;
	private static native String[] textList(long o);
	private static native boolean textStart(long o, String key, int index);
	private static native void textEnd(long o);
	private static native int textCount(long o, String key);
	private static native boolean textReadBool(long o, String key, int index) throws Exception;
	private static native byte textReadByte(long o, String key, int index) throws Exception;
	private static native short textReadShort(long o, String key, int index) throws Exception;
	private static native int textReadInt(long o, String key, int index) throws Exception;
	private static native long textReadLong(long o, String key, int index) throws Exception;
	private static native float textReadFloat(long o, String key, int index) throws Exception;
	private static native double textReadDouble(long o, String key, int index) throws Exception;
	private static native String textReadString(long o, String key, int index) throws Exception;
	private static native byte[] textReadStream(long o, String key, int index) throws Exception;
	private static native byte[] textReadData(long o, String key, int index) throws Exception;
}
