/*
 * Stand-in for the outside translation service that SimpleTransFragment calls (no such server can
 * be had here, and no served package translates): GET /translate?sl=auto&tl=<language>&q=<text>
 * answers the text marked by the target language, "[fr] Hello world" for tl=fr, as plain UTF-8.
 * Not part of the app: the tests start it, and the README says how to start it by hand.
 */
package translate;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/translate", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
            byte[] body = ("[" + query.get("tl") + "] " + query.get("q")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
    }
}
