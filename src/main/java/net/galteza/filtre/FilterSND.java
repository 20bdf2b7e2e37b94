package net.galteza.filtre;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the sound chooser: folders and sound files, ".au" as XPlay reads for error.au, and ".wav".
 */
public class FilterSND extends FileFilter {
  public boolean accept(File f) {
    if (f.isDirectory()) return true;
    final String name = f.getName().toLowerCase();
    return name.endsWith(".au") || name.endsWith(".wav");
  }
  public String getDescription() { return "Sound Files (.au, .wav)"; }
}
