/*
 * One static String shared process-wide, read and replaced with no synchronization.
 */
package app.dramemex.control;

public class GlobalStringHolder {
    private static String value;

    public static String getValue() {
        return value;
    }

    public static void setValue(String value) {
        GlobalStringHolder.value = value;
    }
}
