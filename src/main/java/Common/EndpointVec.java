/*
 * Serializes a list of endpoints in two forms. The binary form is a count followed by each element
 * in list order. The text form is an array of elements that share one tag. Each element is handed
 * to Endpoint.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public final class EndpointVec
{
    public static void __write(OputStream os, List<Endpoint> v)
    {
        if(v == null)
        {
            // A null list writes count 0, so it reads back as an empty list, not null.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Endpoint e : v)
            {
                // A null element is written as a default Endpoint, so the list [null] reads back
                // as one endpoint with an empty host and port 0.
                Endpoint.__write(os, e);
            }
        }
    }

    public static List<Endpoint> __read(IputStream is) throws Exception
    {
        List<Endpoint> v = new ArrayList<Endpoint>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            v.add(Endpoint.__read(is));
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, List<Endpoint> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Endpoint x : v)
        {
            // Every element reuses the array's tag, and __textRead finds them by index under that
            // tag. A null element writes nothing here, so it disappears from the text form.
            Endpoint.__textWrite(os, tag, x);
        }
    }

    public static List<Endpoint> __textRead(IputStream is, String tag, int idx)
    {
        List<Endpoint> v = new ArrayList<Endpoint>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            Endpoint x = Endpoint.__textRead(is, tag, i);
            // Elements whose tag cannot be opened are dropped, so the result can be shorter than
            // the count.
            if(x != null) v.add(x);
        }
        return v;
    }

    public static final class Holder
    {
        public Holder() { }
        public Holder(List<Endpoint> v) { value = v; }
        public List<Endpoint> value;
    }
}
