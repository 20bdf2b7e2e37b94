/*
 * Builds a Swing window for composing text: on-screen character buttons and menu entries insert
 * strings at the caret of one shared styled text pane, and menu actions open files, change colours
 * and fonts, and report memory. All widgets, the current document and a volatile stop flag live in
 * static fields, so the constructor, the menu listeners and the background reader threads all act
 * on the same objects. showFrame must run before showArabicWindow, because it creates the frame
 * that the title updates and the Exit item also use. Each open first raises stop briefly so that a
 * running reader loop can end, then starts a thread that picks a file and appends its lines to the
 * document. In the text pane, the inherited Ctrl+C binding and dragging are switched off, and Save
 * only shows a warning dialog.
 */
package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.TextUI;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyledDocument;
import javax.swing.text.TextAction;

import net.galteza.arac.Tool;
import net.galteza.arac.XPDocument;
import net.galteza.filtre.FilterArab;
import net.galteza.filtre.FilterFN;
import net.galteza.filtre.FilterImage;

/**
 * Acts as the ActionListener for the character buttons in both grids; menu items and the Space and
 * NL buttons have their own listeners.
 */
public class KeyboardD extends JPanel implements ActionListener, Serializable {

  private static String families[] = {
    "Verdana", "Tahoma", "Monospaced",
    "Serif", "Arial", "Lucida Sans Regular", "Scheherazade",
    "Me Quran", "Roya", "Terafik", "Titr"
  };
  
  private static final SimpleAttributeSet zas = new SimpleAttributeSet();

  private static final Color WHITE = Color.WHITE;
  /**
   * The pane reads this colour in its constructor while the static txt field below is being
   * initialised, so this field must stay declared above txt or the pane would get null; the same
   * holds for fgcolor and fontMONO.
   */
  private static Color bgcolor = WHITE;
  private static final Color BLUE  = Color.BLUE;
  private static Color fgcolor = BLUE;
  private static final Color GREEN = Color.green.darker();
  private static final Color ORANGE = Color.orange.darker();
  private static final Color RED   = Color.red;
  private static final Color BLACK = Color.black;
  private static final Color MAGENTA = Color.magenta;

  /**
   * Declared before the static menu and item fields because getMenu and getItem read it during
   * class initialisation; DIMENSION, WHITE and BLUE have the same ordering requirement.
   */
  private static final Font LUCIDA = new Font ("Lucida Sans Regular", Font.PLAIN, 14);
  private static Font font = LUCIDA;

  private static final Font fontMONO = new Font ("Monospaced", Font.PLAIN, 10);

  private static final Font LUCIDABOLD = new Font ("Lucida Typewriter Bold", Font.BOLD, 14);
  private static final Font SCHEHERAZADE = new Font ("Scheherazade", Font.PLAIN, 26);
  private static final Font SCHEHERAZADE_NW = new Font ("Scheherazade", Font.BOLD, 16);
  private static final Dimension DIMENSION = new Dimension (130,32);
  private static final JMenuBar mb         = new JMenuBar();
  /**
   * Menus are created once, at class initialisation, and the constructor attaches them to the
   * shared menu bar.
   */
  private static final JMenu fmvis = getMenu("File");
  private static final JMenu cmvis = getMenu("Color");
  private static final JMenu dmvis = getMenu("Font");
  private static final JMenu mmvis = getMenu("Mode");
  private static final JMenu emvis = getMenu("Extra");
  private static final JMenu osmanlivis = getMenu("Ottoman");
  private static final JMenu espanolvis = getMenu("Spanish");
  private static final JMenu especialvis = getMenu("Special");
  private static final JMenu prmvis = getMenu("Process");
  private static final JMenu hmvis = getMenu("Help");
  
