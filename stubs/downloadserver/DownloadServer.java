/*
 * Stand-in for the download server (Google Drive), which can't be reached here. It listens on
 * 127.0.0.1 and answers GET /uc?export=download&id=ID with the bytes of the file named ID in a
 * folder, or 404. Run: java -cp target/classes downloadserver.DownloadServer <folder> <port>
 */
package downloadserver;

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

public class DownloadServer {
    /** Starts serving the files of folder on the port (0 picks a free one). */
    public static HttpServer start(Path folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/uc", exchange -> serve(folder, exchange));
        server.start();
        return server;
    }

    private static void serve(Path folder, HttpExchange exchange) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
            }
        }
        if (id == null || !Files.isRegularFile(folder.resolve(id))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(folder.resolve(id)));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(folder.resolve(id), out);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]).toAbsolutePath(), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
