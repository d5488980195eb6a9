/*
 * Java handle onto a native networking driver created for a given mode. It opens listening or
 * outgoing connections, exposes traffic statistics and configuration, and resolves host names.
 * Connections come back as NetSender wrappers, and incoming data goes to a NetReceiver whose
 * native handle is passed in. Methods that create objects report failure as null or false instead
 * of throwing.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public class NetDriver extends NativeObject
{
	/**
	 * setup returns a native handle; a value of 0 makes the base constructor throw.
	 */
	public NetDriver(int mode) throws Exception
	{
		super(setup(mode));
	}

	public NetDriver(long o) throws Exception
	{
		super(o);
	}

	@Override
	protected void __release(long o)
	{
		release(o);
	}

	public void shutdown()
	{
		shutdown(thisObj());
	}

	public long watchDogCheck(int timeoutMs)
	{
		return watchDogCheck(thisObj(), timeoutMs);
	}

	public void setDefaultIpv6(boolean val)
	{
		setDefaultIpv6(thisObj(), val);
	}

	public boolean getDefaultIpv6()
	{
		return getDefaultIpv6(thisObj());
	}

	public void setNetworkChanged()
	{
		setNetworkChanged(thisObj());
	}

	/**
	 * Any Throwable while opening or wrapping the listener yields null; a null receiver reaches
	 * native code as handle 0 through nativeObj.
	 */
	public NetSender listen(String address, String service, int recvBufSize, NetReceiver receiver, boolean useFrame)
	{
		try
		{
			return new NetSender(listen(thisObj(), address, service, recvBufSize, NetReceiver.nativeObj(receiver), useFrame));
		}
		catch(Throwable e)
		{
			return null;
		}
	}

	/**
	 * Failure handling matches listen; localAddr and localPort are passed through unchanged to the
	 * native connect.
	 */
	public NetSender connect(String address, String service, int recvBufSize, String localAddr, int localPort, NetReceiver receiver, boolean useFrame)
	{
		try
		{
			return new NetSender(connect(thisObj(), address, service, recvBufSize, localAddr, localPort, NetReceiver.nativeObj(receiver), useFrame));
		}
		catch(Throwable e)
		{
			return null;
		}
	}

	public void setConfig(String key, String val)
	{
		setConfig(thisObj(), key, val);
	}

	public String getConfig(String key)
	{
		return getConfig(thisObj(), key);
	}

	public double sendAvgKbps()
	{
		return sendAvgKbps(thisObj());
	}

	public double recvAvgKbps()
	{
		return recvAvgKbps(thisObj());
	}

	public int sendAvgPkts()
	{
		return sendAvgPkts(thisObj());
	}

	public int recvAvgPkts()
	{
		return recvAvgPkts(thisObj());
	}

	public long totalSendBytes()
	{
		return totalSendBytes(thisObj());
	}

	public long totalRecvBytes()
	{
		return totalRecvBytes(thisObj());
	}

	public long totalSendPkts()
	{
		return totalSendPkts(thisObj());
	}

	public long totalRecvPkts()
	{
		return totalRecvPkts(thisObj());
	}

	/**
	 * The native call returns a stream handle laid out as an int count and that many v4 strings,
	 * then an int count and that many v6 strings. A null set is replaced by a local one, so its
	 * strings are still consumed and the v6 part stays aligned. Any failure returns false, and
	 * entries already added stay in the caller's sets.
	 */
	public boolean resolveHosts(String domain, Set<String> v4, Set<String> v6)
	{
		try
		{
			IputStream is = new IputStream(resolveHosts(thisObj(), domain));
			if(v4 == null)
			{
				v4 = new HashSet<>();
			}
			int count = is.readInt();
			for(int i = 0; i < count; ++i)
			{
				v4.add(is.readString());
			}
			if(v6 == null)
			{
				v6 = new HashSet<>();
			}
			count = is.readInt();
			for(int i = 0; i < count; ++i)
			{
				v6.add(is.readString());
			}
			return true;
		}
		catch(Throwable e)
		{
			return false;
		}
	}

	private static native long setup(int mode);
	private static native long watchDogCheck(long driver, int timeoutMs);
	private static native void release(long driver);
	private static native void shutdown(long driver);
	private static native void setDefaultIpv6(long driver, boolean val);
	private static native boolean getDefaultIpv6(long driver);
	private static native void setNetworkChanged(long driver);
	private static native long listen(long driver, String address, String service, int recvBufSize, long receiver, boolean useFrame);
	private static native long connect(long driver, String address, String service, int recvBufSize, String localAddr, int localPort, long receiver, boolean useFrame);
	private static native void setConfig(long driver, String key, String val);
	private static native String getConfig(long driver, String key);
	private static native double sendAvgKbps(long driver);
	private static native double recvAvgKbps(long driver);
	private static native int sendAvgPkts(long driver);
	private static native int recvAvgPkts(long driver);
	private static native long totalSendBytes(long driver);
	private static native long totalRecvBytes(long driver);
	private static native long totalSendPkts(long driver);
	private static native long totalRecvPkts(long driver);
	private static native long resolveHosts(long driver, String domain);
	/**
	 * Static and public, so it is called without any driver instance.
	 */
	public static native void setNetSuspend(boolean val);
}
