/*
 * Holds two unrelated identifiers, 0x7f0b0359 and 0x7f0b05a9, not adjacent.
 */
package app.res.xylo;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsXylo {
    public static int resourceIdLowerA = 0x7f0b0359;
    public static int resourceIdLowerB = 0x7f0b05a9;
}
