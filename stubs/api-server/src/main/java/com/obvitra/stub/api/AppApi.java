// Stand-in for the app's HTTP API (local test server, not the real service): app start and login —
// boot report, dictionaries (r-cache code sets), update check, adverts and banners, SMS-code login,
// token check, logout, intentions and other small app-level calls.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AppApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/businessAppBoot/update", r -> {
      JsonObject b = r.bodyObj();
      String uuid = r.need("uuid");
      JsonObject dev = st.find("devices", "uuid", uuid);
      if (dev == null) dev = st.insert("devices", J.obj("uuid", uuid, "bootCount", 0));
      for (String k : b.keySet()) dev.add(k, b.get(k));
      dev.addProperty("bootCount", J.i(dev, "bootCount") + 1);
      dev.addProperty("lastBootTime", J.now());
      if (r.uid() != null) dev.addProperty("userId", r.uid());
      return null;
    });
    api.on("/business/r-cache/getRCacheAllCodeSetInfo", r -> {
      JsonArray out = new JsonArray();
      for (JsonObject q : J.objs(r.bodyArr())) out.add(rcache(st, J.s(q, "setId")));
      return out;
    });
    api.on("/business/operationAppVersion/updateList", r -> {
      int mine = r.num("versionCode", 0);
      String type = r.str("type", "012003");
      JsonObject latest = st.list("versions").stream()
          .filter(v -> type.equals(J.s(v, "type", type)))
          .max(Comparator.comparingInt(v -> J.i(v, "versionCode"))).orElse(null);
      if (latest == null || J.i(latest, "versionCode") <= mine) return null; // nothing newer to install
      return J.obj(latest, "mandatoryUpdate", mine < J.i(latest, "minVersionCode") ? "018002" : "018001", "adviceUpdate", "018002");
    });
    api.on("/business/operationAdvert/homePopup", r -> {
      List<JsonObject> ads = banners(st, "037012");
      if (ads.isEmpty()) return J.obj("isExist", "0");
      JsonObject ad = ads.get(0);
      return J.put(ad, "isExist", "1", "picSrc", J.s(ad, "httpUrl"), "jumpUrl", J.s(ad, "towordUrl"),
          "jumpType", J.yn(!J.blank(J.s(ad, "towordUrl")) || !J.blank(J.s(ad, "towordType"))));
    });
    api.on("/business/operationAdvert/validList", r -> J.arr(banners(st, r.need("type"))));
    api.on("/business/operationAdvert/search", r -> J.arr(banners(st, "square")));
    api.on("/business/businessParameter/getByKey", r -> {
      var v = st.param(r.need("primaryKey"));
      return v == null ? null : v.getAsString();
    });

    // ---- login
    api.on("/business/sms/sendCode", r -> {
      String phone = r.need("phone").trim();
      if (!phone.matches("1\\d{10}")) throw J.fail("手机号格式不正确");
      String code = st.sendCode(phone);
      ApiServer.log("SMS code for " + phone + ": " + code);
      return null;
    });
    api.on("/business/login/login", r -> {
      String phone = r.need("phone").trim();
      st.checkCode(phone, r.need("code").trim());
      JsonObject u = st.find("users", "phone", phone);
      if (u == null) {
        String id = st.nextId("u");
        u = st.insert("users", J.obj("id", id, "phone", phone, "nickName", "用户" + phone.substring(7), "name", "用户" + phone.substring(7),
            "userIp", "ip" + id, "imageUrl", st.img("avatar-" + id), "vstate", "0", "type", "1", "isDisturb", "0", "partnerFlag", "0"));
      }
      if (!J.blank(r.str("deviceToken"))) u.addProperty("deviceToken", r.str("deviceToken"));
      String token = st.issueToken(J.s(u, "id"));
      r.outHeaders.put("authorization", token); // the app's AuthInterceptor stores this header
      ApiServer.log("login " + phone + " -> user " + J.s(u, "id"));
      return MyApi.userView(st, u, J.s(u, "id"));
    });
    api.on("/business/app/login", r -> { throw J.fail("一键登录不可用，请使用验证码登录"); });
    ApiServer.Route logout = r -> { st.dropToken(r.token()); return null; };
    api.on("/business/app/logOut", logout);
    api.on("/business/app/check", r -> {
      JsonObject u = r.user();
      if (u == null) return J.obj("retCode", "0");
      return J.put(MyApi.userView(st, u, J.s(u, "id")), "retCode", "1");
    });
    api.on("/business/businessCompanyInfo/getRecruitState", r -> {
      JsonObject u = r.me();
      return J.obj("id", J.s(u, "id"), "partnerFlag", J.s(u, "partnerFlag", "0"), "recruitState", J.s(u, "recruitState", "0"));
    });
    // The web page's sign-in helpers (WeChat / Alipay accounts): those services are outside; no account is bound.
    for (String p : List.of("getWxInfoFromWy", "getRelateInfo", "getAliAuthInfo", "getAliInfoFromH5")) api.on("/business/sys/user/" + p, r -> null);
    api.on("/business/operationShareH5/shareStandardInfo", r -> { // share card of a page kind (107 new home, 184 square post, 195 AnXinPeiGou)
      JsonObject s = st.need("shareStandards", r.need("id"));
      String rel = r.str("relateInfo");
      JsonObject x = J.blank(rel) || !s.has("coll") ? null : st.need(J.s(s, "coll"), rel);
      String title = x == null ? J.s(s, "title") : J.s(s, "title").replace("{name}", J.s(x, J.s(s, "nameField"), ""));
      return J.put(share(st, J.s(s, "kind"), J.blank(rel) ? J.s(s, "id") : rel, title, J.s(s, "description"), st.img("share-" + J.s(s, "kind"))), "cid", rel);
    });

    // ---- small writes kept in the store
    api.on("/business/businessUserIntention/insert", r -> save(st, r, "intentions"));
    api.on("/operation/operationDownloadChannelVisitDetail/insert", r -> save(st, r, "shareTraces"));
    api.on("/business/businessFeedback/insert", r -> { r.me(); if (J.blank(r.str("content"))) throw J.fail("请填写反馈内容"); return save(st, r, "feedback"); });
    api.on("/business/imHistory/insert", r -> { r.me(); return save(st, r, "imHistory"); });
  }

  /** Stores the request body as a record of coll, with the caller's user id when logged in. */
  static Object save(Store st, Req r, String coll) {
    JsonObject o = r.bodyObj().deepCopy();
    o.remove("id");
    if (r.uid() != null) o.addProperty("userId", r.uid());
    st.insert(coll, o);
    return null;
  }

  /** One RCache: {setId, name, timeMillis, listCrowCodeInfo}; an unknown set has an empty list. */
  static JsonObject rcache(Store st, String setId) {
    JsonObject set = st.codeSet(setId);
    JsonArray items = new JsonArray();
    int n = 0;
    if (set != null) for (JsonObject i : J.objs(set.get("items")))
      items.add(J.obj("infoId", setId + "-" + (++n), "setId", setId, "infoCode", J.s(i, "infoCode"), "infoName", J.s(i, "infoName"),
          "infoState", "1", "infoLevel", "1", "infoOrder", String.valueOf(n)));
    return J.obj("setId", setId, "name", set == null ? null : J.s(set, "name"), "timeMillis", "0", "listCrowCodeInfo", items);
  }

  /** Active banners of one position, in seed order, as BannerInfo. */
  static List<JsonObject> banners(Store st, String type) {
    String now = J.now();
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject b : st.list("banners")) {
      if (!J.eq(b, "type", type) || J.eq(b, "status", "0")) continue;
      JsonObject v = J.obj(b, "httpUrl", J.s(b, "httpUrl", st.img("banner-" + J.s(b, "id"))), "url", "img/banner-" + J.s(b, "id") + ".png", "status", "1",
          "title", J.s(b, "title", J.s(b, "name")), "startTime", J.s(b, "startTime", "2024-01-01 00:00:00"), "endTime", J.s(b, "endTime", "2099-12-31 23:59:59"));
      if (J.s(v, "startTime").compareTo(now) <= 0 && J.s(v, "endTime").compareTo(now) >= 0) out.add(v);
    }
    return out;
  }

  /** Share card for any page of the app (house, news, goods): points at the H5 stand-in. */
  static JsonObject share(Store st, String kind, String id, String title, String desc, String thumb) {
    return J.obj("id", id, "title", title, "mainTitle", title, "description", desc, "desc", desc, "subTitle", desc,
        "thumbUrl", thumb, "imageUrl", thumb, "webpageUrl", st.base + "h5/" + kind + "?id=" + id);
  }
}
