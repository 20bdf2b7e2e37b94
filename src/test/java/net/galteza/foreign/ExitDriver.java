package net.galteza.foreign;

import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Test helper run in its own JVM by ExitTest: starts the main program, takes one way out
 * (args[0]: exit, close or again) and answers its dialog (args[1]: ok or no).
 */
public class ExitDriver {
  public static void main(String[] args) {
    try {
      run(args);
    } catch (Throwable t) {
      t.printStackTrace();
    }
    System.exit(3);
  }

  private static void run(String[] args) throws Exception {
    DemoForeignTest.main(args);
    JFrame fr = UI.frame(DemoForeignTest.class);
    String message = "Do you want to visit us?";
    if (args[0].equals("exit")) UI.click(UI.item(DemoForeignTest.mb, "File", "Exit"));
    else if (args[0].equals("close")) fr.getToolkit().getSystemEventQueue().postEvent(new WindowEvent(fr, WindowEvent.WINDOW_CLOSING));
    else { new Thread(() -> DemoForeignTest.main(args)).start(); message = "Program zaten çalışıyor. Kapatılıyor..."; }
    UI.answer(UI.pane(message), null, args[1].equals("ok") ? JOptionPane.OK_OPTION : JOptionPane.NO_OPTION);
    Thread.sleep(10000);
  }
}
