package BrideNex;

/**
 * An optional element, kept as raw content.
 */
class aq extends ag {
  private boolean present;

  boolean c() {
    return present;
  }

  void b(boolean present) {
    this.present = present;
  }

  void a(int tag) {
    k = tag;
  }
}
