// Stand-in for the app's HTTP API (local test server, not the real service): the in-memory store,
// seeded from seed.json, with paging, uploaded files, SMS codes and login tokens.
package com.obvitra.stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;

public final class Store {
  static final long CODE_TTL_MS = 5 * 60_000L, TOKEN_TTL_MS = 7 * 24 * 3600_000L;
  static final int CODE_TRIES = 5;

  /** Collections by name ("houses", "users", ...): every record is a JsonObject. */
  final Map<String, List<JsonObject>> c = new LinkedHashMap<>();
  /** Non-list parts of the seed (market series, params, defaults). */
  final JsonObject root;
  final String base;
  final Map<String, Req.Part> uploads = new HashMap<>();
  private final Map<String, String[]> sms = new HashMap<>();      // phone -> {code, expiresAt, triesLeft}
  private final Map<String, String> lastSms = new HashMap<>();    // phone -> last code sent (debug)
  private final Map<String, long[]> tokenTimes = new HashMap<>(); // token -> {expiresAt}
  private final Map<String, String> tokens = new HashMap<>();     // token -> user id
  private final SecureRandom rnd = new SecureRandom();
  private long seq = 100000;

  Store(String base) {
    this.base = base;
    String text;
    try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
      text = new String(Objects.requireNonNull(in, "seed.json").readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) { throw new IllegalStateException(e); }
    root = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    JsonObject defaults = root.has("defaults") ? root.getAsJsonObject("defaults") : new JsonObject();
    for (String k : root.keySet()) {
      if (!root.get(k).isJsonArray()) continue;
      List<JsonObject> rows = J.objs(root.get(k));
      JsonObject def = defaults.has(k) ? defaults.getAsJsonObject(k) : null;
      if (def != null) for (JsonObject r : rows) for (String f : def.keySet()) if (!r.has(f)) r.add(f, def.get(f));
      c.put(k, rows);
    }
    // the versions' download ({base}files/app.apk): a placeholder, not an installable app
    uploads.put("app.apk", new Req.Part("file", "app.apk", "application/vnd.android.package-archive",
        "placeholder apk of the API stand-in".getBytes(StandardCharsets.UTF_8)));
    for (JsonObject set : list("codeSets")) { // items are [infoCode, infoName, {v | min, max}]
      com.google.gson.JsonArray items = new com.google.gson.JsonArray();
      for (JsonElement it : set.getAsJsonArray("items")) {
        var a = it.getAsJsonArray();
        JsonObject o = a.size() > 2 ? a.get(2).getAsJsonObject() : new JsonObject();
        o.add("infoCode", a.get(0));
        o.add("infoName", a.get(1));
        items.add(o);
      }
      set.add("items", items);
    }
  }

  List<JsonObject> list(String name) { return c.computeIfAbsent(name, k -> new ArrayList<>()); }

  JsonObject find(String coll, String field, String value) {
    if (value == null) return null;
    for (JsonObject o : list(coll)) if (value.equals(J.s(o, field))) return o;
    return null;
  }

  JsonObject byId(String coll, String id) { return find(coll, "id", id); }

  /** The record, or a 400 envelope "not found". */
  JsonObject need(String coll, String id) {
    JsonObject o = byId(coll, id);
    if (o == null) throw J.fail("数据不存在: " + id);
    return o;
  }

