// Stand-in for the app's HTTP API (local test server, not the real service). A JDK HttpServer on
// 127.0.0.1 that answers the app's Retrofit Webservice paths with the envelope {code, message, data}
// from an in-memory store seeded from seed.json. Each area of the API is one file (AppApi, HomeApi,
// HouseApi, ...) that registers its paths here; add a file and a line in AREAS to extend it.
package com.obvitra.stub.api;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class ApiServer {
  /** One endpoint: returns the envelope's data (JsonElement, String, Number, null ...). */
  @FunctionalInterface
  interface Route { Object handle(Req r) throws Exception; }

  /** One area of the API: registers its paths with {@link #on}. */
  interface Area { void register(ApiServer api, Store st); }

  static final List<Area> AREAS = List.of(new AppApi(), new MyApi(), new HomeApi(), new HouseApi(), new CommunityApi(),
      new XinFangApi(), new SquareApi(), new QaApi(), new NewsApi(), new MallApi(), new AssetsApi(),
      new OrderApi(), new PartnerApi(), new QualificationApi());

  /** Where requests, SMS codes and errors are logged; System.out unless changed before start. */
  public static volatile PrintStream log = System.out;

  private final HttpServer server;
  private final ExecutorService pool;
  private final Map<String, Route> routes = new HashMap<>();
  private final Map<String, byte[]> images = new HashMap<>();
  final Store store;

  private ApiServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    store = new Store("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    for (Area a : AREAS) a.register(this, store);
    server.createContext("/", this::exchange);
    pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
    server.setExecutor(pool);
  }

  /** Starts a server on 127.0.0.1; port 0 takes a free port. */
  public static ApiServer start(int port) {
    try {
      ApiServer s = new ApiServer(port);
      s.server.start();
      log("listening on " + s.baseUrl() + " (" + s.routes.size() + " API paths)");
      return s;
    } catch (IOException e) { throw new IllegalStateException("api-server: cannot bind 127.0.0.1:" + port, e); }
  }

  /** Like "http://127.0.0.1:PORT/": the value for the app's fsh_base_url / api_base_url setting. */
  public String baseUrl() { return store.base; }

  /** Base for H5 pages (the app's h5_base_url): a plain page per path, served here too. */
  public String h5BaseUrl() { return store.base + "h5/"; }

  public int port() { return server.getAddress().getPort(); }

  public void stop() { server.stop(0); pool.shutdownNow(); log("stopped " + baseUrl()); }

  /** The last login code "sent" to this phone (also logged, and at GET /debug/sms?phone=). */
  public String lastSmsCode(String phone) { synchronized (store) { return store.lastCode(phone); } }

  /** Expires every issued login token: the next call that needs login answers code 202. */
  public void expireSessions() { synchronized (store) { store.expireTokens(); } }

  /** Marks a pay record paid, as the payment service's notice would (tests only: WeChat Pay / Alipay are outside). */
  public void markPaid(String payId) { synchronized (store) { OrderApi.markPaid(store, payId); } }

  void on(String path, Route r) { if (routes.put(path, r) != null) throw new IllegalStateException("path twice: " + path); }

  static void log(String line) { log.println("[api-server] " + line); }

  public static void main(String[] args) throws InterruptedException {
    ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    Thread.currentThread().join();
  }

  // ---- dispatch

  private void exchange(HttpExchange ex) throws IOException {
    try (ex) {
      String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
      byte[] raw = ex.getRequestBody().readAllBytes();
      if (path.startsWith("/img/")) { send(ex, 200, "image/png", image(path.substring(5))); return; }
      if (path.startsWith("/files/")) { file(ex, path.substring(7)); return; }
      if (path.startsWith("/h5") || H5Pages.serves(path)) { send(ex, 200, "text/html; charset=utf-8", h5(path, ex.getRequestURI().getRawQuery())); return; }
      Route route = path.equals("/debug/sms") ? r -> store.lastCode(r.need("phone")) : routes.get(path);
      int code = 200;
      String message = "success";
      Object data = null;
      Req req = null;
      if (route == null) { code = 404; message = "接口不存在: " + path; }
      else {
        try {
          synchronized (store) {
            req = new Req(store, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), raw);
            data = route.handle(req);
          }
        } catch (J.ApiError e) { code = e.code; message = e.getMessage(); }
        catch (Exception e) { code = 500; message = "服务异常: " + e; e.printStackTrace(log); }
      }
      if (req != null) req.outHeaders.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
      JsonObject env = J.obj("code", code, "message", message, "msg", message, "data", data);
      log(ex.getRequestMethod() + " " + path + (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery())
          + " -> " + code + (code == 200 ? "" : " " + message));
      send(ex, route == null ? 404 : 200, "application/json; charset=utf-8", J.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
  }

  private void file(HttpExchange ex, String id) throws IOException {
    Req.Part p;
    synchronized (store) { p = store.uploads.get(id); }
    if (p == null) send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + id).getBytes(StandardCharsets.UTF_8));
    else send(ex, 200, p.type(), p.data());
  }

  private static byte[] h5(String path, String query) {
    String page = "<!doctype html><html><head><meta charset=\"utf-8\"><title>H5</title></head><body>"
        + "<h3>H5 page stand-in</h3><p>" + path.replace("<", "&lt;") + (query == null ? "" : "?" + query.replace("<", "&lt;")) + "</p></body></html>";
    return page.getBytes(StandardCharsets.UTF_8);
  }

  /** A small placeholder PNG for /img/NAME.png: a flat colour picked from NAME, with a lighter band. */
  private byte[] image(String name) throws IOException {
    synchronized (images) {
      byte[] cached = images.get(name);
      if (cached != null) return cached;
      int w = 240, h = 180, hash = name.hashCode();
      int r = 90 + (hash & 0x7f), g = 90 + ((hash >> 8) & 0x7f), b = 90 + ((hash >> 16) & 0x7f);
      ByteArrayOutputStream pix = new ByteArrayOutputStream();
      for (int y = 0; y < h; y++) {
        pix.write(0);
        for (int x = 0; x < w; x++) {
          boolean band = Math.abs((x - y) % 120) < 18;
          pix.write(band ? (r + 255) / 2 : r); pix.write(band ? (g + 255) / 2 : g); pix.write(band ? (b + 255) / 2 : b);
        }
      }
      ByteArrayOutputStream z = new ByteArrayOutputStream();
      try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(pix.toByteArray()); }
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
      chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
      chunk(png, "IDAT", z.toByteArray());
      chunk(png, "IEND", new byte[0]);
      images.put(name, png.toByteArray());
      return png.toByteArray();
    }
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    out.write(ByteBuffer.allocate(4).putInt(data.length).array());
    out.write(t);
    out.write(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
  }
}
