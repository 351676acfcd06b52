/*
 * Holds one identifier, 0x7f0b08d6, one above androidx.activity.v_2.b.
 */
package app.res.layer;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsLayer {
    public static int resourceIdLowerA = 0x7f0b08d6;
}
