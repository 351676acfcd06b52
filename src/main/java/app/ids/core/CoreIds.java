/*
 * Holds a fixed table of int values in public static fields, all filled by one static block when
 * the class is first initialised. In Java that happens on the first read of any of these fields.
 * The fields are not final, so callers read them at run time instead of having the numbers copied
 * into their own code, and any code can overwrite them.
 */
package app.ids.core;

/**
 * Abstract and without methods, so it is never instantiated and only groups static fields that
 * callers read as CoreIds.resourceIdX.
 */
public abstract class CoreIds {
    /**
     * Each field holds 0 until the static block runs, but a read from another class triggers that
     * block first, so outside readers see the assigned number.
     */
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
    public static int resourceIdF;
    public static int resourceIdG;
    public static int resourceIdH;
    public static int resourceIdI;
    public static int resourceIdJ;
    public static int resourceIdK;
    public static int resourceIdL;
    public static int resourceIdM;
    public static int resourceIdN;
    public static int resourceIdO;
    public static int resourceIdP;

    static {
        // Values rise in declaration order without being consecutive: a to c run 2131427402 to
        // 2131427404, then d skips to 2131427407.
        resourceIda = 2131427402;
        resourceIdb = 2131427403;
        resourceIdc = 2131427404;
        resourceIdd = 2131427407;
        resourceIde = 2131427408;
        resourceIdf = 2131427410;
        resourceIdg = 2131427417;
        resourceIdh = 2131427419;
        resourceIdi = 2131427420;
        resourceIdj = 2131427429;

        // The gaps widen from here; k is 2131427593, which is 164 above j.
        resourceIdk = 2131427593;
        resourceIdl = 2131427828;
        resourceIdm = 2131427829;
        resourceIdn = 2131427849;
        resourceIdo = 2131427850;
        resourceIdp = 2131427865;
        resourceIdq = 2131427922;
        resourceIdr = 2131428077;

        resourceIds = 2131428595;
        resourceIdt = 2131428748;
        resourceIdu = 2131428994;
        resourceIdv = 2131428995;
        resourceIdw = 2131428996;
        resourceIdx = 2131429002;
        resourceIdy = 2131429003;
        resourceIdz = 2131429004;
        resourceIdA = 2131429005;
        resourceIdB = 2131429007;
        resourceIdC = 2131429009;
        resourceIdD = 2131429010;
        resourceIdE = 2131429024;
        resourceIdF = 2131429050;
        resourceIdG = 2131429082;
        resourceIdH = 2131429087;

        // These are not compile-time constants, so they cannot be case labels in a switch, and
        // comparisons need if chains or lookups.
        resourceIdI = 2131429106;
        resourceIdJ = 2131429107;
        resourceIdK = 2131429160;
        resourceIdL = 2131429161;
        resourceIdM = 2131429179;
        resourceIdN = 2131429180;
        resourceIdO = 2131429187;
        resourceIdP = 2131429192;
    }
}
