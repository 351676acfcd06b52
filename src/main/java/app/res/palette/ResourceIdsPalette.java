/*
 * Holds one static int identifier, read through the class name.
 */
package app.res.palette;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsPalette {
    public static int resourceIdLowerA = 0x7f0b06fb;
}
