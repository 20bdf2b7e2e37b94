package net.galteza.filtre;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the keyboard's "Open UTF" chooser: folders and files ending in ".utf", in any case.
 */
public class FilterArab extends FileFilter {
  public boolean accept(File f) {
    if (f.isDirectory()) return true;
    final String name = f.getName().toLowerCase();
    return name.endsWith(".utf");
  }
  public String getDescription() { return "UTF-8 File Format"; }
}
