/*
 * Callback base adding a completed flag, volatile so a write is seen across threads.
 */
package app.link;

/** ***************************************************************
 *
 *
 * ================辅助处理===================
 */
public abstract class BaseCallback<T> implements Callback<T> {

	public volatile boolean completed = false;

}
