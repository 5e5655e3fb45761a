/*
 * Sends one form-encoded HTTP request and keeps its status and body for later queries. execute
 * opens the connection with 15-second connect and read timeouts, writes the keys and values as a
 * UTF-8 form body only when there is at least one key, then reads the answer from the normal
 * stream below status 400 and from the error stream otherwise. isOk calls execute only if it has
 * not been called yet, so later calls reuse the stored result, and isSuccessful, hasBody and body
 * only read what execute left behind.
 */
package network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP request whose keys and values, paired by position, are sent form-encoded. Blocking:
 * callers run it on a worker thread.
 */
public class HttpRequest {
    private final String url;
    private final String method;
    private final String[] keys;
    private final String[] values;
    /**
     * Set before the connection is tried, so a failed attempt also counts as run and isOk will not
     * retry it.
     */
    private boolean executed;
    /**
     * Stays -1 until a response code arrives, which keeps isSuccessful false both before execute
     * and after a failed connection.
     */
    private int status = -1;
    /**
     * Null before execute, after a failure, or when a 4xx or 5xx answer has no error stream.
     */
    private String body;

    public HttpRequest(String url, String method, String[] keys, String[] values) {
        this.url = url;
        this.method = method;
        this.keys = keys;
        this.values = values;
    }

    /** Runs the request and says whether it completed with an answer, whatever its status. */
    public boolean execute() {
        executed = true;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (i > 0) form.append('&');
                // A null value becomes an empty one, so the key is still sent: keys {"id"} with
                // values {null} gives the form id=.
                String value = values[i] == null ? "" : values[i];
                form.append(URLEncoder.encode(keys[i], "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            // With no keys nothing is written and no Content-Type is set, so the request goes out
            // without a body.
            if (keys.length > 0) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            status = connection.getResponseCode();
            // For 4xx and 5xx getInputStream throws, so the error stream is read instead.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            body = in == null ? null : read(in);
            return true;
        } catch (IOException e) {
            // If reading the body fails after the response code arrived, status keeps that code
            // while body stays null.
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** The request completed with a 2xx status. */
    public boolean isSuccessful() {
        return status >= 200 && status < 300;
    }

    /** Runs the request if it has not run yet, then says whether it answered 2xx. */
    public boolean isOk() {
        if (!executed) execute();
        return isSuccessful();
    }

    public boolean hasBody() {
        return body != null && !body.isEmpty();
    }

    public String body() {
        return body;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            return bytes.toString("UTF-8");
        }
    }
}
