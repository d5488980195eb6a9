/*
 * Static helpers around a native library: logging, time, files, hashing, Base64, RSA and encoding
 * of IDs all go to native methods. The public wrappers turn native failure (a null result or a
 * thrown Throwable) into false, null or an empty string, and copy results into Holder out
 * parameters, each of which may be null. The ID codecs move data through OputStream and IputStream
 * and hand the native side the stream's handle. TotalTool wraps a native object whose handle is
 * freed through __release.
 */
package Common;

import java.util.Map;

public final class Util
{
    /**
     * Log levels passed as lv to log; each LOG_* wrapper below fixes one of these values.
     */
    public static final int LogError = 0;
    public static final int LogInfo = 1;
    public static final int LogWarn = 2;
    public static final int LogDebug = 3;
    public static final int LogVerbose = 4;

    public static
    boolean loadLibrary(String name)
    {
        // Any Throwable, including a link error, is caught, printed and reported as false, so
        // callers should check the result before using the native methods.
        try
        {
            java.lang.System.loadLibrary(name);
            return true;
        }
        catch (java.lang.Throwable e)
        {
            java.lang.System.out.print("LoadLibrary failed: " + e.toString() + "\r\n");
            return false;
        }
    }

    public static native void schdRelease();
    public static native void sleep(int millis);
    public static native int getPid();
    public static native long getTid();
    public static native int getCurTicks();
    public static native int initCurTicks();
    public static native int getRand(int max);
    public static native void setEvent(long event);
    public static native long createEvent();
    public static native void destroyEvent(long event);
    public static native boolean waitEvent(long event, int millis);
    public static native void setLogContext(String ctx);
    public static native void setLogPrint(boolean enable);
    public static native void setLogApp(String app);
    public static native void setLogFile(String app, int maxCnt);
    public static native void setLogLevel(int lv);
    public static native void setLogCallVerbose(boolean call, boolean verbose);
    public static native void addLogShieldCall(String func, int count);
    public static native void setSleepMinInterval(int milliseconds);
    public static native void setSleepSuspend(boolean isSuspended, int milliseconds);
    
    public static native long getCurTimeMs();
    public static native String getTimeStr(String fmt, long timeMillis);

    public static native boolean isDirExist(String dirName);
    public static native boolean makeDir(String dirName);
    public static native String[] listDir(String dirPath, String exts);
    public static native boolean removeFile(String fileName);
    public static native String fileReadString(String fileName, int maxSize);
    public static native byte[] fileReadStream(String fileName, int maxSize);
    /**
     * Private raw form: it returns {size, mtime} or null, and the public fileInfo overload unpacks
     * it into holders.
     */
    private static native long[] fileInfo(String fileName);

    public static native String md5(String content);
    public static native int crc32(byte[] content);

    /**
     * Private raw form returning null on failure; the public decodeBase64 turns this into a
     * boolean plus a holder.
     */
    private static native byte[] decodeBase64(String s);
    public static native String encodeBase64(byte[] ms);

    public static native String randString();
    public static native double distance(double lat0, double lon0, double lat1, double lon1);

    /**
     * Shared sink for every LOG_* helper; file, func and line identify the call site and module
     * tags the message.
     */
    public static native void log(
        String file,
        String func,
        int line,
        int lv,
        String module,
        String text);

    public static void LOG_ERR(
        String file,
        String func,
        int line,
        String module,
        String text)
    {
        log(file, func, line, LogError, module, text);
    }

    public static void LOG_IFO(
        String file,
        String func,
        int line,
        String module,
        String text)
    {
        log(file, func, line, LogInfo, module, text);
    }

    public static void LOG_WRN(
        String file,
        String func,
        int line,
        String module,
        String text)
    {
        log(file, func, line, LogWarn, module, text);
    }

    public static void LOG_DBG(
        String file,
        String func,
        int line,
        String module,
        String text)
    {
        log(file, func, line, LogDebug, module, text);
    }

    public static void LOG_VBS(
        String file,
        String func,
        int line,
        String module,
        String text)
    {
        log(file, func, line, LogVerbose, module, text);
    }

    /**
     * Builds a ServerId with the given identity and an empty, non-null category list, so callers
     * can add categories to it directly.
     */
    public static ServerId getServerId(String id)
    {
        ServerId si = new ServerId();
        si._identity = id;
        si._categorys = new java.util.ArrayList<>();
        return si;
    }

    /**
     * Same as the one-argument form, but cls becomes the single category.
     */
    public static ServerId getServerId(String cls, String id)
    {
        ServerId si = new ServerId();
        si._identity = id;
        si._categorys = new java.util.ArrayList<>();
        si._categorys.add(cls);
        return si;
    }

