// Stand-in for DefaultStatusBarCompatConfig (com.zr.library.config), not served by Maven: only the members this app calls.
package com.zr.library.config;

/**
 * Default status bar settings handed to StatusBarManager.init (no settings are read by this app).
 */
public class DefaultStatusBarCompatConfig {
}
