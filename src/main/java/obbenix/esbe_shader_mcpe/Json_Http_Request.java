/*
 * Builds one HTTP exchange from three calls that must come in order. prepare opens the connection,
 * withData encodes the fields into formData, and sendAndReadString posts that body if there is
 * one, then reads the whole response. sendAndReadString disconnects when it ends, so each instance
 * serves a single request, and calling it before prepare leaves connection null.
 */
package obbenix.esbe_shader_mcpe;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request to the catalog server: prepare opens the connection, withData sets the form
 * fields to post (none for an empty map), sendAndReadString returns the response body and throws
 * on any failure.
 */
class Json_Http_Request {

    private final String url;
    private HttpURLConnection connection;
    private String formData = "";

    Json_Http_Request(String url) {
        this.url = url;
    }

    Json_Http_Request prepare() throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        // Both timeouts are 15000 ms. A server that stalls raises SocketTimeoutException, which is
        // an IOException, instead of blocking forever.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        return this;
    }

    Json_Http_Request withData(Map<String, String> data) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : data.entrySet()) {
            // The separator goes only between pairs. For example, {a: "x y", b: "1"} becomes
            // "a=x+y&b=1", with the pairs in the map's iteration order.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        // An empty map gives "", which makes sendAndReadString skip the body so the request stays
        // a GET.
        formData = form.toString();
        return this;
    }

    String sendAndReadString() throws IOException {
        try {
            if (!formData.isEmpty()) {
                // Turning output on makes HttpURLConnection send the request as a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formData.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Any status but 200 throws, including other 2xx codes such as 204, so an error page
            // is never returned as data.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // This runs on the exception paths too, so a failed request still releases its
            // connection.
            connection.disconnect();
        }
    }
}
