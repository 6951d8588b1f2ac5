/*
 * Stand-in for the licence server that LicenseClient calls (its base URL comes from the
 * license.base.url system property). It is not the real server: it listens on a local port and
 * refuses every request, as a licence server stand-in must, so no key, token or trial ever
 * passes the check. Each endpoint gets a refusal whose error code LicenseClient.describeError
 * knows. Run it on its own with: java stubs/LicenseServerStub.java [port]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicenseServerStub {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            int status = 403;
            String code = "LICENSE_INVALID";
            if (exchange.getRequestHeaders().containsKey("Authorization")) {
                // No token was ever issued here, so every token is unknown.
                status = 401;
                code = "UNAUTHORIZED";
            } else if (path.equals("/v1/config")) {
                status = 503;
                code = "PRICE_NOT_CONFIGURED";
            } else if (path.equals("/v1/auth/otp/verify")) {
                // No code was ever sent from here, so none matches.
                status = 400;
                code = "OTP_INVALID";
            } else if (path.startsWith("/v1/auth/")) {
                status = 401;
                code = "UNAUTHORIZED";
            } else if (path.equals("/v1/license/restore")) {
                status = 404;
                code = "LICENSE_NOT_AVAILABLE";
            }
            byte[] body = ("{\"error\":\"" + code + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        start(port);
        System.out.println("Licence server stand-in refusing every request on http://127.0.0.1:" + port);
    }
}
