/*
 * Holds fifty-two int values in public static, non-final fields named a to z and then A to Z, all
 * filled by one static block when the class is first initialised. Unlike the other holders, the
 * values form an almost unbroken run, so each field's value is usually the previous field's value
 * plus one.
 */
package app.ids.widget;

/**
 * Abstract and without methods, so it only groups the static fields and nothing creates instances
 * of it.
 */
public abstract class WidgetIds {
    /**
     * These fields lack final, so any code may overwrite them, and one copy is shared by every
     * user of the class.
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

    public static int resourceIdQ;
    public static int resourceIdR;
    public static int resourceIdS;
    public static int resourceIdT;
    public static int resourceIdU;
    public static int resourceIdV;
    public static int resourceIdW;
    public static int resourceIdX;
    public static int resourceIdY;
    public static int resourceIdZ;

    static {
        // a to c run 2131428612 to 2131428614, then 2131428615 is skipped, so d is 2131428616 and
        // the plus-one run goes on through U.
        resourceIda = 2131428612;
        resourceIdb = 2131428613;
        resourceIdc = 2131428614;
        resourceIdd = 2131428616;
        resourceIde = 2131428617;
        resourceIdf = 2131428618;
        resourceIdg = 2131428619;
        resourceIdh = 2131428620;
        resourceIdi = 2131428621;
        resourceIdj = 2131428622;
        resourceIdk = 2131428623;
        resourceIdl = 2131428624;
        resourceIdm = 2131428625;
        resourceIdn = 2131428626;
        resourceIdo = 2131428627;
        resourceIdp = 2131428628;
        resourceIdq = 2131428629;
        resourceIdr = 2131428630;
        resourceIds = 2131428631;
        resourceIdt = 2131428632;
        resourceIdu = 2131428633;

        // Being non-final, these values are read from the field at run time and not copied into
        // callers, so editing a number here takes effect without rebuilding those callers.
        resourceIdv = 2131428634;
        resourceIdw = 2131428635;
        resourceIdx = 2131428636;
        resourceIdy = 2131428637;
        resourceIdz = 2131428638;
        resourceIdA = 2131428639;
        resourceIdB = 2131428640;
        resourceIdC = 2131428641;
        resourceIdD = 2131428642;
        resourceIdE = 2131428643;
        resourceIdF = 2131428644;
        resourceIdG = 2131428645;
        resourceIdH = 2131428646;
        resourceIdI = 2131428647;
        resourceIdJ = 2131428648;
        resourceIdK = 2131428649;
        resourceIdL = 2131428650;
        resourceIdM = 2131428651;
        resourceIdN = 2131428652;
        resourceIdO = 2131428653;
        resourceIdP = 2131428654;

        resourceIdQ = 2131428655;
        resourceIdR = 2131428656;
        resourceIdS = 2131428657;
        resourceIdT = 2131428658;
        resourceIdU = 2131428659;
        // V skips 2131428660 and lands on 2131428661, and the run then rises by one through Y at
        // 2131428664.
        resourceIdV = 2131428661;
        resourceIdW = 2131428662;
        resourceIdX = 2131428663;
        resourceIdY = 2131428664;
        // Z leaves the run entirely: 2131429595 is 931 above Y and one above ExtraIds.resourceIdc,
        // which is 2131429594.
        resourceIdZ = 2131429595;
    }
}
