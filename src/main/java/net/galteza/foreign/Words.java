/*
 * Holds a fixed two-row table of test entries, each a single string made of English text, "=",
 * then escaped text; getStrs hands out the shared array itself.
 */
package net.galteza.foreign;

/**
 * Test verileri
 *
 *
 */
public final class Words {

    private static final transient String[][] strs;

    static {

        strs = new String[][] {
                {"to take with=\u0646\u064e\u0642\u064e\u0644\u064e \u060c \u064a\u064e\u0646\u0652\u0642\u064f\u0644\u064f \u060c \u0646\u064e\u0642\u0652\u0644\u0627\u064b"},
                {"to run away=\u0641\u064e\u0631\u0651 \u060c \u064a\u064e\u0641\u0650\u0631\u0651 \u060c \u0641\u0650\u0631\u064e\u0627\u0631\u064b\u0627"}
        };
    }

    protected static final String[][] getStrs() {
        return strs;
    }
}
