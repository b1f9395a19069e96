package app.network;

import app.dispatch.ApiCall;

/**
 * Sends a request and gives back the response text (null when it failed; what went wrong is
 * appended to flag).
 */
public interface HttpStack {
    String execute(ApiCall<?> request, StringBuilder flag) throws Exception;
}
