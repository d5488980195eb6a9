/*
 * Declares an empty class with no fields or methods.
 */
package com.welneren.tangyuan.ui.activity;

public class PayCallActivity {
}
