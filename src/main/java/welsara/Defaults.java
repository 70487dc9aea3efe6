/*
 * Holds a shared, mutable static default string for the package.
 */
package welsara;

class Defaults {
	public Defaults() {
	}

	protected static String defaultValue = "";
}
