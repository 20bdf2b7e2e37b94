/*
 * Drives the Arabic keyboard window through its menus, buttons and typed keys, checking the text
 * pane, the title and the status label. The window is started once for the whole class, so its
 * frame, pane, label and temp folder are held in static fields. A reset before each test puts the
 * pane back into Latin mode with no text. Menu clicks that open modal dialogs go through UI.click,
 * and UI.dialog, UI.pane and UI.answer then find and close those dialogs.
 */
package net.galteza.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import net.galteza.arac.Tool;

/** Jobs 10 to 19: the Arabic keyboard, started once in this JVM by its own main. */
public class KeyboardTest {
  /**
   * These are shared by every test because the keyboard window is created only once per JVM.
   */
  private static JFrame fr;
  private static JTextPane txt;
  private static JLabel status;
  private static File dir;

  @BeforeClass public static void start() throws Exception {
    KeyboardD.main(new String[0]);
    // UI.frame waits until a showing frame has a KeyboardD as its content pane, so the test does
    // not race the window opening.
    fr = UI.frame(KeyboardD.class);
    // The first JTextPane and the first JLabel found depth-first are taken as the editor and the
    // status line.
    txt = UI.find(fr.getContentPane(), JTextPane.class, t -> true);
    status = UI.find(fr.getContentPane(), JLabel.class, l -> true);
    dir = Files.createTempDirectory("keyboard").toFile();
  }

  /**
   * State left by an earlier test stays in the shared window, and JUnit does not fix the test
   * order, so every test starts from Latin mode and an empty pane.
   */
  @Before public void latinAndEmpty() {
    UI.edt(() -> { item("Mode", "Latin").doClick(); txt.setText(""); });
  }

  private static JMenuItem item(String menu, String item) {
    // The menu bar is searched for inside the content pane, where the keyboard places it.
    return UI.item(UI.find(fr.getContentPane(), JMenuBar.class, m -> true), menu, item);
  }

  private static JButton button(String label) {
    return UI.find(fr.getContentPane(), JButton.class, b -> b.getText().equals(label));
  }

  private static String text() { return txt.getText(); }

