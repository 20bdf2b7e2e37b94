package net.galteza.sabit;

import java.awt.Color;
import java.awt.Font;

import net.galteza.arac.LC;

// yazi tipleri ve renkleri sinifi
public abstract class FNTCLS
{
  /**
   * Abstract with a private constructor: no instance and no outside subclass can exist, and all
   * access is static.
   */
  private FNTCLS(){}
  // yazi tipleri
  private static Color FG=new Color(0x1055FF);  // yazi rengi mavi
  private static Color FGB=new Color(0xFF0000);  // yazi rengi kirmizi
  private static Color BG=new Color(0x111111);  // zemin rengi koyu gri
  private static Font TFONT=new Font("Lucida Sans Regular",Font.PLAIN,25); // ABC acisindan iri harf
  /**
   * These two fonts are final and have no setter.
   */
  private static final Font LUCIDA=new Font("Lucida Sans Demi Bold",Font.BOLD,11);
  private static final Font LUCIDA_NM=new Font("Lucida Sans Regular",Font.PLAIN,13);

  // tum yazitiplerine ve renklere ulasabilirlik icin getter ve setter
  public static final Font getLUCIDA(){return LUCIDA;}
  public static final Font getLUCIDA_NM(){return LUCIDA_NM;}
  public static final Color getFG(){return FG;}
  public static final void setFG(Color c){FG=c;}
  public static final Color getFGB(){return FGB;}
  public static final void setFGB(Color c){FGB=c;}
  public static final Color getBG(){return BG;}
  public static final void setBG(Color c){BG=c;}
  public static final Font getTFONT(){return TFONT;}
  public static final void setTFONT(Font f){TFONT=f;}

  // arapca yazi tipi sinifi erisimi
  public static final Font getJFONT(){return LC.getArabicFont();}
  public static final void setJFONT(Font f){LC.setArabicFont(f);}


}
