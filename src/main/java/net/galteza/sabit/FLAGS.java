/*
 * Holds shared settings as static state: six question-bank difficulty switches with plain getters
 * and setters, and a fixed megabyte size. The private constructor leaves only the static members,
 * so every caller reads and writes the same values.
 */
package net.galteza.sabit;

public class FLAGS
{
  private FLAGS(){}
  // sorubanki zorluk durumlari
  private static boolean enkolay=false;
  private static boolean dahakolay=false;
  private static boolean kolay=false;
  private static boolean zor=false;
  private static boolean dahazor=false;
   /**
    * Only this switch starts true. Each setter changes one switch and clears none of the others,
    * so several can be on at once.
    */
   private static boolean enzor=true;
  /**
   * 1024*1024 = 1048576 bytes.
   */
  private static final int MB=1024*1024;


  /*
    SORU BANKASI BAYRAKLARI
  */
  // getters
  public static boolean getEnKolay(){return enkolay;}
  public static boolean getDahaKolay(){return dahakolay;}
  public static boolean getKolay(){return kolay;}
  public static boolean getZor(){return zor;}
  public static boolean getDahaZor(){return dahazor;}
  public static boolean getEnZor(){return enzor;}
  // setters
  public static void setEnKolay(boolean b){enkolay=b;}
  public static void setDahaKolay(boolean b){dahakolay=b;}
  public static void setKolay(boolean b){kolay=b;}
  public static void setZor(boolean b){zor=b;}
  public static void setDahaZor(boolean b){dahazor=b;}
  public static void setEnZor(boolean b){enzor=b;}

  /*
    HAFIZA OLCUSU
  */
  public static final int getMB(){return MB;}



    public String toString(){return "Bayraklar sinifi";}
}
