package BrideNex;

/**
 * The HTTP client's part in the event pump: its pump mode and whether it pumps events.
 */
class d {
  static int mode;
  private boolean pumpEvents = true;
  long lastEvent;

  static int a() {
    return mode;
  }

  boolean h() {
    return pumpEvents;
  }

  void f(boolean pumpEvents) {
    this.pumpEvents = pumpEvents;
  }

  /** Called after an event was dispatched. */
  void I() {
    lastEvent = System.currentTimeMillis();
  }
}
