package com.ixrivan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the school backend (not available here): the in-memory state, seeded once from
 * seed.json and then changed by what the app does. Seed strings may hold {base} (the server's base URL),
 * {day} / {day-N} (today / N days ago, yyyy-MM-dd) and {month} (this month, yyyy-MM).
 */
final class State {
    final JsonObject db;
    final String base;
    final Map<String, Object[]> tokens = new HashMap<>();            // token -> {staff id, expiry millis}
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();   // mobile -> last code sent
    final Map<String, byte[]> files = new ConcurrentHashMap<>();      // uploaded files by name
    private final SecureRandom random = new SecureRandom();
    private int nextId;

    State(String seedText, String base) {
        this.base = base;
        String text = seedText.replace("{base}", base).replace("{month}", new SimpleDateFormat("yyyy-MM").format(new Date()));
        Matcher m = Pattern.compile("\\{day(?:-(\\d+))?\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, m.group(1) == null ? 0 : -Integer.parseInt(m.group(1)));
            m.appendReplacement(sb, new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        }
        m.appendTail(sb);
        db = JsonParser.parseString(sb.toString()).getAsJsonObject();
        nextId = db.get("nextId").getAsInt();
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    JsonObject find(String table, String id) {
        return find(table(table), "id", id);
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : arr) {
            if (value.equals(Routes.s(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    int newId() {
        return ++nextId;
    }

    /** A staff member by account or mobile number. */
    JsonObject staffByLogin(String login) {
        for (JsonElement e : table("staff")) {
            JsonObject u = e.getAsJsonObject();
            if (!Routes.s(u, "account").isEmpty() && (Routes.s(u, "account").equals(login) || Routes.s(u, "mobile").equals(login))) return u;
        }
        return null;
    }

    /** A person's record from its key "staff:ID" or "parent:ID". */
    JsonObject person(String key) {
        int i = key == null ? -1 : key.indexOf(':');
        if (i < 0) return null;
        return find(key.startsWith("staff") ? "staff" : "parents", key.substring(i + 1));
    }

    String issueToken(JsonObject user) {
        String token = hex(16);
        long hours = db.get("tokenHours").getAsLong();
        tokens.put(token, new Object[]{Routes.s(user, "id"), System.currentTimeMillis() + hours * 3600_000L});
        return token;
    }

    /** The staff member a token belongs to, or null when the token is missing, unknown or expired. */
    JsonObject user(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) return null;
        if ((Long) t[1] < System.currentTimeMillis()) {
            tokens.remove(token);
            return null;
        }
        return find("staff", (String) t[0]);
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Checks a code sent to this number; a right code is used up. */
    boolean takeSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
