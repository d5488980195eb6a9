// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

/** A video render target; only named in JCMediaDeviceCallback (there is no video here). */
public class JCMediaDeviceVideoCanvas {
}
