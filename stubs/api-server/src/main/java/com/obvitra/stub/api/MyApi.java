// Stand-in for the app's HTTP API (local test server, not the real service): "my" area — profile,
// avatar, do-not-disturb, notices and their unread counts, official messages, my files.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class MyApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/sys/user/getById", r -> userView(st, r.me(), r.meId()));
    api.on("/business/sys/user/update", r -> {
      JsonObject u = r.me();
      for (String k : List.of("nickName", "imageUrl", "sex", "age", "introduction", "remark", "name")) {
        String v = r.str(k);
        if (v == null) continue;
        // An uploaded picture's address comes back as its path (NetImage.url); it is served under base.
        if (k.equals("imageUrl") && !v.startsWith("http")) v = st.base + v;
        if (k.equals("nickName") && (v.isBlank() || v.length() > 20)) throw J.fail("昵称需为1-20个字");
        u.addProperty(k, v);
      }
      return null;
    });
    api.on("/business/sys/user/uploadHeadImage", r -> {
      JsonObject u = r.me();
      List<JsonObject> saved = st.uploadAll(r);
      if (saved.isEmpty()) throw J.fail("请选择图片");
      u.addProperty("imageUrl", J.s(saved.get(0), "httpUrl"));
      return saved.get(0);
    });
    api.on("/business/sys/user/setDisturbTime", r -> {
      JsonObject u = r.me();
      u.addProperty("isDisturb", r.str("isDisturb", "0"));
      u.addProperty("startTime", r.str("startTime"));
      u.addProperty("endTime", r.str("endTime"));
      return null;
    });

    // ---- notices: type "1" social, "2" business
    api.on("/business/businessNotice/unReadNum", r -> {
      String me = r.meId(), type = r.str("type");
      return (int) st.count("notices", n -> visible(n, me) && (type == null || J.eq(n, "type", type)) && !read(n, me));
    });
    api.on("/business/businessNotice/ownerList", r -> {
      String me = r.meId(), type = r.str("type");
      List<JsonObject> list = st.where("notices", n -> visible(n, me) && (J.blank(type) || J.eq(n, "type", type)));
      list.sort(J.byText("createTime").reversed());
      return st.page(list, r, n -> noticeView(n, me));
    });
    api.on("/business/businessNotice/hasRead", r -> { markRead(st.need("notices", r.need("id")), r.meId()); return null; });
    api.on("/business/businessNotice/hasReadFull", r -> {
      String me = r.meId(), type = r.str("type");
      st.where("notices", n -> visible(n, me) && (J.blank(type) || J.eq(n, "type", type))).forEach(n -> markRead(n, me));
      return null;
    });
    api.on("/business/businessOfficialNotify/unhandledMessage", r -> {
      String me = r.meId();
      return String.valueOf(st.count("official", n -> !read(n, me)) + st.count("notices", n -> visible(n, me) && !read(n, me)));
    });
    api.on("/business/businessOfficialNotify/listMessage", r -> {
      String me = r.meId();
      JsonArray out = new JsonArray();
      String[][] kinds = {{"1", "互动消息", "notices"}, {"2", "业务通知", "notices"}, {"3", "官方通知", "official"}};
      for (String[] k : kinds) {
        List<JsonObject> l = st.where(k[2], n -> visible(n, me) && (k[0].equals("3") || k[0].equals(J.s(n, "type"))));
        l.sort(J.byText("createTime").reversed());
        JsonObject last = l.isEmpty() ? null : l.get(0);
        out.add(J.obj("type", k[0], "name", k[1], "count", String.valueOf(l.stream().filter(n -> !read(n, me)).count()),
            "title", J.s(last, "title"), "content", J.s(last, "content"), "createTime", J.s(last, "createTime")));
      }
      return out;
    });
    api.on("/business/businessOfficialNotify/listNotify", r -> {
      String me = r.meId();
      List<JsonObject> list = new ArrayList<>(st.list("official"));
      list.sort(J.byText("createTime").reversed());
      JsonObject page = st.page(list, r, n -> noticeView(n, me));
      for (JsonObject shown : J.objs(page.get("data"))) markRead(st.byId("official", J.s(shown, "id")), me); // listing reads them
      return page;
    });

    // ---- contracts the user signs (parts signed through an e-sign flow), and mailing them
    api.on("/business/operationSignContract/list4Sign", r -> {
      com.google.gson.JsonArray out = new com.google.gson.JsonArray();
      for (JsonObject c : st.of("contracts", "userId", r.meId())) {
        JsonObject v = c.deepCopy();
        for (com.google.gson.JsonElement part : v.getAsJsonArray("parts")) part.getAsJsonObject().remove("relations");
        out.add(v);
      }
      return out;
    });
    api.on("/business/operationSignContract/getPart", r -> {
      String partId = r.need("partId");
      return myParts(st, r.meId()).stream().filter(p -> partId.equals(J.s(p, "partId"))).findFirst()
          .orElseThrow(() -> J.fail("签约信息不存在"));
    });
    api.on("/business/operationSignContract/getSignFileUrl", r -> {
      String flowId = r.need("flowId");
      JsonObject part = myParts(st, r.meId()).stream().filter(p -> flowId.equals(J.s(p, "flowId"))).findFirst()
          .orElseThrow(() -> J.fail("签署文件不存在"));
      return st.base + "h5/file?id=contract-" + J.s(part, "partId");
    });
    api.on("/business/operationHousePurchaseApply/getEmail", r -> J.obj("email", J.s(r.me(), "email", "")));
    api.on("/business/sendEmail", r -> {
      JsonObject u = r.me();
      String email = r.need("email").trim();
      if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw J.fail("邮箱格式不正确");
      u.addProperty("email", email);
      st.insert("emails", J.obj("userId", J.s(u, "id"), "email", email, "subject", r.str("subject"), "attachFile", r.str("attachFile")));
      return null;
    });
    // ---- 资料下载: contract templates; 我的 page's pending reminder; the user's rent company
    api.on("/business/contract/list", r -> st.page(st.list("contractTemplates"), r, c -> template(st, c)));
    api.on("/business/contract/getById", r -> template(st, st.need("contractTemplates", r.need("id"))));
    api.on("/business/my/pending/msg", r -> { // null: nothing pending, no banner
      long parts = myParts(st, r.meId()).stream().filter(p -> !J.eq(p, "signState", "2")).count();
      return parts == 0 ? null : J.obj("id", "pending-" + r.meId(), "isExist", "1", "title", "待办提醒", "secondTitle", "您有" + parts + "份合同待签署",
          "thirdTitle", "请尽快完成签署", "picSrc", st.img("pending-contract"), "httpUrl", st.img("pending-contract"), "jumpType", "009086", "jumpUrl", ""); // 009086: the contracts' workbench
    });
    api.on("/business/rentCompany/get", r -> { // null: the user is bound to no company
      String me = r.meId();
      JsonObject c = st.list("rentCompanies").stream().filter(x -> J.strs(x.get("userIds")).contains(me)).findFirst().orElse(null);
      return c == null ? null : J.obj(c, "usedNum", String.valueOf(J.strs(c.get("userIds")).size()), "userIds", null);
    });

    // ---- the 328 service's progress: the user's trade and its nodes
    api.on("/business/businessService328TradeBuy/getDetail", r -> {
      JsonObject trade = st.need("trades328", r.need("buyId"));
      if (!r.meId().equals(J.s(trade, "userId"))) throw J.fail("无权查看该订单");
      return trade;
    });

    // ---- coupons: a card number is redeemed once into a coupon of the user; useState 0 unused, 1 used
    api.on("/business/operationCouponDetail/exchange", r -> {
      JsonObject u = r.me();
      JsonObject card = st.find("couponCards", "cardNo", r.need("cardNo").trim());
      if (card == null) throw J.fail("兑换码无效");
      if (J.s(card, "redeemedBy") != null) throw J.fail("兑换码已被使用");
      card.addProperty("redeemedBy", J.s(u, "id"));
      return st.insert("coupons", J.obj("id", st.nextId(""), "couponId", J.s(card, "id").substring(2), "userId", J.s(u, "id"),
          "name", J.s(card, "name"), "useInstruction", J.s(card, "useInstruction"), "cardNo", J.s(card, "cardNo"), "userPhone", J.s(u, "phone"),
          "useState", 0, "availableStartTime", J.s(card, "availableStartTime"), "availableEndTime", J.s(card, "availableEndTime"), "receiveTime", J.now()));
    });
    api.on("/business/operationCouponDetail/list", r -> {
      List<JsonObject> l = st.of("coupons", "userId", r.meId());
      l.sort(J.byText("receiveTime").reversed());
      return st.page(l, r, c -> c);
    });
    api.on("/business/operationCouponDetail/use", r -> {
      JsonObject c = st.need("coupons", r.need("id"));
      if (!r.meId().equals(J.s(c, "userId"))) throw J.fail("无权使用该券");
      if (!"0".equals(J.s(c, "useState"))) throw J.fail("该券已使用");
      c.addProperty("useState", 1);
      c.addProperty("useTime", J.now());
      return c;
    });

    // ---- my files
    api.on("/business/businessUserFile/list", r -> {
      String me = r.meId(), type = r.str("fileType");
      List<JsonObject> l = st.where("files", f -> J.eq(f, "userId", me) && (J.blank(type) || J.eq(f, "fileType", type)));
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, f -> J.obj("id", J.s(f, "id"), "name", J.s(f, "fileName"), "fileName", J.s(f, "fileName"),
          "readed", read(f, me) ? "1" : "0", "createTime", J.s(f, "createTime"), "typeName", J.s(f, "fileType"),
          "httpDownloadUrl", st.base + "h5/file?id=" + J.s(f, "id")));
    });
    api.on("/business/businessUserFile/read", r -> {
      JsonObject f = st.need("files", r.need("id"));
      if (!r.meId().equals(J.s(f, "userId"))) throw J.fail("无权操作该文件");
      markRead(f, r.meId());
      return null;
    });
  }

  /** UserApiModel for u as seen by viewer (counts computed from the store). */
  static JsonObject userView(Store st, JsonObject u, String viewer) {
    String id = J.s(u, "id"), ip = J.s(u, "userIp");
    JsonObject v = J.obj(u, "userId", id, "collectNum", n(st.of("collects", "userId", id)), "browseNum", n(st.of("browses", "userId", id)),
        "focusNum", n(st.of("follows", "userId", id)), "fansNum", n(st.of("follows", "userIp", ip)), "reserveNum", n(st.of("reserves", "userId", id)),
        "houseNum", n(st.of("houses", "userId", id)),
        "unreadNum", n(st.where("files", f -> J.eq(f, "userId", id) && !read(f, id))), "isSelf", J.yn(id.equals(viewer)),
        "relationType", J.yn(SquareApi.follows(st, viewer, u)));
    if (!id.equals(viewer) && v.has("phone")) v.addProperty("phone", J.s(u, "phone").replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
    return v;
  }

  static String n(java.util.Collection<?> c) { return String.valueOf(c.size()); }

  static boolean visible(JsonObject n, String me) { return !n.has("userId") || J.s(n, "userId").equals(me); }

  static boolean read(JsonObject n, String me) {
    return n.has("readBy") && n.getAsJsonArray("readBy").contains(new com.google.gson.JsonPrimitive(me));
  }

  static void markRead(JsonObject n, String me) {
    if (n == null || read(n, me)) return;
    if (!n.has("readBy")) n.add("readBy", new JsonArray());
    n.getAsJsonArray("readBy").add(me);
  }

  static JsonObject noticeView(JsonObject n, String me) {
    JsonObject v = J.obj(n, "readType", J.yn(read(n, me)), "state", J.yn(read(n, me)));
    v.remove("readBy");
    return v;
  }

  /** A contract template with its file's and its pages' (attUrlList, the preview) full addresses. */
  static JsonObject template(Store st, JsonObject c) {
    return J.obj(c, "httpDownloadUrl", st.base + "h5/file?id=" + J.s(c, "id"), "httpAttUrlList", J.map(J.strs(c.get("attUrlList")), p -> st.base + p));
  }

  static List<JsonObject> myParts(Store st, String userId) {
    List<JsonObject> out = new java.util.ArrayList<>();
    for (JsonObject c : st.of("contracts", "userId", userId)) out.addAll(J.objs(c.get("parts")));
    return out;
  }
}
