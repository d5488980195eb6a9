/*
 * Holds a server identity string and its category list and converts it to and from binary and text
 * streams, writing the identity before the categories in both. A null ServerId is written as a
 * default instance in binary and skipped entirely in text. Text reading returns null when the
 * named section is absent.
 */
package Common;

import java.util.List;

/** <p> A server identity and its categories. </p>*/

public final class ServerId
{
    public String _identity;

    public List<String> _categorys;

    public ServerId()
    {
        _identity = "";
        _categorys = null;
    }

    public ServerId(String identity,
                    List<String> categorys)
    {
        _identity = identity;
        _categorys = categorys;
    }

    public static void __write(OputStream __os, ServerId __v)
    {
        if(__v == null)
        {
            // The default has an empty identity and a null category list, and StrVec.__write
            // decides how that list is encoded.
            __v = new ServerId();
        }
        __os.write(__v._identity);
        StrVec.__write(__os, __v._categorys);
    }

    public static ServerId __read(IputStream __is) throws Exception
    {
        ServerId __v = new ServerId();
        __v._identity = __is.readString();
        __v._categorys = StrVec.__read(__is);
        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, ServerId __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textStart(__n);
        __os.textWrite("_identity", __v._identity);
        StrVec.__textWrite(__os, "_categorys", __v._categorys);
        __os.textEnd();
    }

    public static ServerId __textRead(IputStream __is, String __n, int __meta)
    {
        if(!__is.textStart(__n, __meta)) { return null; }
        ServerId __v = new ServerId();
        // An identity missing from the text reads back as the empty string.
        __v._identity = __is.textReadString("_identity", 0, "");
        __v._categorys = StrVec.__textRead(__is, "_categorys", 0);
        __is.textEnd();
        return __v;
    }

    /**
     * ServerId Holder
     **/
    public final static class Holder
    {
        public ServerId value;

        public Holder()
        { }

        public Holder(ServerId _v)
        {
            value = _v;
        }
    }
}
