/*
 * Wraps a native timer handle; each public method forwards thisObj() to a matching native
 * function. Listener.onTimeout__ receives a raw timer handle, wraps it in a Timer and calls the
 * subclass's onTimeout.
 */
package Common;

public final class Timer extends NativeObject
{
    public Timer(long nativeObj)
        throws Exception
    {
        super(nativeObj);
    }

    public static abstract class Listener
    {
        /**
         * Wraps the handle in a new Timer before calling onTimeout; any Throwable from
         * construction or from the callback is swallowed, so an error never escapes this method.
         */
        protected void onTimeout__(long timerObj)
        {
            try
            {
                onTimeout(new Timer(timerObj));
            }
            catch (java.lang.Throwable e)
            {
            }
        }

        public abstract
        void onTimeout(Timer timer);
    }

    /**
     * Frees the native timer when NativeObject asks for the handle to be released.
     */
    protected void __release(long nativeObj)
    {
        release(nativeObj);
    }

    public void start(int interval, boolean isLoop)
    {
        start(thisObj(), interval, isLoop);
    }

    public int timeout()
    {
        return timeout(thisObj());
    }

    public void stop()
    {
        stop(thisObj());
    }

    public void close()
    {
        close(thisObj());
    }

    private static native void release(long nativeObj);
    private static native void start(long nativeObj, int interval, boolean isLoop);
    private static native int timeout(long nativeObj);
    private static native void stop(long nativeObj);
    private static native void close(long nativeObj);
}
