/*
 * Builds the demo application's single window: a menu bar, two VPanel strips, a painted notice
 * panel and an XPanel, placed in a static frame of fixed size. main blocks a repeat call within
 * the JVM, adds a close handler, constructs the panel on the main thread and posts showFrame to
 * the event thread, which sets the look and feel and shows the frame. Most menu handlers start a
 * new thread, and many of them only call visitus, which asks whether to open a web page and then
 * starts a browser command and waits for it. Font and colour items push choices into FNTCLS, the
 * two VPanels and the mnvbs buttons, while window events on the frame start and stop slidepanel.
 * VActionListener and setSkor share the scoring state in skor and soruindex.
 */
package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.galteza.arac.GenerateD;
import net.galteza.arac.LC;
import net.galteza.filtre.FilterArab;
import net.galteza.filtre.FilterSND;
import net.galteza.sabit.FLAGS;
import net.galteza.sabit.FNTCLS;
import net.galteza.view.SlidePanel;
import net.galteza.view.VButton;
import net.galteza.view.VPanel;
import net.galteza.view.XPanel;
import net.galteza.volume.XPlay;

/**
 * Implements ActionListener only for the Guide menu item, and WindowListener to start and stop
 * slidepanel as the main frame opens, gains or loses focus, is iconified or closes.
 */
public final class DemoForeignTest extends JPanel implements ActionListener, WindowListener {
  /**
   * Static, so the one menu bar is shared with main's close handler and showFrame, and it owns
   * most of the dialogs shown by the handlers.
   */
  static final JMenuBar mb = new JMenuBar();
  private static boolean initialized = false;
  /**
   * Shared chooser: the constructor limits it to the FilterArab filter with no accept-all option,
   * and showFrame refreshes its look and feel.
   */
  private static final JFileChooser jfc = new JFileChooser();
  /**
   * The constructor calls setVolumes on it first; VActionListener plays its error bytes when a
   * wrong button is picked.
   */
  private final XPlay xplay = new XPlay();
  private VPanel sorupanel;
  private JPanel centerpanel;
  private VPanel skorpanel;
  /**
   * Loaded once per instance from Words; VActionListener shows strs[soruindex][0] next to the
   * correct answer after a wrong pick.
   */
  private final String[][] strs = Words.getStrs();
  private String[] strright;
  /**
   * soruindex stays 0 in this class; skor rises by one for each correct button and falls by one
   * for each wrong one, so it can go negative.
   */
  private int soruindex = 0;
  private int skor = 0;
  private VButton[] mnvbs;
  private List vbslist = new LinkedList();
  /**
   * Starts at 7; setMAX resets it to a value from 2 to 7 according to the FLAGS level.
   */
  private int MAXCOUNT = 7;
  private final ActionListener VACT = new VActionListener();
  /**
   * The constructor fills this from LC.getFontNames, or sets it to the single entry Serif when
   * that result is null or empty, so families[0] exists for the Family dialog.
   */
  private String[] families;
  private final JTextPane txt = new JTextPane();
  private static final JFrame fr = new JFrame("vendor-site.example, Foreign Runtime Environment");
  private static final JFrame slidefr = new JFrame("Slide");
  /**
   * Created during class initialisation with fr as its owner; the Stop item sets its stop flag.
   */
  private static final GenerateD generate = new GenerateD(fr);
  private final XPanel rightpanel = new XPanel(true);
  private SlidePanel slidepanel;
  private URL slideurl;
  
