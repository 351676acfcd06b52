/*
 * Declares static int identifiers read by field name elsewhere. Unlike ResourceIdsUnitE in the
 * same package, every value here has the upper half 0x7f14, so none can equal a 0x7f0b value from
 * the other tables. Within the class, values rise from resourceIdLowerA through resourceIdCapD.
 */
package app.res.unit;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdsUnitI {
    /**
     * resourceIdCapA and resourceIdCapB continue straight on from resourceIdLowerZ at 0x7f140340,
     * giving 0x7f140341 and 0x7f140342.
     */
    public static int resourceIdCapA = 0x7f140341;
    public static int resourceIdCapB = 0x7f140342;
    public static int resourceIdCapC = 0x7f1403b2;
    public static int resourceIdCapD = 0x7f1404af;
    public static int resourceIdLowerA = 0x7f1400b1;
    public static int resourceIdLowerB = 0x7f1400db;
    public static int resourceIdLowerC = 0x7f1400dc;
    public static int resourceIdLowerD = 0x7f1400dd;
    public static int resourceIdLowerE = 0x7f1400e7;
    public static int resourceIdLowerF = 0x7f1401ab;
    public static int resourceIdLowerG = 0x7f1401ea;
    public static int resourceIdLowerH = 0x7f14024d;
    public static int resourceIdLowerI = 0x7f1402cf;
    public static int resourceIdLowerJ = 0x7f1402d0;
    public static int resourceIdLowerK = 0x7f1402d1;
    public static int resourceIdLowerL = 0x7f14030f;
    /**
     * resourceIdLowerM through resourceIdLowerR are six consecutive values, 0x7f140318 to
     * 0x7f14031d.
     */
    public static int resourceIdLowerM = 0x7f140318;
    public static int resourceIdLowerN = 0x7f140319;
    public static int resourceIdLowerO = 0x7f14031a;
    public static int resourceIdLowerP = 0x7f14031b;
    public static int resourceIdLowerQ = 0x7f14031c;
    public static int resourceIdLowerR = 0x7f14031d;
    public static int resourceIdLowerS = 0x7f140328;
    public static int resourceIdLowerT = 0x7f140329;
    public static int resourceIdLowerU = 0x7f14032e;
    public static int resourceIdLowerV = 0x7f14032f;
    public static int resourceIdLowerW = 0x7f140337;
    public static int resourceIdLowerX = 0x7f14033e;
    public static int resourceIdLowerY = 0x7f14033f;
    public static int resourceIdLowerZ = 0x7f140340;
}
