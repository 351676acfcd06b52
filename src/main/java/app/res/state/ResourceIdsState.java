/*
 * Holds twelve identifiers that increase by exactly one per letter, from 0x7f0b08f3 for
 * resourceIdLowerA to 0x7f0b08fe for resourceIdLowerL; for example, resourceIdLowerE is
 * resourceIdLowerA plus four.
 */
package app.res.state;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsState {
    public static int resourceIdLowerA = 0x7f0b08f3;
    public static int resourceIdLowerB = 0x7f0b08f4;
    public static int resourceIdLowerC = 0x7f0b08f5;
    public static int resourceIdLowerD = 0x7f0b08f6;
    public static int resourceIdLowerE = 0x7f0b08f7;
    public static int resourceIdLowerF = 0x7f0b08f8;
    public static int resourceIdLowerG = 0x7f0b08f9;
    public static int resourceIdLowerH = 0x7f0b08fa;
    public static int resourceIdLowerI = 0x7f0b08fb;
    public static int resourceIdLowerJ = 0x7f0b08fc;
    public static int resourceIdLowerK = 0x7f0b08fd;
    public static int resourceIdLowerL = 0x7f0b08fe;
}
