/*
 * Shows a window where the user picks a verb, found by scanning the fc directory, and a mode, then
 * plays back the matching data file on a background thread. The file is read as a run of UTF
 * records. Each record is split on "=" and appended to a read-only text pane, the first part in
 * the Arabic style and the rest in the green style, with a pause from Parametre between records.
 * stop() clears the shared thread field and closes the stream, which makes the running loop exit.
 */
package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import net.galteza.arac.Parametre;

public class FiilCekimi extends JPanel implements ActionListener, Runnable {

    /**
     * The worker keeps looping only while this field still refers to it, so clearing or replacing
     * the field retires the old worker.
     */
    private Thread thread;

    /**
     * Starts true; only start() sets it false, while stop(), a failed open or a record made only
     * of "=" set it back to true.
     */
    private boolean stopped = true;

    /**
     * Set by setNewStream, closed and nulled by closeOldStream; a null stream also ends the read
     * loop.
     */
    private DataInputStream dis = null;

    private JComboBox fiilbox;

    private JComboBox modbox;

    private JTextPane txt;

    private StyledDocument doc;

    SimpleAttributeSet ar;
    private SimpleAttributeSet tr;

    /**
     * The pause in milliseconds between records; the constructor replaces the default with
     * Parametre.getFSure().
     */
    private int speed = 1024;

    String FSTR;

