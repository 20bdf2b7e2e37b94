/*
 * An answer button that stores whether it is the correct choice and paints its label centred in
 * the shared red on the shared dark background. Colours are read from FNTCLS at paint time, so
 * changing them shows on the next repaint.
 */
package net.galteza.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.border.Border;

import net.galteza.arac.LC;
import net.galteza.sabit.FNTCLS;

public class VButton extends JButton
{
  private boolean correct;
  private final Border BORDER=BorderFactory.createLineBorder(new Color(0,0,0,100),1);

  FontMetrics fm;


  public VButton(String t,boolean crt)
  {
    super(t);
    correct=crt;
    setBorder(BORDER);
    // The label must be non-empty. Codes from 1536 (U+0600, where the Unicode Arabic block starts)
    // select the Arabic font.
    int ch=t.charAt(0);
    if(ch<1536)
    {setFont(FNTCLS.getTFONT());}else{setFont(LC.getArabicFont());}
    setForeground(FNTCLS.getFGB());
    setBackground(FNTCLS.getBG());
  }

  public final void setFG(){setForeground(FNTCLS.getFGB());}
  public final void setBG(){setBackground(FNTCLS.getBG());}


  public boolean isCorrect(){return correct;}

  public void setBackground(Color c){super.setBackground(c);}
  public void setForeground(Color c){super.setForeground(c);}

  public void setCorrect(boolean nc){correct=nc;}

  protected void paintComponent(Graphics g)
  {super.paintComponent(g);
  Dimension d=getSize();

  g.setColor(FNTCLS.getBG());
  g.fillRect(0,0,d.width,d.height);

  fm=getFontMetrics(g.getFont());
  String str=getText();
  int strw=fm.stringWidth(str);

   g.setColor(FNTCLS.getFGB());
   // Centred by width: in a 200-wide button, text 60 wide starts at x = 100-30 = 70. The baseline
   // sits 3 pixels below mid-height.
   g.drawString(str,d.width/2-strw/2,3+d.height/2);

  }

  public void paint(Graphics g){super.paint(g);}




}
