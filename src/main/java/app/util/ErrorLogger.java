package app.util;

/**
 * Logs a failed account api request: its code, the failure, the url and the answer.
 */
public class ErrorLogger {

    public static void log(int code, String error, String url, String response) {
        Logger2.log("api_error", "code=" + code + " error=" + error + " url=" + url + " response=" + response);
    }
}
