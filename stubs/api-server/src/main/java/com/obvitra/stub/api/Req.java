// Stand-in for the app's HTTP API (local test server, not the real service): one request — query,
// JSON or multipart body, the caller's login — as the area handlers read it.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
  /** One uploaded file of a multipart body. */
  record Part(String name, String fileName, String type, byte[] data) {}

  final String method, path;
  final Store st;
  final Headers headers;
  final Map<String, String> query = new LinkedHashMap<>();
  final Map<String, String> outHeaders = new LinkedHashMap<>();
  final List<Part> files = new ArrayList<>();
  /** JSON body (object or array); multipart text fields are put in an object too. */
  JsonElement body;

  Req(Store st, String method, String path, String rawQuery, Headers headers, byte[] raw) {
    this.st = st; this.method = method; this.path = path; this.headers = headers;
    parseForm(rawQuery, query);
    String ct = headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type");
    if (raw.length == 0) return;
    if (ct.startsWith("multipart/")) parseMultipart(ct, raw);
    else {
      try { body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)); } catch (RuntimeException e) { throw J.fail("请求体不是JSON"); }
    }
  }

  JsonObject bodyObj() { return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(); }

  JsonArray bodyArr() { return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray(); }

  /** A parameter from the query, else from the body. */
  JsonElement raw(String k) {
    if (query.containsKey(k)) return new com.google.gson.JsonPrimitive(query.get(k));
    JsonElement e = bodyObj().get(k);
    return e == null || e.isJsonNull() ? null : e;
  }

  String str(String k) { JsonElement e = raw(k); return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }

  String str(String k, String def) { String v = str(k); return J.blank(v) ? def : v; }

  /** A required parameter: a 400 envelope when missing. */
  String need(String k) { String v = str(k); if (J.blank(v)) throw J.fail("缺少参数 " + k); return v; }

  int num(String k, int def) {
    try { return J.blank(str(k)) ? def : (int) Math.min(Integer.MAX_VALUE, Double.parseDouble(str(k))); } catch (NumberFormatException e) { return def; }
  }

  Double dbl(String k) { try { return J.blank(str(k)) ? null : Double.parseDouble(str(k)); } catch (NumberFormatException e) { return null; } }

  /** A list parameter: JSON array or comma-separated text. */
  List<String> list(String k) { return J.strs(raw(k)); }

  /** The logged-in user, or null (no token, unknown or expired token). */
  JsonObject user() { return st.userByToken(token(), false); }

  /** The logged-in user; 201 without a token, 202 when the token is unknown or expired. */
  JsonObject me() { return st.userByToken(token(), true); }

  String meId() { return J.s(me(), "id"); }

  String uid() { return J.s(user(), "id"); }

  String token() {
    String t = headers.getFirst("Authorization");
    if (t == null) return null;
    t = t.trim();
    if (t.regionMatches(true, 0, "Bearer ", 0, 7)) t = t.substring(7).trim();
    return t.isEmpty() ? null : t;
  }

  private static void parseForm(String s, Map<String, String> into) {
    if (s == null || s.isEmpty()) return;
    for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int eq = kv.indexOf('=');
      String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
      into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
    }
  }

  /** Minimal multipart/form-data reader: text parts become fields, file parts go to files. */
  private void parseMultipart(String ct, byte[] raw) {
    int bi = ct.indexOf("boundary=");
    if (bi < 0) throw J.fail("multipart 缺少 boundary");
    String b = ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
    byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
    JsonObject fields = new JsonObject();
    int pos = indexOf(raw, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
      start += 2; // CRLF
      int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = indexOf(raw, delim, start);
      if (headEnd < 0 || next < 0) break;
      String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
      byte[] data = java.util.Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
      String name = attr(head, "name"), fileName = attr(head, "filename"), type = "application/octet-stream";
      for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
      if (fileName == null) fields.addProperty(name, new String(data, StandardCharsets.UTF_8));
      else files.add(new Part(name, fileName, type, data));
      pos = next;
    }
    body = fields;
  }

  private static String attr(String head, String a) {
    int i = head.indexOf(" " + a + "=\"");
    if (i < 0) i = head.indexOf(";" + a + "=\"");
    if (i < 0) return null;
    int s = i + a.length() + 3;
    return head.substring(s, head.indexOf('"', s));
  }

  private static int indexOf(byte[] h, byte[] n, int from) {
    outer:
    for (int i = Math.max(0, from); i <= h.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (h[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }
}
