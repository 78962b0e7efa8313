/*
 * Stand-in for Dropbox's API v2 hosts, the calls that the served Dropbox SDK (com.dropbox.core) makes
 * for the app's DropboxHelper classes and DropboxFileChooserActivity. An https server on 127.0.0.1
 * (JDK com.sun.net.httpserver) with a self-signed certificate that the JDK's keytool makes at start;
 * it keeps the files it is sent in memory, lists folders and returns the files' bytes. The app
 * reaches it through the system properties "bookkeeping.dropbox" (NetworkConstants.DROPBOX_SETTING,
 * e.g. https://127.0.0.1:8443) and "bookkeeping.dropbox.certificate" (the certificate's file).
 *
 * Endpoints: POST 2/files/upload (Dropbox-API-Arg path), 2/files/list_folder (JSON path; the direct
 * children: files and the folders their paths make), 2/files/download (Dropbox-API-Arg path, the
 * metadata in Dropbox-API-Result). Paths are matched without case, as Dropbox does.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DropboxStandIn {

    /** One file that the stand-in keeps. */
    public static class StoredFile {
        public String path;
        public String id;
        public String rev;
        public long modified = System.currentTimeMillis();
        public byte[] content = new byte[0];

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static final char[] PASSWORD = "standin".toCharArray();

    private final HttpsServer https;
    private final Path certificate;
    private final AtomicLong ids = new AtomicLong(1);
    /** The files by their lower-case path. */
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    private DropboxStandIn(int port) throws IOException, GeneralSecurityException, InterruptedException {
        Path dir = Files.createTempDirectory("dropbox-standin");
        Path store = dir.resolve("standin.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        Files.delete(store);
        certificate = Files.write(dir.resolve("standin.cer"), keys.getCertificate("standin").getEncoded());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static DropboxStandIn start(int port) throws Exception {
        return new DropboxStandIn(port);
    }

    /** The value for the "bookkeeping.dropbox" setting. */
    public String url() {
        return "https://127.0.0.1:" + https.getAddress().getPort();
    }

    /** The value for the "bookkeeping.dropbox.certificate" setting: the certificate's file (DER). */
    public String certificate() {
        return certificate.toString();
    }

    public void stop() {
        https.stop(0);
        try {
            Files.delete(certificate);
            Files.delete(certificate.getParent());
        } catch (IOException ignored) {
        }
    }

    /** The files kept, oldest first. */
    public synchronized List<StoredFile> files() {
        return new ArrayList<>(files.values());
    }

    /** Runs the stand-in until the process ends: java standin.DropboxStandIn [port]. */
    public static void main(String[] args) throws Exception {
        DropboxStandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("dropbox stand-in: -Dbookkeeping.dropbox=" + server.url()
                + " -Dbookkeeping.dropbox.certificate=" + server.certificate());
    }

    /**
     * No Authorization header is read, so requests with any token or none are served, whereas
     * Dropbox answers 401 to a missing or invalid token.
     */
    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String header = ex.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JsonObject arg = JsonParser.parseString(header != null ? header
                    : body.length == 0 ? "{}" : new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String path = arg.has("path") ? arg.get("path").getAsString() : "";
            synchronized (this) {
                switch (ex.getRequestURI().getPath()) {
                    case "/2/files/upload":
                        StoredFile f = new StoredFile();
                        f.path = path;
                        f.id = "id:standin" + ids.getAndIncrement();
                        f.rev = String.format("%016x", ids.getAndIncrement());
                        f.content = body;
                        // A file already at this path, in any letter case, is replaced whatever
                        // the mode and autorename arguments say, whereas Dropbox's default mode,
                        // add, reports a conflict when the content differs.
                        files.put(key(path), f);
                        send(ex, 200, "application/json", file(f).toString().getBytes(StandardCharsets.UTF_8));
                        break;
                    case "/2/files/list_folder":
                        // The recursive and limit arguments are not read: only the direct children
                        // come back, all in one answer.
                        listFolder(ex, key(path));
                        break;
                    case "/2/files/download":
                        StoredFile kept = files.get(key(path));
                        if (kept == null) {
                            notFound(ex);
                        } else {
                            ex.getResponseHeaders().set("Dropbox-API-Result", file(kept).toString());
                            send(ex, 200, "application/octet-stream", kept.content);
                        }
                        break;
                    default:
                        send(ex, 404, "text/plain", ("Unknown API function: " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The direct children of a folder: its files, and a folder for each deeper path's next name. */
    private void listFolder(HttpExchange ex, String folder) throws IOException {
        JsonArray entries = new JsonArray();
        TreeSet<String> folders = new TreeSet<>();
        for (Map.Entry<String, StoredFile> e : files.entrySet()) {
            if (!e.getKey().startsWith(folder + "/")) continue;
            int slash = e.getKey().indexOf('/', folder.length() + 1);
            if (slash < 0) {
                entries.add(file(e.getValue()));
            } else {
                folders.add(e.getValue().path.substring(0, slash));
            }
        }
        // A path that names a file has no children, so it gets not_found here, whereas Dropbox
        // answers path/not_folder.
        if (!folder.isEmpty() && entries.size() == 0 && folders.isEmpty()) {
            notFound(ex);
            return;
        }
        for (String path : folders) {
            JsonObject o = new JsonObject();
            o.addProperty(".tag", "folder");
            o.addProperty("name", path.substring(path.lastIndexOf('/') + 1));
            o.addProperty("id", "id:folder" + Math.abs(key(path).hashCode()));
            o.addProperty("path_lower", key(path));
            o.addProperty("path_display", path);
            entries.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("entries", entries);
        // The cursor is only a fresh label; 2/files/list_folder/continue is not served and gets
        // the unknown-function 404.
        out.addProperty("cursor", "cursor" + ids.getAndIncrement());
        out.addProperty("has_more", false);
        send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A path as Dropbox compares it: lower case, no trailing "/", "" for the root. */
    private static String key(String path) {
        String key = path.toLowerCase();
        return key.endsWith("/") ? key.substring(0, key.length() - 1) : key;
    }

    private static JsonObject file(StoredFile f) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject o = new JsonObject();
        o.addProperty(".tag", "file");
        o.addProperty("name", f.name());
        o.addProperty("id", f.id);
        // client_modified is the server's time of the upload, and a client_modified argument to
        // upload is not read, whereas Dropbox keeps the one it is sent.
        o.addProperty("client_modified", iso.format(new Date(f.modified)));
        o.addProperty("server_modified", iso.format(new Date(f.modified)));
        o.addProperty("rev", f.rev);
        o.addProperty("size", f.content.length);
        o.addProperty("path_lower", key(f.path));
        o.addProperty("path_display", f.path);
        return o;
    }

    /** Dropbox's answer for a path that holds nothing: 409 with the route's error. */
    private static void notFound(HttpExchange ex) throws IOException {
        JsonObject notFound = new JsonObject();
        notFound.addProperty(".tag", "not_found");
        JsonObject error = new JsonObject();
        error.addProperty(".tag", "path");
        error.add("path", notFound);
        JsonObject out = new JsonObject();
        out.addProperty("error_summary", "path/not_found/");
        out.add("error", error);
        send(ex, 409, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
