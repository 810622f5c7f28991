// Stand-in for the catalog server, which cannot be reached from here. It answers the app's
// /api/json.php?search=...&sc=... with the rows of catalog.tsv beside it whose name or type holds
// every word of the search, and serves the images and pack files beside it under /files/.
// Start it from the project's root: java stubs/server/catalog/CatalogServer.java PORT
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

public class CatalogServer {
    private static final Path DIR = Paths.get("stubs", "server", "catalog");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Catalog stand-in on http://localhost:" + server.getAddress().getPort() + "/api/json.php");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/json.php", CatalogServer::search);
        server.createContext("/files/", CatalogServer::file);
        server.start();
        return server;
    }

    private static void search(HttpExchange exchange) throws IOException {
        String[] words = parameter(exchange.getRequestURI().getRawQuery(), "search").toLowerCase(Locale.ROOT).split("\\s+");
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        StringBuilder rows = new StringBuilder();
        int num = 0;
        for (String line : Files.readAllLines(DIR.resolve("catalog.tsv"), StandardCharsets.UTF_8)) {
            // judule, typeMCPE, icone, extension, file_url, deskripsine
            String[] f = line.split("\t");
            String text = (f[0] + " " + f[1]).toLowerCase(Locale.ROOT);
            boolean match = true;
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match) {
                rows.append(num++ == 0 ? "" : ",").append("{\"judule\":").append(quote(f[0]))
                        .append(",\"typeMCPE\":").append(quote(f[1])).append(",\"icone\":").append(quote(files + f[2]))
                        .append(",\"extension\":").append(quote(f[3])).append(",\"file_url\":").append(quote(files + f[4]))
                        .append(",\"deskripsine\":").append(quote(f[5])).append('}');
            }
        }
        String body = "{\"info\":\"success\",\"num\":" + num + ",\"result\":[" + rows + "]}";
        send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        Path path = DIR.resolve(name);
        if (name.contains("/") || name.startsWith(".") || !Files.isRegularFile(path)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(path));
        }
    }

    private static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
