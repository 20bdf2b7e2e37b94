/*
 * Checks the main window's menus, dialogs, panels and window events, with the program started once
 * per JVM by its own main. The menu bar comes from the static field DemoForeignTest.mb. Private
 * fields such as the slide panel and the generator are read through reflection. Modal dialogs are
 * opened by posted clicks and answered through UI, and System.out is captured only for as long as
 * the Adjust reports need it.
 */
package net.galteza.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.BeforeClass;
import org.junit.Test;

import net.galteza.arac.GenerateD;
import net.galteza.sabit.FNTCLS;
import net.galteza.view.SlidePanel;
import net.galteza.view.VPanel;
import net.galteza.view.XPanel;

/** Jobs 1 to 9: the main window, started once in this JVM by its own main. */
public class MainWindowTest {
  private static JFrame fr;

  /**
   * The slide panel starts when the window opens, so setup waits for that before any test runs.
   */
  @BeforeClass public static void start() throws Exception {
    DemoForeignTest.main(new String[0]);
    fr = UI.frame(DemoForeignTest.class);
    SlidePanel s = slide();
    UI.waitUntil("the slide panel to start as the window opens", () -> !s.getStopped());
  }

  private static JMenuItem item(String menu, String item) { return UI.item(DemoForeignTest.mb, menu, item); }

  /**
   * Reads a private field of DemoForeignTest, with the content pane as the owner for an instance
   * field and null for a static one.
   */
  private static Object field(Object owner, String name) throws Exception {
    Field f = DemoForeignTest.class.getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  private static SlidePanel slide() throws Exception { return (SlidePanel) field(fr.getContentPane(), "slidepanel"); }

  /**
   * The score panel is the VPanel whose text is only digits, and it starts at "0".
   */
  private static VPanel score() { return UI.find(fr.getContentPane(), VPanel.class, p -> p.getText().matches("\\d+")); }

  @Test public void startShowsTheMainWindow() {
    assertEquals("vendor-site.example, Foreign Runtime Environment", fr.getTitle());
    assertEquals(840, fr.getWidth());
    assertEquals(552, fr.getHeight());
    List<String> menus = new ArrayList<>();
    for (int i = 0; i < DemoForeignTest.mb.getMenuCount(); i++) menus.add(DemoForeignTest.mb.getMenu(i).getText());
    assertEquals(List.of("File", "Dict", "Fun", "Level", "Mode", "Adjust", "Font", "Help"), menus);
    assertTrue(fr.getContentPane().isAncestorOf(DemoForeignTest.mb));
    assertTrue(UI.find(fr.getContentPane(), XPanel.class, p -> true).isShowing());
    assertEquals("0", score().getText());
  }

  @Test public void newCreatesAUtfFileAndRefusesAnExistingOne() throws Exception {
    File dir = Files.createTempDirectory("new").toFile();
    UI.click(item("File", "New"));
    JFileChooser c = UI.dialog(JFileChooser.class, x -> true);
    assertTrue(c.accept(dir));
    assertTrue(c.accept(new File(dir, "a.UTF")));
    assertFalse(c.accept(new File(dir, "a.txt")));
    // A name without an extension gets ".utf" added, so "words" creates an empty words.utf,
    // followed by a demo notice.
    UI.approve(c, new File(dir, "words"));
    UI.answer(UI.pane("In full version you can use words.utf"), null, JOptionPane.OK_OPTION);
    File made = new File(dir, "words.utf");
    assertTrue(made.exists());
    assertEquals(0, made.length());

    UI.click(item("File", "New"));
    // Choosing the file made above must bring up the "File Exists Error!" dialog.
    UI.approve(UI.dialog(JFileChooser.class, x -> true), made);
    JOptionPane p = UI.pane("this file exists");
    assertEquals("File Exists Error!", ((java.awt.Dialog) p.getTopLevelAncestor()).getTitle());
    UI.answer(p, null, JOptionPane.OK_OPTION);
  }

  @Test public void demoItemsShowTheirNotice() {
    String[][] items = {{"File", "Load"}, {"File", "Append"}, {"Dict", "Dictionary"}, {"Fun", "Slide"},
      {"Fun", "Keyboard Word Game"}, {"Mode", "Arabic-English"}, {"Mode", "English-Arabic"}};
    for (String[] it : items) {
      UI.click(item(it[0], it[1]));
      // Each demo item must show the same notice, and answering NO still closes it.
      UI.answer(UI.pane("Demo version does not allow using this menu."), null, JOptionPane.NO_OPTION);
    }
    UI.click(item("Level", "Most Easy"));
    UI.answer(UI.pane("In demo you cannot see levels."), null, JOptionPane.OK_OPTION);
  }

  @Test public void funOpensTheKeyboardAndTheVerbs() {
    UI.click(item("Fun", "Arabic Keyboard"));
    UI.frame(KeyboardD.class);
    UI.click(item("Fun", "Arabic Verbs"));
    assertEquals("Arabic Verbs", UI.frame(FiilCekimi.class).getTitle());
  }

  @Test public void adjustSetsTheIntervalReportsMemoryAndStops() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // The interval and memory reports go only to standard output, which is restored in finally so
    // later output is not lost.
    System.setOut(new PrintStream(buf, true));
    try {
      UI.click(item("Adjust", "Time"));
      UI.answer(UI.pane("Enter slide interval seconds"), "5", JOptionPane.OK_OPTION);
      // Entering 5 seconds gives 5120 ms, which is 1024 ms per second.
      UI.waitUntil("the new interval", () -> buf.toString().contains("New Slide MS: 5120"));
      assertEquals(5120, slide().SLIDESEC);
      UI.click(item("Adjust", "GC"));
      UI.waitUntil("the free memory", () -> buf.toString().contains("Before: "));
    } finally {
      System.setOut(out);
    }
    // generate is static, so the reflection read passes null as its owner.
    GenerateD generate = (GenerateD) field(null, "generate");
    UI.click(item("Adjust", "Stop"));
    // The stop flag is set after the posted click runs, so the test waits for it rather than
    // checking it at once.
    UI.waitUntil("the stop flag", generate::getStop);
  }

