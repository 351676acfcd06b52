/*
 * Three int fields set once by a static initializer, rising from 2131428061 to 2131429594.
 */
package app.ids.extra;

public abstract class ExtraIds {
    public static int resourceIda;
    public static int resourceIdb;
    public static int resourceIdc;

    static {
        resourceIda = 2131428061;
        resourceIdb = 2131429083;
        resourceIdc = 2131429594;
    }
}
