/*
 * Holds the timed activity's name and start time as public fields.
 */
package apm.lifecycle;

public class AppState {
    public static AppState instance;

    /** 记录当前活动界面名称 **/
    public String activityName = null;
    /** 记录当前活动开始时间 **/
    public long foregroundStartTime = 0;

}
