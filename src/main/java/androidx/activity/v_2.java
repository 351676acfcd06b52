/*
 * Holds two identifiers; b, 0x7f0b08d5, sits just below ResourceIdsLayer.resourceIdLowerA.
 */
package androidx.activity;

/**
 * Resource identifiers.
 */
public abstract class v_2 {
    public static int a = 0x7f0b060a;
    public static int b = 0x7f0b08d5;
}
