/*
 * Holds a single static slot of its own type, nothing else.
 */
package apm.runningtime;

public class ApmStateHolder{
    public static ApmStateHolder instance;
}
