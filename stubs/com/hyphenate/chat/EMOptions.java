// Stand-in for the Hyphenate (Easemob) IM SDK: client options given to EMClient.init. The stand-in keeps
// them; none changes its behaviour (the store needs no app key, adds group members without invitations,
// and keeps a login until logout).
package com.hyphenate.chat;

import com.hyphenate.push.EMPushConfig;

public class EMOptions {
    private String appKey;
    private boolean autoLogin = true;
    private boolean acceptInvitationAlways;
    private boolean autoAcceptGroupInvitation = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private EMPushConfig pushConfig;

    public void setAutoLogin(boolean autoLogin) { this.autoLogin = autoLogin; }
    public void setAcceptInvitationAlways(boolean value) { acceptInvitationAlways = value; }
    public void setAutoAcceptGroupInvitation(boolean value) { autoAcceptGroupInvitation = value; }
    public void setRequireAck(boolean value) { requireAck = value; }
    public void setRequireDeliveryAck(boolean value) { requireDeliveryAck = value; }
    public void setPushConfig(EMPushConfig pushConfig) { this.pushConfig = pushConfig; }

    // For tests: the push channels the app configured.
    public EMPushConfig getPushConfig() { return pushConfig; }
}
