// Stand-in for the ad server: answers the SDK's init, ad trigger, stat and report requests on 127.0.0.1 from stubs/ad_server.json.
package adserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    private static final Map<String, List<String>> RECEIVED = new HashMap<String, List<String>>();
    private static HttpServer server;
    private static int port;

    /** Binds a free port first, the same port after stop(); points the SDK (system properties) at it. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        port = server.getAddress().getPort();
        System.setProperty("ec.ad.url", "http://127.0.0.1:" + port);
        System.setProperty("ec.ad.reportUrl", "http://127.0.0.1:" + port);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                byte[] b = answer(ex.getRequestURI().getPath(), read(ex.getRequestBody())).getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json");
                ex.sendResponseHeaders(200, b.length);
                OutputStream os = ex.getResponseBody();
                os.write(b);
                os.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Bodies received on a path, in order. */
    public static synchronized List<String> received(String path) {
        List<String> l = RECEIVED.get(path);
        return l == null ? new ArrayList<String>() : new ArrayList<String>(l);
    }

    private static String answer(String path, String body) throws IOException {
        synchronized (AdServer.class) {
            if (!RECEIVED.containsKey(path)) RECEIVED.put(path, new ArrayList<String>());
            RECEIVED.get(path).add(body);
        }
        System.out.println("AdServer " + path + ": " + body);
        JsonObject data;
        // Every answer is canned. The file is read again on each request, so edits apply from the
        // next call, and the body matters only for the trigger's slotId.
        InputStreamReader r = new InputStreamReader(new FileInputStream("stubs/ad_server.json"), "UTF-8");
        try {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } finally {
            r.close();
        }
        if ("/api/sdkInit".equals(path)) {
            return data.get("init").toString();
        }
        if ("/api/sdkAdTrigger".equals(path)) {
            String slot = JsonParser.parseString(body).getAsJsonObject().get("slotId").getAsString();
            JsonElement c = data.getAsJsonObject("slots").get(slot);
            return c != null ? c.toString() : "{\"code\":\"101\",\"msg\":\"unknown slot " + slot + "\"}";
        }
        // Stat and report requests, and any other path, get code 100 whatever they carry. Their
        // bodies are kept only for received().
        return "{\"code\":\"100\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
