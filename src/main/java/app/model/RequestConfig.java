package app.model;

/**
 * What a request of the account api left behind: its host and path, result code, the response text
 * or error message, how often it was retried, the http status (timeout) and the server's Date
 * header (scheme) as the url stack records them, and the headers the stack records (0: the url,
 * 1: the http status, 2: the time it took).
 */
public class RequestConfig implements Bean {
    public String host;
    public String path;
    public String scheme;
    public int timeout;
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
