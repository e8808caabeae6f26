/*
 * Holds a single static slot of its own type, nothing else.
 */
package apm.runningtime;

public class ApmSessionHolder{
    public static ApmSessionHolder instance;
}
