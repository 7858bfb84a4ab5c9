// Stands in for the app's remote REST backend: a small in-memory server speaking the app's wire contract.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class BackendServer {

    /** Server settings: every SettingsInfo key plus min_app_version, maintenance_*, condition and lucky_coins (offer for each new user, 0 = none). */
    public final JsonObject settings = new JsonObject();
    /** Reward catalogue: id, title, note, value (coins), rupees, description. */
    public final List<JsonObject> rewards = new ArrayList<>();

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<U> users = new ArrayList<>();
    private final Map<String, U> tokens = new HashMap<>();
    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> txns = new ArrayList<>();
    private final List<JsonObject> requests = new ArrayList<>();

    static class U {
        final JsonObject json = new JsonObject();
        String password;
        int lucky, earned, paid;
        final TreeMap<String, TreeMap<Integer, JsonObject>> days = new TreeMap<>(); // key yyyy-MM-dd
        final Map<String, Integer> dayCoins = new HashMap<>();

        int id() { return json.get("id").getAsInt(); }

        int num(String key) { return json.get(key).getAsInt(); }

        void add(String key, int d) { json.addProperty(key, num(key) + d); }
    }

    static class Fail extends RuntimeException {
        final int code;
        final JsonObject body;

        Fail(int code, JsonObject body) {
            super(body.toString());
            this.code = code;
            this.body = body;
        }
    }

    public BackendServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        String now = now();
        settings.addProperty("id", 1);
        settings.addProperty("reward_ads_coin", 50);
        settings.addProperty("frd_refferal_coin", 100);
        settings.addProperty("weekly_redem_coin", 1000);
        settings.addProperty("updated_at", now);
        settings.addProperty("reward_text", "Watch a short video to unlock your reward.");
        settings.addProperty("referal_text", "Invite a friend: you both get 100 coins when they sign up with your code.");
        settings.addProperty("reward_ads_time_interval", 30);
        settings.addProperty("current_time", now);
        settings.addProperty("lucky_coupon_text", "Scratch the lucky card to win bonus coins!");
        settings.addProperty("max_step_limit", 10000);
        settings.addProperty("max_coin_limit", 100);
        settings.addProperty("terms_condition", "Coins have no cash value until redeemed through a scratch card.");
        settings.addProperty("how_it_works_text", "Walk to earn coins, unlock rewards with coins, scratch cards to fill your wallet, then redeem.");
        settings.addProperty("min_app_version", "1.0");
        settings.addProperty("maintenance_message", "A new version is available. Please update the app.");
        settings.addProperty("maintenance_link", "market://details?id=com.cytara.walknearn");
        settings.addProperty("maintenance_button_text", "Update");
        settings.addProperty("condition", "<b>Payouts</b><br>Minimum 1 rupee. Requests are processed within 7 working days.");
        settings.addProperty("lucky_coins", 0);
        reward(1, "Bronze card", 500, 5);
        reward(2, "Silver card", 1000, 12);
        reward(3, "Gold card", 2500, 35);
    }

    private void reward(int id, String title, int value, int rupees) {
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("title", title);
        r.addProperty("note", title);
        r.addProperty("value", value);
        r.addProperty("rupees", rupees);
        r.addProperty("description", "Scratch to win up to \u20B9" + rupees);
        rewards.add(r);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** Opens a lucky offer of the given coins for the user with that email (0 closes it). */
    public synchronized void openLuckyOffer(String email, int coins) {
        byEmail(email).lucky = coins;
    }

    public static void main(String[] args) {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println(s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String body = read(ex.getRequestBody());
        int code = 200;
        JsonObject out;
        byte[] b;
        synchronized (this) {
            try {
                out = route(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Authorization"), body);
            } catch (Fail f) {
                code = f.code;
                out = f.body;
            } catch (RuntimeException e) {
                code = 500;
                out = msg(String.valueOf(e));
            }
            b = gson.toJson(out).getBytes("UTF-8");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private JsonObject route(String method, String path, String auth, String body) {
        Map<String, String> f = path.equals("add_list") ? new HashMap<String, String>() : form(body);
        if (path.equals("signUp")) return signUp(f);
        if (path.equals("signIn")) return signIn(f);
        boolean profile = path.matches("users/\\d{1,9}") && method.equals("PUT");
        if (!profile && !path.matches("settingInfo|user_info|changePassword|add_list|todaySteps|fetchlist|allfetchlist"
                + "|rewardlist|amtScratch|coinclaim|rewardHistory|coupons|walletHistory|paytmRequest|latest_user")) {
            throw fail(404, "Not found: " + path);
        }
        U u = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer\\s+", ""));
        if (u == null) throw fail(401, "Unauthenticated.");
        if (profile) return updateUser(u, Integer.parseInt(path.substring(6)), f);
        switch (path) {
            case "settingInfo": return settingInfo(u, f);
            case "user_info": return userInfo(u);
            case "changePassword": return changePassword(u, f);
            case "add_list": return addList(u, body);
            case "todaySteps": return todaySteps(u);
            case "fetchlist": return fetchList(u);
            case "allfetchlist": return allFetchList(u);
            case "rewardlist": return rewardList(u);
            case "amtScratch": return amtScratch(u, f);
            case "coinclaim": return coinClaim(u, f);
            case "rewardHistory": return rewardHistory(u, f);
            case "coupons": return coupons(u, f);
            case "walletHistory": return walletHistory(u, f);
            case "paytmRequest": return paytmRequest(u, f);
            default: return latestUsers();
        }
    }

    // ---- accounts

    private JsonObject signUp(Map<String, String> f) {
        String name = need(f, "name"), email = need(f, "email"), password = need(f, "password");
        String code = f.get("referral_code");
        U referrer = null;
        for (U o : users) {
            if (o.json.get("email").getAsString().equalsIgnoreCase(email)) throw fail(422, "The email has already been taken.");
            if (code != null && code.trim().equalsIgnoreCase(o.json.get("referal_code").getAsString())) referrer = o;
        }
        if (code != null && !code.trim().isEmpty() && referrer == null) throw fail(422, "Invalid referral code.");
        U u = new U();
        int id = users.size() + 1;
        String now = now();
        JsonObject j = u.json;
        j.addProperty("id", id);
        j.addProperty("name", name);
        j.addProperty("email", email);
        j.addProperty("email_verified_at", now);
        j.addProperty("created_at", now);
        j.addProperty("updated_at", now);
        j.addProperty("image", "");
        String prefix = (name.replaceAll("[^A-Za-z]", "") + "WLK").substring(0, 3).toUpperCase();
        j.addProperty("referal_code", prefix + (1000 + id));
        for (String k : new String[]{"gender", "phone_number", "date_of_birth", "weight", "height", "qr_code"}) j.addProperty(k, "");
        j.addProperty("total_steps", 0);
        j.addProperty("redeem_coins", 0);
        j.addProperty("available_coins", 0);
        u.password = password;
        u.lucky = setting("lucky_coins");
        users.add(u);
        if (referrer != null) {
            referrer.add("available_coins", setting("frd_refferal_coin"));
            u.add("available_coins", setting("frd_refferal_coin"));
        }
        return login(u, "Registered successfully.");
    }

    private JsonObject signIn(Map<String, String> f) {
        String email = need(f, "email"), password = need(f, "password");
        U u = byEmail(email);
        if (u == null || !u.password.equals(password)) throw fail(422, "Invalid email or password.");
        return login(u, "Logged in successfully.");
    }

    private JsonObject login(U u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject o = msg(message);
        o.addProperty("access_token", token);
        o.add("User", u.json);
        o.addProperty("grand_total_bal", String.valueOf(u.earned));
        return o;
    }

    private JsonObject settingInfo(U u, Map<String, String> f) {
        String v = f.get("app_version");
        if (v != null && compareVersions(v, settings.get("min_app_version").getAsString()) < 0) {
            JsonObject o = msg(settings.get("maintenance_message").getAsString());
            o.addProperty("link", settings.get("maintenance_link").getAsString());
            o.addProperty("button_text", settings.get("maintenance_button_text").getAsString());
            throw new Fail(404, o);
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : settings.entrySet()) {
            if (!e.getKey().matches("min_app_version|maintenance_.*|condition")) o.add(e.getKey(), e.getValue());
        }
        o.addProperty("current_time", now());
        o.addProperty("flag", u.lucky > 0 ? "1" : "0");
        o.addProperty("lucky_coins", u.lucky);
        return o;
    }

    private JsonObject userInfo(U u) {
        JsonObject o = ok();
        o.add("user", u.json);
        o.addProperty("condition", settings.get("condition").getAsString());
        return o;
    }

    private JsonObject updateUser(U u, int id, Map<String, String> f) {
        if (id != u.id()) throw fail(403, "You can only update your own profile.");
        for (String k : new String[]{"name", "gender", "date_of_birth", "height", "weight", "phone_number"}) {
            if (f.containsKey(k)) u.json.addProperty(k, f.get(k));
        }
        u.json.addProperty("updated_at", now());
        JsonObject o = msg("Profile updated successfully.");
        o.add("User", u.json);
        return o;
    }

    private JsonObject changePassword(U u, Map<String, String> f) {
        String old = need(f, "old_password"), pw = need(f, "new_password");
        if (!u.password.equals(old)) throw fail(422, "The old password is incorrect.");
        u.password = pw;
        return ok("Password changed successfully.");
    }

    // ---- steps

    private JsonObject addList(U u, String json) {
        JsonObject body;
        List<JsonObject> records = new ArrayList<>();
        try {
            body = gson.fromJson(json, JsonObject.class);
            JsonArray list = body.has("stepsHistories") ? body.getAsJsonArray("stepsHistories") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject h = e.getAsJsonObject();
                JsonObject r = new JsonObject();
                r.addProperty("id", h.has("id") ? h.get("id").getAsInt() : 0);
                r.addProperty("hour", h.get("hour").getAsInt());
                r.addProperty("steps", h.get("steps").getAsInt());
                r.addProperty("timestamp", h.has("timestamp") && !h.get("timestamp").isJsonNull() ? h.get("timestamp").getAsLong() : 0L);
                records.add(r);
            }
        } catch (RuntimeException e) {
            throw fail(422, "Invalid steps data.");
        }
        String date = body.has("date") ? body.get("date").getAsString() : "";
        if (!date.matches("\\d{2}-\\d{2}-\\d{4}")) throw fail(422, "The date field must be dd-MM-yyyy.");
        String key = flip(date);
        TreeMap<Integer, JsonObject> day = u.days.get(key);
        if (day == null) u.days.put(key, day = new TreeMap<>());
        int before = total(day);
        String now = now();
        for (JsonObject r : records) {
            JsonObject old = day.get(r.get("hour").getAsInt());
            r.addProperty("created_at", old == null ? now : old.get("created_at").getAsString());
            r.addProperty("updated_at", now);
            day.put(r.get("hour").getAsInt(), r);
        }
        int after = total(day);
        int maxCoin = setting("max_coin_limit"), maxStep = setting("max_step_limit");
        int coins = maxStep <= 0 ? 0 : (int) Math.min(maxCoin, (long) after * maxCoin / maxStep);
        Integer had = u.dayCoins.put(key, coins);
        u.add("available_coins", coins - (had == null ? 0 : had));
        u.add("total_steps", after - before);
        return ok("Steps saved successfully.");
    }

    private JsonObject todaySteps(U u) {
        TreeMap<Integer, JsonObject> day = u.days.get(flip(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
        long last = 0;
        if (day != null) for (JsonObject r : day.values()) last = Math.max(last, r.get("timestamp").getAsLong());
        JsonObject o = new JsonObject();
        o.addProperty("today_total_steps", String.valueOf(day == null ? 0 : total(day)));
        o.addProperty("last_timestamp", String.valueOf(last));
        return o;
    }

    private JsonObject fetchList(U u) {
        for (String key : u.days.descendingKeySet()) {
            TreeMap<Integer, JsonObject> day = u.days.get(key);
            if (day.isEmpty()) continue;
            JsonObject r = copy(day.lastEntry().getValue());
            r.addProperty("user_id", u.id());
            r.addProperty("sync_date", key);
            JsonObject o = ok();
            o.add("last_list", r);
            return o;
        }
        throw fail(403, "No steps synced yet.");
    }

    private JsonObject allFetchList(U u) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, TreeMap<Integer, JsonObject>> e : u.days.entrySet()) {
            JsonArray hours = new JsonArray();
            for (JsonObject r : e.getValue().values()) {
                JsonObject h = new JsonObject();
                for (String k : new String[]{"id", "hour", "steps", "timestamp"}) h.add(k, r.get(k));
                hours.add(h);
            }
            JsonObject d = new JsonObject();
            d.addProperty("sync_date", flip(e.getKey()));
            d.add("step_histories", hours);
            list.add(d);
        }
        JsonObject o = ok();
        o.add("user_step_list", list);
        return o;
    }

    // ---- rewards and wallet

    private JsonObject rewardList(U u) {
        JsonArray list = new JsonArray();
        for (JsonObject r : rewards) {
            JsonObject c = copy(r);
            c.addProperty("reward_status", u.num("available_coins") >= r.get("value").getAsInt());
            list.add(c);
        }
        JsonObject o = ok();
        o.add("reward_list", list);
        totals(u, o);
        o.addProperty("grand_total_bal", u.earned);
        o.add("user", u.json);
        return o;
    }

    private JsonObject amtScratch(U u, Map<String, String> f) {
        int id = num(f, "reward_id");
        JsonObject r = null;
        for (JsonObject x : rewards) if (x.get("id").getAsInt() == id) r = x;
        if (r == null) throw fail(403, "Reward not found.");
        int value = r.get("value").getAsInt();
        if (u.num("available_coins") < value) throw fail(403, "Not enough coins to unlock this reward.");
        u.add("available_coins", -value);
        u.add("redeem_coins", value);
        String now = now();
        JsonObject c = new JsonObject();
        c.addProperty("id", cards.size() + 1);
        c.addProperty("user_id", u.id());
        c.addProperty("redeem_date", now);
        c.addProperty("reward_id", id);
        c.addProperty("rupees", r.get("rupees").getAsInt());
        c.addProperty("status", "1");
        c.addProperty("scratch_status", "1");
        c.addProperty("created_at", now);
        c.addProperty("updated_at", now);
        c.add("title", r.get("title"));
        c.addProperty("value", value);
        c.add("description", r.get("description"));
        cards.add(c);
        JsonObject o = ok("Scratch card unlocked.");
        o.add("wallet_id", c.get("id"));
        o.add("rupees", c.get("rupees"));
        o.add("user", u.json);
        return o;
    }

    private JsonObject coinClaim(U u, Map<String, String> f) {
        int id = num(f, "wallet_id");
        JsonObject c = id >= 1 && id <= cards.size() ? cards.get(id - 1) : null;
        if (c == null || c.get("user_id").getAsInt() != u.id()) throw fail(403, "Scratch card not found.");
        if (c.get("scratch_status").getAsString().equals("2")) throw fail(422, "This card has already been scratched.");
        String now = now();
        int rupees = c.get("rupees").getAsInt();
        c.addProperty("scratch_status", "2");
        c.addProperty("status", "2");
        c.addProperty("updated_at", now);
        u.earned += rupees;
        addTxn(u, rupees, "2", "ORD" + c.get("id").getAsInt(), "Scratch card", now);
        JsonObject o = ok("\u20B9" + rupees + " added to your wallet.");
        o.add("Reward", c);
        totals(u, o);
        o.addProperty("total_earning_till_date", u.earned);
        o.addProperty("grand_total_bal", u.earned);
        return o;
    }

    private void addTxn(U u, int amount, String status, String orderNum, String remark, String now) {
        JsonObject t = new JsonObject();
        t.addProperty("id", txns.size() + 1);
        t.addProperty("txn_id", "TXN" + (100000 + txns.size() + 1));
        t.addProperty("user_id", u.id());
        t.addProperty("amount", amount);
        t.addProperty("datetime", now);
        t.addProperty("status", status);
        t.addProperty("created_at", now);
        t.addProperty("updated_at", now);
        t.addProperty("order_num", orderNum);
        t.addProperty("remark", remark);
        txns.add(t);
    }

    private JsonObject rewardHistory(U u, Map<String, String> f) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cards.get(i).get("user_id").getAsInt() == u.id()) mine.add(cards.get(i));
        }
        JsonObject o = ok();
        o.add("reward", page(mine, f));
        return o;
    }

    private JsonObject coupons(U u, Map<String, String> f) {
        if (!"3".equals(f.get("reward_type"))) throw fail(422, "Unknown reward type.");
        int coins = num(f, "lucky_coin");
        if (u.lucky <= 0) throw fail(403, "No lucky offer is open.");
        coins = Math.max(0, Math.min(coins, u.lucky));
        u.lucky = 0;
        u.add("available_coins", coins);
        return ok(coins == 0 ? "Lucky offer declined." : "Congratulations! " + coins + " coins added to your account.");
    }

    private JsonObject walletHistory(U u, Map<String, String> f) {
        String status = f.get("status");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) {
            JsonObject t = txns.get(i);
            if (t.get("user_id").getAsInt() == u.id() && (status == null || t.get("status").getAsString().equals(status))) mine.add(t);
        }
        JsonObject o = ok();
        totals(u, o);
        o.addProperty("total_earning_till_date", String.valueOf(u.earned));
        o.add("transcation_list", page(mine, f));
        return o;
    }

    private JsonObject paytmRequest(U u, Map<String, String> f) {
        String phone = need(f, "paytm_mobile_number"), qr = need(f, "qr_code"), type = need(f, "payment_type");
        int amount = num(f, "amount");
        if (amount < 1) throw fail(422, "The amount must be at least 1.");
        if (amount > u.earned - u.paid) throw fail(403, "Amount is more than your wallet balance.");
        u.paid += amount;
        u.json.addProperty("phone_number", phone);
        u.json.addProperty("qr_code", qr);
        String now = now();
        addTxn(u, amount, "1", "PAY" + (requests.size() + 1), type.equals("1") ? "Paytm" : "Google Pay", now);
        JsonObject p = new JsonObject();
        p.addProperty("user_id", u.id());
        p.addProperty("amount", String.valueOf(amount));
        p.addProperty("paytm_mobile_number", phone);
        p.addProperty("datetime", now);
        p.addProperty("qr_code", qr);
        requests.add(p);
        JsonObject w = new JsonObject();
        w.addProperty("wallet_balance", u.earned - u.paid);
        w.addProperty("check_amt", String.valueOf(u.earned - u.paid));
        JsonObject o = ok("Your redeem request has been submitted.");
        o.add("paytm_request", p);
        o.add("wallet_data", w);
        return o;
    }

    private JsonObject latestUsers() {
        JsonArray list = new JsonArray();
        for (int i = requests.size() - 1; i >= 0 && list.size() < 20; i--) {
            U u = users.get(requests.get(i).get("user_id").getAsInt() - 1);
            JsonObject d = new JsonObject();
            d.addProperty("amount", Integer.parseInt(requests.get(i).get("amount").getAsString()));
            d.addProperty("id", u.id());
            d.add("name", u.json.get("name"));
            d.add("image", u.json.get("image"));
            list.add(d);
        }
        JsonObject o = ok();
        o.add("user_data", list);
        return o;
    }

    // ---- helpers

    private void totals(U u, JsonObject o) {
        o.addProperty("wallet_balance", u.earned - u.paid);
        o.addProperty("total_earning_till_date", u.earned);
    }

    private U byEmail(String email) {
        for (U u : users) if (u.json.get("email").getAsString().equalsIgnoreCase(email)) return u;
        return null;
    }

    private int setting(String key) { return settings.get(key).getAsInt(); }

    private static int total(TreeMap<Integer, JsonObject> day) {
        int sum = 0;
        for (JsonObject r : day.values()) sum += r.get("steps").getAsInt();
        return sum;
    }

    private static JsonArray page(List<JsonObject> items, Map<String, String> f) {
        int offset = f.containsKey("offset") ? num(f, "offset") : 0;
        int limit = f.containsKey("limit") ? num(f, "limit") : items.size();
        JsonArray a = new JsonArray();
        for (int i = Math.max(0, offset); i < items.size() && a.size() < limit; i++) a.add(items.get(i));
        return a;
    }

    /** dd-MM-yyyy <-> yyyy-MM-dd. */
    private static String flip(String date) {
        String[] p = date.split("-");
        return p[2] + "-" + p[1] + "-" + p[0];
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static long part(String[] p, int i) {
        String d = i < p.length ? p[i].replaceAll("\\D", "") : "";
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null || v.trim().isEmpty()) throw fail(422, "The " + key + " field is required.");
        return v.trim();
    }

    private static int num(Map<String, String> f, String key) {
        try {
            return Integer.parseInt(need(f, key));
        } catch (NumberFormatException e) {
            throw fail(422, "The " + key + " must be a number.");
        }
    }

    private static JsonObject copy(JsonObject src) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : src.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject msg(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        return o;
    }

    private static JsonObject ok(String message) {
        JsonObject o = ok();
        o.addProperty("message", message);
        return o;
    }

    private static Fail fail(int code, String message) { return new Fail(code, msg(message)); }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
