/*
 * Stand-in for the app's outside hosts, for tests and the start command: a plain HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver) that answers the backend's endpoints of
 * app.network.AccountingApi and com.cydanex.bookkeeping.network.APIInterface from its own state,
 * the country look-up of UserCountryIntentService ("json"), and NTP over UDP on the same port for
 * SntpClient. The app reaches it through the system property "bookkeeping.server"
 * (NetworkConstants.SERVER_SETTING), e.g. http://127.0.0.1:8321.
 *
 * What it keeps: the accounts signed up with it (e-mail, password, organisation, devices), the
 * access tokens it handed out, the records pushed by sync per organisation and table, settings,
 * organisation, online-store settings and image names. Licence and purchase status always answer
 * unpaid (3): a user works in the trial that the app grants, and a token expires when that trial
 * (30 days from sign-up) ends. No e-mail is ever sent, so no address becomes verified.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs one HTTP server and one UDP socket on the same loopback port, both built in the
 * constructor, which retries up to 21 extra times when only an ephemeral port was asked for and
 * its number is taken for UDP. Each HTTP request is served first from uploaded media, with no
 * token check; otherwise it is parsed into a Call and answered under the instance lock, so all
 * maps change one request at a time. answer handles the endpoints that need no account and passes
 * the rest to withAccount, which checks the token and the trial, then works on the organisation's
 * SyncStore. An "httpStatus" key becomes the HTTP status and is removed; any other answer goes out
 * as 200 whatever status its body names, and a RuntimeException gives 500.
 */
public class BackendStandIn {

    static final long TRIAL_MS = 30L * 24 * 60 * 60 * 1000;
    static final int UNPAID = 3;

    private final HttpServer http;
    private final DatagramSocket ntp;
    private final Thread ntpThread;
    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JsonObject> skippedDevices = new HashMap<>();
    private final Map<Long, SyncStore> stores = new HashMap<>();
    /** Files uploaded to the online store, served at media/ORG/NAME. */
    private final Map<String, byte[]> media = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    /** An account signed up with the stand-in. */
    static class Account {
        String email;
        String password;
        String organizationName;
        String personName = "";
        Integer registrationSource;
        long orgId;
        long userId;
        long created;
        boolean emailVerified;
        int appVersion;
        int dbVersion;
        String fcmKey;
        String pin;
        String hint;
        String webCode;
        int mode;
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<String> notMyDevices = new ArrayList<>();
    }

