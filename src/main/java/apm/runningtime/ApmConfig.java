/*
 * Static switches shared across the package; uploadIntervalSeconds sets the seconds between
 * scheduled running-time upload runs.
 */
package apm.runningtime;

public class ApmConfig {

    public static boolean enabled;
    public static boolean uploadEnabled;//是否上传数据
    public static int uploadIntervalSeconds=300;//上传数据间隔,默认300秒
    public static int timeoutSeconds=300;

    public static boolean crashEnabled;
    public static boolean networkEnabled;
    public static boolean traceEnabled;


}
