package net.galteza.volume;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

import org.junit.Test;

/**
 * The error sound: a write that fails still releases the audio line. This machine has no sound
 * device, so the mixer below, served through META-INF/services, hands XPlay a line that writes
 * like a real one (a request longer than the array fails) and records its close.
 */
public class XPlayTest {
  private static boolean closed;

  public static class TestMixers extends MixerProvider {
    private final Mixer.Info info = new Mixer.Info("XPlayTest", "", "", "") {};
    public Mixer.Info[] getMixerInfo() { return new Mixer.Info[] {info}; }
    public Mixer getMixer(Mixer.Info i) { return proxy(Mixer.class); }
  }

  private static <T> T proxy(Class<T> type) {
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
      if (m.getName().equals("getLine")) return proxy(SourceDataLine.class);
      if (m.getName().equals("write")) System.arraycopy(a[0], (int) a[1], new byte[(int) a[2]], 0, (int) a[2]);
      if (m.getName().equals("close")) closed = true;
      if (m.getReturnType() == boolean.class) return true;
      if (m.getReturnType() == int.class) return AudioSystem.NOT_SPECIFIED;
      return null;
    }));
  }

  @Test public void aSoundShorterThanTheWriteStillClosesTheLine() {
    XPlay xplay = new XPlay();
    xplay.setVolumes();
    xplay.play(new byte[16]);
    assertTrue(closed);
  }
}
