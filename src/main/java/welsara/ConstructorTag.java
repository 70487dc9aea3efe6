package welsara;

final class ConstructorTag {

  private ConstructorTag() {
  }

  public ConstructorTag(Utils utils) {
    this();
  }
}
