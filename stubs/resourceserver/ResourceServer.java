package resourceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the resource server that app/resource/DataApi.kt talks to (outside service, not
 * served by any registry). Serves the files of a data folder (stubs/resourceserver/data): the
 * ApiNew/*.json endpoints, index.json for the base URL itself, and the images and zips those JSON
 * files name. In JSON files "{base}" is replaced by this server's own base URL. Anything else gets
 * 404. Point the app at it with the system property resource.base.url = getBaseUrl().
 */
public final class ResourceServer {
    public static final String DEFAULT_DATA = "stubs/resourceserver/data";

    private final HttpServer server;
    private final File root;

    private ResourceServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /** Starts on a free loopback port when port is 0. */
    public static ResourceServer start(String dataDir, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ResourceServer rs = new ResourceServer(http, new File(dataDir).getCanonicalFile());
        http.createContext("/", rs::handle);
        http.start();
        return rs;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path.equals("/") ? "index.json" : path.substring(1)).getCanonicalFile();
        byte[] body = null;
        int status = 404;
        String type = "application/octet-stream";
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()
                && file.getPath().startsWith(root.getPath() + File.separator)) {
            body = Files.readAllBytes(file.toPath());
            status = 200;
            String name = file.getName();
            if (name.endsWith(".json")) {
                type = "application/json; charset=utf-8";
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", getBaseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith(".png")) {
                type = "image/png";
            } else if (name.endsWith(".jpg")) {
                type = "image/jpeg";
            } else if (name.endsWith(".zip")) {
                type = "application/zip";
            }
        }
        if (body == null) {
            body = "{\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** java -cp target/classes resourceserver.ResourceServer [port] [data folder] */
    public static void main(String[] args) throws IOException {
        ResourceServer rs = start(args.length > 1 ? args[1] : DEFAULT_DATA, args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Resource server at " + rs.getBaseUrl());
    }
}
