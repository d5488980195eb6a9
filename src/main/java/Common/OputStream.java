/*
 * Wraps a native output stream that collects either binary data or named text fields for XML or
 * JSON, with the format chosen by the mode given at construction. Each public method forwards to a
 * static native method with the handle from thisObj(). The plain write calls append binary values,
 * while the text calls record values under names. textStart and textEnd bracket a nested
 * structure, and textArray opens a list whose elements repeat the array's name. The result is
 * taken out as bytes with save or as a string with saveText, and the handle is freed through
 * __release.
 */
package Common;

/** <p>
 * Output stream backed by native code; writes binary data or text (XML/JSON) data.</p>
 **/
public final class OputStream extends NativeObject
{
    /**
     * With no mode given the stream is binary (StreamData). The int overload takes StreamData,
     * StreamXml or StreamJson.
     */
    public OputStream() { super(setup1(StreamData), 0); }
    public OputStream(int mode) { super(setup1(mode), 0); }
    /**
     * These two constructors use the one-argument NativeObject constructor and can throw, unlike
     * the mode constructors. The byte[] form builds the stream from existing data through setup2,
     * and the long form adopts an existing native handle.
     */
    public OputStream(byte[] data) throws Exception { super(setup2(data)); }

    public OputStream(long stream) throws Exception
    {
        super(stream);
    }

    @Override protected void __release(long stream) { release(stream); }

    public int type() { return type(thisObj()); } // Returns the stream type.

    /**
     * Save the stream context to a memory block.
     **/
    public byte[] save() { return save(thisObj()); }

    /**
     * Save text stream (can be used for display/edit).
     **/
    public String saveText() { return saveText(thisObj()); }

    /**
     * The following functions directly write various basic data to the binary stream.
     **/
    public void write(boolean val) { writeBool(thisObj(), val); }

    /**
     * Overloads are picked by the argument's static Java type, and that type decides which native
     * writer runs. For example, write(0) with an int literal selects write(int), which is how
     * ShortSet and the map classes encode a null collection as a count of zero.
     */
    public void write(byte val) { writeByte(thisObj(), val); }

    public void write(short val) { writeShort(thisObj(), val); }

    public void write(int val) { writeInt(thisObj(), val); }

    public void write(long val) { writeLong(thisObj(), val); }

    public void write(float val) { writeFloat(thisObj(), val); }

    public void write(double val) { writeDouble(thisObj(), val); }

    public void write(String str) { writeString(thisObj(), str); }

    public void write(byte[] data) { writeStream(thisObj(), data); }

    /**
     * Starts a text array.
     * @param name - Parameter name.
     **/
    public void textArray(String name) { textArray(thisObj(), name); }

    /**
     * Text structure start/end identifier.
     * @param name - Parameter name.
     **/
    public void textStart(String name) { textStart(thisObj(), name); }

    /**
     * Closes the structure most recently opened by textStart. Each textStart needs a matching
     * textEnd, as the __textWrite methods of ObjectId, ServerId and SpanContext pair them.
     */
    public void textEnd() { textEnd(thisObj()); }

    public void textWrite(String name, boolean val)
    {
        textWriteBool(thisObj(), name, val);
    }

    public void textWrite(String name, byte val)
    {
        textWriteByte(thisObj(), name, val);
    }

    public void textWrite(String name, short val)
    {
        textWriteShort(thisObj(), name, val);
    }

    public void textWrite(String name, int val)
    {
        textWriteInt(thisObj(), name, val);
    }

    public void textWrite(String name, long val)
    {
        textWriteLong(thisObj(), name, val);
    }

    public void textWrite(String name, float val)
    {
        textWriteFloat(thisObj(), name, val);
    }

    public void textWrite(String name, double val)
    {
        textWriteDouble(thisObj(), name, val);
    }

    public void textWrite(String name, String str)
    {
        textWriteString(thisObj(), name, str);
    }

    /**
     * Both this overload and textWriteData take a name and bytes, but they reach different native
     * writers (textWriteStream and textWriteData).
     */
    public void textWrite(String name, byte[] data)
    {
        textWriteStream(thisObj(), name, data);
    }

    /**
     * Writes binary data to the text stream.
     * @param name - Parameter name.
     * @param data - The binary data.
     **/
    public void textWriteData(String name, byte[] data)
    {
        textWriteData(thisObj(), name, data);
    }

    private static native int     type(long stream);
    private static native void    textWriteBool(long s, String n, boolean v);
    private static native void    textWriteByte(long s, String n, byte v);
    private static native void    textWriteShort(long s, String n, short v);
    private static native void    textWriteInt(long s, String n, int v);
    private static native void    textWriteLong(long s, String n, long v);
    private static native void    textWriteFloat(long s, String n, float v);
    private static native void    textWriteDouble(long s, String n, double v);
    private static native void    textWriteString(long s, String n, String v);
    private static native void    textWriteStream(long s, String n, byte[] v);
    private static native void    textWriteData(long s, String n, byte[] v);
    private static native void    textArray(long stream, String name);
    private static native void    textStart(long stream, String name);
    private static native void    textEnd(long stream);

    private static native long setup1(int mode);
    private static native long setup2(byte[] data);
    private static native void release(long stream);
    private static native byte[] save(long stream);
    private static native String saveText(long stream);
    private static native void writeBool(long stream, boolean val);
    private static native void writeByte(long stream, byte val);
    private static native void writeShort(long stream, short val);
    private static native void writeInt(long stream, int val);
    private static native void writeLong(long stream, long val);
    private static native void writeFloat(long stream, float val);
    private static native void writeDouble(long stream, double val);
    private static native void writeString(long stream, String val);
    private static native void writeStream(long stream, byte[] val);

    public final static class Holder
    {
        public OputStream value;

        public Holder()
        {
        }

        public Holder(OputStream v)
        {
            value = v;
        }
    }

    /** Binary format stream. */
    public static final int StreamData = 0;
    /** XML format stream. */
    public static final int StreamXml = 1;
    /** JSON format stream. */
    public static final int StreamJson = 2;
}
