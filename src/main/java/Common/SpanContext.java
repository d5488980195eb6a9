/*
 * Holds a trace ID, a span ID and a parent span ID as strings, and converts them to and from
 * binary and text streams in that fixed order. Binary writing replaces null with an all-empty
 * context so the three strings are always present, while text writing skips null. Text reading
 * returns null when the section is absent and uses empty strings for missing fields.
 */
package Common;

/** A tracing context. */
public final class SpanContext
{
    /**
     * Trace ID.
     **/
    public String traceId;

    /**
     * Span ID of this context.
     **/
    public String id;

    /**
     * ID of the parent span.
     **/
    public String parentId;

    public SpanContext()
    {
        traceId = "";
        id = "";
        parentId = "";
    }

    public SpanContext(String traceId,
                       String id,
                       String parentId)
    {
        this.traceId = traceId;
        this.id = id;
        this.parentId = parentId;
    }

    public static void __write(OputStream __os, SpanContext __v)
    {
        if(__v == null)
        {
            // A null context therefore reads back from binary as a SpanContext with three empty
            // strings.
            __v = new SpanContext();
        }
        __os.write(__v.traceId);
        __os.write(__v.id);
        __os.write(__v.parentId);
    }

    public static SpanContext __read(IputStream __is)
        throws Exception
    {
        SpanContext __v = new SpanContext();
        __v.traceId = __is.readString();
        __v.id = __is.readString();
        __v.parentId = __is.readString();
        return __v;
    }

    public static void __textWrite(OputStream __os, String __n, SpanContext __v)
    {
        if(__v == null)
        {
            return;
        }
        __os.textStart(__n);
        __os.textWrite("traceId", __v.traceId);
        __os.textWrite("id", __v.id);
        __os.textWrite("parentId", __v.parentId);
        __os.textEnd();
    }

    public static SpanContext __textRead(IputStream __is, String __n, int __meta)
    {
        // No textEnd is called on this path, since no section was opened.
        if(!__is.textStart(__n, __meta))
            return null;
        SpanContext __v = new SpanContext();
        __v.traceId = __is.textReadString("traceId", 0, "");
        __v.id = __is.textReadString("id", 0, "");
        __v.parentId = __is.textReadString("parentId", 0, "");
        __is.textEnd();
        return __v;
    }

    public final static class Holder
    {
        public SpanContext value;

        public Holder()
        {
        }

        public Holder(SpanContext __v)
        {
            value = __v;
        }
    }
}
