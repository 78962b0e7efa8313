/*
 * Stand-in for the file hosts that backups go to: Google Drive's REST API (v3, the calls that the
 * served google-api-services-drive client makes for GoogleDriveHelper and the backup screens). A
 * plain HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps the files it is sent in
 * memory, lists them for a search and returns their bytes. The app reaches it through the system
 * property "bookkeeping.cloudfiles" (NetworkConstants.CLOUD_FILES_SETTING), which the code's Drive
 * root URL follows, e.g. http://127.0.0.1:8322.
 *
 * Drive: GET drive/v3/files (search q: name =, mimeType =, trashed =, 'id' in parents), POST
 * drive/v3/files (metadata only: a folder), POST upload/drive/v3/files?uploadType=resumable then
 * PUT of the bytes, or uploadType=multipart / media, GET [download/]drive/v3/files/{id}[?alt=media]
 * and DELETE drive/v3/files/{id}.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class CloudFilesStandIn {

    /** One file or folder that the stand-in keeps. */
    public static class StoredFile {
        public String id;
        public String name;
        public String mimeType;
        public List<String> parents = new ArrayList<>();
        public long created = System.currentTimeMillis();
        public boolean trashed;
        public byte[] content = new byte[0];
    }

    private static final Pattern CLAUSE = Pattern.compile(
            "\\s*(?:(name|mimeType)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'|trashed\\s*=\\s*(true|false)|'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents)\\s*");

    private final HttpServer http;
    private final AtomicLong ids = new AtomicLong(1);
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** Resumable uploads begun and not yet sent: upload id to the file's metadata. */
    private final Map<String, StoredFile> pending = new HashMap<>();

    private CloudFilesStandIn(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free one. */
    public static CloudFilesStandIn start(int port) throws IOException {
        return new CloudFilesStandIn(port);
    }

    /** The value for the "bookkeeping.cloudfiles" setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The files (not folders) kept, oldest first. */
    public synchronized List<StoredFile> files() {
        List<StoredFile> out = new ArrayList<>();
        for (StoredFile f : files.values()) {
            if (!"application/vnd.google-apps.folder".equals(f.mimeType)) out.add(f);
        }
        return out;
    }

    /** Runs the stand-in until the process ends: java standin.CloudFilesStandIn [port]. */
    public static void main(String[] args) throws IOException {
        CloudFilesStandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud files stand-in: -Dbookkeeping.cloudfiles=" + server.url());
    }

    /**
     * No Authorization header is read, so requests with any token or none are served, whereas
     * Drive answers 401 without valid credentials.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            String method = exchange.getRequestMethod();
            synchronized (this) {
                drive(exchange, method, path, query, body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", error(500, e.toString()));
        } finally {
            exchange.close();
        }
    }

    // ---- Drive v3 ----

    private void drive(HttpExchange ex, String method, String path, Map<String, String> query, byte[] body) throws IOException {
        if (path.equals("/upload/drive/v3/files")) {
            String type = query.getOrDefault("uploadType", "media");
            if (method.equals("POST") && type.equals("resumable")) {
                StoredFile f = metadata(json(body));
                String uploadId = "u" + ids.getAndIncrement();
                pending.put(uploadId, f);
                ex.getResponseHeaders().set("Location", url() + "/upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                send(ex, 200, "application/json", new byte[0]);
            } else if (method.equals("PUT") && pending.containsKey(query.get("upload_id"))) {
                StoredFile f = pending.remove(query.get("upload_id"));
                f.content = body;
                keep(f);
                send(ex, 200, "application/json", describe(f));
            } else if (method.equals("POST") && type.equals("multipart")) {
                StoredFile f = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                keep(f);
                send(ex, 200, "application/json", describe(f));
            } else if (method.equals("POST")) {
                StoredFile f = new StoredFile();
                f.name = "Untitled";
                f.mimeType = ex.getRequestHeaders().getFirst("Content-Type");
                f.content = body;
                keep(f);
                send(ex, 200, "application/json", describe(f));
            } else {
                send(ex, 404, "application/json", error(404, "no such upload"));
            }
            return;
        }
        if (path.equals("/drive/v3/files")) {
            if (method.equals("GET")) {
                // Every match comes back in one page with all of describe's fields. The fields,
                // pageSize, pageToken and orderBy parameters are not read, whereas Drive by
                // default gives only kind, id, name and mimeType per file and splits long lists
                // into pages.
                JsonArray list = new JsonArray();
                for (StoredFile f : files.values()) {
                    if (matches(f, query.get("q"))) list.add(JsonParser.parseString(new String(describe(f), StandardCharsets.UTF_8)));
                }
                JsonObject out = new JsonObject();
                out.addProperty("kind", "drive#fileList");
                out.add("files", list);
                send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                StoredFile f = metadata(json(body));
                keep(f);
                send(ex, 200, "application/json", describe(f));
            }
            return;
        }
        if (path.startsWith("/download/drive/v3/files/")) {
            path = path.substring("/download".length());
        }
        if (path.startsWith("/drive/v3/files/")) {
            StoredFile f = files.get(path.substring("/drive/v3/files/".length()));
            if (f == null) {
                send(ex, 404, "application/json", error(404, "File not found: " + path));
            } else if (method.equals("DELETE")) {
                // Only the named entry is removed, and files that name it as a parent stay,
                // whereas Drive also deletes a folder's descendants.
                files.remove(f.id);
                ex.sendResponseHeaders(204, -1);
            } else if ("media".equals(query.get("alt"))) {
                send(ex, 200, f.mimeType == null ? "application/octet-stream" : f.mimeType, f.content);
            } else {
                send(ex, 200, "application/json", describe(f));
            }
            return;
        }
        send(ex, 404, "application/json", error(404, "no such endpoint " + path));
    }

    private void keep(StoredFile f) {
        f.id = "f" + ids.getAndIncrement();
        f.created = System.currentTimeMillis();
        files.put(f.id, f);
    }

    private static StoredFile metadata(JsonObject json) {
        StoredFile f = new StoredFile();
        f.name = json.has("name") ? json.get("name").getAsString() : "Untitled";
        f.mimeType = json.has("mimeType") ? json.get("mimeType").getAsString() : "application/octet-stream";
        if (json.has("parents")) {
            for (JsonElement p : json.getAsJsonArray("parents")) f.parents.add(p.getAsString());
        }
        return f;
    }

    /** A multipart/related upload: the first part is the metadata, the second the bytes. */
    private static StoredFile multipart(String contentType, byte[] body) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = text.split(Pattern.quote(boundary));
        StoredFile f = metadata(json(part(parts[1]).getBytes(StandardCharsets.ISO_8859_1)));
        f.content = part(parts[2]).getBytes(StandardCharsets.ISO_8859_1);
        return f;
    }

    /** A part's content: after its headers' blank line, without the line break before the next boundary. */
    private static String part(String part) {
        String content = part.substring(part.indexOf("\r\n\r\n") + 4);
        return content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
    }

    /** Whether a file answers a search: every clause joined by "and" must hold. */
    private static boolean matches(StoredFile f, String q) {
        if (q == null || q.trim().isEmpty()) return true;
        for (String clause : q.split("\\s+and\\s+")) {
            Matcher m = CLAUSE.matcher(clause);
            // A clause this pattern cannot read, such as contains, !=, or, not or another field,
            // is skipped and so holds for every file, whereas Drive rejects a query it cannot
            // parse with 400.
            if (!m.matches()) continue;
            if (m.group(1) != null) {
                String value = unescape(m.group(2));
                if (!value.equals(m.group(1).equals("name") ? f.name : f.mimeType)) return false;
            } else if (m.group(3) != null) {
                if (f.trashed != Boolean.parseBoolean(m.group(3))) return false;
            } else if (!f.parents.contains(unescape(m.group(4)))) {
                return false;
            }
        }
        return true;
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private static byte[] describe(StoredFile f) {
        JsonObject o = new JsonObject();
        o.addProperty("kind", "drive#file");
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("mimeType", f.mimeType);
        o.addProperty("trashed", f.trashed);
        // Folders get a size too, "0", whereas Drive leaves size out for folders.
        o.addProperty("size", String.valueOf(f.content.length));
        SimpleDateFormat rfc3339 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        rfc3339.setTimeZone(TimeZone.getTimeZone("UTC"));
        o.addProperty("createdTime", rfc3339.format(new Date(f.created)));
        o.addProperty("modifiedTime", rfc3339.format(new Date(f.created)));
        JsonArray parents = new JsonArray();
        for (String p : f.parents) parents.add(p);
        o.add("parents", parents);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8);
        JsonElement element = text.trim().isEmpty() ? null : JsonParser.parseString(text);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static byte[] error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        // Drive's error body also carries an errors array with domain and reason; here only code
        // and message are set.
        error.addProperty("message", message);
        JsonObject out = new JsonObject();
        out.add("error", error);
        return out.toString().getBytes(StandardCharsets.UTF_8);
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
