package app.model;

/**
 * What a request of the account api left behind: its host, result code, the response text or
 * error message, how often it was retried, and the headers the stack records (0: the url, 1: the
 * http status, 2: the time it took).
 */
public class RequestConfig implements Bean {
    public String host;
    public int code;
    public String message;
    public int retries;
    public String[] headers = new String[3];

    public void setHeader(int index, String value) {
        if (index >= 0 && index < headers.length) {
            headers[index] = value;
        }
    }
}