  /**
   * Handlers read this field when they run, so they follow whichever document is current; New
   * swaps in a fresh one, and the constructor rebinds it to the pane's document.
   */
  private static StyledDocument doc = new XPDocument();
  /**
   * Creating the pane here runs the MTextPane constructor during class initialisation, which
   * depends on the colour and font fields declared above.
   */
  private static final JTextPane txt = new MTextPane();
  private static final JMenuItem newItem = getItem("New");
  private static final JMenuItem sopenItem = getItem("Open Text");
  private static final JMenuItem openItem = getItem("Open UTF");
  private static final JMenuItem saveItem = getItem("Save UTF");
  private static final JMenuItem exitItem = getItem("Exit");
  private static final JMenuItem bgItem = getItem("BG");
  private static final JMenuItem fgItem = getItem("FG");
  private static final JMenuItem familyItem = getItem("Family");
  private static final JMenuItem sizeItem = getItem("Size");
  private static final JMenuItem styleItem = getItem("Style");
  private static final JMenuItem sboldItem = getItem("Bold");
  private static final JMenuItem sitalicItem = getItem("Italic");
  private static final JMenuItem sunderlineItem = getItem("Underline");
  private static final JMenuItem stopItem = getItem("Stop");
  private static final JMenuItem gcItem = getItem("GC");
  private static final JMenuItem clearTextItem   = getItem("Clear Text");
  private static final JMenuItem clearStatusItem = getItem("Clear Status");
  private static final JMenuItem charGuideItem = getItem("Char Guide");

  /**
   * Shared between event handlers and reader threads; true asks any reader loop to stop at its
   * next line. New, open and sopen set it true, sleep briefly so a running loop can see it, then
   * set it back to false.
   */
  private static volatile boolean stop = false;
  private static final JFileChooser jfc = new JFileChooser();
  private static final JFileChooser iconjfc = new JFileChooser();
  private static final JFileChooser singlejfc = new JFileChooser();
  private static final JLabel infoLabel = new JLabel("",JLabel.LEFT);
  private static final JFrame help_frm = new JFrame("Help");

  /**
   * getHelpArea pairs arstr[i] with archar[i] for every i below salen, so archar must hold at
   * least as many entries as arstr.
   */
  private static final String[] arstr = Tool.getArabicstr();
  private static final char[] archar  = Tool.getLatinchrX();
  private static final int salen = arstr.length;
  private static int alen = archar.length;
  private static final JMenuItem latinItem = getItem("Latin");
  private static final JMenuItem arabicItem = getItem("Arabic");
  private static final Runtime rt = Runtime.getRuntime();

  private static JPanel letters;
  private static JPanel zupperpanel;
  private static JPanel zlowerpanel;
  private static JPanel cpanel;
  private static JFrame fr;

