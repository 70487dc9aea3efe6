/*
 * Concrete, final subclass of CaseInsensitiveChars that adds no members of its own.
 */
package welsara;

final class DefaultCharMatcher extends CaseInsensitiveChars {

}
