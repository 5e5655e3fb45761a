// Stand-in for the app's server (https://api.example/wicca/), which can't be had here: a small
// HTTPS server on 127.0.0.1:443 answering getApps.php and wallpaperLog.php, and the icons its
// catalogue links to. The app's URLs stay as written: JVM settings bring it here
// (-Djdk.net.hosts.file maps api.example to 127.0.0.1, -Djavax.net.ssl.trustStore trusts the
// self-signed certificate that the build makes with keytool into target/apistub).
// Start on its own: java -cp target/classes -Dapistub.keystore=target/apistub/server.p12 apistub.ApiServer
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {
    private static final String BASE = "https://api.example/wicca/";
    /** Catalogue: image, link, appId, icon path ("" for none), then titles in en, es, pt. */
    private static final String[][] APPS = {
        {"tarot3d", "https://example.com/apps/tarot3d", "tiradatarot.tarotgratis.TarotReal", "icons/tarot3d.png", "3D Tarot", "Tarot 3D", "Tarô 3D"},
        {"lunar", "https://example.com/apps/lunar", "horoscopolunar.fasesluna.calendariolunar", "", "Moon Calendar", "Calendario Lunar", "Calendário Lunar"},
        {"runas3d", "https://example.com/apps/runas", "runes.runasvikingas.runesdivination", "icons/runas3d.png", "3D Runes", "Runas 3D", "Runas 3D"},
        {"destino", "https://example.com/apps/bola", "com.obdemex.boladecristal", "", "Crystal Ball", "Bola de Cristal", "Bola de Cristal"},
    };
    private static final String[] LANGUAGES = {"en", "es", "pt"};
    private static final Map<String, Integer> VIEWS = new ConcurrentHashMap<>();
    private static HttpsServer server;

    private ApiServer() { }

    public static void main(String[] args) throws Exception {
        start(System.getProperty("apistub.keystore"));
        System.out.println("api stand-in listening on https://127.0.0.1:443/wicca/");
    }

    /** Starts the server once; later calls leave the running one as it is. */
    public static synchronized void start(String keystorePath) throws Exception {
        if (server != null) return;
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/wicca/getApps.php", exchange -> reply(exchange, 200, "application/json", apps(form(exchange).get("lang"))));
        server.createContext("/wicca/wallpaperLog.php", ApiServer::logView);
        server.createContext("/wicca/icons/", exchange -> reply(exchange, 200, "image/png", icon(exchange.getRequestURI().getPath())));
        server.start();
    }

    /** How many views wallpaperLog.php has counted for a wallpaper id. */
    public static int views(String id) {
        return VIEWS.getOrDefault(id, 0);
    }

    private static void logView(HttpExchange exchange) throws IOException {
        String id = form(exchange).get("id");
        if (id == null) {
            reply(exchange, 400, "text/plain", "missing id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int count = VIEWS.merge(id, 1, Integer::sum);
        System.out.println("wallpaperLog: id " + id + ", " + count + " view(s)");
        reply(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
    }

    /** The catalogue as the app reads it, titled in the asked language, or in English. */
    static byte[] apps(String lang) {
        int column = 4;
        for (int i = 0; i < LANGUAGES.length; i++) {
            if (LANGUAGES[i].equals(lang)) column = 4 + i;
        }
        StringBuilder json = new StringBuilder("[");
        for (String[] app : APPS) {
            if (json.length() > 1) json.append(',');
            json.append("{\"title\":\"").append(app[column]).append("\",\"image\":\"").append(app[0])
                .append("\",\"BitlyLink\":\"").append(app[1]).append("\",\"appId\":\"").append(app[2]).append('"');
            if (!app[3].isEmpty()) json.append(",\"imglink\":\"").append(BASE).append(app[3]).append('"');
            json.append('}');
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    /** A plain square in a colour of its own for each icon name. */
    private static byte[] icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.6f, 0.85f);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) image.setRGB(x, y, colour.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
