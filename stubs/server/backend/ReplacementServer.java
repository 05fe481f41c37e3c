// The replacement server (stubs/server): a stand-in for the app's own backends, which answer at
// several http:// host names, and for the push service at https://fcm.googleapis.com. It listens on
// 127.0.0.1 and is reached through the JVM's proxy settings, so the app's URLs stay as written:
// plain requests arrive in absolute form, HTTPS ones as CONNECT, answered with TLS under a
// self-signed certificate kept in push-keystore.p12 beside this folder. One Backend answers every
// host, by path.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class ReplacementServer {

    /** The folder holding data/, files/ and the keystore. */
    static final File DIR = new File(System.getProperty("tnsmart.server.dir", "stubs/server"));
    static final String KEYSTORE = new File(DIR, "push-keystore.p12").getPath();
    static final String KEYSTORE_PASSWORD = "changeit";

    private static ReplacementServer running;

    public final Backend backend = new Backend();
    private final ServerSocket serverSocket;
    private final SSLContext tls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "replacement-server");
        t.setDaemon(true);
        return t;
    });

    private ReplacementServer() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    pool.execute(() -> serve(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /**
     * Starts the server once, points the JVM's proxy and trust settings at it, and returns it
     * with its seed data freshly loaded.
     */
    public static synchronized ReplacementServer start() throws Exception {
        if (running == null) {
            running = new ReplacementServer();
            String port = String.valueOf(running.serverSocket.getLocalPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
            System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
            System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        running.backend.reset();
        return running;
    }

    private void serve(Socket socket) {
        try {
            InputStream in = socket.getInputStream();
            String[] line = requestLine(in);
            Map<String, String> headers = headers(in);
            if (line[0].equals("CONNECT")) {
                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(socket, "127.0.0.1", socket.getPort(), true);
                ssl.setUseClientMode(false);
                String host = line[1].substring(0, line[1].indexOf(':'));
                String[] inner = requestLine(ssl.getInputStream());
                // Only one request is read through the tunnel; the socket is closed once it is
                // answered.
                answer(ssl, inner, host, headers(ssl.getInputStream()));
            } else {
                answer(socket, line, null, headers);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void answer(Socket socket, String[] line, String tlsHost, Map<String, String> headers) throws IOException {
        InputStream in = socket.getInputStream();
        // The body is read by Content-Length only, so a chunked request body, which an HTTP/1.1
        // server would decode, arrives here empty.
        int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
        byte[] body = readFully(in, length);
        String target = line[1];
        String host = tlsHost;
        if (target.startsWith("http://")) {
            int slash = target.indexOf('/', 7);
            host = target.substring(7, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        int q = target.indexOf('?');
        String path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
        Map<String, String> params = new LinkedHashMap<>();
        if (q >= 0) {
            parseForm(target.substring(q + 1), params);
        }
        String bodyText = new String(body, StandardCharsets.UTF_8);
        if (!headers.getOrDefault("content-type", "").contains("json")) {
            parseForm(bodyText, params);
        }
        Backend.Reply reply = backend.handle(new Backend.Request(host, path, params, bodyText));
        if (tlsHost == null) {
            backend.sawInTheClear(line[1] + "\n" + bodyText + "\n" + new String(reply.body, StandardCharsets.UTF_8));
        }
        OutputStream out = socket.getOutputStream();
        // Every reply closes the connection, so each request needs a new one, where an HTTP/1.1
        // server keeps connections open by default.
        out.write(("HTTP/1.1 " + reply.status + "\r\nContent-Type: " + reply.contentType + "\r\nContent-Length: "
                + reply.body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(reply.body);
        out.flush();
    }

    /** Method and target; a target holding raw spaces (unencoded values) is kept whole. */
    private static String[] requestLine(InputStream in) throws IOException {
        String line = readLine(in);
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        return new String[]{line.substring(0, first), line.substring(first + 1, last).replace(" ", "%20")};
    }

    private static Map<String, String> headers(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
        }
        return headers;
    }

    /** Reads one header line byte by byte, so nothing after the headers is taken from the socket. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] body = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        return body;
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
