package Common;

import java.util.Map;

/** <p> An incoming call on an object server: gives access to the call parameters, context, connection and adapter. </p>
 **/
public final class ServerCall extends NativeObject
{
    /**
     * Wraps a native call handle supplied from the dispatch path.
     */
    public ServerCall(long handle) throws Exception
    {
        super(handle);
    }

    /**
     * Frees through thisObj() rather than the handle argument.
     */
    @Override protected void __release(long handle) { release(thisObj()); }

    /** Start an incoming request. */
    public IputStream start(byte[] data)
    {
        try {
            return new IputStream(start(thisObj(), data));
        }
        catch(Throwable ex) { return null; }
    }

    public boolean cacheLoad() { return cacheLoad(thisObj()); }

    /**
     * lifetime is passed on as the cache time in seconds, per the native parameter name.
     */
    public void cacheSave(int lifetime) { cacheSave(thisObj(), lifetime); }

    /** Returns command request results. */
    public void cmdResult(int status, OputStream os)
    {
        // The output stream is passed by its native handle.
        cmdResult(thisObj(), status, nativeObj(os));
    }

    /** Throws exception. */
    public void throwException(Exception ce) { throwException(thisObj(), ce._reason, ce._location); }

    /** Throws exception. */
    public void throwException(CallError e) { throwCallError(thisObj(), nativeObj(e));  }

    /** Returns parameters. */
    public CallParams getParams()
    {
        try {
            return new CallParams(getParams(thisObj()));
        }
        catch(Throwable ex) { return null; }
    }

    /** Returns parameters. */
    public String getParam(String key) { return getParam(thisObj(), key); }

    /** Returns the object server ID. */
    public String getOid() { return getOid(thisObj()); }

    /** Returns the call message magic number. */
    public byte[] getMagic() { return getMagic(thisObj()); }

    /** Returns the version list of the remote caller. */
    public VerList verList()
    {
        try {
            return new VerList(verList(thisObj()));
        }
        catch(Throwable ex) { return null; }
    }

    /** Returns the connection. */
    public Connection getConnection()
    {
        try {
            return new Connection(getConnection(thisObj()));
        }
        catch(Throwable ex) { return null; }
    }

    /** Returns the adapter. */
    public Adapter getAdapter()
    {
        try {
            return new Adapter(getAdapter(thisObj()));
        }
        catch(Throwable ex) { return null; }
    }

    /** Returns remote host name. */
    public String getRemoteHost(boolean squickCall) { return getRemoteHost(thisObj(), squickCall); }

    /** Returns remote host IP address. */
    public String getRemoteIpaddr(boolean squickCall) { return getRemoteIpaddr(thisObj(), squickCall); }

    /**
     * Sets new error code and reason.
     **/
    public void setError(CallError e) { setError(thisObj(), nativeObj(e)); }

    /**
     * Sets new reason.
     **/
    public void setReason(String o) { setReason(thisObj(), o); }

    /**
     * Sets new returned parameters.
     **/
    public void setParams(CallParams p) { setParams(thisObj(), nativeObj(p)); }

    /**
     * Sets new context data.
     **/
    public void setContext(String k, String v, int t) { setContext(thisObj(), k, v, t); }

    /**
     * Sets new context data.
     **/
    public void setContext(String k, String v)
    {
        setContext(thisObj(), k, v, 0);
    }

    /**
     * Sets new context data.
     **/
    public void setContext(String k, Map<String, String> m)
    {
        setContextStrStrMap(thisObj(), k, m);
    }

    /**
     * Sets new context data.
     **/
    public void setContext(String k, java.util.Set<String> s)
    {
        setContextStrSet(thisObj(), k, s);
    }

    /**
     * Sets new context data.
     **/
    public void setContext(String k, java.util.List<String> v)
    {
        setContextStrVec(thisObj(), k, v);
    }

    /**
     * Returns the tracing context of the call.
     **/
    public SpanContext getTraceContext()
    {
        try {
            String [] tmp = getTraceContext(thisObj());
            return new SpanContext(tmp[0], tmp[1], tmp[2]);
        }
        catch(Throwable ex) { return null; }
    }

    private static native String[] getTraceContext(long call);

    private static native void    cacheSave(long call, int cacheSeconds);
    private static native void    throwException(long call, String sreason, String sfile);
    private static native void    throwCallError(long call, long err);
    private static native String  getParam(long call, String key);
    private static native String  getOid(long call);
    private static native String  getRemoteHost(long call, boolean squickCall);
    private static native String  getRemoteIpaddr(long call, boolean squickCall);
    private static native void    setError(long call, long err);
    private static native void    setReason(long call, String sreason);
    private static native void    setParams(long call, long params);
    private static native void    setContext(long call, String k, String value, int t);
    private static native void    setContextStrStrMap(long call, String k, Object f);
    private static native void    setContextStrSet(long call, String k, Object v);
    private static native void    setContextStrVec(long call, String k, Object v);

    private static native void    release(long call);
    private static native long    start(long call, byte[] data);
    private static native boolean cacheLoad(long call);
    private static native void    cmdResult(long call, int status, long os);
    private static native long    getParams(long call);
    private static native byte[]  getMagic(long call);
    private static native long    verList(long call);
    private static native long    getConnection(long call);
    private static native long    getAdapter(long call);
}
