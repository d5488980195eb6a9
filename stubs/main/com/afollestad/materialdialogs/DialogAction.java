// Stand-in for DialogAction (com.afollestad.materialdialogs), not served by Maven: only the members this app calls.
package com.afollestad.materialdialogs;

/**
 * The dialog's action buttons.
 */
public enum DialogAction {
    POSITIVE, NEGATIVE
}