    private BackendStandIn(int port, boolean https) throws IOException {
        HttpServer server = null;
        DatagramSocket udp = null;
        // The NTP socket takes the HTTP port's number; with an ephemeral port, try again if that
        // number is taken for UDP.
        for (int attempt = 0; udp == null; attempt++) {
            InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
            if (https) {
                HttpsServer tls = HttpsServer.create(address, 0);
                try {
                    tls.setHttpsConfigurator(new HttpsConfigurator(StandInCertificate.sslContext()));
                } catch (Exception e) {
                    throw new IOException(e);
                }
                server = tls;
            } else {
                server = HttpServer.create(address, 0);
            }
            try {
                udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), server.getAddress().getPort()));
            } catch (SocketException e) {
                server.stop(0);
                if (port != 0 || attempt > 20) throw e;
            }
        }
        http = server;
        ntp = udp;
        http.createContext("/", this::handle);
        http.start();
        ntpThread = new Thread(this::serveTime, "stand-in-ntp");
        ntpThread.setDaemon(true);
        ntpThread.start();
    }

    /** Starts the stand-in on 127.0.0.1 over plain HTTP; port 0 takes a free one. */
    public static BackendStandIn start(int port) throws IOException {
        return new BackendStandIn(port, false);
    }

    /** Starts it over HTTPS, with the certificate that the app's raw resources bundle. */
    public static BackendStandIn startHttps(int port) throws IOException {
        return new BackendStandIn(port, true);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the "bookkeeping.server" setting. */
    public String url() {
        return (http instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + port();
    }

    /** The feedback that AddFeedback kept, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public void stop() {
        http.stop(0);
        ntp.close();
    }

    /** Runs the stand-in until the process ends: java standin.BackendStandIn [port] [https]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendStandIn server = args.length > 1 && args[1].equals("https") ? startHttps(port) : start(port);
        System.out.println("stand-in server: -Dbookkeeping.server=" + server.url());
    }

    // ---- NTP (RFC 4330 server mode, stratum 1, the machine's clock) ----

    /** How far the served time runs ahead of the machine's clock, in ms; a test may move it. */
    public volatile long clockAhead;

    private void serveTime() {
        byte[] buffer = new byte[48];
        while (!ntp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ntp.receive(packet);
                // Every served timestamp is shifted by clockAhead, so a test can make this server
                // disagree with the machine's clock, which a real NTP server does not do.
                long received = System.currentTimeMillis() + clockAhead;
                byte[] reply = new byte[48];
                reply[0] = (byte) (buffer[0] & 0x38 | 4); // same version, server mode
                // Only the mode, version and stratum bytes of the header are set: leap indicator,
                // poll, precision, root delay, root dispersion and the reference identifier in
                // bytes 12 to 15 stay zero, whereas an RFC 4330 stratum-1 server puts a
                // four-character source identifier in bytes 12 to 15.
                reply[1] = 1;
                System.arraycopy(buffer, 40, reply, 24, 8); // originate = client's transmit
                // The reference timestamp is set to the request's arrival time, the same as the
                // receive timestamp; in RFC 4330 it is the time the server's clock was last set.
                putTime(reply, 16, received);
                putTime(reply, 32, received);
                putTime(reply, 40, System.currentTimeMillis() + clockAhead);
                ntp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // closed, or one bad packet: go on until closed
            }
        }
    }

    private static void putTime(byte[] b, int offset, long millis) {
        long seconds = millis / 1000 + 2208988800L;
        // The fraction comes from whole milliseconds only, so the served time has 1 ms resolution;
        // for example 500 ms gives 500 * 2^32 / 1000 = 0x80000000.
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 3; i >= 0; i--) {
            b[offset + i] = (byte) seconds;
            seconds >>= 8;
            b[offset + 4 + i] = (byte) fraction;
            fraction >>= 8;
        }
    }

    // ---- HTTP ----

    /** One request: its endpoint (the path after "rest/v1/"), headers, query and body. */
    static class Call {
        String endpoint;
        boolean legacy;
        Headers headers;
        Map<String, String> query = new HashMap<>();
        byte[] body;

        String header(String name) {
            return headers.getFirst(name);
        }

        long longHeader(String name) {
            String value = header(name);
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement element = text.isEmpty() ? null : JsonParser.parseString(text);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] file = media.get(exchange.getRequestURI().getPath().replaceFirst("^/media/", ""));
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        try {
            Call call = new Call();
            String path = exchange.getRequestURI().getPath();
            int rest = path.indexOf("/rest/v1/");
            call.endpoint = rest >= 0 ? path.substring(rest + "/rest/v1/".length()) : path.substring(1);
            call.legacy = path.contains("/simpleAccounting/");
            call.headers = exchange.getRequestHeaders();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    call.query.put(kv[0], kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
            call.body = exchange.getRequestBody().readAllBytes();
            JsonObject answer;
            synchronized (this) {
                answer = answer(call);
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.has("httpStatus") ? answer.remove("httpStatus").getAsInt() : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            byte[] out = ("{\"status\":500,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Call c) {
        switch (c.endpoint) {
            case "json":
                // The country of the machine the stand-in runs on; ip-api answers "fail" for a
                // private address, as 127.0.0.1 is, when it cannot tell.
                String country = java.util.Locale.getDefault().getCountry();
                return country.isEmpty() ? obj("status", "fail", "message", "private range")
                        : obj("status", "success", "countryCode", country);
            case "UserRegistration":
                return signUp(c);
            case "login":
                return signIn(c);
            case "social-register":
                return socialSignIn(c);
            case "skipLoginUser":
                return skipLogin(c);
            case "validate/tokenWeb":
            case "validate/token":
                return refreshToken(c);
            case "forgotPassword":
                return forgotPassword(c);
            case "Get/Versions":
                return c.legacy ? obj("id", 1, "minimumVersion", "1", "suggestedVersion", String.valueOf(maxAppVersion()))
                        : obj("status", 200);
            case "AddFeedback":
                feedback.add(c.json());
                return obj("status", 200, "message", "feedback " + feedback.size() + " kept");
            case "stripe/Get/CheckoutDetails":
                return obj("status", 404, "message", "no checkout session " + c.query.get("session_Id"));
            case "purchase/GetOrgByPurchase":
                return obj("Status", 404, "Message", "no purchase with this token");
            case "purchase/GetlastprchaseSkuByOrg":
                return obj("Status", 200, "Message", "no purchase", "lastPurchaseSKU", "");
            case "update/email":
                return updateEmail(c);
            case "unArchiveInactiveUser/mongoData":
                return unarchive(c);
            case "resendEmail":
                return accounts.containsKey(lower(c.header("email")))
                        ? obj("status", 200, "message", "verification mail queued") : obj("status", 409, "message", "no such user");
            default:
                return withAccount(c);
        }
    }

    /** Endpoints that need a valid access token (or, for the image reads, an organisation id). */
    private JsonObject withAccount(Call c) {
        switch (c.endpoint) {
            case "images/getEcommLogo":
                return getLogo(c.longHeader("orgId"));
            case "images/getEcommImages":
                return obj("Status", 200, "filePath", array(store(c.longHeader("orgId")).images(c.header("uniqueKey"))));
            case "repotLogs":
                store(c.longHeader("orgId")).logs.add(new String(c.body, StandardCharsets.UTF_8));
                return obj("status", 200, "message", "log kept");
            case "organizationAndSettingAPI":
                // This call sends its token in the body; request headers cannot be changed.
                Headers withToken = new Headers();
                withToken.putAll(c.headers);
                withToken.set("accessToken", c.json().has("accessToken") ? c.json().get("accessToken").getAsString() : "");
                c.headers = withToken;
                break;
            default:
                break;
        }
        String token = c.header("accessToken");
        Account account = token == null ? null : accounts.get(tokens.get(token));
        if (account == null) {
            return obj("status", 401, "statusCode", 401, "code", 401, "message", "unknown access token");
        }
        if (System.currentTimeMillis() > account.created + TRIAL_MS) {
            return obj("status", 402, "statusCode", 402, "code", 402, "message", "trial ended, no purchase");
        }
        SyncStore store = store(account.orgId);
        switch (c.endpoint) {
            case "add":
            case "addUnSyncRecord":
            case "add/rejected/record":
                return store.push(c.json(), System.currentTimeMillis(), account.orgId);
            case "sync/pull/ids":
                return store.pullIds(c.json().getAsJsonObject("pullRequest"));
            case "pull/byId":
                return store.pullById(c.json());
            case "sync/pull":
                return store.pullAll();
            case "Delete/Records":
                return store.delete(c.json(), System.currentTimeMillis());
            case "getMongoThoroughSyncIds":
                return store.allIds();
            case "settings/add":
                return store.putSetting("settings", c.json(), "settings");
            case "settings/pull/settings":
                return store.getSetting("settings", c.longHeader("lastEpoch"), "settings");
            case "settings/add/transactionNoSetting":
                return store.putSetting("transactionSetting", c.json(), "settings");
            case "settings/pull/transactionNoSetting":
                return store.getSetting("transactionSetting", c.longHeader("lastEpoch"), "settings");
            case "addOrganization":
                // The request wraps the organisation under "org"; the answer is the organisation.
                JsonObject org = c.json();
                return store.putSetting("organization", org.has("org") ? org.getAsJsonObject("org") : org, "details");
            case "pull/organization":
                return store.getSetting("organization", c.longHeader("lastEpoch"), "details");
            case "organizationAndSettingAPI":
                return obj("status", 200, "details", store.settings.get("organization"),
                        "appSettings", store.settings.get("settings"), "transactionSetting", store.settings.get("transactionSetting"));
            case "add/ecommSettings":
                return store.putSetting("ecommSettings", c.json(), "ecommSettings");
            case "pull/ecommSettings":
                return store.getSetting("ecommSettings", c.longHeader("lastEpoch"), "ecommSettings");
            case "updateOnlineStoreStatus":
                store.storeName = c.header("storeName");
                store.storeEnabled = Boolean.parseBoolean(c.header("isEnable"));
                return obj("status", 200, "storeName", store.storeName, "lockStoreName", false,
                        "onlineStoreResponse", store.storeEnabled ? "enabled" : "disabled");
            case "recordPosStatus":
                store.posStatus = obj("uuid", c.header("uuid"), "currentStatus", c.longHeader("currentStatus"),
                        "firstEnabledTime", c.longHeader("firstEnabledTime"));
                return obj("status", 200, "message", "pos status kept");
            case "images/AddProductImage":
            case "images/upload/ecommProduct":
                store.addImage(c.header("uniqueKey"), partName(c));
                return obj("status", 200, "message", "image kept", "obj", partName(c));
            case "images/upload/ecommereceLogo":
                store.logo = partName(c);
                media.put(account.orgId + "/" + store.logo, partBytes(c));
                return obj("status", 200, "message", "logo kept", "obj", store.logo);
            case "images/web/getProductImage":
                return obj("status", 200, "filePath", array(store.images(c.header("uniqueKey"))));
            case "images/delete/ProductImage":
                store.images.remove(c.header("uniqueKey"));
                return obj("status", 200, "message", "images removed");
            case "images/delete/ecommProductImage":
                return obj("status", store.images(c.header("uniqueKey")).remove(c.header("Imagename")) ? 200 : 404);
            case "images/delete/ecommLogo":
                int status = store.logo != null ? 200 : 404;
                store.logo = null;
                return obj("status", status);
            case "changePassword":
                if (!account.password.equals(c.header("currentPass"))) {
                    return obj("code", 401, "message", "current password is wrong");
                }
                account.password = c.header("newPass");
                return obj("code", 200, "message", "password changed");
            case "delete":
                if (!account.email.equalsIgnoreCase(c.header("User-Name")) || !account.password.equals(c.header("Password"))) {
                    return obj("status", 401, "message", "wrong user name or password");
                }
                stores.put(account.orgId, new SyncStore());
                return obj("status", 200, "message", "cloud data reset");
            case "sendDataResetEmail":
                return obj("status", 200, "message", "no mail is sent by the stand-in");
            case "Forgot/PIN":
                account.pin = c.header("pin");
                account.hint = c.header("hint");
                return obj("status", 200, "statusCode", 200, "message", "pin kept");
            case "checkEmailVerification":
            case "accessCloudTrial":
                return account.emailVerified ? obj("status", 200, "isCloudAllowed", 1)
                        : obj("status", 408, "isCloudAllowed", 0, "message", "e-mail not verified");
            case "getUniqueCodeForWebLogin":
                account.webCode = String.valueOf(100000 + ids.incrementAndGet() % 900000);
                return obj("status", 200, "message", account.webCode);
            case "add/appVersion":
            case "add/appDBVersion":
                account.appVersion = (int) c.longHeader("appVersion");
                account.dbVersion = (int) Math.max(account.dbVersion, c.longHeader("dbVersion"));
                if (c.header("fcmKey") != null) account.fcmKey = c.header("fcmKey");
                return obj("status", 200, "statusCode", 200, "appVersion", maxAppVersion(), "dbVersion", account.dbVersion);
            case "send-fcmKey":
                account.fcmKey = c.header("fcmKey");
                return obj("status", 200, "message", "key kept");
            case "getLinkedDevices":
                return devices(account);
            case "markNotMyDevice":
                if (account.devices.remove(c.header("uuid")) != null) account.notMyDevices.add(c.header("uuid"));
                return devices(account);
            case "updateDeviceCustomName":
                JsonObject rename = c.json();
                JsonObject device = account.devices.get(string(rename, "uuid"));
                if (device != null) device.addProperty("customDeviceNameByClient", string(rename, "deviceCustomName"));
                return devices(account);
            case "updateOrganisationMode":
                account.mode = (int) c.longHeader("mode");
                return obj("status", 200, "message", "mode " + account.mode + " kept");
            case "purchase/add/purchase":
                return obj("status", 400, "statusCode", 400, "message", "purchase could not be verified");
            case "purchase/GetAllPurchase":
                return obj("status", 200, "message", "no purchases");
            case "purchase/Cancel-Google-Subscription":
                return obj("code", 404, "message", "no subscription to cancel");
            default:
                return obj("httpStatus", 404, "status", 404, "message", "no endpoint " + c.endpoint);
        }
    }

    // ---- accounts ----

    private JsonObject signUp(Call c) {
        JsonObject body = c.json();
        JsonObject user = body.has("user") ? body.getAsJsonObject("user") : new JsonObject();
        JsonObject device = body.has("device_info") ? body.getAsJsonObject("device_info") : new JsonObject();
        String email = lower(string(user, "email"));
        String password = string(user, "pass");
        String organization = string(user, "userName") != null ? string(user, "userName") : string(device, "organization_company");
        if (email == null || password == null || password.isEmpty()) {
            return loginAnswer(c, 412, null, null);
        }
        if (accounts.containsKey(email)) {
            return loginAnswer(c, 409, null, null);
        }
        Account account = newAccount(email, organization);
        account.password = password;
        account.registrationSource = 2;
        return loginAnswer(c, 200, account, registerDevice(account, c, body));
    }

    private JsonObject signIn(Call c) {
        Account account = accounts.get(lower(c.header("User-Name")));
        if (account == null || account.password == null || !account.password.equals(c.header("Password"))) {
            return loginAnswer(c, 401, null, null);
        }
        return loginAnswer(c, 200, account, registerDevice(account, c, c.json()));
    }

    private JsonObject socialSignIn(Call c) {
        JsonObject body = c.json();
        JsonObject user = body.has("user") ? body.getAsJsonObject("user") : new JsonObject();
        String email = lower(string(user, "email"));
        if (email == null) {
            return loginAnswer(c, 412, null, null);
        }
        Account account = accounts.get(email);
        if (account == null) {
            account = newAccount(email, string(user, "userName"));
        }
        return loginAnswer(c, 200, account, registerDevice(account, c, body));
    }

    private Account newAccount(String email, String organization) {
        Account account = new Account();
        account.email = email;
        account.organizationName = organization == null ? "" : organization;
        account.orgId = ids.incrementAndGet();
        account.userId = ids.incrementAndGet();
        account.created = System.currentTimeMillis();
        accounts.put(email, account);
        return account;
    }

    /** Keeps the device of a sign-in under a uuid of its own and returns that uuid. */
    private String registerDevice(Account account, Call c, JsonObject body) {
        JsonObject info = body.has("DeviceUUIDInfo") && body.get("DeviceUUIDInfo").isJsonObject()
                ? body.getAsJsonObject("DeviceUUIDInfo") : new JsonObject();
        String uuid = string(info, "uuid");
        if (uuid == null || uuid.isEmpty() || !account.devices.containsKey(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        JsonObject device = obj("uuid", uuid, "device_model", c.header("Device-Model"), "device_brand", c.header("Device-Brand"),
                "device_type", c.header("Device-Type"), "lastActive", String.valueOf(System.currentTimeMillis()));
        account.devices.put(uuid, device);
        return uuid;
    }

    private String issueToken(Account account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account.email);
        return token;
    }

    private JsonObject loginAnswer(Call c, int status, Account account, String uuid) {
        if (account == null) {
            return c.legacy ? obj("status", status) : obj("statusCode", status, "errorType", 0);
        }
        String token = issueToken(account);
        long expiry = account.created + TRIAL_MS;
        if (c.legacy) {
            return obj("status", status, "loginInfo", obj("access_token", token, "tokenStatus", 1, "purchaseStatus", UNPAID,
                    "registered_email", account.email, "expiry", expiry, "generated_time", System.currentTimeMillis(),
                    "organization_name", account.organizationName, "contactPersonName", account.personName,
                    "isDefaultSettingAvailable", store(account.orgId).settings.containsKey("settings") ? 1 : 0,
                    "user", obj("userId", account.userId, "orgId", account.orgId, "email", account.email, "accessToken", token,
                            "emailVerificationFlag", account.emailVerified ? 1 : 0, "createdTime", account.created)));
        }
        boolean settingsKept = store(account.orgId).settings.containsKey("settings");
        JsonObject data = obj("accessToken", token, "accessTokenExpiry", expiry, "purchaseStatus", UNPAID, "uuid", uuid,
                "loginUserName", account.email, "organizationName", account.organizationName, "personName", account.personName,
                "storeName", store(account.orgId).storeName == null ? "" : store(account.orgId).storeName,
                "accessWebVersionFlag", account.emailVerified ? 1 : 0, "onboardingFlag", settingsKept ? 1 : 0,
                "defaultSettingFlag", settingsKept ? 1 : 0, "productSkuName", "",
                "organizationInfo", obj("orgId", account.orgId, "userId", account.userId, "emailVerificationFlag", account.emailVerified ? 1 : 0,
                        "onboardingStatus", settingsKept ? 1 : 0, "dateFromAccountingServer", System.currentTimeMillis(), "purchaseExpiryTime", 0));
        if (account.registrationSource != null) data.addProperty("registrationSource", account.registrationSource);
        return obj("statusCode", status, "data", data);
    }

    private JsonObject skipLogin(Call c) {
        String deviceId = c.header("deviceId");
        JsonObject res = skippedDevices.get(deviceId);
        if (res == null) {
            long now = System.currentTimeMillis();
            res = obj("id", ids.incrementAndGet(), "deviceId", deviceId, "uniqueId", UUID.randomUUID().toString(),
                    "skipLoginDate", now, "registrationDate", now, "orgExpiryDate", now + TRIAL_MS);
            skippedDevices.put(deviceId, res);
        }
        return obj("status", 200, "res", res);
    }

    /** A new access token for a known one (an expired one too), valid until the trial ends. */
    private JsonObject refreshToken(Call c) {
        String old = c.header("accessToken");
        Account account = old == null ? null : accounts.get(tokens.get(old));
        if (account == null || (c.query.containsKey("id") && Long.parseLong(c.query.get("id")) != account.orgId)) {
            return obj("status", 401, "statusCode", 401);
        }
        tokens.remove(old);
        String token = issueToken(account);
        long expiry = account.created + TRIAL_MS;
        long now = System.currentTimeMillis();
        if (c.legacy) {
            return obj("status", 200, "accessToken", token, "expiry", expiry, "purchaseStatus", UNPAID, "expiryTime", 0,
                    "serverUpdatedTime", now);
        }
        JsonObject wrapper = c.json();
        JsonObject info = wrapper.has("DeviceUUIDInfo") ? wrapper.getAsJsonObject("DeviceUUIDInfo") : new JsonObject();
        String uuid = string(info, "uuid");
        return obj("statusCode", 200, "accessToken", token, "accessTokenExpiry", expiry, "purchaseStatus", UNPAID,
                "purchaseExpiryTime", 0, "dateFromAccountingServer", now, "organizationId", account.orgId,
                "uuid", uuid != null && account.devices.containsKey(uuid) ? uuid : registerDevice(account, c, new JsonObject()));
    }

    private JsonObject forgotPassword(Call c) {
        int status = accounts.containsKey(lower(c.header("email"))) ? 200 : 409;
        return c.legacy ? obj("status", status) : obj("statusCode", status);
    }

    private JsonObject updateEmail(Call c) {
        Account account = accounts.get(lower(c.header("Email")));
        String newEmail = lower(c.header("NewEmail"));
        if (account == null || !account.password.equals(c.header("Pass"))) {
            return obj("status", 401, "message", "wrong e-mail or password");
        }
        if (newEmail == null || accounts.containsKey(newEmail)) {
            return obj("status", 409, "message", "e-mail taken");
        }
        accounts.remove(account.email);
        account.email = newEmail;
        account.emailVerified = false;
        accounts.put(newEmail, account);
        tokens.replaceAll((t, e) -> e.equals(lower(c.header("Email"))) ? newEmail : e);
        return obj("status", 200, "message", "e-mail changed");
    }

    private JsonObject unarchive(Call c) {
        JsonObject body = c.json();
        Account account = accounts.get(lower(string(body, "email")));
        if (account == null || account.password == null || !account.password.equals(string(body, "password"))) {
            return obj("statusCode", 401, "message", "wrong e-mail or password");
        }
        return obj("statusCode", 200, "message", "account is active");
    }

    private JsonObject devices(Account account) {
        JsonArray list = new JsonArray();
        account.devices.values().forEach(list::add);
        return obj("status", 200, "count", account.devices.size(), "deviceList", list, "notMyDeviceList", array(account.notMyDevices));
    }

    private int maxAppVersion() {
        int max = 1;
        for (Account account : accounts.values()) max = Math.max(max, account.appVersion);
        return max;
    }

    /** The store's logo, served under media/; with none, 401 (the app then offers an upload). */
    private JsonObject getLogo(long orgId) {
        SyncStore store = store(orgId);
        return store.logo == null ? obj("status", 401, "logoExist", false)
                : obj("status", 200, "logoExist", true, "logoPath", url() + "/media/" + orgId + "/" + store.logo);
    }

    /** The bytes of an uploaded file: the first multipart part's content. */
    private static byte[] partBytes(Call c) {
        String body = new String(c.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n") + 4;
        int end = body.indexOf("\r\n--", start);
        return body.substring(start, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }

    private SyncStore store(long orgId) {
        return stores.computeIfAbsent(orgId, id -> new SyncStore());
    }

    private static String partName(Call c) {
        Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(new String(c.body, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : "image-" + c.body.length;
    }

    // ---- helpers ----

    static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    /** A JSON object from key, value pairs; values go through Gson. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        Gson gson = new Gson();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        }
        return o;
    }
}
