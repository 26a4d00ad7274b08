package BrideNex;

import java.awt.AWTEvent;
import java.awt.EventQueue;

/** The pump's private event queue. */
class dD extends EventQueue {
  protected void dispatchEvent(AWTEvent e) {
    super.dispatchEvent(e);
  }
}
