package net.galteza.filtre;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filter of the keyboard's icon chooser: folders and image files.
 */
public class FilterImage extends FileFilter {
  public boolean accept(File f) {
    if (f.isDirectory()) return true;
    final String name = f.getName().toLowerCase();
    return name.endsWith(".gif") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
  }
  public String getDescription() { return "Image Files (.gif, .jpg, .jpeg, .png)"; }
}
