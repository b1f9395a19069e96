/*
 * Holds one process-wide static mode value, zero until some code assigns it.
 */
package app.settings;

public class AppSettings {



    public static int mode;

}
