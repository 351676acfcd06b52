/*
 * Single int field, set to 2131429588 by the static initializer.
 */
package app.ids.auxiliary;

public abstract class MiscIdsA {
    public static int resourceIda;

    static {
        resourceIda = 2131429588;
    }
}
