// Stand-in for KeyboardUtils (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.utils;

/**
 * Keyboard helpers.
 */
public class KeyboardUtils {
    /**
     * Takes no view, so it cannot wire anything: hiding the keyboard on a blank-area tap is left
     * to the activity's own touch handling. Kept as a call-compatible no-op.
     */
    public static void clickBlankArea2HideSoftInput() {
    }
}
