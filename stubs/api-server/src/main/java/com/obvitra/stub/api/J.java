// Stand-in for the app's HTTP API (local test server, not the real service): small JSON helpers
// shared by the area files. Records are gson JsonObjects whose field names are the app's bean names.
package com.obvitra.stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

final class J {
  /** Null members are left out, so the app's Kotlin defaults stay (gson would put null into non-null fields). */
  static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
  static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private J() {}

  /** An error envelope: {code, message}. 201/202 are the app's "log in again" codes. */
  static final class ApiError extends RuntimeException {
    final int code;
    ApiError(int code, String message) { super(message); this.code = code; }
  }

  static ApiError fail(String message) { return new ApiError(400, message); }

  static String now() { return LocalDateTime.now().format(TIME); }

  /** Field as text (numbers and booleans too), or null. */
  static String s(JsonObject o, String k) {
    if (o == null) return null;
    JsonElement e = o.get(k);
    if (e == null || e.isJsonNull()) return null;
    return e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static String s(JsonObject o, String k, String def) { String v = s(o, k); return v == null ? def : v; }

  static double d(JsonObject o, String k) {
    try { return Double.parseDouble(s(o, k, "0").replaceAll("[^0-9.\\-]", "")); } catch (NumberFormatException e) { return 0; }
  }

  static int i(JsonObject o, String k) { return (int) d(o, k); }

  static boolean blank(String v) { return v == null || v.isBlank() || v.equals("null"); }

  /** obj("a", 1, "b", "x") → {"a":1,"b":"x"}; values go through gson. */
  static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], el(kv[n + 1]));
    return o;
  }

  /** Adds the pairs to o (like obj) and returns o. */
  static JsonObject put(JsonObject o, Object... kv) {
    for (int n = 0; n + 1 < kv.length; n += 2) o.add((String) kv[n], el(kv[n + 1]));
    return o;
  }

  static boolean eq(JsonObject o, String k, String v) { return v != null && v.equals(s(o, k)); }

  static String yn(boolean b) { return b ? "1" : "0"; }

  static JsonElement el(Object v) {
    if (v == null) return JsonNull.INSTANCE;
    if (v instanceof JsonElement e) return e;
    if (v instanceof String x) return new JsonPrimitive(x);
    if (v instanceof Number x) return new JsonPrimitive(x);
    if (v instanceof Boolean x) return new JsonPrimitive(x);
    return GSON.toJsonTree(v);
  }

  static JsonArray arr(Collection<?> items) {
    JsonArray a = new JsonArray();
    for (Object x : items) a.add(el(x));
    return a;
  }

  static <T> JsonArray map(Collection<T> items, Function<T, ?> f) {
    JsonArray a = new JsonArray();
    for (T x : items) a.add(el(f.apply(x)));
    return a;
  }

  static JsonObject obj(JsonObject base, Object... kv) { return put(copy(base), kv); }

  static List<JsonObject> objs(JsonElement a) {
    List<JsonObject> out = new ArrayList<>();
    if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) if (e.isJsonObject()) out.add(e.getAsJsonObject());
    return out;
  }

  static List<String> strs(JsonElement a) {
    List<String> out = new ArrayList<>();
    if (a == null || a.isJsonNull()) return out;
    if (a.isJsonArray()) { for (JsonElement e : a.getAsJsonArray()) if (!e.isJsonNull()) out.add(e.getAsString()); return out; }
    for (String x : a.getAsString().split("[,，、]")) if (!x.isBlank()) out.add(x.trim());
    return out;
  }

  static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }

  static Comparator<JsonObject> byText(String k) { return Comparator.comparing(o -> s(o, k, "")); }

  static Comparator<JsonObject> byNum(String k) { return Comparator.comparingDouble(o -> d(o, k)); }

  static boolean contains(JsonObject o, String key, String text) {
    return blank(text) || s(o, key, "").toLowerCase().contains(text.trim().toLowerCase());
  }
}
