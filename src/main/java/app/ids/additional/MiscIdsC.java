/*
 * Single non-final int field, set once to 2131428592 at class initialisation.
 */
package app.ids.additional;

public abstract class MiscIdsC {
    public static int resourceIda;

    static {
        resourceIda = 2131428592;
    }
}
