/*
 * Request that POSTs a string body, using plain UTF-8 text as the media type when none is given.
 */
package app.http2;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.Logger;

public class TextRequest extends BaseRequest {
    private static MediaType defaultMediaType = MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private MediaType mediaType;

    public TextRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType, int timeout) {
        super(url, tag, params, headers, timeout);
        this.content = content;
        this.mediaType = mediaType;

        // Null content is only logged, and construction continues.
        if (content == null) {
            Logger.error("the content can not be null !");
        }
        if (this.mediaType == null) {
            // Falls back to text/plain;charset=utf-8 when the media type passed in is null.
            this.mediaType = defaultMediaType;
        }

    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Every TextRequest is sent as a POST.
        return requestBuilder.post(requestBody).build();
    }

    @Override
    protected RequestBody createBody() {
        return RequestBody.create(mediaType, content);
    }
}
