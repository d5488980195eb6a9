/*
 * Sport record response: a State plus a list of ItemBean records that starts empty.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SportListReturnModel implements Serializable {

	public int State;
	public List<ItemBean> Item = new ArrayList<>();

	/**
	 * ItemBean implements Serializable as well, which Java serialization of the outer object's
	 * list requires.
	 */
	public static class ItemBean implements Serializable {
		/**
		 * Id : 编号
		 * SportTime : 运动时长
		 * Distance : 距离
		 * Pacing : 配速
		 * SportsNumber : 步数
		 */

		public int Id;
		/**
		 * The numeric fields are ints with no units stated here, and SportStart, SportEnd and
		 * LastUpdate stay unparsed strings.
		 */
		public int Uid;
		public String Imei;
		public int SportType;
		public String SportStart;
		public String SportEnd;
		public int SportTime;
		public int Distance;
		public int Pacing;
		public String LastUpdate;
		public int SportsNumber;
		public int MaxHeartRate;
		public int AverageHeartRate;
		public int MinHeartRate;
		public int Calorie;
	}
}
