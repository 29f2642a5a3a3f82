// Stand-in for the studio's ad server (stubs/): answers /ios/event.php on 127.0.0.1 port 80 with the
// key=value settings it was started with, joined by '&', and keeps the query of each request.
package com.gartevik.candyjuice.host;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpServer;

public class AdServer {

    public final List<String> queries = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServer(String... settings) throws IOException {
        final byte[] reply = String.join("&", settings).getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/ios/event.php", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, reply.length == 0 ? -1 : reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
