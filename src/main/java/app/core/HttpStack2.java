package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.dispatch.ApiCall;
import app.network.HttpStack;

/**
 * An HttpStack whose subclasses implement performRequest; readStream reads a response body as
 * UTF-8 text.
 */
public abstract class HttpStack2 implements HttpStack {

    public abstract String performRequest(ApiCall<?> request, StringBuilder flag) throws Exception;

    @Override
    public String execute(ApiCall<?> request, StringBuilder flag) throws Exception {
        return performRequest(request, flag);
    }

    protected String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        try {
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toString("UTF-8");
    }
}
