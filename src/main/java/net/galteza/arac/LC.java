/*
 * Gathers the installed font family names and loads a shared Arabic font once, when the class is
 * first used, and hands both out through static getters; a setter lets callers replace the shared
 * font.
 */
package net.galteza.arac;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;

/**
 * This class lists all application fonts. So, get fonts from this class
 */
public final class LC implements Serializable {

    private LC() {
    }

    private static String[] names;

    static {
        // The same array is returned on every call, so a change made by one caller is seen by all.
        names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    }

    public static String[] getFontNames() {
        return names;
    }

    private static Font ARABICFONT;

    static {
        InputStream fis = null;
        try {
            // The path is relative, so the font file is looked up in the working directory.
            fis = new FileInputStream("sehrazat.ttf");
            InputStream bis = new BufferedInputStream(fis);
            ARABICFONT = Font.createFont(Font.TRUETYPE_FONT, bis);
            ARABICFONT = ARABICFONT.deriveFont(Font.PLAIN, 41.0f);
            bis.close();
            fis.close();
        } catch (Exception e) {
            // Any failure, such as a missing or malformed file, leaves a 30-point font chosen by
            // family name instead of the 41-point loaded one.
            ARABICFONT = new Font("Scheherazade", Font.PLAIN, 30);
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception x) {
            }
        }
    }

    public static final Font getArabicFont() {
        return ARABICFONT;
    }

    /**
     * Replaces the font for every later getArabicFont caller.
     */
    public static final void setArabicFont(Font ff) {
        ARABICFONT = ff;
    }

    public String toString() {
        return "LC";
    }
}
