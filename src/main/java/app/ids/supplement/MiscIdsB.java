/*
 * Single int field, set to 2131429591 when the class initialises.
 */
package app.ids.supplement;

public abstract class MiscIdsB {
    public static int resourceIda;

    static {
        resourceIda = 2131429591;
    }
}
