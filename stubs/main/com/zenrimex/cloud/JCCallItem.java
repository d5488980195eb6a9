// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

/** One call (outgoing or incoming) as JCCall keeps it; states are JCCall.STATE_*. */
public class JCCallItem {
    /** What changed in an onCallItemUpdate (here only ever the state). */
    public static class ChangeParam {
        public boolean state;
    }

    final int direction;
    final String userId, ticket;
    String displayName;
    boolean video;
    int state = JCCall.STATE_PENDING;

    JCCallItem(int direction, String userId, String displayName, boolean video, String ticket) {
        this.direction = direction;
        this.userId = userId;
        this.displayName = displayName;
        this.video = video;
        this.ticket = ticket;
    }

    public int getDirection() { return direction; }
    public String getUserId() { return userId; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public boolean getVideo() { return video; }
    public String getTicket() { return ticket; }
    public int getState() { return state; }

    @Override
    public String toString() {
        return "JCCallItem{" + (direction == JCCall.DIRECTION_IN ? "in" : "out") + ", userId='" + userId
                + "', displayName='" + displayName + "', video=" + video + ", ticket='" + ticket + "', state=" + state + "}";
    }
}
