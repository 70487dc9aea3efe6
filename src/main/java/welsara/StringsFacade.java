/*
 * Declares an empty final subclass of AdapterBase, so every member it has comes from AdapterBase.
 */
package welsara;

final class StringsFacade extends AdapterBase {}