  /**
   * Lays out the menu bar in the north, the character grids above the text area in the centre, and
   * the status label in the south, then wires every listener; showFrame is the only caller.
   */
  private KeyboardD () {
    super( new BorderLayout () );
    
    // Two columns, so the upper and lower character panels sit side by side.
    letters = new JPanel ( new GridLayout (0,2,2,0) );

    JButton spaceX = getButton("Space");
    JButton nlX = getButton("NL");

    // Two rows: the character panels on top and the scrolling text area, added further down,
    // below.
    cpanel = new JPanel ( new GridLayout (2,0,1,1) );
    zupperpanel =  new JPanel ( new GridLayout (5,5,1,1) );
    zupperpanel.setBackground (WHITE);
    zupperpanel.setBorder (BorderFactory.createTitledBorder(
                           BorderFactory.createLineBorder(BLUE , 1)
                           , "Characters"
                           , TitledBorder.LEFT
                           , TitledBorder.TOP
                           , LUCIDA
                           , RED)
                          );      
    // The first 23 strings become large-font buttons in the upper grid, and the rest go to the
    // lower grid; this needs at least 23 entries. The 23 buttons plus Space and NL fill all 25
    // cells of the 5x5 grid.
    String[] zussrstrs = Tool.getArabicstr();
    int zslen = zussrstrs.length;
    for ( int i=0; i<23; i++ ) {
      JButton button = getButtonX(zussrstrs[i]);
      button.addActionListener(this);
      zupperpanel.add(button);
    }
    zupperpanel.add(spaceX);
    zupperpanel.add(nlX);
  
    zlowerpanel =  new JPanel ( new GridLayout (5,5,1,1) );
    zlowerpanel.setBackground (WHITE);
    zlowerpanel.setBorder (BorderFactory.createTitledBorder(
                           BorderFactory.createLineBorder(BLUE, 1)
                           , "Other Characters"
                           , TitledBorder.LEFT
                           , TitledBorder.TOP
                           , LUCIDA 
                           , RED)
                          );
    // Starts where the upper loop stopped; with 30 strings, indices 23 to 29 give 7 buttons.
    for ( int i=23; i<zslen; i++ ) {
      JButton button = getButton(zussrstrs[i]);
      button.addActionListener(this);
      zlowerpanel.add(button);
    }
    
    letters.add (zupperpanel);
    letters.add (zlowerpanel);

    cpanel.add (letters);

    // The help window is built once and kept hidden; guide makes it visible, and closing it only
    // hides it again.
    help_frm.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    Container cp = help_frm.getContentPane ();
    cp.setLayout (new BorderLayout () );
    JTextArea t = getHelpArea ();
    cp.add ("Center", new JScrollPane (t) );
    help_frm.pack ();
    help_frm.setSize (450,450);
    help_frm.setResizable (false);
    help_frm.setLocation (222,222);
    help_frm.setVisible (false);
      
    // Each chooser offers only its own filter and no "all files" choice: jfc serves open,
    // singlejfc serves sopen.
    jfc.setAcceptAllFileFilterUsed(false);
    iconjfc.setAcceptAllFileFilterUsed(false);
    singlejfc.setAcceptAllFileFilterUsed(false);
    jfc.addChoosableFileFilter( new FilterArab() );
    iconjfc.addChoosableFileFilter( new FilterImage() );
    singlejfc.addChoosableFileFilter( new FilterFN() );

    infoLabel.setForeground (BLUE);
    infoLabel.setFont (LUCIDA); 
    mb.setBackground (WHITE);
    JPanel npanel = new JPanel ( new BorderLayout () );
    npanel.setPreferredSize (new Dimension (770,35));
    npanel.add ( "Center", mb );
    add ( "North", npanel );
    
    mb.add (fmvis);
    fmvis.setMnemonic (KeyEvent.VK_F);
    fmvis.add (newItem);
    newItem.setAccelerator ( KeyStroke.getKeyStroke (KeyEvent.VK_N, ActionEvent.CTRL_MASK) );
    newItem.addActionListener (
      new ActionListener () {
        // Sets stop, waits 200 ms so a reader thread can leave its loop, and clears stop again; it
        // then installs a fresh document in the pane and in the static doc field together, so
        // later inserts go to the displayed text.
        public void actionPerformed (ActionEvent evt) {
          try {
            infoLabel.setText ("");
	    stop = true;
	    Thread.sleep (200L);
            stop = false;
            fr.setTitle ("untitled.utf");
	  }
	  catch (Exception e) {}
          try {
            doc = new XPDocument ();
	    txt.setDocument ( doc );
          }
          catch (Exception e) {}
        }
      }
    );
    fmvis.addSeparator ();
    fmvis.add (sopenItem);
    sopenItem.setAccelerator ( KeyStroke.getKeyStroke (KeyEvent.VK_T, ActionEvent.CTRL_MASK) );
    sopenItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          sopen ();
        }
      }
    );
    fmvis.addSeparator ();
    fmvis.add (openItem);
    openItem.setAccelerator ( KeyStroke.getKeyStroke (KeyEvent.VK_O, ActionEvent.CTRL_MASK) );
    openItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          open ();
        }
      }
    );
    fmvis.add (saveItem);
    // Save is bound to Ctrl+F, not Ctrl+S.
    saveItem.setAccelerator ( KeyStroke.getKeyStroke (KeyEvent.VK_F, ActionEvent.CTRL_MASK) );
    saveItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          save ();
        }
      }
    );
    fmvis.addSeparator ();
    exitItem.setAccelerator ( KeyStroke.getKeyStroke (KeyEvent.VK_Q, ActionEvent.CTRL_MASK) );
    fmvis.add (exitItem);
    exitItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          // Exit only hides the frame; the process keeps running, matching the frame's
          // HIDE_ON_CLOSE setting.
          fr.setVisible (false);
        }
      }
    );

    mb.add (cmvis);
    cmvis.add (bgItem);
    bgItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          Color chosen = JColorChooser.showDialog ( txt, "BG color", WHITE );
	  // A null result means the dialog was cancelled, and the current background is kept.
	  if (chosen != null) {
	    bgcolor = chosen;
	    txt.setBackground ( bgcolor );
	  }
        }
      }
    );
    cmvis.add (fgItem);
    fgItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          Color chosen = JColorChooser.showDialog ( txt, "FG color", BLUE );
	  if (chosen != null ) {
	    fgcolor = chosen;
	    // On an empty document, one character is inserted, the foreground is set, and that
	    // character is removed before returning; with text present, only the foreground is set. An
	    // exception falls through to the plain setForeground call.
	    if ( doc.getLength () < 1 ) {
	      try { 
	        doc.insertString ( 0, "a", null );
	        txt.setForeground ( fgcolor );
	        doc.remove (0,1);
	        return;
	      }
	      catch (Exception e) {}
	    }
	    txt.setForeground ( fgcolor );
	  }
        }
      }
    );
    mb.add (dmvis);
    dmvis.add (familyItem);
    familyItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          Font chosenFont = Tool.getFamiliedFont ( txt );
	  // A null font leaves the current font in place; the Size and Style items follow the same
	  // rule.
	  if (chosenFont != null) {
	    font = chosenFont;
	    txt.setFont ( font );
	  }
        }
      }
    );
    dmvis.add (sizeItem);
    sizeItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          Font chosenFont = Tool.getSizedFont ( txt );
	  if (chosenFont != null) {
	    font = chosenFont;
	    txt.setFont ( font );
	  }
        }
      }
    );
    dmvis.add (styleItem);
    styleItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          Font chosenFont = Tool.getStyledFont ( txt );
	  if (chosenFont != null) {
	    font = chosenFont;
	    txt.setFont ( font );
	  }
        }
      }
    );
    mb.add (mmvis);
    mmvis.add (latinItem);
    latinItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          // Latin mode only clears the shared Tool.arabic flag and keeps the current font; Arabic
          // mode sets the flag and also switches the pane to the 26-point font. open and sopen
          // clear the flag as well.
          Tool.arabic = false;
        }
      }
    );
    mmvis.add (arabicItem);
    arabicItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          Tool.arabic = true;
	  txt.setFont ( SCHEHERAZADE );
        }
      }
    );

    mb.add (emvis);
    // Each string becomes a menu item whose own label is inserted at the caret by
    // ExtraActionListener; the Ottoman, Spanish and Special menus are built the same way.
    String[] extras = Tool.getExtras ();
    JMenuItem item;
    int elen = extras.length;
    for ( int i=0; i<elen; i++) {
      item = getItemX ( extras[ i ] );
      item.addActionListener( new ExtraActionListener () );
      emvis.add ( item );
    }

    mb.add (osmanlivis);
    String[] osmanlis = Tool.getOsmanli ();
    elen = osmanlis.length;
    for ( int i=0; i<elen; i++) {
      item = getItemX ( osmanlis[ i ] );
      item.setFont ( SCHEHERAZADE_NW );
      item.addActionListener( new ExtraActionListener () );
      osmanlivis.add ( item );
      // Adds separators after the 6th and 16th items (indices 5 and 15).
      if ( i==5 || i==15 ) osmanlivis.addSeparator ();
    }

    mb.add (espanolvis);
    String[] espanoles = Tool.getEspanol ();
    elen = espanoles.length;
    for ( int i=0; i<elen; i++) {
      item = getItemX ( espanoles[ i ] );
      item.addActionListener( new ExtraActionListener () );
      espanolvis.add ( item );
    }

    mb.add (especialvis);
    String[] especiales = Tool.getEspecial ();
    elen = especiales.length;
    for ( int i=0; i<elen; i++) {
      item = getItemX ( especiales[ i ] );
      item.addActionListener( new ExtraActionListener () );
      especialvis.add ( item );
    }

    mb.add (prmvis);
    mb.add (hmvis);
    charGuideItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          guide ();
        }
      }
    );
    hmvis.add (charGuideItem);

    prmvis.add (stopItem);
    stopItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          // Toggles the shared flag. The label then names what the next click will do, so while
          // reading is halted the item reads "Start".
          stop = ! stop;
	  infoLabel.setText ("");
	  if ( stop ) stopItem.setText ( "Start" );
	  else stopItem.setText ( "Stop" );
        }
      }
    );
    prmvis.add (gcItem);
    gcItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
	  infoLabel.setText ("");
	  // Holds stop high while it measures, waiting 100 ms first. It shows free heap bytes before
	  // and after System.gc in the status label, then clears stop.
	  stop = true;
          try { Thread.sleep (100L); }
	  catch (Exception e) { stop = false; }
	  infoLabel.setText ("Please wait while virtual memory freeing");
	  long before = rt.freeMemory ();
	  StringBuffer sb = new StringBuffer ();
	  sb.append ( "Free jv mem before: " + before + " B" );
	  double[] d = new double [ 1500000 ];
          System.gc ();
	  before = rt.freeMemory ();
	  sb.append ( "; After: " + before + " B" );
	  infoLabel.setText ( sb.toString () );
	  stop = false;
        }
      }
    );
    prmvis.addSeparator ();
    prmvis.add (clearTextItem);
    clearTextItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
          infoLabel.setText ("");
          // Empties the current document in place; the title and the document object stay the
          // same.
          txt.setText ("");
        }
      }
    );
    prmvis.add (clearStatusItem);
    clearStatusItem.addActionListener (
      new ActionListener () {
        public void actionPerformed (ActionEvent evt) {
	  infoLabel.setText ("");
        }
      }
    );
    
    // Both scrollbars are always shown; together with MTextPane not tracking the viewport width,
    // long lines scroll sideways instead of wrapping.
    JScrollPane jsp = new JScrollPane ( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
                                      , JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
    JViewport port = jsp.getViewport ();
    jsp.setBackground (WHITE);
    jsp.setBorder (BorderFactory.createTitledBorder(
                   BorderFactory.createLineBorder(BLUE, 1)
                   , "Text Area"
                   , TitledBorder.LEFT
                   , TitledBorder.TOP
                   , LUCIDA 
                   , RED)
                  );
    port.add (txt);
    // Replaces the document made in MTextPane's constructor, then reads it back into doc, because
    // every insert in this class goes through doc and must hit the displayed document.
    txt.setDocument (new XPDocument());
    doc = txt.getStyledDocument ();
    spaceX.addActionListener ( new ActionListener () {
      public void actionPerformed ( ActionEvent evt ) {
        // Space and NL insert a blank and a newline at the caret, not their button labels, so they
        // have their own listeners instead of this class's actionPerformed.
        try { doc.insertString ( txt.getCaretPosition (), " ", null ); }
        catch (Exception e) {}
      }
    });
    nlX.addActionListener ( new ActionListener () {
      public void actionPerformed ( ActionEvent evt ) {
        try { doc.insertString ( txt.getCaretPosition (), "\n", null ); }
        catch (Exception e) {}
      }
    });

    cpanel.add (jsp);
    add ( "Center", cpanel );
    
    JPanel spanel = new JPanel ( new BorderLayout() );
    spanel.setBackground (WHITE);
    spanel.setBorder (BorderFactory.createLineBorder (GREEN, 1));
    spanel.setPreferredSize (new Dimension (790,35));
    spanel.add ( "Center", infoLabel);
    add ( "South", spanel );

    try {
      doc.insertString ( 0, "", null );
    }
    catch (Exception e) {}

  }

  /**
   * Returns -1, with a status message, when mw*mh+1024 bytes is at least the free heap, and 1
   * otherwise. For example, 1000 by 1000 needs 1,001,024 bytes.
   */
  private int memcontrol (int mw, int mh) {
    int zwh = mw * mh + 1024;
    long mem = rt.freeMemory ();
    if ( zwh >= mem ) {
      infoLabel.setText ("There is not enough memory for now. Try again");
      return -1;
    }
    return 1;
  }

  /**
   * After the header lines, writes one line per entry in the form "   X = y", where X is arstr[i]
   * and y is archar[i].
   */
  protected final static JTextArea getHelpArea() {
    JTextArea t = new JTextArea ();
    t.setForeground (BLUE);
    t.setFont ( LUCIDABOLD );
    t.setText ("\n");
    t.append ("Jane Doe\nhttp://www.sample-site.example\n");
    t.append ("-----------------------\n");
    t.append ("\n-------------------\nIf you want to use arabic mode,\n");
    t.append ("select this mode from 'Mode' menu and\n");
    t.append ("use these keyboard keys for writing your text:\n");
    t.append ("\n===============================\n\n");
    for ( int i=0; i<salen; i++) {
      t.append ("   "+arstr[i]+" = "+Character.toString(archar[i])+"\n");
    }
    t.append ("========================\n");
    return t;
  }

  private final static JMenu getMenu (String title) {
    JMenu menu = new JMenu ( title );
    menu.setBackground (WHITE);
    menu.setForeground (BLUE);
    menu.setFont ( LUCIDA );
    return menu;
  }
  
  /**
   * Menu entries get a fixed 130x32 size; getItemX gives inserted-string items a smaller 60x25
   * size.
   */
  private final static JMenuItem getItem (String title) {
    JMenuItem item = new JMenuItem (title);
    item.setPreferredSize (DIMENSION);
    item.setBackground (WHITE);
    item.setForeground (BLUE);
    item.setFont ( LUCIDA );
    return item;
  }

  private final static JMenuItem getItemX (String title) {
    JMenuItem item = new JMenuItem (title);
    item.setPreferredSize (new Dimension (60,25));
    item.setBackground (WHITE);
    item.setForeground (BLUE);
    item.setFont ( LUCIDA );
    return item;
  }

  private final static JButton getButton (String label) {
    JButton button = new JButton ( label );
    button.setBackground (WHITE);
    button.setForeground (BLUE);
    button.setFont ( LUCIDABOLD );
    return button;
  }

  /**
   * Uses the 26-point font for the upper-grid buttons, while getButton uses the bold 14-point
   * font.
   */
  private final static JButton getButtonX (String label) {
    JButton button = new JButton ( label );
    button.setBackground (WHITE);
    button.setForeground (BLUE);
    button.setFont ( SCHEHERAZADE );
    return button;
  }

  private final static class MTextPane extends JTextPane {
    
    /**
     * When performed, asks a yes/no question and, on Yes, starts an external command with
     * Runtime.exec and blocks until it exits; any exception is ignored.
     */
    private final class NOP extends TextAction {
      private NOP () { super ("No_Op"); }
      public void actionPerformed     ( ActionEvent evt ) { visitus (); }

      private final void visitus () {
	int choice = JOptionPane.showConfirmDialog ( mb, "Demo version does not allow copy.\nDo you want to visit\nRuntime Environments in sample-site.example/eng.html?" );
	if (choice == JOptionPane.YES_OPTION) 
	  try {
	    Runtime rt = Runtime.getRuntime ();
	    Process process = rt.exec ( "explorer http://www.sample-site.example/eng.html" ); 
	    process.waitFor ();
	  }
	  catch (Exception e) {}
      }
      
    }

    private MTextPane () {
      // Ctrl+C shows the demo notice instead of copying
      InputMap map = getInputMap ();
      KeyStroke stroke = KeyStroke.getKeyStroke (KeyEvent.VK_C, ActionEvent.CTRL_MASK);
      // The NOP object itself becomes the binding key for Ctrl+C in the pane's focused input map,
      // which replaces the copy binding inherited from the parent map.
      map.put ( stroke, new NOP () );
      // setting default properties
      setDocument ( new XPDocument () );
      setFont ( fontMONO );
      setBackground ( bgcolor );
      setForeground ( fgcolor );
      // setting drag inhibitor
      setDragEnabled (false);
    }
    /**
     * Returning false keeps the viewport from forcing the pane to its own width, so text is not
     * wrapped to fit.
     */
    public boolean getScrollableTracksViewportWidth ( ) { return false; }
    /**
     * Inside a viewport whose width is nonzero and below the UI's maximum width, the preferred
     * width is replaced by 1600 and the height is kept. For example, a 700-pixel viewport with a
     * 300x400 preferred size yields 1600x400.
     */
    public Dimension getPreferredSize() {
      Dimension size = super.getPreferredSize ();
      if ( getParent () instanceof JViewport ) {
	JViewport viewport = (JViewport) getParent ();
	TextUI ui = getUI ();
	int w = size.width;
	int h = size.height;
	// widen to a fixed width so long lines scroll instead of wrapping
	if ( ! getScrollableTracksViewportWidth () ) {
	  int wx = viewport.getWidth ();
	  Dimension max = ui.getMaximumSize ( this );
	  if ( wx != 0 && wx < max.width ) w = 1600; 
	}
	if ( w != size.width || h != size.height ) size = new Dimension ( w, h );
      }
      return size;
    }
    protected void paintComponent ( Graphics g ) {
	super.paintComponent ( g );
    }
  }

  /**
   * Inserts the clicked menu item's label at the caret; sources that are not menu items are
   * ignored, and insertion errors are dropped.
   */
  private final class ExtraActionListener implements ActionListener {
    private ExtraActionListener () {}
    public void actionPerformed (ActionEvent evt) {
      Object obj = evt.getSource ();
      if ( obj instanceof JMenuItem ) {
        JMenuItem item = (JMenuItem) obj;
	if ( item != null ) {
	  String text = item.getText ();
	  if ( text != null ) {
	    try { doc.insertString ( txt.getCaretPosition (), text, null ); }
	    catch (Exception ex) {}
	  }
        }
      }
    }
  }

  /**
   * Makes the help frame visible from a new thread and always returns 0.
   */
  private int guide () {
    Thread thr = new Thread () {
      public void run () {
        help_frm.setVisible (true);
      } 
    };
    thr.start ();
    return 0;
  }
  
  private final boolean open () {
    infoLabel.setText ("");
    // Re-reads the pane's document so the reader thread appends to what is displayed.
    doc = txt.getStyledDocument ();
    if ( doc == null ) return false;
    Tool.arabic = false;
    // Pulses stop so that an earlier reader thread leaves its loop before this read begins.
    stop = true;
    try { Thread.sleep (100L); }
    catch (Exception e) {}
    stop = false;

    Thread thr = new Thread () {
      public void run () {
        int rep = jfc.showOpenDialog ( txt ) ;
        // On cancel, stop stays true until the next New, open, sopen or Stop toggle clears it.
        if ( rep != JFileChooser.APPROVE_OPTION ) {
	  infoLabel.setText ("Cancelled");
          stop = true;
	  return;
        }
        File f = jfc.getSelectedFile ();
        if ( f == null || ! f.exists () ) {
          infoLabel.setText ( f.getName () + " is null" );
	  stop = true;
          return;
        }
        DataInputStream dis=null;
        try {
          dis = new DataInputStream ( new BufferedInputStream ( new FileInputStream ( f )) ) ;
        }
        catch (Exception ex) {
          infoLabel.setText ( ex.getMessage ()+" error" );
	  stop = true;
          return;
        }
	if ( dis==null ) {
          infoLabel.setText ( "Stream is null error" );
	  stop = true;
	  return;
	}
        String line = null;
        boolean error = false;
        txt.setText ("");
        try {
          // Each record is a two-byte length followed by modified UTF-8, as
          // DataOutputStream.writeUTF writes it, and becomes one line. readUTF throws EOFException
          // at the end instead of returning null, so that catch is the normal exit.
          while ( ! stop && ! error && ( line=dis.readUTF() ) != null ) {
            try { doc.insertString ( doc.getLength (), line+"\n", null ); } 
            catch (Exception strex) {}
          }
	}
        catch (EOFException ex) {}
        catch (Exception ex) { error = true; }
        try { dis.close (); }
	catch (Exception e) { stop = true; return; }
	// The title takes the full path whether the read finished, stopped early or failed.
	fr.setTitle ( f.getAbsolutePath () );
        infoLabel.setText ( ( error ? "Read error in " : "Opened " ) + f.getName () );
        stop = false;
      }
    }; // runnable
    thr.start ();
    return true;
  }
  
  /**
   * Reads a plain text file line by line; any line ending becomes "\n" because readLine strips it
   * before the append.
   */
  private final boolean sopen () {
    try {  
      stop = true;
      Thread.sleep (100L);
      stop = false;
      Tool.arabic = false;
    }
    catch (Exception xxc) {}

    Thread thr = new Thread () {
      public void run () {
        try {
          int rep = singlejfc.showOpenDialog ( mb ) ;
          if ( rep != JFileChooser.APPROVE_OPTION ) {
	    stop = true;
	    return;
          }
          File f = singlejfc.getSelectedFile ();

          // FileReader decodes with the default charset, unlike open, which expects writeUTF
          // records.
          BufferedReader buf = new BufferedReader ( new FileReader ( f ) );
          String line  = null;
          boolean error = false;
	  try {
            txt.setText ("");
	    while ( ! error && ! stop && ( line=buf.readLine() ) != null ) {
              doc.insertString ( doc.getLength (), line+"\n", null );
	    }
          }
          catch (Exception lex) { error = true; }
          
          buf.close ();

          fr.setTitle ( f.getAbsolutePath () );
	  infoLabel.setText ("Opened "+f.getName ()+"");
	  stop = false;
	  return;
        }
	catch (Exception ex) { stop = true; return; }
      }
    }; // runnable
    thr.start ();
    return true;
  } // mtd

  /**
   * Only shows a warning dialog; nothing is written, and the result is always true.
   */
  private final boolean save () {
    JOptionPane.showMessageDialog(mb, "Demo version does not allow this property", "Warning!", JOptionPane.WARNING_MESSAGE);
    return true;
  } // mtd

  /**
   * Handles the buttons of both character grids: clears the status and inserts the button's label
   * at the caret.
   */
  public void actionPerformed (ActionEvent evt) {
    infoLabel.setText ("");
    Object obj = evt.getSource ();
    if ( obj instanceof JButton ) {
      JButton button = (JButton) obj;
      if ( button != null ) {
        String text = button.getText ();
        if ( text != null ) {
	  try { doc.insertString ( txt.getCaretPosition (), text, null ); }
	  catch (Exception ex) {}
	} } }
  }

  /**
   * Creates the frame, builds the single panel, sizes it to 800x600 at (100,100) and leaves it
   * hidden. fr is null until this runs, and the Exit item, New and both readers depend on it.
   */
  final static void showFrame() {
    fr = new JFrame("untitled.utf");
    fr.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    JComponent jc = new KeyboardD ();
    jc.setOpaque(true);
    fr.setContentPane(jc);
    fr.pack();
    fr.setSize(800,600);
    fr.setLocation(100,100);
    fr.setVisible(false);
  } // mtd

  /**
   * Relies on showFrame having set fr first.
   */
  public final static void showArabicWindow () {
    fr.setVisible (true);
  } // mtd

  /**
   * Builds the window on the event dispatch thread and shows it.
   */
  public static void main(String[] args) {
    // Both calls run in one Runnable, so showFrame always finishes before the frame is shown.
    SwingUtilities.invokeLater( new Runnable() {
      public void run () { showFrame (); showArabicWindow (); }
    });
  } // mtd

} // cls
