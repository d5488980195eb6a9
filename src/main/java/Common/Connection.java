/*
 * Wraps a native connection handle so Java code can connect it through a sender, register services
 * and an adapter, send packets and receive events. Each public method passes the handle from
 * thisObj() to a private static native method of matching purpose. Methods that yield another
 * native object wrap the returned handle in a new Java wrapper. Events flow the other way: native
 * code calls the double-underscore methods of Receiver and Listener with a raw handle, and those
 * methods wrap it in a fresh Connection before calling the user's override.
 */
package Common;

public final class Connection extends NativeObject
{
    /**
     * Adopts an existing native handle; the base constructor is declared to throw, which is why
     * the wrapping methods below catch Throwable.
     */
    public Connection(long obj) throws Exception { super(obj); }

    /**
     * The base class calls this to free the handle; it uses the native release, not
     * releaseConnection, which the public release() calls.
     */
    @Override protected void __release(long obj) { release(obj); }

    /**
     * A subclass may override either onRecvData form; the four-argument form forwards to the
     * two-argument form by default, so overriding only the short form drops type and index.
     */
    public abstract static class Receiver // 接收数据回调
    {
        public void onRecvData(Connection conn, int type, int index, byte[] data) { onRecvData(conn, data); }
        // 由本地代码按名称调用
        protected void onRecvData__(long conn, int type, int index, byte[] data)
        { try { onRecvData(new Connection(conn), type, index, data); } catch(Throwable e){} }
        public void onRecvData(Connection conn, byte[] data) {}
    }

    public abstract static class Listener // 连接事件回调
    {
        public abstract void onConnReady(Connection conn); // 连接就绪时触发
        public abstract void onConnReset(Connection conn); // 连接重置时触发
        public abstract void onConnClose(Connection conn); // 连接关闭时触发
        // 以下方法由本地代码按名称调用
        protected void onConnReady__(long conn) { try { onConnReady(new Connection(conn)); } catch(Throwable e){} }
        protected void onConnReset__(long conn) { try { onConnReset(new Connection(conn)); } catch(Throwable e){} }
        protected void onConnClose__(long conn) { try { onConnClose(new Connection(conn)); } catch(Throwable e){} }
    }

    public boolean connect(NetSender sender) { return connect(thisObj(), nativeObj(sender)); } // 基于连接器对象发起连接
    /**
     * Returns null if wrapping the returned handle throws; getSender and getActiveSender behave
     * the same way.
     */
    public NetReceiver getReceiver() { try { return new NetReceiver(getReceiver(thisObj())); } catch(Throwable e){ return null; } } // 获取绑定的接收器对象
    public ObjectAgent createAgent(String name, boolean secure) // 创建服务代理者对象
    { try { return new ObjectAgent(createAgent(thisObj(), name, secure)); } catch(Throwable e){ return null; } }
    public ObjectAgent createAgent(ObjectId id, boolean secure) // 创建服务代理者对象
    { try { return new ObjectAgent(createAgent(thisObj(), Util.encodeObjectId(id, ""), secure)); } catch(Throwable e){ return null; } }
    public boolean addServer(String name, ObjectServer server) { return addServer(thisObj(), name, server); } // 注册服务对象
    public void removeServer(String name) { removeServer(thisObj(), name); } // 注销指定名称的服务对象
    public boolean setAdapter(Adapter adapter) { return setAdapter(thisObj(), nativeObj(adapter)); } // 绑定对象适配器以用来处理请求
    public void setIdleTimeout(int seconds) { setIdleTimeout(thisObj(), seconds); } // 设置连接空闲超时
    public String getProtocol() { return getProtocol(thisObj()); } // 获取底层使用的协议名称
    public String getRemoteHost(boolean name) { return getRemoteHost(thisObj(), name); } // 获取远端主机域名或IP地址
    public String getRemoteIpaddr() { return getRemoteIpaddr(thisObj()); } // 获取远端主机IP地址
    public NetSender getSender() { try { return new NetSender(getSender(thisObj())); } catch(Throwable e){ return null; } } // 获取绑定的连接器对象
    public NetSender getActiveSender() { try { return new NetSender(getActiveSender(thisObj())); } catch(Throwable e){ return null; } }
    public boolean isConnected() { return isConnected(thisObj()); } // 获取连接状态
    public boolean isReleased() { return isReleased(thisObj()); } // 获取释放标志
    /**
     * Calls releaseConnection, which is a different native than the release used by __release.
     */
    public void release() { releaseConnection(thisObj()); } // 关闭连接并解除绑定
    public void setListener(Listener lsn) { setListener(thisObj(), lsn); } // 绑定连接事件
    public void setRequestReceiver(Adapter.RequestReceiver recv) { setRequestReceiver(thisObj(), recv); } // 绑定请求接收器
    public void setReceiver(Receiver recv, boolean active) { setReceiver(thisObj(), recv, active); } // 绑定数据接收器
    public void setUserdata(Object data) { setUserdata(thisObj(), data); } // 绑定自定义数据对象
    public Object getUserdata() { return getUserdata(thisObj()); } // 获取绑定的自定义数据对象
    public boolean sendData(byte[] data) { return sendData1(thisObj(), data); } // 发送一个数据包
    /**
     * from and to are passed unchanged to sendData2; the one-argument overload goes to sendData1
     * instead.
     */
    public boolean sendData(int from, int to, byte[] data) { return sendData2(thisObj(), from, to, data); } // 发送一个数据包

    private static native long getReceiver(long obj);
    private static native long createAgent(long obj, String name, boolean secure);
    private static native boolean addServer(long obj, String name, ObjectServer server);
    private static native void removeServer(long obj, String name);
    private static native boolean setAdapter(long obj, long adapter);
    private static native void setIdleTimeout(long obj, int seconds);
    private static native String getProtocol(long obj);
    private static native String getRemoteHost(long obj, boolean name);
    private static native String getRemoteIpaddr(long obj);
    private static native long getSender(long obj);
    private static native long getActiveSender(long obj);
    private static native boolean isConnected(long obj);
    private static native boolean isReleased(long obj);
    private static native void release(long obj);
    private static native void releaseConnection(long obj);
    private static native void setListener(long obj, Listener lsn);
    private static native void setRequestReceiver(long obj, Adapter.RequestReceiver recv);
    private static native void setReceiver(long obj, Receiver recv, boolean active);
    private static native boolean connect(long obj, long sender);
    private static native void setUserdata(long obj, Object data);
    private static native Object getUserdata(long obj);
    private static native boolean sendData1(long obj, byte[] data);
    private static native boolean sendData2(long obj, int from, int to, byte[] data);
}
