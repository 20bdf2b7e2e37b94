/*
 * Plays verbs from the fc folder in the verb player and checks the text it writes, using one extra
 * verb file that the test adds and later deletes. The player is started once per JVM, and its two
 * combo boxes and text pane are kept in static fields. play chooses a verb and a mood and then
 * presses Start, and the tests wait for text that arrives over time.
 */
package net.galteza.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextPane;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Job 20: the verb player, started once in this JVM by its own main, on fc/ and one verb the test adds there. */
public class VerbsTest {
  /**
   * The path is relative to the working directory. The assertions show this file listed as the
   * verb "zztest" and played for the mood Mazi.
   */
  private static final File TEST_VERB = new File("fc/zztestmazi.utf");
  private static JFrame fr;
  private static JComboBox<?> verbs, moods;
  private static JTextPane txt;

  @BeforeClass public static void start() throws Exception {
    TEST_VERB.deleteOnExit();
    try (DataOutputStream out = new DataOutputStream(new FileOutputStream(TEST_VERB))) {
      // A record with two parts shows as "a --> b" and one with three parts as "a --> b --> c",
      // each on its own line.
      out.writeUTF("a=b\n");
      out.writeUTF("a=b=c\n");
    }
    FiilCekimi.main(new String[0]);
    fr = UI.frame(FiilCekimi.class);
    // The mood box is the one whose first item is "Mazi", and the verb box is the other one.
    moods = UI.find(fr.getContentPane(), JComboBox.class, b -> "Mazi".equals(b.getItemAt(0)));
    verbs = UI.find(fr.getContentPane(), JComboBox.class, b -> b != moods);
    txt = UI.find(fr.getContentPane(), JTextPane.class, t -> true);
  }

  @AfterClass public static void removeTestVerb() { TEST_VERB.delete(); }

  private static void press(String button) {
    UI.edt(() -> UI.find(fr.getContentPane(), JButton.class, b -> b.getText().equals(button)).doClick());
  }

  private static void play(String verb, String mood) {
    UI.edt(() -> { verbs.setSelectedItem(verb); moods.setSelectedItem(mood); });
    press("Start");
  }

  @Test public void mainShowsTheVerbsOfFcAndTheMoods() {
    List<Object> names = new ArrayList<>();
    for (int i = 0; i < verbs.getItemCount(); i++) names.add(verbs.getItemAt(i));
    assertTrue(names.toString(), names.containsAll(List.of("nakala", "farra", "zztest")));
    // The list must hold exactly these three verbs, so fc may contain no other verb files.
    assertEquals(3, names.size());
    assertEquals(List.of("Mazi", "Muzari", "Emir"), List.of(moods.getItemAt(0), moods.getItemAt(1), moods.getItemAt(2)));
  }

  @Test public void withoutFcTheVerbListIsEmpty() {
    File away = new File("fc.away");
    // fc is moved aside while a new FiilCekimi is built, and finally moves it back even when the
    // check fails.
    assertTrue(new File("fc").renameTo(away));
    try {
      UI.edt(() -> assertEquals(0, UI.find(new FiilCekimi(), JComboBox.class, b -> !"Mazi".equals(b.getItemAt(0))).getItemCount()));
    } finally {
      away.renameTo(new File("fc"));
    }
  }

  @Test public void startPlaysTheRecordsOfTheChosenFile() {
    play("zztest", "Mazi");
    UI.waitUntil("both records", () -> txt.getText().equals("a --> b\na --> b --> c\n"));
    play("nakala", "Muzari");
    // Only the first Muzari record of nakala is expected at this point.
    UI.waitUntil("the first record", () -> txt.getText().equals("يَنْقُلُ --> huwa --> he takes\n"));
  }

  @Test public void stopHaltsCloseHidesAndAMissingMoodPlaysNothing() throws Exception {
    play("farra", "Mazi");
    UI.waitUntil("the first record", () -> !txt.getText().isEmpty());
    press("Stop");
    String shown = txt.getText();
    // Waiting 1.5 seconds shows that nothing more is written after Stop.
    Thread.sleep(1500);
    assertEquals(shown, txt.getText());
    play("zztest", "Emir");
    Thread.sleep(1500);
    // No Emir file exists for zztest, so the pane stays empty.
    assertEquals("", txt.getText());
    press("Close");
    assertFalse(fr.isVisible());
    // Close only hides the window, so it is shown again for the tests that follow.
    UI.edt(FiilCekimi::showWindow);
  }
}