  /**
   * Private, so only main creates the panel, and only after its launch guard.
   */
  private DemoForeignTest() {
    super(new BorderLayout());
    xplay.setVolumes();
    KeyboardD.showFrame();
    FiilCekimi.showFrame();
    // Two equal columns: leftpanel holds the menu bar, sorupanel and the notice; rightpanel fills
    // the other half.
    final JPanel cntpanel = new JPanel(new GridLayout(0, 2, 1, 1));
    slidepanel = new SlidePanel(fr);
    fr.addWindowListener(this);
    jfc.addChoosableFileFilter(new FilterArab());
    jfc.setAcceptAllFileFilterUsed(false);
    final JPanel leftpanel = new JPanel(new BorderLayout());
    centerpanel = new JPanel();
    families = LC.getFontNames();
    if (families == null || families.length < 1) {
      families = new String[1]; families[0] = "Serif";
    }
    final JPanel northpanel = new JPanel();
    northpanel.setPreferredSize(new Dimension(400, 82));
    northpanel.setLayout(new BorderLayout());
    final JPanel mbpanel = new JPanel();
    mbpanel.setPreferredSize(new Dimension(400, 26));
    mbpanel.setLayout(new BorderLayout());
    sorupanel = new VPanel(false);
    skorpanel = new VPanel(true);
    // Repaints both VPanels before they are sized or added; setSoru prints and ignores any
    // exception.
    setSoru();
    sorupanel.setPreferredSize(new Dimension(400, 55));
    mb.setBackground(Color.white);
    mbpanel.add("Center", mb);
    northpanel.add("North", mbpanel);
    northpanel.add("Center", sorupanel);
    final JMenu file = getMenu("File"); file.setMnemonic(KeyEvent.VK_F);
    mb.add(file);
    final JMenuItem yeni = getMenuItem("New");
    yeni.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, Event.CTRL_MASK));
    yeni.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Runs on a new thread so the chooser and message dialogs do not block the menu event;
          // mb owns the chooser.
          Thread thr = new Thread() {
              public void run() {
                int rep = jfc.showDialog(mb, "New File");
                if (rep != JFileChooser.APPROVE_OPTION) return;
                File f = jfc.getSelectedFile();
                // An existing file is refused, and the check runs on the name exactly as selected,
                // before any suffix is added.
                if (f.exists()) {
                  JOptionPane.showMessageDialog(mb,
                                                "Please select another file. Because this file exists.",
                                                "File Exists Error!",
                                                JOptionPane.ERROR_MESSAGE);
                  return;
                }
                String name = f.getName();
                // The suffix check ignores case: a selection named words becomes its absolute path
                // plus .utf, while List.UTF is kept as it is.
                if (!name.toLowerCase().endsWith(".utf")) {
                  name = f.getAbsolutePath() + ".utf"; f = new File(name);
                }
                DataOutputStream dos = null;
                try {
                  // Opening the stream creates an empty file, which is closed at once; if opening
                  // fails the trace is printed and no info dialog appears.
                  dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
                }
                catch (Exception e) { e.printStackTrace(); return; }
                if (dos != null) try { dos.close(); } catch (Exception ex) {}
                JOptionPane.showMessageDialog(mb, "In full version you can use "+f.getName()+" for appending your words", "Info", JOptionPane.INFORMATION_MESSAGE);
              }
            };
          thr.start();
        }
      });
    file.add(yeni);
    file.addSeparator();
    final JMenuItem load = getMenuItem("Load");
    load.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK));
    load.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Load, Append, Dictionary and Keyboard Word Game all just run visitus on a new thread.
          Thread thr = new Thread() { public void run() { visitus(); } };
          thr.start();
        }
      });
    file.add(load);
    final JMenuItem append = getMenuItem("Append");
    append.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, Event.CTRL_MASK));
    append.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          Thread thr = new Thread() { public void run() { visitus(); } };
          thr.start();
        }
      });
    file.add(append);
    file.addSeparator();
    final JMenuItem exit = getMenuItem("Exit");
    exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, Event.CTRL_MASK));
    exit.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Any answer but OK exits at once with status -1; OK tries to open the web page and then
          // exits with 0, whether or not the launch worked.
          int o = JOptionPane.showConfirmDialog(mb, "Do you want to visit us?");
          if (o != JOptionPane.OK_OPTION) System.exit(-1);
          try {
            final String os = System.getProperty("os.name");
            String CMD = "";
            // The command depends only on whether os.name contains Windows; waitFor blocks until
            // the started process ends, so the exit waits for it.
            if (os.indexOf("Windows") >= 0) CMD = "explorer http://www.vendor-site.example/eng.html";
            else CMD = "iceweasel http://www.vendor-site.example/eng.html";
            Runtime rt = Runtime.getRuntime();
            Process prc = rt.exec(CMD);
            prc.waitFor();
          }
          catch (Exception ex) { System.exit(0); }
          System.exit(0);
        }
      });
    file.add(exit);
    // Dictionary
    final JMenu sozluk = getMenu("Dict"); mb.add(sozluk);
    final JMenuItem sozlukItem = getMenuItem("Dictionary");
    sozlukItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_J, Event.CTRL_MASK));
    sozlukItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread t = new Thread() { public void run() { visitus(); } };
          t.start();
        }
      });
    sozluk.add(sozlukItem);
    final JMenu act = getMenu("Fun"); mb.add(act);
    final JMenuItem slayt = getMenuItem("Slide");
    slayt.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                // Posts visitus to the event thread, so its confirm dialog and its wait on the
                // launched process both run there.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                      visitus();
                    }
                  });
              }
            };
          thr.start();
        }
      });
    act.add(slayt);
    act.addSeparator();
    final JMenuItem klavye = getMenuItem("Arabic Keyboard");
    klavye.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          Thread thr = new Thread() {
              public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                      KeyboardD.showArabicWindow();
                    }
                  });
              }
            };
          thr.start();
        }
      });
    act.add(klavye);
    act.addSeparator();
    final JMenuItem klvklmoyn = getMenuItem("Keyboard Word Game");
    klvklmoyn.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          Thread th = new Thread() {
              public void run() {
                visitus();
             }
           };
          th.start();
        }
      });
    act.add(klvklmoyn);
    // Fiil Cekimi
    act.addSeparator();
    final JMenuItem fcItem = getMenuItem("Arabic Verbs");
    fcItem.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Calls FiilCekimi.showWindow directly on the new thread, without invokeLater.
          Thread t = new Thread() { public void run() { FiilCekimi.showWindow(); } };
          t.start();
        }
      });
    act.add(fcItem);
    final JMenu level = getMenu("Level"); mb.add(level);
    final JMenuItem enkolay = getMenuItem("Most Easy");
    enkolay.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Only Most Easy reacts; the other five level items have empty handlers, and no level
          // flag is changed here.
          JOptionPane.showMessageDialog(mb, "In demo you cannot see levels.");
        }
      });
    level.add(enkolay);
    final JMenuItem dahakolay = getMenuItem("More Easy");
    dahakolay.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
        }
      });
    level.add(dahakolay);
    final JMenuItem kolay = getMenuItem("Easy");
    kolay.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
        }
      });
    level.add(kolay);
    final JMenuItem zor = getMenuItem("Difficult");
    zor.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
        }
      });
    level.add(zor);
    final JMenuItem dahazor = getMenuItem("More Difficult");
    dahazor.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
        }
      });
    level.add(dahazor);
    final JMenuItem enzor = getMenuItem("Most Difficult");
    enzor.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
        }
      });
    level.add(enzor);
    final JMenu mod = getMenu("Mode"); mb.add(mod);
    final JMenuItem aren = getMenuItem("Arabic-English");
    aren.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Runs on the event thread, so visitus holds it until the dialog closes and, on OK,
          // until the launched process exits.
          visitus();
        }
      });
    mod.add(aren);
    final JMenuItem enar = getMenuItem("English-Arabic");
    enar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          visitus();
        }
      });
    mod.add(enar);
    final JMenu ayar = getMenu("Adjust"); mb.add(ayar);
    final JMenuItem sure = getMenuItem("Time");
    sure.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                String input = JOptionPane.showInputDialog(centerpanel, "Enter slide interval seconds (for full version)");
                if (input == null) return;
                int mx = 1;
                // Input that does not parse falls back to 1, and cancel returns with no change;
                // the number is multiplied by 1024 before it is stored, so entering 3 sets
                // SLIDESEC to 3072.
                try { mx = Integer.parseInt(input); } catch (Exception ex) { mx = 1; }
                mx *= 1024;
                System.out.println("New Slide MS: "+mx+"");
                slidepanel.SLIDESEC = mx;
              }
            };
          thr.start();
        }
      });
    ayar.add(sure);
    final JMenuItem gc = getMenuItem("GC");
    gc.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                // The dialog appears only when free memory is below FLAGS.getMB().
                long mem = Runtime.getRuntime().freeMemory();
                // The free byte count is printed on every click, even when no collection follows.
                System.out.println("Before: "+mem+"");
                if (mem < FLAGS.getMB()) {
                  int[]iss = new int[2*FLAGS.getMB()];
                  System.runFinalization();
                  System.gc();
                  mem = Runtime.getRuntime().freeMemory();
                  JOptionPane.showMessageDialog(gc, "Memory After: "+mem+"");
                }
              }
            };
          thr.start();
        }
      });
    ayar.add(gc);
    ayar.addSeparator();
    final JFileChooser jfcinternal = new JFileChooser();
    jfcinternal.setAcceptAllFileFilterUsed(false);
    jfcinternal.addChoosableFileFilter(new FilterSND());
    ayar.addSeparator();
    final JMenuItem dur = getMenuItem("Stop");
    dur.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          // Sets the stop flag on the shared GenerateD; nothing in this class clears it again.
          generate.setStop(true);
        }
      });
    ayar.add(dur);
    final JMenu font = getMenu("Font");
    mb.add(font);
    final JMenuItem family = getMenuItem("Family");
    family.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                // families[0] is the preselected entry; closing or cancelling returns null and
                // leaves the fonts as they are.
                Object obj = JOptionPane.showInputDialog(mb, "Select Font !", "",
                                                          JOptionPane.QUESTION_MESSAGE, null, families, families[0]);
                String fname = (String)obj;
                if (fname != null) {
                  Font old = FNTCLS.getJFONT();
                  // Keeps the style and size of the current FNTCLS font and replaces only the
                  // family; FNTCLS itself keeps the old font.
                  Font fnt = new Font(fname, old.getStyle(), old.getSize());
                  sorupanel.setFont(fnt);
                  skorpanel.setFont(fnt);
                }
              }
            };
          thr.start();
        }
      });
    font.add(family);
    final JMenuItem color = getMenuItem("Color");
    color.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                Color c = JColorChooser.showDialog(color, "Color", Color.blue);
                if (c != null) {
                  // The colour goes into FNTCLS through both setters before the panels take it and
                  // each button in mnvbs reads it through setFG; a null mnvbs leaves the buttons
                  // untouched.
                  FNTCLS.setFG(c);
                  FNTCLS.setFGB(c);
                  sorupanel.setForeground(c);
                  skorpanel.setForeground(c);
                  if (mnvbs != null) {
                    final int vlen = mnvbs.length;
                    if (vlen > 0) {
                      for(int i = 0; i < vlen; i++) mnvbs[i].setFG();
                    }
                  }
                }
              }
            };
          thr.start();
        }
      });
    font.add(color);
    final JMenuItem bgcolor = getMenuItem("BG Color");
    bgcolor.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt) {
          final Thread thr = new Thread() {
              public void run() {
                // Unlike the text colour, the background goes only to FNTCLS and the mnvbs
                // buttons, not to sorupanel or skorpanel.
                Color c = JColorChooser.showDialog(color, "BG Color", Color.black);
                if (c != null) {
                  FNTCLS.setBG(c);
                  if (mnvbs != null) {
                    final int vlen = mnvbs.length;
                    if (vlen > 0) {
                      for(int i = 0; i < vlen; i++) mnvbs[i].setBG();
                    }
                  }
                }
              }
            };
          thr.start();
        }
      });
    font.add(bgcolor);
    final JMenu help = getMenu("Help"); mb.add(help);
    // Guide uses this panel as its listener, so a click reaches the panel's own actionPerformed.
    final JMenuItem help2 = getMenuItem("Guide"); help2.addActionListener(this); help.add(help2);
    leftpanel.add("North", northpanel);
    leftpanel.add("Center", new JPanel() {
        protected void paintComponent(Graphics g) {
          super.paintComponent(g);
          // Fills a fixed 800 by 600 area whatever the panel's size, then draws the notice lines
          // on baselines 25 pixels apart, starting at y 25.
          g.setColor(Color.black); g.fillRect(0, 0, 800, 600);
          g.setColor(Color.yellow); g.setFont(new Font("Serif", Font.BOLD, 12));
          g.drawString("This is demo version. In demo version", 20, 25);
          g.drawString("you cannot see word test. In demo you", 20, 50);
          g.drawString("only can see some functions of Arabic Keyboard", 20, 75);
          g.drawString("and full functions of Arabic verbs.", 20, 100);
          g.drawString("", 20, 125);
          g.drawString("You can view all functions of the program", 20, 150);
          g.drawString("reading guide.pdf file.", 20, 175);
          g.drawString("", 20, 200);
          g.drawString("Buy Now it from:", 20, 225);
          g.drawString("http://www.vendor-site.example/runtime.html", 20, 250);
        }
      });
    cntpanel.add(leftpanel);
    cntpanel.add(rightpanel);
    add("Center", cntpanel);
    skorpanel.setPreferredSize(new Dimension(800, 41));
    // The score panel starts at 0 before it is added along the south edge.
    skorpanel.setValues("0"); skorpanel.repaint();
    add("South", skorpanel);
  }
  /**
   * Shared by most demo-only menu items. Any answer but OK returns at once; OK picks a command
   * from os.name as the exit handler does, starts it and waits on the calling thread for it to
   * finish, and any exception from exec or waitFor is swallowed.
   */
  final void visitus() {
    int o = JOptionPane.showConfirmDialog(mb, "Demo version does not allow using this menu.\nDo you want to visit us and buy full version?\nIf OK visit us ( vendor-site.example/eng.html )\nand go to Runtime Environments page.");
    if (o != JOptionPane.OK_OPTION) return;
    try {
      final String os = System.getProperty("os.name");
      String CMD = "";
      if (os.indexOf("Windows") >= 0) CMD = "explorer http://www.vendor-site.example/eng.html";
      else CMD = "iceweasel http://www.vendor-site.example/eng.html";
      Runtime rt = Runtime.getRuntime();
      Process prc = rt.exec(CMD);
      prc.waitFor();
    } catch (Exception e) {}
  }
  /**
   * Opening, restoring or activating the main frame calls basla on slidepanel; the four handlers
   * below call stop, and closing also hides slidefr.
   */
  public void windowOpened(WindowEvent evt) { slidepanel.basla(); }
  public void windowDeiconified(WindowEvent evt) { slidepanel.basla(); }
  public void windowActivated(WindowEvent evt) { slidepanel.basla(); }
  public void windowClosing(WindowEvent evt) { slidepanel.stop(); slidefr.setVisible(false); }
  public void windowClosed(WindowEvent evt) { slidepanel.stop(); slidefr.setVisible(false); }
  public void windowIconified(WindowEvent e) { slidepanel.stop(); }
  public void windowDeactivated(WindowEvent evt) { slidepanel.stop(); }
  /**
   * Soru ve skor panellerini yeniden cizer.
  */
  private final void setSoru() {
    try {
      sorupanel.repaint(); skorpanel.repaint();
    }
    catch (Exception ex) { ex.printStackTrace(); }
  }
  /**
   * Ignores any source that is not a VButton. A wrong pick plays the error sound, takes the text
   * of the first correct button in vbslist, lowers skor and shows that text; a right pick raises
   * skor and shows only the score.
   */
  private final class VActionListener implements ActionListener {
    private VButton vb;
    private Object object;
    public void actionPerformed(ActionEvent evt) {
      object = evt.getSource();
      if (!(object instanceof VButton)) return;
      vb = (VButton)object;
      if (!vb.isCorrect()) {
        xplay.play(xplay.getErrorBytes());
        // This local vb hides the field of the same name, so the loop below leaves the field
        // pointing at the clicked button.
        int mlen = vbslist.size(); VButton vb = null;
        String dgr = "";
        for(int i = 0; i < mlen; i++) {
          vb = (VButton)vbslist.get(i);
          if (vb.isCorrect()) { dgr = vb.getText(); break; }
        }
        --skor;
        // The 128 ms sleep runs on the thread that delivered the event; any exception from setSkor
        // or the sleep ends the handler quietly.
        try { setSkor(strs[soruindex][0], dgr); Thread.sleep(128); }
        catch (Exception ex) { return; }
      }
      else {
        ++skor; setSkor("", "");
      }
    }
  }
  private final boolean setVButtons(String[][] strs) {
    // Returns true without touching any buttons, so the call in setSkor has no effect.
    return true;
  }
  /**
   * Etiket sayisini belirler.
  */
  private boolean setMAX() {
    // Flags are tested from easiest to hardest and the first one set wins: with getKolay as the
    // first true flag MAXCOUNT becomes 4, and with none set it becomes 7.
    if (FLAGS.getEnKolay()) { MAXCOUNT = 2; }
    else if (FLAGS.getDahaKolay()) { MAXCOUNT = 3; }
    else if (FLAGS.getKolay()) { MAXCOUNT = 4; }
    else if (FLAGS.getZor()) { MAXCOUNT = 5; }
    else if (FLAGS.getDahaZor()) { MAXCOUNT = 6; }
    else { MAXCOUNT = 7; }
    // Every branch sets a value from 2 to 7, so this test always returns true.
    if (MAXCOUNT >= 2 && MAXCOUNT <= 7) return true;
    return false;
  }
  /**
   * Butonlari panele ekler.
   * @param p Butonları ekleyecek panel.
   * @param list Butonların listesi.
   * @param CNT Eklenecek adet.
   * @return Her zaman true.
  */
  private final boolean ekle(JPanel p, List list, int CNT) {
    // Swaps in a grid with CNT rows; a CNT of 0 asks GridLayout for zero rows and zero columns,
    // which it rejects with IllegalArgumentException.
    p.removeAll(); p.setLayout(new GridLayout(CNT, 0, 1, 1));
    setSoru();
    for(int i = 0; i < CNT; i++) {
      // An index past the end of list, or an entry that is not a VButton, throws and is skipped,
      // so fewer than CNT buttons may be added.
      try { p.add((VButton)list.get(i)); } catch (Exception ex) {/* ignore */ }
    }
    // revalidate schedules a new layout, so the swapped buttons are arranged in the new grid.
    p.revalidate(); return true;
  }
  /**
   * Skor paneline skoru yazar.
   * @param soru Soru metni.
   * @param pre Dogru cevap metni.
  */
  private final void setSkor(String soru, String pre) {
    // pre must have at least two characters for the prompt text to appear: soru abc, pre xy and
    // skor -1 give abc: xy; Score: -1, while a right answer passes empty strings and gives only
    // the score.
    if (pre != null && pre.length() >= 2) skorpanel.setText(soru+": "+pre+"; "+"Score: "+skor+"");
    else skorpanel.setText("Score: "+skor+"");
    if (setVButtons(strs)) {}
  }
  /**
   * Menu olusturur.
   * @param mtext Menu metni.
  */
  private final JMenu getMenu(String mtext) {
    // Menus and items read the FNTCLS font and foreground once, when each is created, so later
    // FNTCLS changes do not recolour them.
    final JMenu menu = new JMenu(mtext);
    menu.setFont(FNTCLS.getLUCIDA_NM()); menu.setForeground(FNTCLS.getFG()); menu.setBackground(Color.white);
    return menu;
  }
  private final JMenuItem getMenuItem(String mtext) {
    final JMenuItem mi = new JMenuItem(mtext);
    mi.setFont(FNTCLS.getLUCIDA_NM()); mi.setForeground(FNTCLS.getFG()); mi.setBackground(Color.white);
    return mi;
  }
  private static final class MSG {
    static final String MSGX = "Please look at guide.pdf in program folder";
    private static final String getMSG() { return MSGX; }
  }
  /**
   * Only the Guide item reaches this; it shows the fixed MSG text anchored to txt.
   */
  public void actionPerformed(ActionEvent evt) { JOptionPane.showMessageDialog(txt, MSG.getMSG()); }
  /**
   * Runs on the event thread, posted from main. Windows gets the Windows look and feel by class
   * name, other systems get the platform default; failures are printed and the current look stays.
   */
  private static final void showFrame() {
    if (System.getProperty("os.name").indexOf("Windows") != -1) {
      try {
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
    else {
      try {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception ex) { ex.printStackTrace(); }
    }
    try {
      // These components were built before the look and feel changed, so each static tree is
      // refreshed here; any exception is ignored.
      SwingUtilities.updateComponentTreeUI(mb);
      SwingUtilities.updateComponentTreeUI(fr);
      SwingUtilities.updateComponentTreeUI(slidefr);
      SwingUtilities.updateComponentTreeUI(jfc);
    }
    catch (Exception ex) {}
    // The frame is fixed at 840x552, cannot be resized, and is centred on screen.
    fr.setSize(840, 552);
    fr.setResizable(false);
    fr.setLocationRelativeTo(null);
    fr.setVisible(true);
  }
  public final static String getLC() { return "Jane Doe, jane.doe@vendor-site.example, vendor-site.example"; }
  public static final void showLC() { System.out.println(getLC()); }
  private static final String getXMSG() {
    final StringBuffer sb = new StringBuffer("");
    return sb.toString();
  }
  public static final String getCTM() {
    // Prints the getXMSG result to standard output and returns the same string.
    final String s = getXMSG(); System.out.println(s);
    return s;
  }
  public static void main(String[] args) {
    // The flag is static, so this only stops a second call to main within the same JVM, not a
    // second process.
    if (initialized) {
      JOptionPane.showMessageDialog(null, "Program zaten çalışıyor. Kapatılıyor...");
      System.exit(-1);
    }
    initialized = true;
    // This listener is added alongside the panel's own, so closing the frame both stops the slide
    // and asks about the web page, and every answer ends the process.
    fr.addWindowListener(new WindowAdapter() {
       public void windowClosing(WindowEvent evt) {
         int o = JOptionPane.showConfirmDialog(mb, "Do you want to visit us?");
         if (o != JOptionPane.OK_OPTION) System.exit(-1);
         try {
           final String os = System.getProperty("os.name");
           String CMD = "";
           if (os.indexOf("Windows") >= 0) CMD = "explorer http://www.vendor-site.example/eng.html";
           else CMD = "iceweasel http://www.vendor-site.example/eng.html";
           Runtime rt = Runtime.getRuntime();
           Process prc = rt.exec(CMD);
           prc.waitFor();
         }
         catch (Exception ex) { System.exit(0); }
         System.exit(0);
       }
    });
    // The panel and its menus are built on the calling thread; only showFrame goes onto the event
    // queue.
    final JComponent jc = new DemoForeignTest();
    jc.setOpaque(true);
    fr.setContentPane(jc);
    //Schedule a job for the event-queue.
    SwingUtilities.invokeLater(new Runnable() { public void run() { showFrame(); } });
  }
}
