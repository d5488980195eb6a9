/*
 * An Activity subclass with no members of its own, so it behaves exactly like the platform
 * Activity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.Activity;

public class Command_TemperatureTiming extends Activity {

}