    protected FiilCekimi() {
        super(new BorderLayout());

        JPanel npanel = new JPanel(new GridLayout(0, 2, 1, 1));
        npanel.setPreferredSize(new Dimension(600, 35));

        setStyles();

        speed = Parametre.getFSure();

        // Collects verb names from the files in the "fc" directory
        FCOperator fcop = new FCOperator() {
            public String[] getNames() {
                File f = new File("fc");
                File[] files = f.listFiles();
                // No fc directory, or an unreadable one, gives no verbs.
                int len = files == null ? 0 : files.length;
                HashSet verbs = new HashSet();
                File tmp = null;
                String name = null;
                for (int i = 0; i < len; i++) {
                    tmp = files[i];
                    name = tmp.getName();

                    // Each matching file contributes its name minus the mode suffix, so
                    // "xmazi.utf" and "xemir.utf" both give "x" and the set keeps one copy; other
                    // files are ignored.
                    if (name.endsWith("mazi.utf")) {
                        int index = name.lastIndexOf("mazi.utf");
                        try {
                            verbs.add(name.substring(0, index));
                        } catch (Exception e) {
                        }
                    } else if (name.endsWith("muzari.utf")) {
                        int index = name.lastIndexOf("muzari.utf");
                        try {
                            verbs.add(name.substring(0, index));
                        } catch (Exception e) {
                        }
                    } else if (name.endsWith("emir.utf")) {
                        int index = name.lastIndexOf("emir.utf");

                        try {
                            verbs.add(name.substring(0, index));
                        } catch (Exception e) {
                        }
                    }
                }

                // The order follows HashSet iteration, so the verb list is not sorted.
                Iterator iter = verbs.iterator();
                String[] strs = new String[verbs.size()];
                int syc = -1;
                while (iter.hasNext()) {
                    syc++;
                    strs[syc] = (String) iter.next();
                }
                verbs.clear();
                return strs;
            }
        };

        String[] names = fcop.getNames();

        fiilbox = getComboBox(names);
        npanel.add(fiilbox);
        // The lowercased labels become the file suffix, so they must match the three suffixes
        // scanned above.
        modbox = getComboBox(new String[]{"Mazi", "Muzari", "Emir"});
        npanel.add(modbox);

        add("North", npanel);

        JPanel cpanel = new JPanel(new BorderLayout());
        txt = new JTextPane();

        txt.setEditable(false);
        txt.setDragEnabled(true);

        doc = txt.getStyledDocument();

        JScrollPane jpn = new JScrollPane();

        JViewport port = jpn.getViewport();

        port.add(txt);
        cpanel.add("Center", jpn);

        add("Center", cpanel);

        JPanel spanel = new JPanel(new GridLayout(0, 3, 1, 1));
        spanel.setPreferredSize(new Dimension(600, 35));

        JButton baslabtn = getButton("Start");
        baslabtn.addActionListener(this);
        spanel.add(baslabtn);
        JButton durbtn = getButton("Stop");
        durbtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                stop();
            }
        });
        spanel.add(durbtn);
        JButton kapabtn = getButton("Close");
        kapabtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // This only hides the shared frame; a running reader keeps going until Stop or the
                // end of the file.
                fr.setVisible(false);
            }
        });
        spanel.add(kapabtn);

        add("South", spanel);

    }

    private void setStyles() {
        tr = new SimpleAttributeSet();
        ar = new SimpleAttributeSet();
        StyleConstants.setFontFamily(tr, "Lucida Sans Demi Bold");
        StyleConstants.setFontSize(tr, 18);
        StyleConstants.setBold(tr, true);
        StyleConstants.setForeground(tr, Color.green.darker());

        StyleConstants.setFontFamily(ar, "Scheherazade");
        StyleConstants.setFontSize(ar, 40);
        StyleConstants.setBold(ar, false);
        StyleConstants.setForeground(ar, Color.blue);
    }

    private JButton getButton(String name) {
        JButton b = new JButton(name);
        b.setForeground(Color.green.darker());
        b.setBackground(Color.white);
        return b;
    }

    private JComboBox getComboBox(String[] names) {

        JComboBox box = new JComboBox(names);
        box.setForeground(Color.blue);
        box.setBackground(Color.white);
        box.setFont(new Font("Dialog", Font.BOLD, 12));

        return box;
    }

    private void basla() {
        // stop() always clears the thread field, so the start() that follows is never skipped.
        stop();
        try {
            Thread.sleep(64);
        } catch (Exception e) {
        }
        start();
    }

    private void closeOldStream() {
        if (dis == null) {
            return;
        }
        // Closing the DataInputStream also closes the buffered and file streams under it.
        try {
            dis.close();
        } catch (Exception e) {
        } finally {
            try {
                dis.close();
            } catch (Exception e) {
            }
        }

        dis = null;
    }

    private void setNewStream() {
        try {
            // For verb "x" and mode "Emir" the path is "fc/xemir.utf". With an empty verb list the
            // selected item is null, and the path becomes "fc/nullemir.utf". Because start() has
            // just closed the old stream, a failed open leaves dis null, so the worker ends at
            // once.
            String fiil = (String) fiilbox.getSelectedItem();
            String mod = ((String) modbox.getSelectedItem()).toLowerCase();
            String name = "fc/" + fiil + mod + ".utf";

            dis = new DataInputStream(new BufferedInputStream(new FileInputStream(new File(name))));
        } catch (Exception e) {
            stopped = true;
        }
    }

    private void clearText() {
        if (doc != null) {
            try {
                doc.remove(0, doc.getLength());
            } catch (Exception e) {
            }
        }
    }

    public void start() {
        // Does nothing while a worker exists. The new stream is opened and the text cleared before
        // the thread starts, so the worker never sees the old stream.
        if (thread == null) {
            stopped = false;
            closeOldStream();
            setNewStream();
            clearText();
            thread = new Thread(this);
            thread.start();
        }
    }

    public synchronized void stop() {
        if (thread != null) {
            // The interrupt cuts short the worker's sleep, and the closed stream makes a pending
            // read throw, so either way the loop breaks.
            thread.interrupt();
        }
        thread = null;
        stopped = true;
        closeOldStream();
        notify();
    }

    private void insert(String t, SimpleAttributeSet as) {

        try {
            // Appends at the end and moves the caret there. No separator is added, so line breaks
            // must come from the records themselves.
            doc.insertString(doc.getLength(), t, as);
            txt.setCaretPosition(doc.getLength());
        } catch (Exception e) {
        }
    }

    private final void islem(String line) {
        // "a=b=c" gives three parts. A record made only of "=" gives none and stops playback. With
        // four or more parts, nothing is shown.
        String[] lines = line.split("=");
        int llen = lines.length;
        if (llen < 1) {
            stopped = true;
            return;
        }
        switch (llen) {
            case 1:
                insert(lines[0], ar);
                break;
            case 2:
                insert(lines[0] + " --> ", ar);
                insert(lines[1], tr);
                break;
            case 3:
                insert(lines[0] + " --> ", ar);
                insert(lines[1] + " --> ", tr);
                insert(lines[2], tr);
                break;
        }//end switch
    }

    public void run() {
        Thread me = Thread.currentThread();

        while (thread == me && !stopped && dis != null) {
            try {
                // readUTF starts with a two-byte length, so fewer than two available bytes is
                // treated as the end of the file.
                if (dis.available() < 2) {
                    break;
                }
                if ((FSTR = dis.readUTF()) == null) {
                    break;
                }
            } catch (Exception e) {
                break;
            }
            islem(FSTR);

            try {
                // The per-record delay; an interrupt from stop() lands here and ends the loop.
                Thread.sleep(speed);
            } catch (Exception e) {
                break;
            }
        }

        // Cleared so start() can launch a new thread after the file ends, unless a restart has
        // already put a new thread there.
        if (thread == me) {
            thread = null;
        }
    }

    public void actionPerformed(ActionEvent evt) {
        // Start restarts playback from the top of the currently selected file, even when a file is
        // already playing.
        basla();
    }

    /**
     * A single frame for the whole class, created when the class loads; each showFrame call puts a
     * new panel into it.
     */
    private static final JFrame fr = new JFrame("");

    /**
     * Builds a fresh panel as the frame's content but leaves the frame hidden; showWindow is what
     * makes it visible. The fixed size set after pack replaces the packed size.
     */
    protected static final void showFrame() {
        fr.setTitle("Arabic Verbs");
        fr.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        JComponent jc = new FiilCekimi();
        jc.setOpaque(true);
        fr.setContentPane(jc);
        fr.pack();
        fr.setSize(640, 480);
        fr.setLocation(50, 50);
        fr.setVisible(false);
    }

    protected static final void showWindow() {
        fr.setVisible(true);
    }

    /**
     * Base for the anonymous directory scanner in the constructor. As an inner class it keeps the
     * FiilCekimi it was made for; subclasses supply getNames().
     */
    abstract class FCOperator {
        protected abstract String[] getNames();
    }

    /**
     * Builds the frame on the event thread and shows it.
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                FiilCekimi.showFrame();
                FiilCekimi.showWindow();
            }
        });
    }
}
