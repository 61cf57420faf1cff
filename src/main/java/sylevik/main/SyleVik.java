package sylevik.main;

import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class SyleVik {
    public static final String version = "v1.0.3";
    public static final String title = "Light calculator " + version;

    public static void main(String[] args) {
        try {
            // Applies Nimbus only if it is installed; if it is absent the loop ends without a
            // match and the default look and feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each look-and-feel failure is logged under the window class's logger name, and
            // startup continues with whichever look and feel is active.
            Logger.getLogger(Mainwindow.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(Mainwindow.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(Mainwindow.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(Mainwindow.class.getName()).log(Level.SEVERE, null, ex);
        }

        // The window is created and shown on the event dispatch thread.
        EventQueue.invokeLater(() -> {
            // That thread pauses one second before the window is built, and any exception from the
            // pause is ignored.
            try { Thread.sleep(1000); } catch (Exception e) {}
            Mainwindow mainwindow = new Mainwindow();
            mainwindow.setVisible(true);
        });
    }
}
