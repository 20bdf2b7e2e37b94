package net.galteza.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.galteza.sabit.FNTCLS;

// yazilari yukariya dogru goturup kaldiran loto mantiginda kayan ekran
public class SlidePanel extends JPanel implements Runnable
{
  // thread ile baglantili degiskenler
  private boolean stopped=true;
  private Thread thread=null;

  /// ekrandaki elemanlari cizebilmek icin grafiklere ihtiyac var
  private BufferedImage bimg ;
  private int width,height;

  // yazilari kompozisyon olarak tutan 2 boyutlu bir yazi dizisi
  public String[][] slidestrs={{"","","","","","","","",""},{"","","","","","","","",""}};
  /**
   * Only entries 0 and 8 of each nine-string group are drawn, as two rows.
   */
  private final int[] indexes={0,8};

  /**
   * Read once; replacing slidestrs with an array of another length needs this updated too, or run
   * wraps at the old count.
   */
  public int slidestrslen = slidestrs.length;
  private String[] STR=slidestrs[0];
  private int sindex=0;
  /**
   * Cycles -1, 0, 1: -1 starts a group and draws like 0; after 1 the next group begins.
   */
  private int internalindex=-1;
  private final int XC=32;
  /**
   * Milliseconds per step.
   */
  public int SLIDESEC=1024;

  private JFrame frame;
  private SlidePanel(){}

  public SlidePanel(JFrame xframe)
  {
    super(true);  // double buffer destekle
    frame=xframe;
  }

  public boolean getStopped(){return stopped;}
  public void setStopped(boolean nb){stopped=nb;}

  public void update(Graphics g){paintComponent(g);}


  // grafiklerle ilgili baglanti yollar
  private final Graphics2D getNewGraphics()
  { // ekran tazeleme talebi olusunca eski ekran artiklarini silen cerceve
    Dimension d=getSize();
    int dw=d.width, dh=d.height;
    // Rebuilt only on resize; createImage gives null until the panel is displayable, and painting
    // is then skipped.
    if(bimg==null || width!=dw || height!=dh)
    {
      width=dw;
      height=dh;
      bimg=(BufferedImage)createImage(width,height);
    }
    if(bimg==null){return null;}
    Graphics2D g2d=bimg.createGraphics();
    if(g2d==null){return null;}
    // arkaplan kara cizgiler sari
    g2d.setBackground(Color.black);
    g2d.clearRect(0,0,width,height);
    g2d.setColor(Color.yellow);
    return g2d;
  }

  /**
   * Code 1536 (U+0600) and above picks the Arabic font; an empty string counts as not Arabic.
   */
  protected final boolean isArap(String s){if(s.length()<1){return false;}int c=s.charAt(0); if (c>=1536){return true;}else{return false;}}

  protected void paintComponent(Graphics g)
  {super.paintComponent(g);
    Graphics2D g2d=getNewGraphics();
    if(g2d==null){return;}
    String TMP="";
    if(internalindex<0){internalindex=0;}
    // Baselines at y=117 and y=181.
    int YC=117;
    for(int i=0;i<=internalindex;i++)
    { TMP=STR[indexes[i]];
     if(isArap(TMP))
     {
       g2d.setFont(FNTCLS.getJFONT());
     }else{
     g2d.setFont(FNTCLS.getTFONT());
      }
      g2d.drawString(TMP,XC,YC);
      YC+=64;
    }

    g2d.dispose();
    g.drawImage(bimg,0,0,this);
  }

  public void start()
  {
    if(thread==null)
    {
      stopped=false;
      thread=new Thread(this);
      thread.start();
    }
  }

  /**
   * Waits 64 ms between stop and start so the old loop can exit.
   */
  public void basla(){stop();try{Thread.sleep(64);}catch(Exception e){}start();}

  public synchronized void stop()
  {
    stopped=true;
    if(thread!=null){thread.interrupt();}
    thread=null;
    notify();
  }

  public void run()
  {
    Thread me=Thread.currentThread();
    // Checking me lets an old thread exit once stop or a restart has replaced the field.
    while(thread==me && ! stopped)
    {
      // thread dongusu
      try{Thread.sleep(SLIDESEC);}catch(Exception e){break;}
      // frame tazeliyelim
      repaint();
      frame.repaint();
      // 2 tur: ilk satir, sonra ikinci satir ciziliyor
      // Stepped in one write, so a paint on the UI thread never reads 2
      if(internalindex >=1){internalindex=-1;sindex++;}else{internalindex++;}// = 0 | 1
      // eger 2 grup yazi bittiyse basa dön kaydir
      if(sindex>slidestrslen-1){sindex=0;}
      STR=slidestrs[sindex];
      if(STR==null){break;}
    }
    thread=null;
  }

}
