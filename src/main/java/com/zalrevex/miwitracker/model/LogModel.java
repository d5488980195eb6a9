/*
 * Log message with a type code and the app id preset to 188.
 */
package com.zalrevex.miwitracker.model;

public class LogModel {
	public String Msg;
	public String AppId = "188";
	public int Type;
}
