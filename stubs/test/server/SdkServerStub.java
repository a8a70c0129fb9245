/*
 * Stand-in for the SDK's sign-in and billing server, for tests only: not the real service. It keeps
 * accounts, sessions and roles in memory and answers on 127.0.0.1 as the SDK expects.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SdkServerStub {
    /** Pay answers paid only while a test sets this. */
    public static volatile boolean paid;
    /** The fields of each role, by roleid. */
    public static final Map<String, Map<String, String>> roles = new HashMap<>();
    /** The form of the last request. */
    public static volatile Map<String, String> last;
    private static final Set<String> tokens = new HashSet<>();
    private static int lastUid;
    private static HttpServer server;

    /** Starts a fresh server on a free port and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            server.stop(0);
        }
        paid = false;
        roles.clear();
        tokens.clear();
        lastUid = 0;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", SdkServerStub::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
        }
        last = form;
        byte[] body = answer(exchange.getRequestURI().getPath().substring(1), form).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static synchronized String answer(String action, Map<String, String> form) {
        if (action.equals("init")) {
            return "{\"code\":1}";
        }
        if (action.equals("login")) {
            int uid = ++lastUid;
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return "{\"code\":1,\"uid\":\"" + uid + "\",\"uname\":\"player" + uid + "\",\"token\":\"" + token + "\"}";
        }
        boolean done = tokens.contains(form.get("token"));
        if (done && action.equals("pay")) {
            done = paid;
        } else if (done && (action.equals("creatRole") || action.equals("upRole"))) {
            roles.put(form.get("roleid"), form);
        } else if (done && action.equals("loginout")) {
            tokens.remove(form.get("token"));
        }
        return "{\"code\":" + (done ? 1 : 0) + "}";
    }
}
