/*
 * Final, empty subclass of MessageStrings that adds no members.
 */
package welsara;

final class DefaultStrings extends MessageStrings {

}
