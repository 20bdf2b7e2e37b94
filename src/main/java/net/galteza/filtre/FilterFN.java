package net.galteza.filtre;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the keyboard's "Open Text" chooser: folders and text files.
 */
public class FilterFN extends FileFilter {
  public boolean accept(File f) {
    if (f.isDirectory()) return true;
    final String name = f.getName().toLowerCase();
    return name.endsWith(".txt");
  }
  public String getDescription() { return "Text Files (.txt)"; }
}
