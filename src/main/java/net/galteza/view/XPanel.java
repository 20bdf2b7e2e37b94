/*
 * Paints a question sentence and its first choice onto an offscreen image over a black-to-green
 * gradient, then copies the image to the screen. setValues stores both strings and asks for a
 * repaint. The image is rebuilt only when the panel size changes, and each string gets its font
 * from its first character.
 */
package net.galteza.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import net.galteza.arac.LC;
import net.galteza.sabit.FNTCLS;

public class XPanel extends JPanel
{
  private String str="";
  private BufferedImage bimg ;
  private int width=1,height=1;
  /**
   * Cyclic, so the gradient between (32,48) and (193,80) repeats across the whole panel.
   */
  private final GradientPaint GP=new GradientPaint(32,48,Color.black.brighter(),193,80,new Color(0x00CC11),true);
  // soru cumlesi ve ilk secenek
  private String strques=" ", strfrst=" ";
  private final int XC=16;
  private XPanel(){}

  public XPanel(boolean md){
    // The flag is JPanel's double-buffering switch.
    super(md);
  }

  public void setValues(String s1,String s2)
  {
    // statik yazilar
    strques=s1;
    // ilk sik
    strfrst=s2;
    repaint();
  }
  private Graphics2D getNewGraphics()
  {
    Dimension d=getSize();
    if(bimg==null || width!=d.width || height!=d.height)
    {
      width=d.width;
      height=d.height;
      bimg=(BufferedImage)createImage(width,height);
    }
    if(bimg==null){return null;}
    Graphics2D g2d=bimg.createGraphics();
    if(g2d==null){return null;}

    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    // arkaplan beyaz, ustune gradyan, yazilar kirmizi
   g2d.setBackground(Color.white);
    g2d.clearRect(0,0,width,height);
    g2d.setPaint(GP);
    g2d.fillRect(0,0,width,height);
    g2d.setColor(Color.red);
    g2d.setFont(LC.getArabicFont());
    return g2d;
  }

  public void update(Graphics g){paintComponent(g);}

  private final void setGFont(Graphics g,String str)
  {int ch=str.charAt(0);if(ch<1536){g.setFont(FNTCLS.getTFONT());}else{g.setFont(LC.getArabicFont());}}


  protected void paintComponent(Graphics g)
  {super.paintComponent(g);
  Graphics2D g2d=getNewGraphics();
  if(g2d==null){return;}

  // soru cumlesinin cizilmesi
  setGFont(g2d,strques);
  // Baselines at y = 144 and 192, 48 pixels apart.
  g2d.drawString(strques,XC,120+24);
  // sik A
  setGFont(g2d,strfrst);
  g2d.drawString(strfrst,XC,168+24);

    g2d.dispose();
    g.drawImage(bimg, 0,0,this);

  }


}
