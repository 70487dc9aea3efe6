/*
 * Holds one private string exposed only through a read-only getter.
 */
package welsara;

final class ValueHolder2 {

	private String value;


	public final String getValue() {
		return this.value;
	}

}
