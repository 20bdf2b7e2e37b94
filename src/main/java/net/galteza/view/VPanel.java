/*
 * A button that starts white with blue text in the shared Arabic font. setValues replaces its
 * label, and update paints through paintComponent directly.
 */
package net.galteza.view;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;

import net.galteza.arac.LC;

public class VPanel extends JButton
{
  private boolean mode;

  public VPanel(boolean md)
  {
    super();
    setBackground(Color.white);
    setForeground(Color.blue);
    setFont(LC.getArabicFont());
    mode=md;
  }

  public void setValues(String s)
  {
    setText(s);
  }

  private Graphics2D getNewGraphics()
  {
   return null;
  }

  public void update(Graphics g){paintComponent(g);}

  protected void paintComponent(Graphics g)
  { super.paintComponent(g);
  }





}
