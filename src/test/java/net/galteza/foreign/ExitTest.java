/*
 * Runs the main program in a separate JVM for each test through ExitDriver, so the program's own
 * System.exit ends that child and not the test runner. The exit value and a file left by a fake
 * browser script show which path the program took. An exit value of 3 means the program did not
 * exit by itself before ExitDriver's wait ran out.
 */
package net.galteza.foreign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Jobs 1 (a second start) and 4 (File > Exit, closing the window): each in a JVM of its own. */
public class ExitTest {
  /**
   * JUnit builds a new instance for each test, so each test gets its own directory and launched
   * file, and the close test's absence check is not spoiled by the exit test.
   */
  private final File dir = Files.createTempDirectory("browser").toFile();
  private final File launched = new File(dir, "launched");

  public ExitTest() throws Exception {
    File browser = new File(dir, "iceweasel");
    // The script writes its arguments into launched, so the test can read the address the program
    // asked the browser to open.
    Files.writeString(browser.toPath(), "#!/bin/sh\necho \"$@\" > " + launched + "\n");
    browser.setExecutable(true);
  }

  private int run(String way, String answer) throws Exception {
    // These paths are relative to the working directory, so the tests must run from the project
    // root after both class folders are built.
    String cp = "target/classes" + File.pathSeparator + "target/test-classes";
    ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", cp,
        ExitDriver.class.getName(), way, answer).redirectErrorStream(true)
        .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/exit-driver.log")));
    // The directory goes first on PATH so the fake script is found before any real browser.
    pb.environment().put("PATH", dir + File.pathSeparator + System.getenv("PATH"));
    Process p = pb.start();
    if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
    return p.exitValue();
  }

  @Test public void exitOnOkLaunchesTheBrowserThenExitsZero() throws Exception {
    assertEquals(0, run("exit", "ok"));
    assertEquals("http://www.vendor-site.example/eng.html", Files.readString(launched.toPath()).trim());
  }

  @Test public void closingTheWindowWithAnyOtherAnswerExitsMinusOne() throws Exception {
    // An exit with -1 shows up as 255, because a process exit status keeps only the low eight
    // bits.
    assertEquals(255, run("close", "no"));
    assertFalse(launched.exists());
  }

  @Test public void aSecondStartInTheSameJvmSaysSoAndExits() throws Exception {
    assertEquals(255, run("again", "ok"));
  }
}
