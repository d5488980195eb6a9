/*
 * Declares an empty class with no fields, methods or base type.
 */
package com.zalrevex.miwitracker.ui.activity;

public class PayCallActivity {}
