/*
 * Declares a plain Android activity with no members of its own.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.Activity;

public class Command_TemperatureTiming extends Activity{
}
