// Stand-in for MobLink (LoopShare): the SDK's tag and version, used by its logger and reports.
package cn.sharesdk.loopshare;

public class MobLink {
    public static String getSdkTag() { return "MOBLINK"; }

    public static int getSdkVersion() { return 30000; }
}
