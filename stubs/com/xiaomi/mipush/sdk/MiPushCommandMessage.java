// Stand-in for Xiaomi MiPush: the result of a command (register, set-alias, ...).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private String command;
    private List<String> commandArguments;
    private long resultCode;
    private String reason;
    private String category;

    public String getCommand() { return command; }
    public void setCommand(String v) { command = v; }
    public List<String> getCommandArguments() { return commandArguments; }
    public void setCommandArguments(List<String> v) { commandArguments = v; }
    public long getResultCode() { return resultCode; }
    public void setResultCode(long v) { resultCode = v; }
    /**
     * Unlike MiPush's class, reason and category have no getters here, so they cannot be read
     * back.
     */
    public void setReason(String v) { reason = v; }
    public void setCategory(String v) { category = v; }
}
