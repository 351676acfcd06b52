/*
 * Keeps thirty-one int values in public static, non-final fields, all assigned in one static block
 * on first class initialisation. Like the other holders it has no methods, and its values rise
 * strictly in declaration order.
 */
package app.ids.theme;

/**
 * Abstract, so it cannot be instantiated and exists only for its static fields.
 */
public abstract class ThemeIds {
    public static int resourceIda;
    public static int resourceIdb;
    public static int resourceIdc;
    public static int resourceIdd;
    public static int resourceIde;
    public static int resourceIdf;
    public static int resourceIdg;
    public static int resourceIdh;
    public static int resourceIdi;
    public static int resourceIdj;
    public static int resourceIdk;
    public static int resourceIdl;
    public static int resourceIdm;
    public static int resourceIdn;
    public static int resourceIdo;
    public static int resourceIdp;
    public static int resourceIdq;
    public static int resourceIdr;
    public static int resourceIds;
    public static int resourceIdt;
    public static int resourceIdu;

    public static int resourceIdv;
    public static int resourceIdw;
    public static int resourceIdx;
    public static int resourceIdy;
    public static int resourceIdz;
    public static int resourceIdA;
    public static int resourceIdB;
    public static int resourceIdC;
    public static int resourceIdD;
    public static int resourceIdE;

    static {
        // a to c are consecutive, 2131427514 to 2131427516, and d then jumps 247 to 2131427763.
        resourceIda = 2131427514;
        resourceIdb = 2131427515;
        resourceIdc = 2131427516;
        resourceIdd = 2131427763;
        resourceIde = 2131428080;
        resourceIdf = 2131428082;
        resourceIdg = 2131428083;
        resourceIdh = 2131428084;
        resourceIdi = 2131428100;
        resourceIdj = 2131428155;
        // From k to u the values climb in steps of 1 or 2, for example k 2131428382, l 2131428384,
        // then o and p at 2131428389 and 2131428390.
        resourceIdk = 2131428382;
        resourceIdl = 2131428384;
        resourceIdm = 2131428386;
        resourceIdn = 2131428388;
        resourceIdo = 2131428389;
        resourceIdp = 2131428390;
        resourceIdq = 2131428392;
        resourceIdr = 2131428393;
        resourceIds = 2131428394;
        resourceIdt = 2131428395;
        resourceIdu = 2131428396;

        resourceIdv = 2131428765;
        resourceIdw = 2131428773;
        resourceIdx = 2131428919;
        resourceIdy = 2131428920;
        resourceIdz = 2131428921;
        // A is 2131429008, between CoreIds.resourceIdB and resourceIdC, so the ranges of the
        // holder classes interleave rather than staying apart.
        resourceIdA = 2131429008;
        resourceIdB = 2131429181;
        resourceIdC = 2131429186;
        resourceIdD = 2131429188;
        resourceIdE = 2131429196;
    }
}
