/*
 * Declares static int identifiers for other code to read by field name; nothing here computes or
 * checks them. Because the fields are not final, their values are read at run time rather than
 * inlined. All values share the upper half 0x7f0b with ResourceIdsFrame and ResourceIdsState.
 */
package app.res.unit;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsUnitE {
    /**
     * Capital-letter values rise with the letter, from 0x7f0b053e to 0x7f0b089f; resourceIdCapA
     * follows directly after resourceIdLowerZ at 0x7f0b053d.
     */
    public static int resourceIdCapA = 0x7f0b053e;
    public static int resourceIdCapB = 0x7f0b0541;
    public static int resourceIdCapC = 0x7f0b0548;
    public static int resourceIdCapD = 0x7f0b054a;
    public static int resourceIdCapE = 0x7f0b054e;
    public static int resourceIdCapF = 0x7f0b06a7;
    public static int resourceIdCapG = 0x7f0b06d2;
    public static int resourceIdCapH = 0x7f0b06d3;
    public static int resourceIdCapI = 0x7f0b072e;
    public static int resourceIdCapJ = 0x7f0b072f;
    /**
     * resourceIdCapK through resourceIdCapP form an unbroken run, 0x7f0b0731 to 0x7f0b0736.
     */
    public static int resourceIdCapK = 0x7f0b0731;
    public static int resourceIdCapL = 0x7f0b0732;
    public static int resourceIdCapM = 0x7f0b0733;
    public static int resourceIdCapN = 0x7f0b0734;
    public static int resourceIdCapO = 0x7f0b0735;
    public static int resourceIdCapP = 0x7f0b0736;
    public static int resourceIdCapQ = 0x7f0b089f;
    /**
     * Lower-case values also rise with the letter but with gaps, such as the jump from 0x7f0b0125
     * to 0x7f0b0174.
     */
    public static int resourceIdLowerA = 0x7f0b0111;
    public static int resourceIdLowerB = 0x7f0b0123;
    public static int resourceIdLowerC = 0x7f0b0125;
    public static int resourceIdLowerD = 0x7f0b0174;
    public static int resourceIdLowerE = 0x7f0b0222;
    public static int resourceIdLowerF = 0x7f0b0223;
    public static int resourceIdLowerG = 0x7f0b02e0;
    public static int resourceIdLowerH = 0x7f0b034c;
    public static int resourceIdLowerI = 0x7f0b04d0;
    public static int resourceIdLowerJ = 0x7f0b04d1;
    public static int resourceIdLowerK = 0x7f0b04d2;
    public static int resourceIdLowerL = 0x7f0b04d5;
    public static int resourceIdLowerM = 0x7f0b04d7;
    public static int resourceIdLowerN = 0x7f0b04d8;
    public static int resourceIdLowerO = 0x7f0b04da;
    public static int resourceIdLowerP = 0x7f0b04e1;
    public static int resourceIdLowerQ = 0x7f0b04f9;
    public static int resourceIdLowerR = 0x7f0b04fb;
    public static int resourceIdLowerS = 0x7f0b04fc;
    public static int resourceIdLowerT = 0x7f0b04fd;
    public static int resourceIdLowerU = 0x7f0b04fe;
    /**
     * resourceIdLowerV to resourceIdLowerZ are consecutive, 0x7f0b0539 through 0x7f0b053d.
     */
    public static int resourceIdLowerV = 0x7f0b0539;
    public static int resourceIdLowerW = 0x7f0b053a;
    public static int resourceIdLowerX = 0x7f0b053b;
    public static int resourceIdLowerY = 0x7f0b053c;
    public static int resourceIdLowerZ = 0x7f0b053d;
}
