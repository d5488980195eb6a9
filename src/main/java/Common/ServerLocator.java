/*
 * Lets a subclass resolve servers for a cluster. Native code passes an encoded identity, which
 * Util.decodeServerId turns into a ServerId.
 */
package Common;

/** Object server locator interface.<br>
 *  This is a common callback interface.<p>
 **/
public abstract class ServerLocator
{
    public abstract void locateServer_begin(String cluster, ServerId serverId, ServerLocateResult result);

    /**
     * Invoked by JNI.
     **/
    protected void locateServer_begin__(String cluster, String identity, long result)
    {
        try {
            ServerId serverId = Util.decodeServerId(identity);
            locateServer_begin(cluster, serverId, new ServerLocateResult(result));
        }
        catch(Throwable ex) {
            // On any failure, a native error is built from the exception message and the result is
            // completed with no server. The native error is released afterwards.
            long err = CallError.setup5("B01", 420, "LocateServerException" +
                ex.getMessage(), "ServerLocator.java", 18, 0L, 0L);
            ServerLocateResult.locateServer_end(result, null, "", true, err);
            CallError.release(err);
        }
    }
}
