/*
 * Holds one network endpoint (protocol, host, port, compression threshold and optional parameters)
 * and converts it to and from a binary stream and a tagged text form. The binary pair writes and
 * reads the five fields in a fixed order and hands the parameter map to StrStrMap. The text pair
 * uses named fields with per-field defaults.
 */
package Common;

import java.util.Map;

public final class Endpoint
{
    /**
     * These defaults match the fallbacks in __textRead, so a text entry with no _zipSize reads
     * back as -1.
     */
    public Endpoint()
    {
        _protocol = "";
        _host = "";
        _port = 0;
        _zipSize = -1;
        _params = null;
    }

    public Endpoint(String prot, String host, int port, int zipSize, Map<String, String> params)
    {
        _protocol = prot;
        _host = host;
        _port = port;
        _zipSize = zipSize;
        _params = params;
    }

    public static void __write(OputStream os, Endpoint v)
    {
        // A null endpoint is written as the default one, so the reader gets an empty protocol and
        // host, port 0 and zip size -1 rather than null.
        if(v == null)
        {
            v = new Endpoint();
        }
        os.write(v._protocol);
        os.write(v._host);
        os.write(v._port);
        os.write(v._zipSize);
        StrStrMap.__write(os, v._params);
    }

    /**
     * Fields must be read in exactly the order __write emits them, or every later field shifts.
     */
    public static Endpoint __read(IputStream is) throws Exception
    {
        Endpoint v = new Endpoint();
        v._protocol = is.readString();
        v._host = is.readString();
        v._port = is.readInt();
        v._zipSize = is.readInt();
        v._params = StrStrMap.__read(is);
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Endpoint v)
    {
        // A null value writes nothing, so __textRead returns null for it when textStart reports
        // the tag missing.
        if(v == null) return;
        os.textStart(tag);
            os.textWrite("_protocol", v._protocol);
            os.textWrite("_host", v._host);
            os.textWrite("_port", v._port);
            os.textWrite("_zipSize", v._zipSize);
            StrStrMap.__textWrite(os, "_params", v._params);
        os.textEnd();
    }

    public static Endpoint __textRead(IputStream is, String tag, int idx)
    {
        if(!is.textStart(tag, idx)) return null;
        Endpoint v = new Endpoint();
        v._protocol = is.textReadString("_protocol", 0, "");
        v._host = is.textReadString("_host", 0, "");
        v._port = is.textReadInt("_port", 0, 0);
        v._zipSize = is.textReadInt("_zipSize", 0, -1);
        v._params = StrStrMap.__textRead(is, "_params", 0);
        is.textEnd();
        return v;
    }

    public String _protocol; // 通信协议
    public String _host; // 主机地址
    public int _port; // 端口
    public int _zipSize; // 压缩阈值
    public Map<String, String> _params; // 附加参数，可以为null

    /**
     * Mutable box whose value a callee can set for the caller to read afterwards.
     */
    public static final class Holder
    {
        public Holder() { }
        public Holder(Endpoint v) { value = v; }
        public Endpoint value;
    }
}
