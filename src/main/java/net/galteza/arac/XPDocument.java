/*
 * A styled document that, while Tool.arabic is set, rewrites each inserted string by swapping
 * Latin key characters for Arabic letters before storing it; removal is unchanged.
 */
package net.galteza.arac;

import java.io.Serializable;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

public class XPDocument extends DefaultStyledDocument implements
        Serializable {

    public XPDocument() {
    }

    public void insertString(int offs, String str, AttributeSet aset)
            throws BadLocationException {

        // The flag is checked on each insertion, so switching it affects only later text; text
        // already stored is not converted.
        if (Tool.arabic) {
            str = toArabic(str);
            super.insertString(offs, str, aset);
        } else {
            super.insertString(offs, str, aset);
        }

    }

    public void remove(int offs, int len) throws BadLocationException {
        super.remove(offs, len);
    }

    /**
     * These are read from Tool when the document is built; archar[j] pairs with arstr[j].
     */
    private final char[] archar = Tool.getLatinchrX();
    private final int alen = archar.length;
    private final String[] arstr = Tool.getArabicstr();

    // Maps each Latin key character to its Arabic counterpart
    protected String toArabic(String str) {
        char[] ch = str.toCharArray();
        int chlen = ch.length;
        for (int i = 0; i < chlen; i++) {
            // A linear search over the key table in which the first match wins; characters with no
            // key stay as they are. For example, "ba" becomes the Arabic entries at indices 3 and
            // 4.
            for (int j = 0; j < alen; j++) {
                if (ch[i] == archar[j]) {
                    ch[i] = arstr[j].charAt(0);
                    break;
                }
            }
        }
        return new String(ch);
    }

}
