// Stand-in for the Hyphenate (Easemob) IM SDK: a snapshot of a user's offline-push settings.
package com.hyphenate.chat;

public class EMPushConfigs {
    private final boolean noDisturbOn;
    private final int noDisturbStartHour;
    private final int noDisturbEndHour;

    EMPushConfigs(boolean noDisturbOn, int startHour, int endHour) {
        this.noDisturbOn = noDisturbOn;
        this.noDisturbStartHour = startHour;
        this.noDisturbEndHour = endHour;
    }

    public boolean isNoDisturbOn() { return noDisturbOn; }
    public int getNoDisturbStartHour() { return noDisturbStartHour; }
    public int getNoDisturbEndHour() { return noDisturbEndHour; }
}
