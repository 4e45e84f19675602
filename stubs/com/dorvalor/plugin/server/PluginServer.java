// Stand-in for the config plug-in's server, which is not rebuilt: an HTTP server on this
// machine's loopback address that answers GET with the config JSON file it is given, and logs
// and keeps each POSTed report. Its port is the setting "dorvalor.server.port" (a system
// property), 0 (the default) for any free one.
package com.dorvalor.plugin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PluginServer {
    private final Path configFile;
    private final List<String> reports = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public PluginServer(Path configFile) throws IOException {
        this.configFile = configFile;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("dorvalor.server.port", 0)), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/config";
    }

    public List<String> getReports() {
        return reports;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        if ("POST".equals(exchange.getRequestMethod())) {
            try (InputStream in = exchange.getRequestBody()) {
                String report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("PluginServer: report " + report);
                reports.add(report);
            }
        } else {
            body = Files.readAllBytes(configFile);
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
