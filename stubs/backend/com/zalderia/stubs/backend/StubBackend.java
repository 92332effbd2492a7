// Stand-in for the app's REST backend, its config servers, the Karo film feed, the star-goods
// showcase, the bank's card-binding form and the SMS gateway (an outbox): a small HTTP server that
// keeps everything in memory, seeded from stubs/backend/seed.json.
package com.zalderia.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubBackend {

    /** One SMS as the gateway would send it. */
    public static final class Sms {
        public final String phone, code;
        Sms(String phone, String code) { this.phone = phone; this.code = code; }
    }

    interface Handler { Object handle(Req r) throws Exception; }

    static final class Req {
        HttpExchange ex; Matcher m; JsonObject body; byte[] raw; Map<String, String> query; JsonObject user;
        String g(int i) { return m.group(i); }
        int q(String k, int def) { String v = query.get(k); return v == null ? def : Integer.parseInt(v); }
    }

    /** Thrown by a handler to answer with an HTTP status other than 200. */
    static final class Status extends RuntimeException {
        final int code, answer; // the HTTP status and the code in the answer's body
        Status(int code) { this(code, code); }
        Status(int code, int answer) { super(null, null, false, false); this.code = code; this.answer = answer; }
    }

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<Object[]> ROUTES = new ArrayList<>();
    private static final List<Sms> OUTBOX = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    private static JsonObject seed;
    /** Users by phone digits: password, pending code, card, operations, bank cards, fields, ... */
    private static final Map<String, JsonObject> users = new LinkedHashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static final Map<String, String> bindingForms = new HashMap<>();
    /** What the app sent and the server keeps: giftCards, sold (star goods), orders, reservations, feedbacks, pushIds. */
    private static final Map<String, List<JsonObject>> records = new HashMap<>();
    private static final List<JsonObject> giftCards = record("giftCards"), sold = record("sold");
    private static long nextId = 1000;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + "/ (SMS codes are printed here)");
    }

    /** Starts the server on the port (0 picks a free one), seeded afresh, and returns the bound port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        String path = System.getProperty("stub.seed", "stubs/backend/seed.json");
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        users.clear(); files.clear(); bindingForms.clear(); OUTBOX.clear();
        records.values().forEach(List::clear);
        for (JsonElement c : seed.getAsJsonArray("giftCards")) giftCards.add(c.getAsJsonObject().deepCopy());
        for (JsonElement c : seed.getAsJsonArray("sold")) sold.add(c.getAsJsonObject().deepCopy());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubBackend::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The SMS gateway's outbox: every code sent, oldest first. */
    public static List<Sms> outbox() { synchronized (OUTBOX) { return new ArrayList<>(OUTBOX); } }

    /** A copy of the records of one kind (see records), e.g. records("reservations"). */
    public static List<JsonObject> records(String kind) { synchronized (users) { return new ArrayList<>(record(kind)); } }

    private static List<JsonObject> record(String kind) { return records.computeIfAbsent(kind, k -> new ArrayList<>()); }

    /** The last code sent to the phone (any format), or null. */
    public static String lastCode(String phone) {
        String p = digits(phone);
        List<Sms> all = outbox();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).phone.equals(p)) return all.get(i).code;
        return null;
    }

    /** Funds the card of the phone: what is "balance" (bonuses) or "stars". */
    public static void credit(String phone, String what, double amount) {
        synchronized (users) { change(users.get(digits(phone)), what, amount, "", "transfer"); }
    }

    /** Binds an active bank card (4111 1111 1111 1111) to the phone's user, as the bank's form does. */
    public static void bindCard(String phone) {
        synchronized (users) { bind(users.get(digits(phone)), "4111111111111111", "TEST USER", "12/30"); }
    }

    /** A copy of the card of the phone (balance, stars, ...), or null. */
    public static JsonObject card(String phone) {
        synchronized (users) {
            JsonObject u = users.get(digits(phone));
            return u == null || !u.has("card") ? null : u.getAsJsonObject("card").deepCopy();
        }
    }

    /** What the routes serve from the seed, e.g. served("karo") (live: a change shows in the next answer). */
    public static JsonElement served(String name) { return seed.get(name); }

    /** The config that the config servers serve (live: a change shows in the next answer). */
    public static JsonObject config() { return seed.getAsJsonObject("config"); }

    /** Sets config features/NAME, e.g. feature("starBonuses", "disable"). */
    public static void feature(String name, String value) {
        synchronized (users) { config().getAsJsonObject("features").addProperty(name, value); }
    }

    // ---- routing ----

    private static void route(String method, String path, boolean auth, Handler h) {
        ROUTES.add(new Object[]{method, Pattern.compile("(?:.*/)?" + path), auth, h});
    }

    /** Requests are served one at a time, under the users lock (not the class lock that stop() holds). */
    private static void serve(HttpExchange ex) throws IOException {
        synchronized (users) { handle(ex); }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.ex = ex;
            r.raw = ex.getRequestBody().readAllBytes();
            r.query = parseQuery(ex.getRequestURI().getRawQuery());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("application/json") && r.raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                r.body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } else r.body = new JsonObject();
            r.user = caller(ex.getRequestHeaders().getFirst("Authorization"));
            String path = ex.getRequestURI().getPath();
            for (Object[] rt : ROUTES) {
                r.m = ((Pattern) rt[1]).matcher(path);
                if (!rt[0].equals(ex.getRequestMethod()) || !r.m.matches()) continue;
                if ((Boolean) rt[2] && r.user == null) throw new Status(401);
                Object out = ((Handler) rt[3]).handle(r);
                if (out instanceof byte[]) send(ex, 200, "image/png", (byte[]) out);
                else if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
                return;
            }
            throw new Status(404);
        } catch (Status s) {
            send(ex, s.code, "application/json", ("{\"code\":" + s.answer + "}").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", "{\"code\":500}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            String[] p = kv.split("=", 2);
            map.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** The user whose phone and password come in Basic auth, or null (the service login gives null too). */
    private static JsonObject caller(String header) {
        if (header == null || !header.startsWith("Basic ")) return null;
        String[] up = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JsonObject u = users.get(digits(up[0]));
        return u != null && up.length == 2 && u.has("password") && u.get("password").getAsString().equals(up[1]) ? u : null;
    }

    // ---- helpers ----

    static String digits(String s) { return s == null ? "" : s.replaceAll("\\D+", ""); }

    static String str(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonPrimitive()) return o.get(k).getAsString();
        return null;
    }

    static double num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k)) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()); }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static JsonObject user(String phone) { return users.computeIfAbsent(digits(phone), p -> obj("phone", p)); }

    static JsonObject card(Req r) {
        if (!r.user.has("card")) throw new Status(404);
        return r.user.getAsJsonObject("card");
    }

    /** Moves the card's bonuses (balance) or stars by delta and records the operation (type tells which). */
    static void change(JsonObject u, String what, double delta, String place, String type) {
        JsonObject c = u.getAsJsonObject("card");
        c.addProperty(what, num(c, what) + delta);
        if (what.equals("balance")) c.addProperty("amount", num(c, "balance"));
        arr(u, "operations").add(obj("place", place, "dateOperation", now(), "type", type, "state", "success",
                "amountEarn", delta > 0 ? fmt(delta) : "0", "amountSpend", delta < 0 ? fmt(-delta) : "0",
                "amount", fmt(Math.abs(delta)), "extraAmount", "0"));
    }

    static String fmt(double d) { return d == Math.rint(d) ? String.valueOf((long) d) : String.format(java.util.Locale.ROOT, "%.2f", d); }

    /** The card object a request carries, e.g. {"card": {...}}, or the body itself. */
    static JsonObject cardIn(JsonObject body) {
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getValue().isJsonObject()) return e.getValue().getAsJsonObject();
        return body;
    }

    static JsonObject newCard(JsonObject u, JsonObject data, String cardNum, double balance) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"firstName", "lastName", "middleName", "email", "birthDate"}) {
            String v = str(data, k);
            if (v != null) c.addProperty(k, v);
        }
        c.addProperty("id", nextId++);
        c.addProperty("cardNum", cardNum);
        c.addProperty("cardMask", "**** " + cardNum.substring(cardNum.length() - 4));
        c.addProperty("phone", u.get("phone").getAsString());
        c.addProperty("balance", 0);
        c.addProperty("amount", 0);
        c.addProperty("stars", 0);
        c.addProperty("starGoodsCount", 0);
        c.addProperty("code", "0");
        c.addProperty("message", "");
        u.add("card", c);
        u.addProperty("salt", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        if (balance > 0) change(u, "balance", balance, "", "transfer");
        return c;
    }

    static JsonObject cardReply(JsonObject u) {
        JsonObject c = u.getAsJsonObject("card").deepCopy();
        c.addProperty("starGoodsCount", countSold(u.get("phone").getAsString()));
        return c;
    }

    static int countSold(String phone) {
        int n = 0;
        for (JsonObject s : sold) if (phone.equals(str(s, "phone"))) n++;
        return n;
    }

    static JsonObject ticket(String number) {
        JsonObject t = find(seed.getAsJsonArray("parkingTickets"), "number", number);
        if (t == null) return null;
        JsonObject tariff = seed.getAsJsonObject("parkingTariff"), params = seed.getAsJsonObject("config").getAsJsonObject("params");
        long freeHours = params.get("parkingFreeHours").getAsLong();
        double pricePerHour = num(params, "parkingPricePerHour");
        long entry = t.has("entryMillis") ? t.get("entryMillis").getAsLong()
                : System.currentTimeMillis() - t.get("minutesAgo").getAsLong() * 60_000;
        t.addProperty("entryMillis", entry);
        long minutes = (System.currentTimeMillis() - entry) / 60_000;
        long paidHours = Math.max(0, (minutes - freeHours * 60 + 59) / 60);
        double price = t.has("paidAt") ? 0 : paidHours * pricePerHour;
        return obj("number", number, "entryDate", entry, "exitDate", System.currentTimeMillis(),
                "duration", (minutes + 59) / 60 /* hours begun */, "price", price, "priceStars", Math.ceil(price * num(tariff, "starsPerRuble")),
                "freeHours", freeHours, "pricePerHour", pricePerHour,
                // a paid ticket is no longer to be activated (the app reads that with price 0)
                "status", minutes > 24 * 60 ? "NOT_VALID" : t.has("paidAt") ? "NOT_ACTIVATE" : "ACTIVATE");
    }

    static JsonObject specialUnits(JsonObject u) {
        JsonArray list = new JsonArray();
        JsonArray active = u == null ? new JsonArray() : arr(u, "activeOffers");
        for (JsonElement e : seed.getAsJsonArray("specialOffers")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("active", active.contains(o.get("id")));
            list.add(o);
        }
        return obj("code", 0, "message", "", "data", obj("bonusRuleSpecialUnits", list));
    }

    static JsonObject good(long id) {
        for (JsonElement e : seed.getAsJsonArray("starGoods"))
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    static JsonObject page(List<JsonElement> all, int size, int page) {
        JsonArray content = new JsonArray();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) content.add(all.get(i));
        return obj("content", content, "totalElements", all.size(), "totalPages", (all.size() + size - 1) / Math.max(1, size),
                "number", page, "size", size, "code", 0, "statusCode", 0, "message", "");
    }

    /** Form fields of a multipart/form-data body, file parts as bytes. */
    static Map<String, byte[]> multipart(Req r) {
        Map<String, byte[]> parts = new HashMap<>();
        String ct = r.ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        String all = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !n.find() || n.start() > head) continue;
            String value = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            parts.put(n.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    static String text(Map<String, byte[]> parts, String k) {
        byte[] b = parts.get(k);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }

    /** A plain solid-colour PNG for a seed image name that was not uploaded. */
    static byte[] placeholder(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String base(Req r) { return "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/"; }

    /** The files/ URL beside the API path the request came by (e.g. /mobile/temprest/... gives /mobile/files/). */
    static String filesUrl(Req r) {
        String path = r.ex.getRequestURI().getPath();
        return base(r) + path.substring(1, path.indexOf("temprest/")) + "files/";
    }

    static String bankForm(String error) {
        return "<html><body><p>" + error + "</p><form method=\"post\"><input name=\"pan\" placeholder=\"card number\">"
                + "<input name=\"holder\" placeholder=\"holder\"><input name=\"expiry\" placeholder=\"MM/YY\">"
                + "<button type=\"submit\">Bind</button></form></body></html>";
    }

    /** Binds the bank card to the user, as the bank's form does. */
    static void bind(JsonObject u, String pan, String holder, String expiry) {
        arr(u, "bankCards").add(obj("bindingId", nextId++, "cardMask", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4),
                "paymentSystem", pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MASTERCARD" : "MIR",
                "cardHolder", holder, "bankName", "Bank", "expiryDate", expiry,
                "bindingState", "ACTIVE", "limitPay", -1, "paymentWay", "extraPayment"));
    }

    static JsonArray firstArray(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonArray()) return e.getValue().getAsJsonArray();
        return new JsonArray();
    }

    static {
        // -- config servers, Karo feed, files --
        route("GET", "cmp/v2/([^/]+)", false, r -> seed.get("config"));
        route("GET", "mobile/?", false, r -> seed.get("karo")); // the Karo endpoint is the bare API URL
        route("GET", "files/(.+)", false, r -> files.containsKey(r.g(1)) ? files.get(r.g(1)) : placeholder(r.g(1)));
        route("GET", "(films/.+)", false, r -> placeholder(r.g(1))); // the feed's film images (its "desktop" paths)

        // -- sign-in: token request writes the code to the outbox, approving returns the password --
        route("POST", "rest/phones/([^/]+)/token", false, r -> {
            JsonObject u = user(r.g(1));
            String code = randomDigits(5);
            u.addProperty("pendingCode", code);
            OUTBOX.add(new Sms(u.get("phone").getAsString(), code));
            System.out.println("SMS to +" + u.get("phone").getAsString() + ": " + code);
            return obj("state", "success");
        });
        route("POST", "rest/phones/([^/]+)/approving", false, r -> {
            JsonObject u = users.get(digits(r.g(1)));
            String code = str(r.body, "code");
            if (u == null || !u.has("pendingCode") || !u.get("pendingCode").getAsString().equals(code))
                return obj("code", 1);
            u.remove("pendingCode");
            if (!u.has("password")) u.addProperty("password", Long.toString(Math.abs(RANDOM.nextLong()), 36));
            // 3: the phone has no card yet, so the app goes on to create one
            return obj("code", u.has("card") ? 0 : 3, "password", u.get("password").getAsString());
        });

        // -- the bonus card --
        route("POST", "rest/cards", true, r -> {
            if (!r.user.has("card")) {
                newCard(r.user, cardIn(r.body), "7001" + randomDigits(12), 0);
                // the bank-card programme's card request carries the bank card that the user typed: it is bound
                String pan = digits(str(cardIn(r.body), "cardNum"));
                if (pan.length() >= 16) bind(r.user, pan, "", "");
            }
            return cardReply(r.user);
        });
        route("PUT", "rest/cards/mycard/byCardNum", true, r -> {
            String num = digits(str(r.body, "plasticCard", "cardNum", "cardNumber"));
            JsonObject plastic = find(seed.getAsJsonArray("plasticCards"), "cardNum", num);
            if (plastic == null) return obj("code", "3", "message", "card not found");
            if (!plastic.get("rrn").getAsString().equals(digits(str(r.body, "rrn")))) return obj("code", "22", "message", "incorrect rrn");
            for (JsonObject other : users.values())
                if (other.has("card") && num.equals(str(other.getAsJsonObject("card"), "cardNum")) && other != r.user)
                    return obj("code", "18", "message", "card is taken");
            if (!r.user.has("card")) newCard(r.user, r.body, num, num(plastic, "balance"));
            return cardReply(r.user);
        });
        route("PUT", "rest/cards/mycard/bySocial", true, r -> {
            if (!r.user.has("card")) newCard(r.user, cardIn(r.body), "7001" + randomDigits(12), 0);
            return cardReply(r.user);
        });
        route("PUT", "rest/cards/mycard", true, r -> {
            JsonObject c = card(r), in = cardIn(r.body);
            for (String k : new String[]{"firstName", "lastName", "middleName", "email", "birthDate"})
                if (str(in, k) != null) c.addProperty(k, str(in, k));
            return cardReply(r.user);
        });
        route("GET", "rest/cards/mycard", true, r -> r.user.has("card") ? cardReply(r.user) : obj("code", "3", "message", "card not found"));
        route("GET", "rest/cards/mycard/salt", true, r -> {
            if (!r.user.has("salt")) throw new Status(400, 3); // 3: registration not finished, no card yet
            return obj("code", 0, "text", r.user.get("salt").getAsString());
        });
        route("GET", "rest/cards/mycard/operations", true, r -> arr(r.user, "operations"));
        route("GET", "rest/cards/mycard/balance", true, r -> {
            JsonObject c = card(r);
            return obj("code", 0, "balance", num(c, "balance"), "amount", num(c, "amount"));
        });
        route("POST", "rest/cards/mycard/pushId", true, r -> {
            r.body.addProperty("phone", r.user.get("phone").getAsString());
            record("pushIds").add(r.body);
            return obj("state", "success");
        });

        // -- stars: a fiscal receipt QR (t=...&s=sum&fn=...&i=...&fp=...) earns a share of its sum --
        route("GET", "rest/star/balance", true, r -> obj("code", 0, "balance", num(card(r), "stars")));
        route("POST", "rest/star/earn", true, r -> {
            JsonObject c = card(r), rule = seed.getAsJsonObject("starsRule");
            String qr = null;
            for (Map.Entry<String, JsonElement> e : r.body.entrySet()) if (e.getValue().isJsonPrimitive()) qr = e.getValue().getAsString();
            Map<String, String> q = parseQuery(qr);
            if (!q.containsKey("s") || !q.containsKey("fn") || !q.containsKey("i") || !q.containsKey("t"))
                return obj("state", "error", "code", 7, "message", "incorrect qr", "detailedMessage", qr);
            String bill = q.get("fn") + "/" + q.get("i");
            String today = now().substring(0, 10);
            int billsToday = 0;
            for (JsonObject u : users.values())
                for (JsonElement b : arr(u, "bills")) {
                    if (bill.equals(str(b.getAsJsonObject(), "bill"))) return obj("state", "error", "code", 2, "message", "bill duplicate", "detailedMessage", bill);
                    if (u == r.user && today.equals(str(b.getAsJsonObject(), "day"))) billsToday++;
                }
            if (billsToday >= num(rule, "billsPerDay")) return obj("state", "error", "code", 8, "message", "bills of the day reached", "detailedMessage", today);
            double sum = Double.parseDouble(q.get("s"));
            if (sum < num(rule, "minSum")) return obj("state", "error", "code", 6, "message", "small sum", "detailedMessage", q.get("s"));
            Date date = new SimpleDateFormat("yyyyMMdd'T'HHmm").parse(q.get("t"));
            if (System.currentTimeMillis() - date.getTime() > num(rule, "maxDays") * 86_400_000L)
                return obj("state", "error", "code", 1, "message", "out of date", "detailedMessage", q.get("t"));
            arr(r.user, "bills").add(obj("bill", bill, "day", today));
            double stars = Math.floor(sum * num(rule, "percent") / 100);
            change(r.user, "stars", stars, "", "stars");
            return obj("state", "success", "code", 0, "message", "", "detailedMessage", "", "stars", stars);
        });

        // -- parking: the price follows from the entry time and the tariff --
        route("GET", "rest/parking/ticket/([^/]+)", false, r -> {
            JsonObject t = ticket(r.g(1));
            return t != null ? t : obj("code", 2, "description", "ticket not found", "message", "ticket not found");
        });
        route("POST", "rest/parking/buyTicket", true, r -> payTicket(r, false));
        route("POST", "rest/parking/buyTicketByStars", true, r -> payTicket(r, true));

        // -- bank-card bindings; the bank's form leads back to the app's zalderia: scheme --
        route("GET", "rest/extraPayment/bind", true, r -> {
            String token = Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
            bindingForms.put(token, r.user.get("phone").getAsString());
            return obj("code", 0, "formUrl", base(r) + "bank/form/" + token);
        });
        route("GET", "bank/form/([0-9a-f]+)", false, r -> bankForm(""));
        route("POST", "bank/form/([0-9a-f]+)", false, r -> {
            JsonObject u = users.get(bindingForms.get(r.g(1)));
            if (u == null) throw new Status(404);
            Map<String, String> f = parseQuery(new String(r.raw, StandardCharsets.UTF_8));
            String pan = digits(f.get("pan"));
            if (pan.length() < 16) return bankForm("Wrong card number");
            bindingForms.remove(r.g(1));
            bind(u, pan, f.getOrDefault("holder", ""), f.getOrDefault("expiry", ""));
            r.ex.getResponseHeaders().set("Location", "zalderia://bankcard?result=success");
            throw new Status(302);
        });
        route("GET", "rest/extraPayment/card", true, r -> obj("code", 0, "cards", arr(r.user, "bankCards")));
        route("PUT", "rest/extraPayment/card/(\\d+)", true, r -> {
            JsonObject b = find(arr(r.user, "bankCards"), "bindingId", r.g(1));
            if (b == null) return obj("state", "error");
            for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                if (b.has(e.getKey()) && !e.getKey().equals("bindingId")) b.add(e.getKey(), e.getValue());
            return obj("state", "success");
        });
        route("DELETE", "rest/extraPayment/card/(\\d+)", true, r -> {
            JsonObject b = find(arr(r.user, "bankCards"), "bindingId", r.g(1));
            return obj("state", b != null && arr(r.user, "bankCards").remove(b) ? "success" : "error");
        });

        // -- referrals (the referrer named by card id, card number or phone): level 1 are the users this
        // one invited, level 2 those they invited --
        route("PUT", "rest/refer", true, r -> {
            String referrer = str(r.body, "referrerId");
            if (r.user.has("referrer")) return obj("state", "error", "message", "referrer is set already");
            for (JsonObject u : users.values())
                if (u != r.user && u.has("card") && (referrer.equals(str(u.getAsJsonObject("card"), "id"))
                        || referrer.equals(str(u.getAsJsonObject("card"), "cardNum")) || referrer.equals(str(u, "phone")))) {
                    r.user.addProperty("referrer", u.get("phone").getAsString());
                    r.user.addProperty("referredAt", now().substring(0, 7));
                    change(u, "balance", seed.getAsJsonArray("referralBonuses").get(0).getAsDouble(), "", "referral");
                    JsonObject second = users.get(str(u, "referrer"));
                    if (second != null) change(second, "balance", seed.getAsJsonArray("referralBonuses").get(1).getAsDouble(), "", "referral");
                    return obj("state", "success");
                }
            return obj("state", "error", "message", "referrer not found");
        });
        route("GET", "rest/refer/", true, r -> {
            JsonArray levels = new JsonArray();
            List<JsonObject> level = Collections.singletonList(r.user);
            for (int l = 1; l <= 2; l++) {
                List<JsonObject> next = new ArrayList<>();
                Map<String, Integer> perMonth = new LinkedHashMap<>();
                for (JsonObject u : users.values())
                    for (JsonObject p : level)
                        if (p.get("phone").getAsString().equals(str(u, "referrer"))) {
                            next.add(u);
                            perMonth.merge(str(u, "referredAt"), 1, Integer::sum);
                        }
                JsonArray info = new JsonArray();
                double bonus = seed.getAsJsonArray("referralBonuses").get(l - 1).getAsDouble();
                perMonth.forEach((d, n) -> info.add(obj("period", d, "count", n, "bonuses", n * bonus)));
                levels.add(obj("level", l, "referalInfoPerTimes", info));
                level = next;
            }
            return levels;
        });

        // -- profile extra fields --
        route("GET", "rest/associationList", true, r -> obj("state", "success", "parameters", arr(r.user, "extraFields")));
        route("POST", "rest/associationList", true, r -> {
            JsonArray fields = arr(r.user, "extraFields");
            for (JsonElement e : firstArray(r.body)) {
                JsonObject old = find(fields, "key", str(e.getAsJsonObject(), "key"));
                if (old != null) fields.remove(old);
                fields.add(e);
            }
            return obj("state", "success", "parameters", fields);
        });
        route("DELETE", "rest/associationList", true, r -> {
            JsonArray fields = arr(r.user, "extraFields");
            fields.remove(find(fields, "key", str(r.body, "key")));
            return obj("state", "success", "parameters", fields);
        });

        // -- places, news, feedback, reservations --
        // -- the social sign-in services: VK's account.getProfileInfo and Facebook Graph's /me give the seed's profiles
        route("POST", "method/account.getProfileInfo", false, r -> obj("response", seed.getAsJsonObject("socialProfiles").get("vk")));
        // Any caller gets the seed's Facebook profile here, with no access token checked and any
        // fields parameter ignored. The Graph API answers /me without a valid token with an OAuth
        // error, and by default returns only the fields that are asked for.
        route("GET", "v[0-9.]+/me", false, r -> seed.getAsJsonObject("socialProfiles").get("facebook"));
        route("GET", "rest/addresses", false, r -> seed.get("places"));
        route("GET", "rest/points", false, r -> seed.get("points"));
        route("GET", "rest/points/news", false, r -> seed.get("news"));
        route("POST", "rest/feedbacks", false, r -> {
            r.body.addProperty("date", now());
            record("feedbacks").add(r.body);
            return obj("state", "success");
        });
        route("POST", "reservation", false, r -> {
            JsonObject place = find(seed.getAsJsonArray("places"), "id", String.valueOf(str(r.body, "placeId")));
            if (place == null || !place.get("booking").getAsBoolean()) return obj("code", 1, "message", "no booking here", "data", obj("state", "error"));
            JsonObject res = r.body.deepCopy();
            res.addProperty("id", nextId++);
            record("reservations").add(res);
            return obj("code", 0, "message", "", "data", obj("state", "success", "id", res.get("id")));
        });

        // -- delivery: the total is counted from the prices the server gave out --
        route("GET", "rest/delivery/points/([^/]+)/categories", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("categories"))
                if (r.g(1).equals(str(e.getAsJsonObject(), "pointId"))) out.add(e);
            return out;
        });
        route("GET", "rest/delivery/categories/([^/]+)/goods", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("products"))
                if (r.g(1).equals(str(e.getAsJsonObject(), "categoryId"))) out.add(e); // "category" is its name
            return out;
        });
        route("POST", "rest/store/payment", true, r -> {
            JsonObject bill = r.body.getAsJsonObject("payment").getAsJsonObject("bill");
            String point = str(r.body, "retailPointId");
            double total = 0;
            for (JsonElement e : bill.getAsJsonObject("goodList").getAsJsonArray("good")) {
                JsonObject line = e.getAsJsonObject(), product = null;
                for (JsonElement p : seed.getAsJsonArray("products")) {
                    JsonObject po = p.getAsJsonObject();
                    if ((point == null || point.equals(str(po, "placeId"))) && (String.valueOf(str(line, "title")).equals(str(po, "name")) || String.valueOf(str(line, "productCode")).equals(str(po, "id"))))
                        product = po;
                }
                if (product == null) return obj("errorCode", 2);
                total += Double.parseDouble(str(product, "price")) * num(line, "cnt") / 1000;
            }
            if (Math.abs(total - num(bill, "totalSumUnit")) >= 1) return obj("errorCode", 3);
            JsonObject shop = find(seed.getAsJsonArray("points"), "id", String.valueOf(point));
            String place = shop == null ? "" : str(shop, "title");
            double bonuses = bill.has("spendBonus") && bill.get("spendBonus").getAsBoolean() ? Math.min(num(card(r), "balance"), total) : 0;
            if (bonuses > 0) change(r.user, "balance", -bonuses, place, "order");
            else change(r.user, "balance", Math.floor(total * num(seed, "bonusPercent") / 100), place, "order");
            JsonObject order = r.body.deepCopy();
            order.addProperty("total", total);
            record("orders").add(order);
            return obj("errorCode", 0);
        });

        // -- gift cards: the sender's bonuses become a card for the recipient's phone (8 first is 7 first) --
        route("GET", "temprest/giftCards/Images", false, r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("giftCardImages")) out.add(filesUrl(r) + e.getAsString());
            return out;
        });
        route("GET", "temprest/giftCards", true, r -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : giftCards) if (r.user.get("phone").getAsString().equals(digits(str(g, "phone")))) {
                JsonObject c = g.deepCopy(); // seeded cards name their image under files/
                if (!str(c, "imageUrl").startsWith("http")) c.addProperty("imageUrl", filesUrl(r) + str(c, "imageUrl"));
                out.add(c);
            }
            return out;
        });
        route("POST", "temprest/giftCards", true, r -> {
            Map<String, byte[]> parts = multipart(r);
            double amount = Double.parseDouble(text(parts, "bonusAmount"));
            boolean extra = Boolean.parseBoolean(text(parts, "isExtraPaymentAvailable"));
            JsonObject c = card(r);
            if (amount <= 0) return obj("code", 1, "message", "wrong amount");
            double bonuses = Math.min(amount, num(c, "balance"));
            if (bonuses < amount && (!extra || arr(r.user, "bankCards").size() == 0)) return obj("code", 2, "message", "not enough bonuses");
            long id = nextId++;
            String image = "giftcards/" + id + ".png";
            byte[] file = null;
            for (Map.Entry<String, byte[]> p : parts.entrySet())
                if (!p.getKey().matches("bonusAmount|phoneNumber|congratulation|isExtraPaymentAvailable")) file = p.getValue();
            if (file != null) files.put(image, file);
            if (bonuses > 0) change(r.user, "balance", -bonuses, "", "giftCard");
            JsonObject g = obj("id", id, "phone", digits(text(parts, "phoneNumber")).replaceFirst("^8(?=\\d{10}$)", "7"), "date", now(), "imageUrl", filesUrl(r) + image,
                    "balance", fmt(amount), "cardNum", "9001" + randomDigits(12), "congratulation", text(parts, "congratulation"),
                    "sender", r.user.get("phone").getAsString());
            giftCards.add(g);
            return obj("code", 0, "message", "", "id", id, "phone", g.get("phone"), "amount", amount, "cardNum", g.get("cardNum"), "imageUrl", g.get("imageUrl"));
        });

        // -- special offers: activation is kept per user --
        route("GET", "rest/specialUnits", false, r -> specialUnits(r.user));
        route("PATCH", "rest/specialUnits/changeActivationState/(\\d+)", true, r -> {
            JsonObject offer = find(seed.getAsJsonArray("specialOffers"), "id", r.g(1));
            JsonArray active = arr(r.user, "activeOffers");
            if (offer == null || !offer.get("availableToActivate").getAsBoolean()) return obj("code", 1, "message", "offer is not available");
            JsonElement id = offer.get("id");
            if (!active.remove(id)) active.add(id);
            return specialUnits(r.user);
        });

        // -- star-goods showcase --
        route("POST", "cards", false, r -> {
            List<JsonElement> found = new ArrayList<>();
            String category = str(r.body, "category"), currency = str(r.body, "currency"), search = str(r.body, "search");
            for (JsonElement e : seed.getAsJsonArray("starGoods")) {
                JsonObject g = e.getAsJsonObject();
                double price = num(g, "price");
                if ((category == null || category.isEmpty() || category.equals(str(g, "category")))
                        && (currency == null || currency.isEmpty() || currency.equalsIgnoreCase(str(g, "currency")))
                        && (!r.body.has("priceStart") || price >= num(r.body, "priceStart"))
                        && (!r.body.has("priceEnd") || num(r.body, "priceEnd") <= 0 || price <= num(r.body, "priceEnd"))
                        && (search == null || str(g, "name").toLowerCase().contains(search.toLowerCase()))) found.add(g);
            }
            // sort is "field,ASC|DESC"; the nominal is the price
            String[] sort = r.query.getOrDefault("sort", "id").split(",");
            String key = sort[0].equals("nominal") ? "price" : sort[0];
            int dir = sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? -1 : 1;
            found.sort((a, b) -> {
                JsonObject x = a.getAsJsonObject(), y = b.getAsJsonObject();
                return dir * (x.has(key) && x.get(key).getAsJsonPrimitive().isNumber() ? Double.compare(num(x, key), num(y, key))
                        : String.valueOf(str(x, key)).compareTo(String.valueOf(str(y, key))));
            });
            JsonObject out = page(found, r.q("size", 20), r.q("page", 0));
            JsonArray categories = new JsonArray(), currencies = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("starGoods")) {
                if (!categories.contains(e.getAsJsonObject().get("category"))) categories.add(e.getAsJsonObject().get("category"));
                if (!currencies.contains(e.getAsJsonObject().get("currency"))) currencies.add(e.getAsJsonObject().get("currency"));
            }
            out.add("categories", categories);
            out.add("currencies", currencies);
            return out;
        });
        route("GET", "cards/one/(\\d+)", false, r -> {
            JsonObject g = good(Long.parseLong(r.g(1)));
            if (g == null) return obj("statusCode", 404, "message", "good not found");
            JsonObject out = g.deepCopy();
            out.addProperty("statusCode", 0);
            out.addProperty("message", "");
            return out;
        });
        route("POST", "payment", true, r -> {
            JsonObject g = good((long) num(r.body, "goodId"));
            if (g == null) return obj("statusCode", 404, "message", "CERTIFICATE_IS_NOT_FOUND");
            String what = "star".equalsIgnoreCase(str(g, "currency")) ? "stars" : "balance";
            if (num(card(r), what) < num(g, "price")) return obj("statusCode", 6, "message", "NOT_ENOUGH_STARS");
            long since = System.currentTimeMillis() - (long) (num(g, "purchaseInterval") * 86_400_000L);
            for (JsonObject s : sold)
                if (r.user.get("phone").getAsString().equals(str(s, "phone")) && g.get("id").equals(s.get("goodId")) && s.get("millis").getAsLong() > since)
                    return obj("statusCode", 7, "message", "PURCHASE_LIMIT_EXCEPTION");
            change(r.user, what, -num(g, "price"), str(g, "partner"), "starGood");
            JsonObject s = obj("id", nextId++, "goodId", g.get("id"), "name", g.get("name"), "imageUrl", g.get("imageUrl"),
                    "price", g.get("price"), "currency", g.get("currency"), "code", randomDigits(8), "date", now(),
                    "phone", r.user.get("phone").getAsString(), "unlockId", str(r.body, "unlockId"), "categoryId", str(r.body, "categoryId"),
                    "millis", System.currentTimeMillis());
            sold.add(s);
            JsonObject out = s.deepCopy();
            out.addProperty("status", "success");
            out.addProperty("statusCode", 0);
            out.addProperty("message", "");
            return out;
        });
        route("POST", "sold/search/([^/]+)", true, r -> {
            List<JsonElement> mine = new ArrayList<>();
            for (JsonObject s : sold) if (digits(r.g(1)).equals(str(s, "phone"))) mine.add(s);
            return page(mine, r.q("size", 20), r.q("page", 0));
        });
        route("GET", "sold/count/([^/]+)", true, r -> obj("count", countSold(digits(r.g(1))), "statusCode", 0, "message", ""));
    }

    /** Pays a ticket: by stars, or by the bonuses asked for (all it can when none are named) and the rest
     *  (totalWithdraw, as the payment screen names it) by the bound bank card. */
    private static Object payTicket(Req r, boolean stars) {
        JsonObject t = ticket(String.valueOf(str(r.body, "number")));
        if (t == null) return obj("status", "error", "code", 2, "message", "ticket not found", "description", "");
        if (t.get("status").getAsString().equals("NOT_VALID")) return obj("status", "error", "code", 4, "message", "ticket expired", "description", "");
        double price = num(t, stars ? "priceStars" : "price");
        if (price <= 0) return obj("status", "error", "code", 5, "message", "nothing to pay", "description", "");
        JsonObject c = card(r);
        if (stars && num(c, "stars") < price) return obj("status", "error", "code", 6, "message", "not enough stars", "description", "");
        double own = stars ? price : num(r.body, "bonuses") > 0 ? num(r.body, "bonuses") : Math.min(price, num(c, "balance"));
        boolean credit = r.body.has("credit") && r.body.get("credit").getAsBoolean() && find(arr(r.user, "bankCards"), "bindingState", "ACTIVE") != null;
        if (own > num(c, stars ? "stars" : "balance") || own > price || (own < price && !credit))
            return obj("status", "error", "code", 1, "message", "not enough funds", "description", "");
        change(r.user, stars ? "stars" : "balance", -own, "parking", stars ? "parkingStars" : "parking");
        find(seed.getAsJsonArray("parkingTickets"), "number", t.get("number").getAsString()).addProperty("paidAt", now());
        return obj("status", "success", "code", 0, "message", "", "description", "", "bonusesWithdraw", own, "totalWithdraw", price - own);
    }
}
