/*
 * Holds no state; the public constructor takes a DefaultConstructorMarker and only delegates to
 * the private one.
 */
package welsara;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class ConstructorTag {

  private ConstructorTag() {
  }

  public ConstructorTag(DefaultConstructorMarker utils) {
    this();
  }
}
