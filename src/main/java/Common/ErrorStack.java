/*
 * Wraps a native error stack that collects Error objects and reports its error code, root cause,
 * backtrace and log text. The constructors obtain the handle in four ways: an empty stack, one
 * read from an input stream, one built from a string, or an existing handle. Each method then
 * passes that handle, along with the handle of any stream or Error argument, to a static native
 * method.
 */
package Common;

public final class ErrorStack extends NativeObject
{
    public ErrorStack() throws Exception { super(setup1()); }
    public ErrorStack(long obj) throws Exception { super(obj); }
    /**
     * The stream's handle is passed to native setup2, and the base constructor stores the handle
     * that setup2 returns.
     */
    public ErrorStack(IputStream is) throws Exception { super(setup2(nativeObj(is))); }
    public ErrorStack(String error) throws Exception { super(setup3(error)); }

    @Override protected void __release(long obj) { release(thisObj()); }

    public boolean write(OputStream os) { return write(thisObj(), nativeObj(os)); } // 序列化错误栈
    /**
     * Fills this existing stack from the stream, whereas the stream constructor creates a new
     * stack; the boolean is the native result.
     */
    public boolean read(IputStream is) { return read(thisObj(), nativeObj(is)); } // 反序列化错误栈
    public void append(Error e) { append(thisObj(), nativeObj(e)); } // 添加Error对象
    public String errorCode() { return errorCode(thisObj()); } // 获取错误码
    public String rootCauseCode() { return rootCauseCode(thisObj()); } // 获取错误的根错误码
    public String backTrace(boolean detail) { return backTrace(thisObj(), detail); } // 获取错误栈信息
    /**
     * timezone is passed unchanged to native formatting.
     */
    public String logInfo(int timezone) { return logInfo(thisObj(), timezone); } // 获取日志格式化信息
    public String rootReason() { return rootReason(thisObj()); } // 获取根错误码的错误描述信息
    public String rootLocation() { return rootLocation(thisObj()); } // 获取根错误码出现的执行位置信息

    private static native long setup1();
    private static native long setup2(long is);
    private static native long setup3(String error);
    private static native void release(long obj);
    private static native void append(long obj, long e);
    private static native boolean read(long obj, long is);
    private static native boolean write(long obj, long os);
    private static native String errorCode(long obj);
    private static native String rootCauseCode(long obj);
    private static native String backTrace(long obj, boolean detail);
    private static native String logInfo(long obj, int timezone);
    private static native String rootReason(long obj);
    private static native String rootLocation(long obj);
}
