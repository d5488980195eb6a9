/*
 * Response listing Roll, Quality, LastUpdated and IMEI entries as public fields. Item starts empty
 * rather than null.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class SleepRollListReturnModel {

	public int State;

	public List<ItemBean> Item = new ArrayList<>();

	public static class ItemBean {
		public int Roll;
		public String Quality;
		public String LastUpdated;
		public String IMEI;
	}
}
