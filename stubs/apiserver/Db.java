// In-memory store of the stand-in backend server (stubs/apiserver), loaded from its data file; not the real backend.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/** Named tables of JSON objects (users, albums, employees, ...) plus the signed-in tokens. */
final class Db {
    static final int PAGE = 10;
    private final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();

    private Db(JsonObject root) {
        this.root = root;
    }

    static Db load(File f) throws IOException {
        if (f == null) f = new File("stubs/apiserver/data.json");
        return new Db(JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    // ---- tokens

    String signIn(JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, I(user, "id"));
        return t;
    }

    void signOut(String token) {
        tokens.remove(token);
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    // ---- tables

    JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> all(String name) {
        return where(name, o -> true);
    }

    JsonObject find(String name, Predicate<JsonObject> p) {
        List<JsonObject> l = where(name, p);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject byId(String name, int id) {
        return find(name, o -> I(o, "id") == id);
    }

    JsonObject need(String name, int id) {
        JsonObject o = byId(name, id);
        if (o == null) throw ApiServer.fail("数据不存在");
        return o;
    }

    /** Adds o to the table, giving it the next id when it has none. */
    JsonObject insert(String name, JsonObject o) {
        if (!o.has("id")) {
            int max = 0;
            for (JsonObject x : all(name)) max = Math.max(max, I(x, "id"));
            o.addProperty("id", max + 1);
        }
        if (!o.has("ctime")) o.addProperty("ctime", now());
        table(name).add(o);
        return o;
    }

    int delete(String name, Predicate<JsonObject> p) {
        JsonArray t = table(name);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (p.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    // ---- field helpers

    static int I(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (RuntimeException x) {
            return 0;
        }
    }

    static double D(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    static String S(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Sets key/value pairs on o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    /** Copies the named fields of src into a new object (missing ones are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** Page p (from 1) of l; past the end it is empty. */
    static JsonArray page(Iterable<? extends JsonElement> l, int p) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonElement e : l) if (i++ >= (p - 1) * PAGE && a.size() < PAGE) a.add(e);
        return a;
    }

    static List<Integer> ids(String csv) {
        List<Integer> out = new ArrayList<>();
        for (String s : csv.split("[,\\s]+")) {
            try {
                if (!s.isEmpty()) out.add(Integer.parseInt(s));
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return out;
    }

    static String csv(Collection<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (Integer i : ids) b.append(b.length() == 0 ? "" : ",").append(i);
        return b.toString();
    }

    static boolean inCsv(JsonObject o, String k, int id) {
        return ids(S(o, k)).contains(id);
    }

    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(FMT);
    }

    static LocalDateTime time(String s) {
        return LocalDateTime.parse(s, FMT);
    }

    static int epoch() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
