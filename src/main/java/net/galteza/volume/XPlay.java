package net.galteza.volume;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

public class XPlay extends AudioVals
{
  private byte[] errorbytes=null;  // hata sesini tutacak dizi
  private final int ZERO=0, lenx=256;  // byte dizisinin sifirdan baslamasi ve kactane byte yazilacagini belirten degisken
  private AudioFormat format = null;


  /**
   * Must run before play so that format is set; any failure leaves errorbytes null, and callers
   * must check for that.
   */
  public final void setVolumes()
  {
    try{
      setAudioFormat();
      // hata mesaji bytelarini hafizaya yukliyoruz
      setErrorBytes(new File("error.au"));
    }catch(Exception any)
    {
      errorbytes=null;
    }
  }

  public final void play(byte[] bytes)
  {
    SourceDataLine line=null;
    try{
      DataLine.Info info=new DataLine.Info(SourceDataLine.class,format);
      line=(SourceDataLine)AudioSystem.getLine(info);
      // sesi alacak bilgisayar isletim sistemi urunlerine formati tanitiyoruz
      line.open(format);
      // ve calmaya basliyoruz
      line.start();
      // Only the first 256 bytes are written, 32 ms at 8000 one-byte frames per second; a shorter
      // array fails here, and the error is caught and printed; the line is closed all the same.
      line.write(bytes,ZERO,lenx);
      // calmanin bitmesini bekleyip hatti kapatiyoruz
      line.drain();
      line.stop();
      line.flush();
    }catch(Exception any)
    {any.printStackTrace();
    }finally{if(line!=null){line.close();}}

  }

  public byte[] getErrorBytes(){return errorbytes;}

  /**
   * 8000 Hz, 8-bit, mono, unsigned, big-endian: one byte per frame.
   */
  private final void setAudioFormat(){format = new AudioFormat(8000,8,1,false,true);}

  private final void setErrorBytes(File errfile)throws Exception
  {
    int flen=(int) errfile.length();
    errorbytes=new byte[flen];
    int c=-1;
    InputStream in = new FileInputStream(errfile);
    int r=-1;
    while ((c = in.read()) != -1){errorbytes[++r] = (byte)c;}
    in.close();
  }


}
