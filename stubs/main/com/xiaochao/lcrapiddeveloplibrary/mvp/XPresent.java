// Stand-in for XPresent (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

/**
 * Presenter base: holds the view (an XActivity or XFragment) it was attached to by getP().
 */
public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    protected V getV() {
        return v;
    }
}
