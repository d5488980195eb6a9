/*
 * Wraps a native network sender handle and forwards each public call to a static native method,
 * passing the handle from thisObj(). Sending, closing, readiness and parameter calls map one to
 * one onto native calls. getLocal and getRemote instead receive a native stream handle, wrap it in
 * an IputStream and read a host string and then a port int into the caller's holders. The
 * __release override hands the handle to the native release.
 */
package Common;

import java.util.Map;

public final class NetSender extends NativeObject
{
    public NetSender(long handle) throws Exception
    {
        super(handle);
    }

    @Override protected void __release(long handle) { release(handle); }

    // Method forwarding
    public int send(byte[] data) { return send1(thisObj(), data); }

    public int send(int pos, int len, byte[] data) { return send2(thisObj(), pos, len, data); }

    public void close() { close(thisObj()); }

    public boolean isSendReady() { return isSendReady(thisObj()); }

    public boolean isClosed() { return isClosed(thisObj()); }

    public void setBufSize(int sSize, int rSize) { setBufSize(thisObj(), sSize, rSize); }

    public void setParams(Map<String, String> params)
    {
        // Util.strMap2Vector flattens the map into the String[] form that the native setParams
        // takes.
        setParams(thisObj(), Util.strMap2Vector(params));
    }

    public String getParam(String key) { return getParam(thisObj(), key); }

    public String protocol() { return protocol(thisObj()); }

    public int getSocket() { return getSocket(thisObj()); }

    public boolean getLocal(Holder.String host, Holder.Int port)
    {
        try
        {
            // The native call returns a stream handle, and the host string is read before the port
            // int, in the order the stream holds them. Any Throwable makes the method return
            // false, including one thrown while the stream is built. If only readInt fails,
            // host.value has already been set when false is returned.
            IputStream __is = new IputStream(getLocal(thisObj()));
            String str = __is.readString();
            // A null holder is replaced by a local one, so reading still continues and true can
            // still be returned.
            if(host == null)
                host = new Holder.String();
            host.value = str;
            int i = __is.readInt();
            if(port == null)
                port = new Holder.Int();
            port.value = i;
            return true;
        }
        catch(Throwable ex) { return false; }
    }

    public boolean getRemote(Holder.String host, Holder.Int port)
    {
        try {
            // Uses the same layout and error handling as getLocal: host string, then port int, and
            // false on any Throwable.
            IputStream __is = new IputStream(getRemote(thisObj()));
            String str = __is.readString();
            if(host == null)
                host = new Holder.String();
            host.value = str;
            int i = __is.readInt();
            if(port == null)
                port = new Holder.Int();
            port.value = i;
            return true;
        }
        catch(Throwable ex) { return false; }
    }

    private static native long getLocal(long net);

    private static native long getRemote(long net);

    private static native void    close(long net);
    private static native int     getSocket(long net);
    private static native boolean isSendReady(long net);
    private static native boolean isClosed(long net);
    private static native void    setBufSize(long net, int sSize, int rSize);
    private static native void    setParams(long net, String[] params);
    private static native String  getParam(long net, String key);
    private static native String  protocol(long net);

    private static native int  send1(long net, byte[] data);
    private static native int  send2(long net, int pos, int len, byte[] data);
    private static native void release(long handle);
}
