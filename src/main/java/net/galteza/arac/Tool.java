/*
 * Keeps fixed character tables for extra Latin letters, Spanish, Ottoman, symbols and Arabic, plus
 * a global flag that turns on Arabic typing. It also offers three dialog-driven pickers, and each
 * builds a new font from a text component's current one. The Latin key table and the Arabic tables
 * are parallel, so the same index means the same letter. Each picker returns the component's own
 * font unchanged when the dialog is cancelled, fails or gets input it cannot use.
 */
package net.galteza.arac;

import java.awt.Font;
import java.io.Serializable;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

/**
 * This class is for one purpose: necessary information and some functionality
 * constants.
 *
 */
public class Tool implements Serializable {

    private Tool() {
        super();
    }

    private static final String[] extras = {"ğ", "Ğ", "ı", "İ", "Ş", "ş", "®", "«",
            "©", "§", "¥", "£", "Ø", "Æ", "æ"};

    /**
     * Getters hand out the stored arrays themselves, so a caller that writes into one changes it
     * for every other user.
     */
    public static final String[] getEspanol() {
        return spanish;
    }

    private static final String[] spanish = {"Í", "Á", "Ú", "Ó", "É", "Ñ", "í", "á", "ú",
            "ó", "é", "ñ", "¿", "¡"};

    public static final String[] getOsmanli() {
        return ottoman;
    }

    private static final String[] ottoman = {"پ", "چ", "ڎ", "ژ", "ڪ", "گ", "٠", "١", "٢",
            "٣", "٤", "٥", "٦", "٧", "٨", "٩", "۞", "۝", "\u06e9", "ۖ", "ۀ", "آ",
            "٪", "٭"};
    // getSize -> 15

    public static final String[] getEspecial() {
        return especial;
    }

    private static final String[] especial = {"★", "☎", "☛", "☞", "☺", "☻", "☼", "♀", "♂",
            "♠", "♣", "♥", "♦", "♪", "♫"};

    public static final String[] getExtras() {
        return extras;
    }

    /**
     * XPDocument reads this on every insertion; while it is true, Latin key characters typed into
     * such a document become Arabic letters.
     */
    public static boolean arabic = false;

    public static final String[] getArabicstr() {
        return arabicstr;
    }

    /**
     * Holds the same 46 letters in the same order as arabicchr; each entry is one character, so
     * callers can take charAt(0).
     */
    private static final String[] arabicstr = {"ج", "ث", "ت", "ب", "ا", "ر",
        "ذ", "د", "خ", "ح", "ض", "ص", "ش", "س", "ز", "ف", "غ", "ع", "ظ",
        "ط", "ن", "م", "ل", "ك", "ق", "ء", "ي", "ى", "ه", "و", "ة", "أ",
        "ؤ", "إ", "ئ", "َ", "ُ", "ِ", "ّ", "ْ", "ً", "ٌ", "ٍ", "،", "۔", "؟"};

    public static final char[] getArabicchr() {
        return arabicchr;
    }

    private static final char[] arabicchr = {'ج', 'ث', 'ت', 'ب', 'ا', 'ر', 'ذ', 'د', 'خ', 'ح', 'ض',
            'ص', 'ش', 'س', 'ز', 'ف', 'غ', 'ع', 'ظ', 'ط', 'ن', 'م', 'ل',
            'ك', 'ق', 'ء', 'ي', 'ى', 'ه', 'و', 'ة', 'أ', 'ؤ', 'إ',
            'ئ', 'َ', 'ُ', 'ِ', 'ّ', 'ْ', 'ً', 'ٌ', 'ٍ', '،', '۔', '؟'};

    public static final char[] getLatinchrX() {
        return latinchrx;
    }

    /**
     * Index j here pairs with index j in arabicstr and arabicchr: for example, 'b' at index 3 maps
     * to the Arabic entry at index 3. Adding a key means adding its letter at the same position in
     * both Arabic tables. The trailing comma adds no element.
     */
    private static final char[] latinchrx = {'c', 'p', 't', 'b', 'a', 'r', 'Z', 'd', 'j', 'h', 'H',
            'x', '9', 's', 'z', 'f', 'q', 'w', 'W', 'T', 'n', 'm',
            'l', 'k', 'g', 'M', 'y', 'Y', 'Q', 'v', 'P', 'R', 'F', 'N',
            'K', '1', '2', '3', '4', '5', '6', '7', '8', ',', '-', '?',};

    public static final Font getFamiliedFont(JTextComponent c) {
        return getFamiliedFont_pri(c);
    }

    public static final Font getSizedFont(JTextComponent c) {
        return getSizedFont_pri(c);
    }

    public static final Font getStyledFont(JTextComponent c) {
        return getStyledFont_pri(c);
    }

    /**
     * Reading this runs LC's static setup, including the font file load, the first time Tool is
     * used.
     */
    private static final String[] fontNames = LC.getFontNames();

    private static final Font getFamiliedFont_pri(JTextComponent c) {

        Font f = c.getFont();

        int stil = f.getStyle();
        int size = f.getSize();

        Object obj = null;
        try {
            // Given an options array, the dialog offers a choice list and returns the chosen item,
            // or null on cancel. An empty font list makes fontNames[0] throw, which is caught and
            // also ends in the unchanged font.
            obj = JOptionPane.showInputDialog(c,
                    "Select text font family",
                    "Font Families",
                    JOptionPane.QUESTION_MESSAGE,
                    null, fontNames, fontNames[0]);
        } catch (Exception ex) {
            obj = null;
        }
        if (obj == null) {
            return f;
        }
        // Only the family changes; style and size come from the old font.
        f = new Font(obj.toString(), stil, size);
        return f;
    }

    private static final Font getSizedFont_pri(JTextComponent c) {

        Font f = c.getFont();

        String name = f.getFamily();
        int stil = f.getStyle();
        int size = f.getSize();

        String str = null;

        try {
            str = JOptionPane.showInputDialog(c,
                    "Enter a font size value");
        } catch (Exception ex) {
            return f;
        }
        if (str == null) {
            return f;
        }
        try {
            // For example, "24" keeps the family and style at 24 points, while "abc" throws and
            // returns the old font.
            size = Integer.parseInt(str);
        } catch (Exception ex) {
            return f;
        }
        f = new Font(name, stil, size);
        return f;

    }

    private static final String[] styles =
    {"Plain", "Bold", "Italic", "Bold+Italic"};

    private static final Font getStyledFont_pri(JTextComponent c) {
        Font f = c.getFont();
        String name = f.getFamily();
        int size = f.getSize();

        Object obj = null;
        try {
            obj = JOptionPane.showInputDialog(c,
                    "Select text font family",
                    "Font Families",
                    JOptionPane.QUESTION_MESSAGE,
                    null, styles, styles[0]);
        } catch (Exception ex) {
            obj = null;
        }
        if (obj == null) {
            return f;
        }
        String str = obj.toString();
        // Only "Bold+Italic" contains "+", so it is handled first, with both style flags combined.
        if (str.indexOf("+") != -1) {
            f = new Font(name, Font.ITALIC | Font.BOLD, size);
            return f;
        }
        if (str.equals("Bold")) {
            f = new Font(name, Font.BOLD, size);
        } else if (str.equals("Italic")) {
            f = new Font(name, Font.ITALIC, size);
        } else if (str.equals("Plain")) {
            f = new Font(name, Font.PLAIN, size);
        }

        return f;
    }

    public String toString() {
        return "Character constants xxx languages";
    }

}
