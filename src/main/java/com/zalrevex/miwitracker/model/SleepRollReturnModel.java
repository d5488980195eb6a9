/*
 * Single-result form of SleepRollListReturnModel, with private fields behind accessors. Item stays
 * null until setItem is called, so check it before reading Roll or Quality.
 */
package com.zalrevex.miwitracker.model;

public class SleepRollReturnModel {

	private ItemBean Item;
	private int State;

	public ItemBean getItem() {
		return Item;
	}

	public void setItem(ItemBean Item) {
		this.Item = Item;
	}

	public int getState() {
		return State;
	}

	public void setState(int State) {
		this.State = State;
	}

	/**
	 * Holds the same four fields as the list version's ItemBean; Roll defaults to 0 and the
	 * Strings to null.
	 */
	public static class ItemBean {

		private String IMEI;
		private String LastUpdated;
		private String Quality;
		private int Roll;

		public String getIMEI() {
			return IMEI;
		}

		public void setIMEI(String IMEI) {
			this.IMEI = IMEI;
		}

		public int getRoll() {
			return Roll;
		}

		public void setRoll(int Roll) {
			this.Roll = Roll;
		}

		public String getLastUpdated() {
			return LastUpdated;
		}

		public void setLastUpdated(String LastUpdated) {
			this.LastUpdated = LastUpdated;
		}

		public String getQuality() {
			return Quality;
		}

		public void setQuality(String Quality) {
			this.Quality = Quality;
		}
	}
}
