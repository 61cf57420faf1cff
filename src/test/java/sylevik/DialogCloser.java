/*
 * Test helper: waits on its own thread for a modal option dialog, such as the one
 * CommonUtilities.errorHandler opens, keeps its message and closes it, so that a test that reaches
 * the dialog never hangs. It gives up after the time it is started with.
 */
package sylevik;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class DialogCloser extends Thread {

  public volatile String message = null;
  private final long millis;

  public DialogCloser(long millis) {
    this.millis = millis;
    setDaemon(true);
    start();
  }

  @Override
  public void run() {
    long end = System.currentTimeMillis() + millis;
    while (System.currentTimeMillis() < end) {
      for (Window window : Window.getWindows()) {
        JOptionPane pane = window instanceof JDialog && window.isShowing() ? find(window, JOptionPane.class) : null;
        if (pane != null) {
          message = String.valueOf(pane.getMessage());
          EventQueue.invokeLater(window::dispose);
          return;
        }
      }
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  /**
   * The first component of the given type in the tree below component, or null.
   */
  public static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) {
      return type.cast(component);
    }
    if (component instanceof Container) {
      for (Component child : ((Container) component).getComponents()) {
        T found = find(child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
