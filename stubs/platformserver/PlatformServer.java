// Stand-in for the notice platform's server on 127.0.0.1 (see README): PlatformServer PORT APPID...
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Consumer;

public class PlatformServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.asList(args).subList(1, args.length), System.out::println);
    }

    public static HttpServer start(int port, Collection<String> adAppIds, Consumer<String> reports) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/switch", exchange -> answer(exchange,
                adAppIds.contains(query(exchange).replaceFirst("^appid=", "")) ? "yes" : "no"));
        server.createContext("/stats", exchange -> {
            reports.accept(query(exchange));
            answer(exchange, "ok");
        });
        server.start();
        return server;
    }

    private static String query(HttpExchange exchange) throws IOException {
        return URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8");
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        exchange.sendResponseHeaders(200, body.length());
        exchange.getResponseBody().write(body.getBytes("UTF-8"));
        exchange.close();
    }
}
