package net.galteza.arac;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Serializable;

/**
 * This class contains parameters that are used by program. <p>
 *
 * There are 2 works can be done. <p>
 *
 * 1. Gets parameters from time.utf <p>
 * 2. If time.utf is not found, setup parameter values
 */
public class Parametre implements Serializable {

    private static int FSURETM = 1024;
    private static int FXOYUNTM = 64;

    private Parametre() {
        super();
    }

    static {
        // Stays null when time.utf cannot be opened, and the later close then fails silently.
        BufferedReader buf = null;

        try {
            buf = new BufferedReader(new FileReader(new File("time.utf")));

            // Expects the verb wait on line one and the game wait on line two, each after its last
            // '='; "fiil=2048" gives 2048.
            String line = buf.readLine().trim();

            int index = line.lastIndexOf("=");

            FSURETM = Integer.parseInt(line.substring(index + 1)); //fiil, wait time
            line = buf.readLine().trim();

            index = line.lastIndexOf("=");

            FXOYUNTM = Integer.parseInt(line.substring(index + 1)); //game, wait time
        } catch (Exception e) {
            FSURETM = 1024;
            FXOYUNTM = 64;
        }

        System.out.println("\nFiil Cekim MS: " + FSURETM);
        System.out.println("Oyun MS: " + FXOYUNTM);

        try {
            buf.close();
        } catch (Exception e) {
        }
    }

    public static final int getFSure() {
        return FSURETM;
    }

    public static final int getOyunSure() {
        return FXOYUNTM;
    }

    public String toString() {
        return "Parametre";
    }
}
