/*
 * Holds a fixed public array of six integer attribute ids.
 */
package app.ui;

public final class AttrIds {

	public static final int[] attrIds = new int[] {
	        2130969020,
	        2130969319,
	        2130969320,
	        2130969321,
	        2130969322,
	        2130969323,
	};
}
