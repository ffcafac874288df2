package speedtestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the speed test service, which can't be reached from here, on this machine:
 * - HTTPS on port 443 for www.speedtest.net, with the certificate that the build makes for that
 *   name (the key store named by javax.net.ssl.trustStore, which the tests' JVM also trusts):
 *   /speedtest-config.php gives the client element (the caller's address and client.csv), and
 *   /speedtest-servers-static.php the server list of servers.csv;
 * - HTTP on port 8080: GET /speedtest/random4000x4000.jpg streams random bytes, and POST
 *   /speedtest/upload.php reads the whole body and answers with its size. Both directions are paced
 *   to 50 Mbit/s and an upload is answered a moment after its last byte, as across a network.
 */
public class SpeedTestServer {
    static final long DOWNLOAD_BYTES = 4000L * 4000 * 3;
    static final long BYTES_PER_SECOND = 50_000_000 / 8;
    static final long ANSWER_DELAY_MILLIS = 50;
    private final HttpsServer service;
    private final HttpServer testServer;
    private final ExecutorService threads = Executors.newCachedThreadPool();

    private SpeedTestServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        service = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        service.setHttpsConfigurator(new HttpsConfigurator(tls));
        service.createContext("/speedtest-config.php", exchange -> {
            List<String> rows = read("client.csv");
            String ip = "ip=\"" + exchange.getRemoteAddress().getAddress().getHostAddress() + "\"";
            reply(exchange, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n"
                    + element("client " + ip, rows.get(1), rows.get(0)) + "</settings>\n");
        });
        service.createContext("/speedtest-servers-static.php", exchange -> {
            List<String> rows = read("servers.csv");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings>\n<servers>\n");
            for (String row : rows.subList(1, rows.size())) xml.append(element("server", row, rows.get(0)));
            reply(exchange, xml.append("</servers>\n</settings>\n").toString());
        });
        testServer = HttpServer.create(new InetSocketAddress(loopback, 8080), 0);
        testServer.createContext("/speedtest/random4000x4000.jpg", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
            byte[] chunk = new byte[64 * 1024];
            long start = System.nanoTime();
            try (OutputStream out = exchange.getResponseBody()) {
                for (long sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) {
                    ThreadLocalRandom.current().nextBytes(chunk);
                    out.write(chunk, 0, (int) Math.min(chunk.length, DOWNLOAD_BYTES - sent));
                    pace(sent + chunk.length, start);
                }
            } catch (IOException closedByClient) {
                // the client stops reading when its time is up
            }
        });
        testServer.createContext("/speedtest/upload.php", exchange -> {
            long size = 0;
            byte[] buffer = new byte[64 * 1024];
            long start = System.nanoTime();
            try (InputStream in = exchange.getRequestBody()) {
                for (int n; (n = in.read(buffer)) > 0; pace(size, start)) size += n;
            }
            pace(size + BYTES_PER_SECOND * ANSWER_DELAY_MILLIS / 1000, start);
            reply(exchange, "size=" + size);
        });
        service.setExecutor(threads);
        testServer.setExecutor(threads);
    }

    /** Starts both servers. */
    public static SpeedTestServer start() throws Exception {
        SpeedTestServer server = new SpeedTestServer();
        server.service.start();
        server.testServer.start();
        return server;
    }

    public void stop() {
        service.stop(0);
        testServer.stop(0);
        threads.shutdownNow();
    }

    /** Waits until the given number of bytes is due since start. */
    private static void pace(long bytes, long start) {
        long wait = start + bytes * 1_000_000_000L / BYTES_PER_SECOND - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException stopped) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static List<String> read(String name) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                SpeedTestServer.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8))) {
            return in.lines().filter(line -> !line.trim().isEmpty()).collect(Collectors.toList());
        }
    }

    /** An empty element (name and leading attributes) whose attributes are the header's names with the row's values. */
    private static String element(String name, String row, String header) {
        String[] keys = header.split(","), values = row.split(",");
        StringBuilder xml = new StringBuilder("<" + name);
        for (int i = 0; i < keys.length; i++) {
            xml.append(' ').append(keys[i]).append("=\"").append(values[i].replace("&", "&amp;").replace("\"", "&quot;")).append('"');
        }
        return xml.append("/>\n").toString();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
