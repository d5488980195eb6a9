/*
 * Holds an object's server identity, adapter and cloud strings and endpoint list, and converts it
 * to and from the binary and text forms of OputStream and IputStream. __write and __read must keep
 * the same field order: server ID, adapter ID, cloud ID, endpoints. In binary, a null value is
 * written as a default instance. In text, a null value writes nothing, and an absent section reads
 * back as null.
 */
package Common;

/** The identity of an object: its server ID, adapter ID, cloud ID and endpoints. */
public final class ObjectId
{
    public ServerId _serverId;

    public String _adapterId;

    public String _cloudId;

    public java.util.List<Endpoint> _endpoints;

    public ObjectId()
    {
        // These defaults are exactly what __write emits for a null ObjectId.
        _serverId = null;
        _adapterId = "";
        _cloudId = "";
        _endpoints = null;
    }

    public ObjectId(ServerId serverId,
                    String adapterId,
                    String cloudId,
                    java.util.List<Endpoint> endpoints)
    {
        _serverId = serverId;
        _adapterId = adapterId;
        _cloudId = cloudId;
        _endpoints = endpoints;
    }

    public static void __write(OputStream __os, ObjectId __v)
    {
        if(__v == null)
        {
            // Substituting a default keeps the binary layout complete, so __read always finds all
            // four fields. A null ObjectId therefore reads back as a non-null one with an empty
            // adapterId and cloudId.
            __v = new ObjectId();
        }
        ServerId.__write(__os, __v._serverId);
        __os.write(__v._adapterId);
        __os.write(__v._cloudId);
        EndpointVec.__write(__os, __v._endpoints);
    }

    public static ObjectId __read(IputStream __is) throws Exception
    {
        ObjectId __v = new ObjectId();
        __v._serverId = ServerId.__read(__is);
        __v._adapterId = __is.readString();
        __v._cloudId = __is.readString();
        __v._endpoints = EndpointVec.__read(__is);
        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, ObjectId __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textStart(__n);
        ServerId.__textWrite(__os, "_serverId", __v._serverId);
        __os.textWrite("_adapterId", __v._adapterId);
        __os.textWrite("_cloudId", __v._cloudId);
        EndpointVec.__textWrite(__os, "_endpoints", __v._endpoints);
        __os.textEnd();
    }

    public static ObjectId __textRead(IputStream __is, String __n, int __meta)
    {
        // A false textStart means the named section is absent, so null is returned without calling
        // textEnd. Missing string fields fall back to the empty string passed as the default
        // argument.
        if(!__is.textStart(__n, __meta)) { return null; }
        ObjectId __v = new ObjectId();
        __v._serverId = ServerId.__textRead(__is, "_serverId", 0);
        __v._adapterId = __is.textReadString("_adapterId", 0, "");
        __v._cloudId = __is.textReadString("_cloudId", 0, "");
        __v._endpoints = EndpointVec.__textRead(__is, "_endpoints", 0);
        __is.textEnd();
        return __v;
    }

    /**
     * ObjectId Holder
     **/
    public final static class Holder
    {
        public ObjectId value;

        public Holder()
        { }

        public Holder(ObjectId _v)
        {
            value = _v;
        }
    }
}
