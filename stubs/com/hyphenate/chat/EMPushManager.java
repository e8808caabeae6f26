// Stand-in for the Hyphenate (Easemob) IM SDK: the offline-push settings of the logged-in user, kept with
// the account in EMServer's store (quiet hours: no offline push from startHour to endHour).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

public class EMPushManager {
    EMPushManager() { }

    public void enableOfflinePush() throws HyphenateException {
        EMServer.Account account = account();
        synchronized (EMServer.get()) {
            account.noDisturb = false;
            account.startHour = 0;
            account.endHour = 24;
        }
    }

    /** No offline push from startHour to endHour (0-24; start after end spans midnight). */
    public void disableOfflinePush(int startHour, int endHour) throws HyphenateException {
        if (startHour < 0 || startHour > 24 || endHour < 0 || endHour > 24) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "hours must be within 0-24");
        }
        EMServer.Account account = account();
        synchronized (EMServer.get()) {
            account.noDisturb = true;
            account.startHour = startHour;
            account.endHour = endHour;
        }
    }

    private static EMServer.Account account() throws HyphenateException {
        EMServer.Account account = EMServer.get().account(EMServer.get().deviceUser());
        if (account == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, EMClient.describe(EMError.USER_NOT_LOGIN));
        return account;
    }
}
