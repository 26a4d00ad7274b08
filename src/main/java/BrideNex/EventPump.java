package BrideNex;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Toolkit;

class EventPump {

  public static EventQueue queue = null;
  public static Thread dispatchThread = null;
  public static int mode = d.a();
  /* idle event posted when no events are pending */
  private static final AWTEvent IDLE_EVENT = new ej();

  public static void pump(d httpClient) {
    AWTEvent e = null;

    if (queue == null) {
      /*
       * First call: obtain the system event queue and either use it directly
       * or push a private queue on top of it.
       */

      EventQueue systemQueue = null;
      try {
        systemQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
      } catch (Throwable t) {
      }

      if (systemQueue == null) {
        httpClient.f(false);
        return;
      }

      if (mode == 1) {
        // use the system queue directly
        queue = systemQueue;
      } else {
        if (EventQueue.isDispatchThread())
          dispatchThread = Thread.currentThread();

        if (httpClient.h() || (dispatchThread != null) || EventQueue.isDispatchThread()) {
          queue = new dD();
          systemQueue.push(queue);
        }
      }
    } else if (mode == 1) {

      if (queue.peekEvent() != null) {
        try {
          e = queue.getNextEvent();

          Object obj = e.getSource();
          if (obj instanceof Component) {
            ((Component) obj).dispatchEvent(e);
          } else if (obj instanceof MenuComponent) {
            ((MenuComponent) obj).dispatchEvent(e);
          }
        } catch (Throwable t) {
          return;
        } finally {
          httpClient.I();
        }
      }
    } else if ((dispatchThread != null) || EventQueue.isDispatchThread()) {
      try {
        // dispatch all pending events, otherwise post the idle event
        if (queue.peekEvent() != null) {
          while (queue.peekEvent() != null) {
            e = queue.getNextEvent();
            ((dD) queue).dispatchEvent(e);
          }
        } else {
          queue.postEvent(IDLE_EVENT);
        }
      } catch (Throwable t) {
      }
    }
  }
}
