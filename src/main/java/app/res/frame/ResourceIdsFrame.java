/*
 * Publishes a flat table of static int identifiers that other code reads by class and field name.
 * The class is abstract and declares nothing but these fields, so it is never instantiated and
 * only static initialization runs. The fields are static but not final, so they are not
 * compile-time constants: readers get the current value at run time, and a switch case label
 * cannot name them.
 */
package app.res.frame;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsFrame {
    /**
     * resourceIdCapA through resourceIdCapG step by one from 0x7f0b003d to 0x7f0b0043, directly
     * after resourceIdLowerZ at 0x7f0b003c.
     */
    public static int resourceIdCapA = 0x7f0b003d;
    public static int resourceIdCapB = 0x7f0b003e;
    public static int resourceIdCapC = 0x7f0b003f;
    public static int resourceIdCapD = 0x7f0b0040;
    public static int resourceIdCapE = 0x7f0b0041;
    public static int resourceIdCapF = 0x7f0b0042;
    public static int resourceIdCapG = 0x7f0b0043;
    /**
     * From here the capital-letter values still rise but jump irregularly, for example from
     * 0x7f0b0057 to 0x7f0b005d, so neighbouring names do not imply neighbouring values.
     */
    public static int resourceIdCapH = 0x7f0b0051;
    public static int resourceIdCapI = 0x7f0b0053;
    public static int resourceIdCapJ = 0x7f0b0057;
    public static int resourceIdCapK = 0x7f0b005d;
    public static int resourceIdCapL = 0x7f0b005e;
    public static int resourceIdCapM = 0x7f0b0124;
    public static int resourceIdCapN = 0x7f0b033b;
    public static int resourceIdCapO = 0x7f0b034e;
    public static int resourceIdCapP = 0x7f0b0433;
    public static int resourceIdCapQ = 0x7f0b0434;
    public static int resourceIdCapR = 0x7f0b0569;
    public static int resourceIdCapS = 0x7f0b056a;
    public static int resourceIdCapT = 0x7f0b0610;
    public static int resourceIdCapU = 0x7f0b0611;
    public static int resourceIdCapV = 0x7f0b070b;
    public static int resourceIdCapW = 0x7f0b070c;
    public static int resourceIdCapX = 0x7f0b070d;
    public static int resourceIdCapY = 0x7f0b070e;
    public static int resourceIdCapZ = 0x7f0b070f;
    /**
     * The single-letter lower-case fields run without gaps from 0x7f0b0023 for resourceIdLowerA to
     * 0x7f0b003c for resourceIdLowerZ, twenty-six consecutive values; resourceIdLowerA here
     * differs from ResourceIdsPalette.resourceIdLowerA despite the shared name.
     */
    public static int resourceIdLowerA = 0x7f0b0023;
    /**
     * Fields ending in 0 take values 0x7f0b0710 to 0x7f0b073b, above every single-letter value
     * here; they are interleaved with the others only in declaration order, which has no effect on
     * any value.
     */
    public static int resourceIdLowerA0 = 0x7f0b0710;
    public static int resourceIdLowerB = 0x7f0b0024;
    public static int resourceIdLowerB0 = 0x7f0b0711;
    public static int resourceIdLowerC = 0x7f0b0025;
    public static int resourceIdLowerC0 = 0x7f0b0712;
    public static int resourceIdLowerD = 0x7f0b0026;
    public static int resourceIdLowerD0 = 0x7f0b0713;
    public static int resourceIdLowerE = 0x7f0b0027;
    public static int resourceIdLowerE0 = 0x7f0b0714;
    public static int resourceIdLowerF = 0x7f0b0028;
    public static int resourceIdLowerF0 = 0x7f0b0717;
    public static int resourceIdLowerG = 0x7f0b0029;
    public static int resourceIdLowerG0 = 0x7f0b0718;
    public static int resourceIdLowerH = 0x7f0b002a;
    public static int resourceIdLowerH0 = 0x7f0b0719;
    public static int resourceIdLowerI = 0x7f0b002b;
    public static int resourceIdLowerI0 = 0x7f0b0725;
    public static int resourceIdLowerJ = 0x7f0b002c;
    public static int resourceIdLowerJ0 = 0x7f0b0726;
    public static int resourceIdLowerK = 0x7f0b002d;
    public static int resourceIdLowerK0 = 0x7f0b073a;
    public static int resourceIdLowerL = 0x7f0b002e;
    public static int resourceIdLowerL0 = 0x7f0b073b;
    public static int resourceIdLowerM = 0x7f0b002f;
    public static int resourceIdLowerN = 0x7f0b0030;
    public static int resourceIdLowerO = 0x7f0b0031;
    public static int resourceIdLowerP = 0x7f0b0032;
    public static int resourceIdLowerQ = 0x7f0b0033;
    public static int resourceIdLowerR = 0x7f0b0034;
    public static int resourceIdLowerS = 0x7f0b0035;
    public static int resourceIdLowerT = 0x7f0b0036;
    public static int resourceIdLowerU = 0x7f0b0037;
    public static int resourceIdLowerV = 0x7f0b0038;
    public static int resourceIdLowerW = 0x7f0b0039;
    public static int resourceIdLowerX = 0x7f0b003a;
    public static int resourceIdLowerY = 0x7f0b003b;
    public static int resourceIdLowerZ = 0x7f0b003c;
}
