// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.model;

/** One reported ad event. */
public class EventData {
    public int eType;
    public String adId;
}