    /**
     * Private decoders that return a native stream handle; the public decode methods wrap it in
     * IputStream and parse it.
     */
    private static native long decodeServerIdx(String s);
    private static native long decodeEndpointx(String s);
    private static native long decodeEndpointVecx(String s);
    private static native long decodeObjectIdx(String s);
    public static native String[] decodeEndpointHosts(String s);

    /**
     * The native decoder yields a handle to a stream holding the serialized ServerId, which
     * ServerId.__read parses; any failure, native or in parsing, gives null.
     */
    public static ServerId decodeServerId(String s)
    {
        try
        {
            IputStream bis = new IputStream(decodeServerIdx(s));
            return ServerId.__read(bis);
        }
        catch (java.lang.Throwable e)
        {
        }

        return null;
    }

    public static Endpoint decodeEndpoint(String s)
    {
        try
        {
            IputStream bis = new IputStream(decodeEndpointx(s));
            return Endpoint.__read(bis);
        }
        catch (java.lang.Throwable e)
        {
        }

        return null;
    }

    /**
     * Follows the same handle-then-parse pattern as decodeServerId; callers must handle a null
     * result.
     */
    public static java.util.List<Endpoint> decodeEndpointVec(String s)
    {
        try
        {
            IputStream bis = new IputStream(decodeEndpointVecx(s));
            return EndpointVec.__read(bis);
        }
        catch (java.lang.Throwable e)
        {
        }

        return null;
    }

    public static ObjectId decodeObjectId(String s)
    {
        try
        {
            IputStream bis = new IputStream(decodeObjectIdx(s));
            return ObjectId.__read(bis);
        }
        catch (java.lang.Throwable e)
        {
        }

        return null;
    }

    /**
     * Private encoders that take the native handle of a filled OputStream; the public overloads
     * below build that stream.
     */
    private static native String encodeServerId(long bs);
    private static native String encodeEndpoint(long bs, String addr);
    private static native String encodeEndpointVec(long bs, String addr);
    private static native String encodeObjectId(long bs, String addr);

    /**
     * A null ID and any failure both give "", so an empty result cannot tell the two cases apart.
     */
    public static String encodeServerId(ServerId si)
    {
        if (si == null)
        {
            return "";
        }

        try
        {
            // The ID is serialized into a fresh stream, and that stream's native handle, not a
            // byte array, is passed to the native encoder.
            OputStream bos = new OputStream(0);
            ServerId.__write(bos, si);
            return encodeServerId(NativeObject.nativeObj(bos));
        }
        catch (java.lang.Throwable e)
        {
        }

        return "";
    }

    /**
     * addr is passed to the native encoder together with the serialized endpoint; as in
     * encodeServerId, null input or any failure gives "".
     */
    public static String encodeEndpoint(Endpoint ep, String addr)
    {
        if (ep == null)
        {
            return "";
        }

        try
        {
            OputStream bos = new OputStream(0);
            Endpoint.__write(bos, ep);
            return encodeEndpoint(NativeObject.nativeObj(bos), addr);
        }
        catch (java.lang.Throwable e)
        {
        }

        return "";
    }

    public static String encodeEndpointVec(java.util.List<Endpoint> eps, String addr)
    {
        if (eps == null)
        {
            return "";
        }

        try
        {
            OputStream bos = new OputStream(0);
            EndpointVec.__write(bos, eps);
            return encodeEndpointVec(NativeObject.nativeObj(bos), addr);
        }
        catch (java.lang.Throwable e)
        {
        }

        return "";
    }

    public static String encodeObjectId(ObjectId oi, String addr)
    {
        if (oi == null)
        {
            return "";
        }

        try
        {
            OputStream bos = new OputStream(0);
            ObjectId.__write(bos, oi);
            return encodeObjectId(NativeObject.nativeObj(bos), addr);
        }
        catch (java.lang.Throwable e)
        {
        }

        return "";
    }

    /**
     * Returns false when the native decoder returns null. On success the bytes go into bs if one
     * is given, so bs can be null when only validity matters.
     */
    public static boolean decodeBase64(String content, Holder.Stream bs)
    {
        byte[] t = decodeBase64(content);
        if (t == null)
        {
            return false;
        }

        if (bs != null)
        {
            bs.value = t;
        }

        return true;
    }

    private static native String[] rsaCreate(int keyBits);
    private static native byte[] rsaPubEncrypt(String pubKey, byte[] text);
    private static native byte[] rsaPubDecrypt(String pubKey, byte[] text);
    private static native byte[] rsaPrvEncrypt(String prvKey, byte[] text);
    private static native byte[] rsaPrvDecrypt(String prvKey, byte[] text);