  private static void type(String keys) {
    UI.edt(() -> {
      // KEY_TYPED events are sent straight to the pane on the event thread, so the keyboard's key
      // handling runs without the window needing focus.
      for (char c : keys.toCharArray())
        txt.dispatchEvent(new KeyEvent(txt, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
    });
  }

  @Test public void mainShowsTheWindowWithItsCharacterButtons() {
    // Each string from Tool.getArabicstr must label a button of its own.
    List<String> letters = List.of(Tool.getArabicstr());
    for (String s : letters) assertTrue(s, button(s) != null);
    assertTrue(button("Space").isShowing());
  }

  @Test public void buttonsSpaceAndNlInsertAtTheCaret() {
    UI.edt(() -> {
      txt.setText("ab");
      txt.setCaretPosition(1);
      button("ج").doClick();
    });
    // Inserting at caret 1 of "ab" gives "aجb".
    assertEquals("aجb", text());
    UI.edt(() -> {
      txt.setCaretPosition(0);
      button("Space").doClick();
      // A space inserted at caret 0 gives " aجb", so caret 4 is the end and NL appends the
      // newline.
      txt.setCaretPosition(4);
      button("NL").doClick();
    });
    assertEquals(" aجb\n", text());
  }

  @Test public void arabicModeTypesEachKeyAsItsLetterAndLatinModeDoesNot() {
    // Tool.getLatinchrX lists the keys in the same order as getArabicstr, so typing every key in
    // Arabic mode should give all the letters joined in that order.
    String keys = new String(Tool.getLatinchrX());
    UI.edt(() -> item("Mode", "Arabic").doClick());
    type(keys + "oe ");
    // The assertion expects 'o', 'e' and the space to pass through unchanged in Arabic mode.
    assertEquals(String.join("", Tool.getArabicstr()) + "oe ", text());
    UI.edt(() -> { item("Mode", "Latin").doClick(); txt.setText(""); });
    type("bat");
    assertEquals("bat", text());
  }

  @Test public void extraOttomanSpanishAndSpecialInsertTheirCharacters() {
    // Each item's label is the character it inserts, and each insert lands after the one before
    // it.
    for (String[] it : new String[][] {{"Extra", "ğ"}, {"Ottoman", "پ"}, {"Spanish", "ñ"}, {"Special", "★"}})
      UI.edt(() -> item(it[0], it[1]).doClick());
    assertEquals("ğپñ★", text());
  }

  @Test public void newGivesAnEmptyUntitledDocument() {
    UI.edt(() -> { txt.setText("old"); fr.setTitle("x"); item("File", "New").doClick(); });
    assertEquals("", text());
    assertEquals("untitled.utf", fr.getTitle());
    // A later insert checks that the pane still works after New.
    UI.edt(() -> item("Extra", "ğ").doClick());
    assertEquals("ğ", text());
  }

  @Test public void openTextFillsThePaneFromATextFile() throws Exception {
    File f = new File(dir, "lines.txt");
    Files.writeString(f.toPath(), "first\nsecond");
    // The click is posted later because the chooser is modal and would block this thread.
    UI.click(item("File", "Open Text"));
    JFileChooser c = UI.dialog(JFileChooser.class, x -> true);
    assertTrue(c.accept(dir) && c.accept(f));
    assertFalse(c.accept(new File(dir, "a.utf")));
    UI.approve(c, f);
    UI.waitUntil("the opened status", () -> status.getText().equals("Opened lines.txt"));
    // Each line that is read gets a newline appended, so a file without a final newline comes back
    // with one.
    assertEquals("first\nsecond\n", text());
    assertEquals(f.getAbsolutePath(), fr.getTitle());
  }

  @Test public void openUtfMakesEachRecordALineAndCancelKeepsTheText() throws Exception {
    File f = new File(dir, "words.utf");
    // writeUTF writes each string as a two-byte length followed by its modified UTF-8 bytes, and
    // Open UTF shows each record as one line.
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
      out.writeUTF("نَقَلَ");
      out.writeUTF("to take");
    }
    UI.click(item("File", "Open UTF"));
    JFileChooser c = UI.dialog(JFileChooser.class, x -> true);
    assertTrue(c.accept(dir) && c.accept(new File(dir, "A.UTF")));
    assertFalse(c.accept(new File(dir, "a.txt")));
    UI.approve(c, f);
    UI.waitUntil("the opened status", () -> status.getText().equals("Opened words.utf"));
    assertEquals("نَقَلَ\nto take\n", text());
    assertEquals(f.getAbsolutePath(), fr.getTitle());

    UI.click(item("File", "Open UTF"));
    UI.edt(() -> UI.dialog(JFileChooser.class, x -> true).cancelSelection());
    UI.waitUntil("the cancelled status", () -> status.getText().equals("Cancelled"));
    // Cancelling the chooser must leave the text that was opened before.
    assertEquals("نَقَلَ\nto take\n", text());
  }

  @Test public void demoRefusesSaveAndCopyAndExitHides() {
    UI.click(item("File", "Save UTF"));
    UI.answer(UI.pane("Demo version does not allow this property"), null, JOptionPane.OK_OPTION);
    UI.edt(() -> { txt.setText("abc"); txt.selectAll(); });
    // The Ctrl+C press is posted with invokeLater because it opens a modal notice, which would
    // block invokeAndWait.
    javax.swing.SwingUtilities.invokeLater(() -> txt.dispatchEvent(
        new KeyEvent(txt, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, 'c')));
    UI.answer(UI.pane("Demo version does not allow copy."), null, JOptionPane.NO_OPTION);
    UI.edt(() -> item("File", "Exit").doClick());
    assertFalse(fr.isVisible());
    // Exit only hides the frame, so showArabicWindow makes it visible again for the tests that
    // follow.
    UI.edt(KeyboardD::showArabicWindow);
    assertTrue(fr.isVisible());
  }

  @Test public void colourAndFontMenusChangeThePane() {
    UI.click(item("Color", "BG"));
    UI.pickColor(Color.yellow);
    UI.waitUntil("the background", () -> Color.yellow.equals(txt.getBackground()));
    UI.click(item("Color", "FG"));
    UI.pickColor(Color.red);
    UI.waitUntil("the foreground", () -> Color.red.equals(txt.getForeground()));
    // An empty task on the event thread lets pending events finish first, so the check sees that
    // picking colours inserted no text.
    UI.edt(() -> {});
    assertEquals("", text());

    UI.click(item("Font", "Family"));
    UI.answer(UI.pane("Select text font family"), "Serif", JOptionPane.OK_OPTION);
    UI.waitUntil("the family", () -> txt.getFont().getFamily().equals("Serif"));
    setSize("20");
    UI.waitUntil("the size", () -> txt.getFont().getSize() == 20);
    // A size that is not a number, and then a cancelled size dialog, must both leave the size at
    // 20, as the checks at the end show.
    setSize("big");
    UI.click(item("Font", "Size"));
    UI.answer(UI.pane("Enter a font size value"), null, JOptionPane.CANCEL_OPTION);
    UI.click(item("Font", "Style"));
    // The Style dialog is found by the same message text as the Family dialog.
    UI.answer(UI.pane("Select text font family"), "Bold+Italic", JOptionPane.OK_OPTION);
    UI.waitUntil("the style", () -> txt.getFont().getStyle() == (Font.BOLD | Font.ITALIC));
    assertEquals("Serif", txt.getFont().getFamily());
    assertEquals(20, txt.getFont().getSize());
  }

  private static void setSize(String size) {
    UI.click(item("Font", "Size"));
    UI.answer(UI.pane("Enter a font size value"), size, JOptionPane.OK_OPTION);
  }

  @Test public void processMenuTogglesReportsAndClears() {
    JMenuItem stop = item("Process", "Stop");
    UI.edt(stop::doClick);
    assertEquals("Start", stop.getText());
    UI.edt(stop::doClick);
    assertEquals("Stop", stop.getText());
    UI.edt(() -> item("Process", "GC").doClick());
    // The regular expression allows a minus sign in both memory figures.
    assertTrue(status.getText(), status.getText().matches("Free jv mem before: -?\\d+ B; After: -?\\d+ B"));
    UI.edt(() -> item("Process", "Clear Status").doClick());
    assertEquals("", status.getText());
    UI.edt(() -> { txt.setText("abc"); item("Process", "Clear Text").doClick(); });
    assertEquals("", text());
  }

  @Test public void charGuideListsEachLetterWithItsKey() {
    UI.edt(() -> item("Help", "Char Guide").doClick());
    JTextArea guide = UI.find(UI.frame("Help", f -> "Help".equals(f.getTitle())), JTextArea.class, t -> true);
    String[] letters = Tool.getArabicstr();
    char[] keys = Tool.getLatinchrX();
    // Each guide entry is three spaces, the letter, " = ", its key and a newline.
    for (int i = 0; i < letters.length; i++) assertTrue(guide.getText().contains("   " + letters[i] + " = " + keys[i] + "\n"));
  }
}