  @Test public void fontMenuReachesThePanelsAndFNTCLS() {
    UI.click(item("Font", "Family"));
    UI.answer(UI.pane("Select Font !"), "Monospaced", JOptionPane.OK_OPTION);
    UI.waitUntil("the family on the score panel", () -> score().getFont().getFamily().equals("Monospaced"));

    UI.click(item("Font", "Color"));
    UI.pickColor(Color.red);
    // One colour pick must reach FNTCLS's FG and FGB and the score panel's foreground.
    UI.waitUntil("the colour", () -> Color.red.equals(FNTCLS.getFG()) && Color.red.equals(score().getForeground()));
    assertEquals(Color.red, FNTCLS.getFGB());
    UI.click(item("Font", "BG Color"));
    UI.pickColor(Color.green);
    UI.waitUntil("the background colour", () -> Color.green.equals(FNTCLS.getBG()));
  }

  @Test public void guidePointsToThePdf() {
    UI.click(item("Help", "Guide"));
    UI.answer(UI.pane("Please look at guide.pdf in program folder"), null, JOptionPane.OK_OPTION);
  }

  @Test public void windowEventsStartAndStopTheSlidePanel() throws Exception {
    SlidePanel s = slide();
    UI.edt(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_ACTIVATED)));
    UI.waitUntil("the slide panel to run", () -> !s.getStopped());
    UI.edt(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_DEACTIVATED)));
    // Deactivation and iconifying stop the panel at once, so these checks need no wait, while
    // starting it again is waited for.
    assertTrue(s.getStopped());
    UI.edt(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_DEICONIFIED)));
    UI.waitUntil("the slide panel to run again", () -> !s.getStopped());
    UI.edt(() -> fr.dispatchEvent(new WindowEvent(fr, WindowEvent.WINDOW_ICONIFIED)));
    assertTrue(s.getStopped());
  }
}
