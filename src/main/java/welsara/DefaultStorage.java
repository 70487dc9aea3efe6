/*
 * A final, package-private DatabaseStrings subclass that adds no members of its own.
 */
package welsara;

final class DefaultStorage extends DatabaseStrings {

}
