/*
 * Drives the main window through its Swing components on the event thread. It covers start-up, a
 * full calculation read back from the result table, unit conversion of the size fields, rejected
 * input and the about window. Each test gets a new Mainwindow from openWindow, and closeWindows
 * disposes every open window, including result, floor-plan, dialog and about windows, so nothing
 * carries over to the next test.
 */
package sylevik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import common.AboutWindow;
import sylevik.DialogCloser;

public class MainwindowTest {

  private Mainwindow window;

  @Before
  public void openWindow() throws Exception {
    // Building the window inside invokeAndWait keeps Swing on its event thread, and the field is
    // set by the time the test thread goes on.
    SwingUtilities.invokeAndWait(() -> window = new Mainwindow());
  }

  @After
  public void closeWindows() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      for (Window open : Window.getWindows()) {
        open.dispose();
      }
    });
  }

  /**
   * The unit is chosen before the texts are set. Its change converts the texts the fields held
   * before, and then the given texts replace them unchanged.
   */
  private void fill(String unit, String width, String length, String ppfd) throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      window.unitcombobox.setSelectedItem(unit);
      window.widthtextfield.setText(width);
      window.lengthtextfield.setText(length);
      window.ppfdtextfield.setText(ppfd);
    });
  }

  @Test(timeout = 30000)
  public void startShowsTheMainWindow() throws Exception {
    SyleVik.main(new String[0]);
    Mainwindow started = null;
    // main may show its window later, so the loop checks the frames every 100 ms. The test's
    // timeout ends the wait if the window never shows.
    while (started == null) {
      Thread.sleep(100);
      for (Frame frame : Frame.getFrames()) {
        if (frame instanceof Mainwindow && frame.isShowing()) {
          started = (Mainwindow) frame;
        }
      }
    }
    assertEquals(SyleVik.title, started.getTitle());
  }

  @Test(timeout = 30000)
  public void calculateListsTheLayoutsOfTheRoomInMetres() throws Exception {
    // 200 cm x 300 cm at 500 with the catalogue's third reflector (1800, B/A ratio 2).
    fill("cm", "200", "300", "500,0");
    SwingUtilities.invokeAndWait(() -> {
      assertEquals(3, window.reflectorcombobox.getItemCount());
      window.reflectorcombobox.setSelectedIndex(2);
      window.calculatebutton.doClick();
    });
    // doClick runs the calculation inside invokeAndWait, so resultwindow is already set and shown
    // when the call returns.
    assertTrue(window.resultwindow.isShowing());
    JTable table = DialogCloser.find(window.resultwindow, JTable.class);
    assertEquals(10, table.getRowCount());
    // Best: 1 x 2 reflectors give 3600 for the 3000 that 6 m2 need, 600 per m2, 20 % over.
    assertEquals("AB A-1    ", table.getValueAt(0, 0));
    assertEquals(1, table.getValueAt(0, 1));
    assertEquals(2, table.getValueAt(0, 2));
    assertEquals(2, table.getValueAt(0, 3));
    // The count columns hold integers, while the PPFD and difference columns hold formatted text.
    assertEquals("600.0", table.getValueAt(0, 4));
    assertEquals("20.0", table.getValueAt(0, 5));
  }

  @Test(timeout = 30000)
  public void changingTheUnitConvertsBothSizes() throws Exception {
    // The switch to cm meets empty fields, which keep their text.
    fill("cm", "250", "12,5", "");
    SwingUtilities.invokeAndWait(() -> window.unitcombobox.setSelectedItem("m"));
    // 250 cm gives 2.50 m and 12,5 cm gives 0.125 m. Both are written with two decimals, so the
    // second shows as 0.13.
    assertEquals("2.50", window.widthtextfield.getText());
    assertEquals("0.13", window.lengthtextfield.getText());
    SwingUtilities.invokeAndWait(() -> window.unitcombobox.setSelectedItem("ft"));
    // The conversion starts from the text 2.50 m: 2.50 / 0.3048 = 8.202, shown as 8.20.
    assertEquals("8.20", window.widthtextfield.getText());
  }

  @Test(timeout = 30000)
  public void emptyOrNegativeFieldShowsAnErrorAndComputesNothing() throws Exception {
    fill("m", "", "3", "500");
    // The closer starts before the click because the error dialog is modal and would keep doClick
    // from returning. join then waits until the closer has read and closed the dialog.
    DialogCloser closer = new DialogCloser(10000);
    SwingUtilities.invokeAndWait(() -> window.calculatebutton.doClick());
    closer.join();
    assertTrue(closer.message.contains("room width"));

    fill("m", "2", "3", "-5");
    closer = new DialogCloser(10000);
    SwingUtilities.invokeAndWait(() -> window.calculatebutton.doClick());
    closer.join();
    assertTrue(closer.message.contains("desired PPFD"));
    // Both attempts stopped at validation, so no result window was ever created.
    assertNull(window.resultwindow);
  }

  @Test(timeout = 30000)
  public void aboutShowsThePictureWindowUntilClosed() throws Exception {
    SwingUtilities.invokeAndWait(() -> window.aboutmenuitem.doClick());
    AboutWindow about = null;
    for (Window open : Window.getWindows()) {
      if (open instanceof AboutWindow && open.isShowing()) {
        about = (AboutWindow) open;
      }
    }
    assertNotNull(about);
    // find returns the first JButton in the window's component tree, and the test expects it to be
    // the Close button.
    JButton close = DialogCloser.find(about, JButton.class);
    assertEquals("Close", close.getText());
    SwingUtilities.invokeAndWait(close::doClick);
    assertFalse(about.isShowing());
  }
}
