package stubs.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Stand-in for the video file servers that downloads read from: serves the files of its folder
 * (stubs/data/download) under /download/NAME, answering HEAD with the length and a "Range:
 * bytes=a-b" GET with 206 and those bytes, as the app's part downloader asks. Made with a sample
 * name, it serves that one file under every name: the video files that the play and download
 * dispatches point at (/video/VID_STREAM.mp4) are all the same small sample video. A play address
 * (format=1) asked whole with a GET, as the cast asks the dispatch, answers the file's address as JSON.
 */
public class DownloadHandler implements HttpHandler {
    private final File mDir;
    private final String mSample;

    public DownloadHandler(File dir) {
        this(dir, null);
    }

    public DownloadHandler(File dir, String sample) {
        mDir = dir;
        mSample = sample;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(mDir, mSample != null ? mSample : path.substring(path.lastIndexOf('/') + 1));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && ("&" + query + "&").contains("&format=1&") && "GET".equals(exchange.getRequestMethod())
                && exchange.getRequestHeaders().getFirst("Range") == null) {
            // a play address (format=1) asked whole, not by byte ranges as a download reads it, is the
            // dispatch's question: the file's address, as {"location": ...}
            String rest = ("&" + query + "&").replace("&format=1&", "&").replaceAll("^&+|&+$", "");
            byte[] json = ("{\"location\":\"" + System.getProperty("content.server") + path + (rest.isEmpty() ? "" : "?" + rest) + "\"}")
                    .getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
            return;
        }
        long length = file.length();
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        long from = 0;
        long to = length - 1;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] parts = range.substring(6).split("-", 2);
            from = Long.parseLong(parts[0].trim());
            if (parts.length > 1 && !parts[1].trim().isEmpty()) {
                to = Math.min(Long.parseLong(parts[1].trim()), length - 1);
            }
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        byte[] body = new byte[(int) (to - from + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(body);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
