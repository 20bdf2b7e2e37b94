/*
 * Finds the program's frames, menu items and dialogs and acts on them the way a user would.
 * Waiting is done by polling: waitUntil drives frame and dialog, and dialog also waits until no
 * thread is still opening a modal dialog, so an answer given afterwards is not lost. Any change to
 * Swing state runs on the event thread through edt, while a click that opens a modal dialog is
 * only posted.
 */
package net.galteza.foreign;

import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: finds the program's windows, menus and dialogs, and clicks and answers them. */
final class UI {
  private UI() {}

  static void waitUntil(String what, BooleanSupplier cond) {
    // Polls every 50 ms for up to 10 seconds, and fail ends the test with the name of what it
    // waited for.
    long end = System.currentTimeMillis() + 10000;
    while (!cond.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
      try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  static void edt(Runnable r) {
    // invokeAndWait blocks until the task has run, and it throws an Error if called from the event
    // thread itself.
    try { SwingUtilities.invokeAndWait(r); } catch (Exception e) { throw new RuntimeException(e); }
  }

  /** Clicks later on the event thread, since a click may open a modal dialog. */
  static void click(AbstractButton b) { SwingUtilities.invokeLater(b::doClick); }

  /**
   * Searches depth-first in component order and returns the first match, or null when nothing
   * matches.
   */
  static <T extends Component> T find(Container root, Class<T> type, Predicate<T> p) {
    for (Component c : root.getComponents()) {
      if (type.isInstance(c) && p.test(type.cast(c))) return type.cast(c);
      if (c instanceof Container) {
        T t = find((Container) c, type, p);
        if (t != null) return t;
      }
    }
    return null;
  }

  static JFrame frame(Class<?> content) {
    // Each program window is recognised by the class of its content pane.
    return frame(content.getSimpleName(), f -> content.isInstance(f.getContentPane()));
  }

  static JFrame frame(String what, Predicate<JFrame> p) {
    waitUntil(what + " window", () -> showingFrame(p) != null);
    return showingFrame(p);
  }

  /**
   * Only showing frames count, so a frame that was hidden, for example by Exit, is skipped.
   */
  private static JFrame showingFrame(Predicate<JFrame> p) {
    for (Window w : Window.getWindows())
      if (w instanceof JFrame && w.isShowing() && p.test((JFrame) w)) return (JFrame) w;
    return null;
  }

  static JMenuItem item(JMenuBar mb, String menu, String item) {
    for (int i = 0; i < mb.getMenuCount(); i++) {
      JMenu m = mb.getMenu(i);
      if (!m.getText().equals(menu)) continue;
      for (Component c : m.getMenuComponents())
        if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) return (JMenuItem) c;
    }
    throw new AssertionError("no menu item " + menu + " > " + item);
  }

  /** The showing dialog that holds a component of this type, as the program opened it. */
  static <T extends Component> T dialog(Class<T> type, Predicate<T> p) {
    // A one-element array carries the match out of the lambda.
    Object[] found = new Object[1];
    waitUntil("a dialog with " + type.getSimpleName(), () -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()) {
          found[0] = find(((JDialog) w).getContentPane(), type, p);
          if (found[0] != null) return modalLoopsEntered();
        }
      return false;
    });
    return type.cast(found[0]);
  }

  /** A modal dialog shown off the event thread ignores a close that comes before its loop runs. */
  private static boolean modalLoopsEntered() {
    // Reading each thread's stack from its top, reaching WaitDispatchSupport.enter first means
    // that thread is already inside its modal loop. Reaching Dialog.show first means it is still
    // opening, so the method returns false.
    for (StackTraceElement[] st : Thread.getAllStackTraces().values())
      for (StackTraceElement e : st) {
        if (e.getClassName().endsWith("WaitDispatchSupport") && e.getMethodName().equals("enter")) break;
        if (e.getClassName().equals("java.awt.Dialog") && e.getMethodName().equals("show")) return false;
      }
    return true;
  }

  static JOptionPane pane(String text) {
    return dialog(JOptionPane.class, o -> String.valueOf(o.getMessage()).contains(text));
  }

  /** Answers an option pane as its buttons do: the typed or chosen input, then the option. */
  static void answer(JOptionPane p, Object input, int option) {
    edt(() -> {
      // Setting the value closes the pane, so the input value has to be set first.
      if (input != null) p.setInputValue(input);
      p.setValue(option);
    });
  }

  static void pickColor(Color c) {
    JColorChooser cc = dialog(JColorChooser.class, x -> true);
    // The chooser's OK button is looked up in the dialog that holds it.
    JButton ok = find(((JDialog) cc.getTopLevelAncestor()).getContentPane(), JButton.class, b -> "OK".equals(b.getText()));
    edt(() -> { cc.setColor(c); ok.doClick(); });
  }

  static void approve(JFileChooser c, java.io.File f) {
    edt(() -> { c.setSelectedFile(f); c.approveSelection(); });
  }
}
