/*
 * Keeps a stop flag with a getter and setter, two public string tables and an optional frame; main
 * only creates an instance and then exits the JVM.
 */
package net.galteza.arac;

import java.util.Random;

import javax.swing.JFrame;

public class GenerateD {

    private static final Random random = new Random();

    private boolean stopped = false;

    /**
     * Both tables start as zero-length arrays, so a length check needs no null test.
     */
    public String[][] mnot = new String[0][];
    public String[][] otmn = new String[0][];
    private JFrame frame;

    public GenerateD() {
        super();
    }

    public GenerateD(JFrame fr) {
        super();
        frame = fr;
    }

    public boolean getStop() {
        return stopped;
    }

    public void setStop(boolean b) {
        stopped = b;
    }

    public String toString() {
        return "Veritabani--->Test tabani";
    }

    public static void main(String[] args) {

        new GenerateD();
        System.exit(0);
    }

}
