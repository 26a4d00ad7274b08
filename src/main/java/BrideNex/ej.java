package BrideNex;

import java.awt.AWTEvent;

/** The idle event. */
class ej extends AWTEvent {
  ej() {
    super(ej.class, RESERVED_ID_MAX + 1);
  }
}