  List<JsonObject> where(String coll, Predicate<JsonObject> p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject o : list(coll)) if (p.test(o)) out.add(o);
    return out;
  }

  /** Records of coll whose field equals value. */
  List<JsonObject> of(String coll, String field, String value) { return where(coll, o -> J.eq(o, field, value)); }

  long count(String coll, Predicate<JsonObject> p) { return list(coll).stream().filter(p).count(); }

  String nextId(String prefix) { return prefix + (++seq); }

  JsonObject insert(String coll, JsonObject o) {
    if (!o.has("id")) o.addProperty("id", nextId(coll.substring(0, 1)));
    if (!o.has("createTime")) o.addProperty("createTime", J.now());
    list(coll).add(o);
    return o;
  }

  /** Placeholder image that the server itself draws (see ApiServer: /img/NAME.png). */
  String img(String name) { return base + "img/" + name + ".png"; }

  /** Keeps an uploaded file and returns its NetImage {httpUrl, url}. */
  JsonObject upload(Req.Part p) {
    String ext = p.fileName().contains(".") ? p.fileName().substring(p.fileName().lastIndexOf('.')) : "";
    String id = nextId("f") + ext;
    uploads.put(id, p);
    return J.obj("httpUrl", base + "files/" + id, "url", "files/" + id);
  }

  List<JsonObject> uploadAll(Req r) {
    List<JsonObject> out = new ArrayList<>();
    for (Req.Part p : r.files) if (p.data().length > 0) out.add(upload(p));
    return out;
  }

  // ---- paging: Paging {pageNo, pageSize, pageCount, recordsTotal, data}

  JsonObject page(List<JsonObject> all, Req r, Function<JsonObject, JsonObject> view) {
    return page(all, r.num("pageNo", 1), r.num("pageSize", 10), view);
  }

  static JsonObject page(List<JsonObject> all, int pageNo, int pageSize, Function<JsonObject, JsonObject> view) {
    pageNo = Math.max(1, pageNo);
    pageSize = pageSize <= 0 ? 10 : pageSize;
    long from = (long) (pageNo - 1) * pageSize;
    List<JsonObject> slice = new ArrayList<>();
    for (long n = from; n < all.size() && n < from + pageSize; n++) slice.add(view.apply(all.get((int) n)));
    int pages = (int) ((all.size() + (long) pageSize - 1) / pageSize);
    return J.obj("pageNo", pageNo, "pageSize", pageSize, "pageCount", pages, "recordsTotal", all.size(), "data", J.arr(slice));
  }

  // ---- code sets (RCache / CrowCodeInfo)

  JsonObject codeSet(String setId) { return find("codeSets", "setId", setId); }

  /** The seeded option of a code set, with its matching rule (v, or min/max). */
  JsonObject code(String setId, String infoCode) {
    JsonObject set = codeSet(setId);
    if (set == null) return null;
    for (JsonObject i : J.objs(set.get("items"))) if (infoCode.equals(J.s(i, "infoCode"))) return i;
    return null;
  }

  /** True when the record's field matches one of the selected codes (none selected: true). */
  boolean matchCodes(JsonObject rec, String field, String setId, List<String> codes) {
    if (codes.isEmpty()) return true;
    for (String code : codes) {
      JsonObject c = code(setId, code);
      if (c == null) continue;
      if (c.has("min") || c.has("max")) {
        double v = J.d(rec, field);
        if ((!c.has("min") || v >= J.d(c, "min")) && (!c.has("max") || v < J.d(c, "max"))) return true;
      } else if (J.s(c, "v", J.s(c, "infoName")).equals(J.s(rec, field))) return true;
    }
    return false;
  }

  // ---- SMS codes and tokens

  String sendCode(String phone) {
    String code = String.format("%06d", rnd.nextInt(1_000_000));
    sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL_MS), String.valueOf(CODE_TRIES)});
    lastSms.put(phone, code);
    return code;
  }

  String lastCode(String phone) { return lastSms.get(phone); }

  /** Checks and uses up the code: a 400 envelope when wrong, expired or never sent. */
  void checkCode(String phone, String code) {
    String[] s = sms.get(phone);
    if (s == null || Long.parseLong(s[1]) < System.currentTimeMillis()) { sms.remove(phone); throw J.fail("验证码已失效，请重新获取"); }
    if (!s[0].equals(code)) {
      int left = Integer.parseInt(s[2]) - 1;
      if (left <= 0) { sms.remove(phone); throw J.fail("验证码错误次数过多，请重新获取"); }
      s[2] = String.valueOf(left);
      throw J.fail("验证码错误");
    }
    sms.remove(phone);
  }

  /** A new token for the user; the user's older tokens stop working (202: logged in elsewhere). */
  String issueToken(String userId) {
    tokens.values().removeIf(userId::equals);
    byte[] b = new byte[24];
    rnd.nextBytes(b);
    String t = java.util.HexFormat.of().formatHex(b);
    tokens.put(t, userId);
    tokenTimes.put(t, new long[]{System.currentTimeMillis() + TOKEN_TTL_MS});
    return t;
  }

  void dropToken(String token) { if (token != null) { tokens.remove(token); tokenTimes.remove(token); } }

  /** Makes every issued token expired (tests of the "login expired" path). */
  void expireTokens() { tokenTimes.values().forEach(t -> t[0] = 0); }

  JsonObject userByToken(String token, boolean required) {
    if (token == null) { if (required) throw new J.ApiError(201, "请先登录"); return null; }
    String uid = tokens.get(token);
    long[] t = tokenTimes.get(token);
    if (uid == null || t == null || t[0] < System.currentTimeMillis()) {
      if (required) throw new J.ApiError(202, uid == null ? "登录已失效，请重新登录" : "登录已过期，请重新登录");
      return null;
    }
    return byId("users", uid);
  }

  JsonElement param(String key) { return root.has("params") ? root.getAsJsonObject("params").get(key) : null; }
}
