/*
 * Holds two independent identifiers whose values are far apart, not adjacent.
 */
package app.res.style;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsStyle {
    public static int resourceIdLowerA = 0x7f0b0666;
    public static int resourceIdLowerB = 0x7f0b074f;
}
