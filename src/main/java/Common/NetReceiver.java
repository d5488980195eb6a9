/*
 * Binds a Java Receiver to a native receiver handle that NetDriver.listen and connect accept.
 * Receiver's non-abstract callbacks default to doing nothing, except that the three-argument recv
 * forwards only the data and recvConnection returns null.
 */
package Common;

public final class NetReceiver extends NativeObject
{
	public NetReceiver(Receiver receiver) throws Exception
	{
		super(setup(receiver));
	}

	public NetReceiver(long o) throws Exception
	{
		super(o);
	}

	@Override
	protected void __release(long o)
	{
		release(o);
	}

	public static abstract class Receiver
	{
		public abstract void recv(byte[] data);

		public void recv(int connRefs, int handle, byte[] data)
		{
			recv(data);
		}

		public void onConnReady()
		{
		}

		public void onConnClose()
		{
		}

		public void onSendReady()
		{
		}

		public Receiver recvConnection(NetSender conn)
		{
			return null;
		}

		public int onTlsVerify(int check)
		{
			return 0;
		}

		// Called from native code for each accepted connection
		protected final Receiver recvConnection__(long conn)
		{
			// Any failure wrapping the connection handle returns null, the same result as the
			// default recvConnection.
			try
			{
				return recvConnection(new NetSender(conn));
			}
			catch(Throwable e)
			{
				return null;
			}
		}
	}

	private static native long setup(Receiver receiver);
	private static native void release(long o);
}
