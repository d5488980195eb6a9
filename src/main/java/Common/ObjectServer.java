/*
 * Defines how request handlers are dispatched. Native code calls __ex__ with raw handles, which
 * are wrapped in a ServerCall and an IputStream and handed to the subclass's __ex, whose boolean
 * says whether the operation was handled. Server2, Server3 and Server4 combine two to four
 * handlers. They offer each request to their members in order until one returns true, and forward
 * the __start and __end hooks to every member in the same order.
 */
package Common;

/** <p>
 * Base class for servers that handle incoming requests.<br>
 * Server2, Server3 and Server4 chain several servers: each request goes to the first one that handles it.</p>
 **/
public abstract class ObjectServer
{
    /**
     * Start hook; does nothing by default.
     **/
    public void __start(boolean streadReuse) { }

    /**
     * End hook; does nothing by default.
     **/
    public void __end() { }

    /**
     * Invoked by JNI.
     **/
    protected final boolean __ex__(long origin, String op, long input)
        throws Exception
    {
        // Each call builds fresh wrappers around the native origin and input handles. An exception
        // from either constructor or from __ex propagates back to the native caller.
        return __ex(new ServerCall(origin), op, new IputStream(input));
    }

    public abstract boolean __ex(ServerCall origin, String operation, IputStream input)
        throws Exception;

    public static final class Server2 extends ObjectServer
    {
        /**
         * The constructor is package-private, so chains can only be built from code in package
         * Common.
         */
        Server2(ObjectServer s1, ObjectServer s2)
        {
            _s1 = s1;
            _s2 = s2;
        }

        public final boolean __ex(ServerCall __origin, String __op, IputStream __is) throws Exception
        {
            // Both handlers get the same ServerCall and IputStream objects. The first true ends
            // the search, and false from both means nobody handled the request. If _s1 throws, _s2
            // is never tried.
            if (_s1.__ex(__origin, __op, __is)) { return true; }
            if (_s2.__ex(__origin, __op, __is)) { return true; }
            return false;
        }

        /**
         * Hooks reach every member in construction order, whatever __ex returned earlier.
         */
        public final void __start(boolean streadReuse)
        {
            _s1.__start(streadReuse);
            _s2.__start(streadReuse);
        }

        public final void __end()
        {
            _s1.__end();
            _s2.__end();
        }

        private final ObjectServer _s1;
        private final ObjectServer _s2;
    }

    public static final class Server3 extends ObjectServer
    {
        Server3(ObjectServer s1, ObjectServer s2, ObjectServer s3)
        {
            _s1 = s1;
            _s2 = s2;
            _s3 = s3;
        }

        public final boolean __ex(ServerCall __origin, String __op, IputStream __is) throws Exception
        {
            if (_s1.__ex(__origin, __op, __is)) { return true; }
            if (_s2.__ex(__origin, __op, __is)) { return true; }
            if (_s3.__ex(__origin, __op, __is)) { return true; }
            return false;
        }

        public final void __start(boolean streadReuse)
        {
            _s1.__start(streadReuse);
            _s2.__start(streadReuse);
            _s3.__start(streadReuse);
        }

        public final void __end()
        {
            _s1.__end();
            _s2.__end();
            _s3.__end();
        }

        private final ObjectServer _s1;
        private final ObjectServer _s2;
        private final ObjectServer _s3;
    }

    public static final class Server4 extends ObjectServer
    {
        Server4(ObjectServer s1, ObjectServer s2, ObjectServer s3, ObjectServer s4)
        {
            _s1 = s1;
            _s2 = s2;
            _s3 = s3;
            _s4 = s4;
        }

        /**
         * For example, if only _s3 handles the operation, _s1 and _s2 return false, _s3 returns
         * true, and _s4 is never called.
         */
        public final boolean __ex(ServerCall __origin, String __op, IputStream __is) throws Exception
        {
            if (_s1.__ex(__origin, __op, __is)) { return true; }
            if (_s2.__ex(__origin, __op, __is)) { return true; }
            if (_s3.__ex(__origin, __op, __is)) { return true; }
            if (_s4.__ex(__origin, __op, __is)) { return true; }
            return false;
        }

        public final void __start(boolean streadReuse)
        {
            _s1.__start(streadReuse);
            _s2.__start(streadReuse);
            _s3.__start(streadReuse);
            _s4.__start(streadReuse);
        }

        public final void __end()
        {
            _s1.__end();
            _s2.__end();
            _s3.__end();
            _s4.__end();
        }

        private final ObjectServer _s1;
        private final ObjectServer _s2;
        private final ObjectServer _s3;
        private final ObjectServer _s4;
    }
}
