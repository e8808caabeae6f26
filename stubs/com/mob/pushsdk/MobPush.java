// Stand-in for MobPush: no push channel; it keeps what the app set (receivers, alias, tags,
// silence time) so that tests can read it, and does nothing more.
package com.mob.pushsdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobPush {
    private static final List<MobPushReceiver> receivers = new ArrayList<>();
    private static final Set<String> tags = new LinkedHashSet<>();
    private static String alias;
    private static int[] silenceTime;

    public static synchronized void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) receivers.add(receiver);
    }

    public static synchronized void setAlias(String value) { alias = value; }

    public static synchronized void deleteAlias() { alias = null; }

    public static synchronized void addTags(String[] values) { if (values != null) tags.addAll(Arrays.asList(values)); }

    public static synchronized void deleteTags(String[] values) { if (values != null) tags.removeAll(Arrays.asList(values)); }

    /** Quiet hours from startHour:startMinute to endHour:endMinute; all zero turns them off. */
    public static synchronized void setSilenceTime(int startHour, int startMinute, int endHour, int endMinute) {
        silenceTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    // What was set, for tests.
    public static synchronized List<MobPushReceiver> getPushReceivers() { return new ArrayList<>(receivers); }

    public static synchronized String getCurrentAlias() { return alias; }

    public static synchronized Set<String> getCurrentTags() { return new LinkedHashSet<>(tags); }

    public static synchronized int[] getSilenceTime() { return silenceTime == null ? null : silenceTime.clone(); }
}