    /**
     * The native call returns a pair, with the public key at index 0 and the private key at index
     * 1; either holder may be null to discard that key.
     */
    public static boolean rsaCreate(int keyBits, Holder.String pubKey, Holder.String prvKey)
    {
        String[] pp = rsaCreate(keyBits);
        if (pp == null)
        {
            return false;
        }

        if (pubKey != null)
        {
            pubKey.value = pp[0];
        }

        if (prvKey != null)
        {
            prvKey.value = pp[1];
        }

        return true;
    }

    /**
     * The four RSA wrappers follow one rule: a null native result means failure and leaves out
     * untouched; otherwise the result is stored in out when out is non-null.
     */
    public static boolean rsaPubEncrypt(String pubKey, byte[] text, Holder.Stream out)
    {
        byte[] t = rsaPubEncrypt(pubKey, text);
        if (t == null)
        {
            return false;
        }

        if (out != null)
        {
            out.value = t;
        }

        return true;
    }

    public static boolean rsaPubDecrypt(String pubKey, byte[] text, Holder.Stream out)
    {
        byte[] t = rsaPubDecrypt(pubKey, text);
        if (t == null)
        {
            return false;
        }

        if (out != null)
        {
            out.value = t;
        }

        return true;
    }

    public static boolean rsaPrvEncrypt(String prvKey, byte[] text, Holder.Stream out)
    {
        byte[] t = rsaPrvEncrypt(prvKey, text);
        if (t == null)
        {
            return false;
        }

        if (out != null)
        {
            out.value = t;
        }

        return true;
    }

    public static boolean rsaPrvDecrypt(String prvKey, byte[] text, Holder.Stream out)
    {
        byte[] t = rsaPrvDecrypt(prvKey, text);
        if (t == null)
        {
            return false;
        }

        if (out != null)
        {
            out.value = t;
        }

        return true;
    }

    /**
     * The native result holds the size at index 0 and the modification time at index 1. A null
     * result returns false and leaves both holders unchanged.
     */
    public static boolean fileInfo(String fileName, Holder.Long size, Holder.Long mtime)
    {
        long[] lst = fileInfo(fileName);

        if (lst == null)
        {
            return false;
        }

        if (size != null)
        {
            size.value = lst[0];
        }

        if (mtime != null)
        {
            mtime.value = lst[1];
        }
        
        return true;
    }

    /**
     * Flattens the map into alternating key and value slots; for example, {a=1, b=2} gives a
     * length-4 array in the map's iteration order. A null map gives null.
     */
    public static String[] strMap2Vector(java.util.Map<String, String> sm)
    {
        if (sm == null)
        {
            return null;
        }

        String[] ss = new String[sm.size() * 2];

        int i = 0;
        java.util.Iterator ite = sm.entrySet().iterator();
        while(ite.hasNext())
        {
            Map.Entry han = (Map.Entry)ite.next();
            ss[i++] = (String)han.getKey();
            ss[i++] = (String)han.getValue();
        }

        return ss;
    }

    public static java.util.Map<String, String> strVector2Map(String[] ss)
    {
        if (ss == null)
        {
            return null;
        }

        java.util.Map<String, String> sm = new java.util.HashMap<>();
        // With an odd length the last element is dropped: length 5 gives count 2, so ss[4] is
        // ignored. If a key repeats, the value from the later pair wins.
        int count = ss.length / 2;
        for (int i = 0; i < count; ++i)
        {
            int idx = i * 2;
            sm.put(ss[idx + 0], ss[idx + 1]);
        }

        return sm;
    }

    /**
     * Returns "" for a null map, a missing key or a null value, so callers never get null back.
     */
    public static String findValue(java.util.Map<String, String> nameValues, String key)
    {
        if (nameValues == null)
        {
            return "";
        }

        String value = nameValues.get(key);
        if (value == null)
        {
            return "";
        }

        return value;
    }

    /**
     * Wraps a native accumulator: the no-argument constructor creates one through totalToolSetup,
     * while the long constructor adopts an existing handle.
     */
    public static final class TotalTool extends NativeObject
    {
        public TotalTool()
            throws Exception
        {
            super(totalToolSetup());
        }

        public TotalTool(long nativeObj)
            throws Exception
        {
            super(nativeObj);
        }

        /**
         * Frees the native object through totalToolRelease when NativeObject releases the handle.
         */
        protected void __release(long nativeObj)
        {
            totalToolRelease(nativeObj);
        }

        public void totalAdd(int v)
        {
            totalToolTotalAdd(thisObj(), v);
        }
        
        public int totalAvg()
        {
            return totalToolTotalAvg(thisObj());
        }
    }

    private static native long totalToolSetup();
    private static native void totalToolRelease(long nativeObj);
    private static native void totalToolTotalAdd(long nativeObj, int v);
    private static native int totalToolTotalAvg(long nativeObj);
}
