// Stand-in for the app's HTTP API (local test server, not the real service): purchase qualification
// checks — step 1 the applicant (operationHousePurchaseUser), step 2 the housing and family
// (operationHousePurchaseHouse), then the applications' states (117001 to be completed, 117002 under
// review, 117003 rejected, 117004 passed: sign the form, 117005 form under review, 117006 form
// rejected, 117007/117008 done), deleting a draft, mailing the form and uploading it signed.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class QualificationApi implements ApiServer.Area {
  static final Map<String, String> STATES = Map.of("117001", "待完善", "117002", "审核中", "117003", "审核未通过",
      "117004", "审核通过，待上传签字表", "117005", "签字表审核中", "117006", "签字表未通过", "117007", "已完成", "117008", "已完成");
  static final List<String> USER_FIELDS = List.of("familyType", "name", "register", "cardType", "card", "marriage", "familyNum",
      "liveCardType", "liveCard", "liveCardPeriod");
  static final List<String> HOUSE_FIELDS = List.of("houseNum", "countyCode", "countyName", "ownerName", "ownerPhone", "houseAddress", "housePost");

  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/operationHousePurchaseUser/info", r -> {
      String applyId = r.str("applyId");
      if (J.blank(applyId)) return null; // a new application: nothing filled in yet
      JsonObject a = mine(st, r, applyId);
      JsonObject v = J.obj("id", applyId + "-u", "applyId", applyId, "status", J.s(a, "status"));
      for (String k : USER_FIELDS) v.add(k, a.get(k));
      return J.put(v, "familyTypeStr", name(st, "3058", J.s(a, "familyType")), "cardTypeStr", name(st, "3137", J.s(a, "cardType")),
          "marriageStr", name(st, "3138", J.s(a, "marriage")), "liveCardTypeStr", name(st, "3139", J.s(a, "liveCardType")));
    });
    api.on("/business/operationHousePurchaseUser/update", r -> {
      String applyId = r.str("applyId");
      JsonObject a;
      if (J.blank(applyId)) {
        JsonObject u = r.me();
        a = st.insert("qualifications", J.obj("id", st.nextId("qa"), "userId", J.s(u, "id"), "status", "117001",
            "serial", "ZG" + System.currentTimeMillis() % 10000000000L, "email", J.s(u, "email")));
      } else {
        a = mine(st, r, applyId);
        if (!List.of("117001", "117003").contains(J.s(a, "status"))) throw J.fail("当前申请不可修改");
      }
      if (J.blank(r.str("name")) || J.blank(r.str("card"))) throw J.fail("请填写姓名和证件号");
      for (String k : List.of("familyType", "cardType", "marriage")) if (name(st, setOf(k), r.str(k)) == null) throw J.fail("请选择" + k);
      if (r.num("familyNum", 0) < 1) throw J.fail("家庭人数至少为1");
      for (String k : USER_FIELDS) a.addProperty(k, r.str(k, ""));
      return J.s(a, "id");
    });
    api.on("/business/operationHousePurchaseHouse/info", r -> {
      JsonObject a = mine(st, r, r.need("applyId"));
      JsonObject v = J.obj("id", a.has("houseNum") ? J.s(a, "id") + "-h" : null, "applyId", J.s(a, "id"), "status", J.s(a, "status"));
      for (String k : HOUSE_FIELDS) if (a.has(k)) v.add(k, a.get(k));
      v.add("familyList", a.has("familyList") ? a.get("familyList").deepCopy() : new JsonArray());
      return v;
    });
    api.on("/business/operationHousePurchaseHouse/submit", r -> {
      JsonObject a = mine(st, r, r.need("applyId"));
      if (!List.of("117001", "117003").contains(J.s(a, "status"))) throw J.fail("当前申请不可修改");
      List<JsonObject> family = J.objs(r.bodyObj().get("familyList"));
      if (family.size() != J.i(a, "familyNum") - 1) throw J.fail("家庭成员人数与家庭人数不符");
      JsonArray list = new JsonArray();
      for (JsonObject f : family) {
        if (J.blank(J.s(f, "name")) || J.blank(J.s(f, "card"))) throw J.fail("请完善家庭成员信息");
        list.add(J.obj(f, "id", J.blank(J.s(f, "id")) ? st.nextId("fm") : J.s(f, "id"), "applyId", J.s(a, "id"),
            "relationStr", name(st, "3140", J.s(f, "relation")), "cardTypeStr", name(st, "3137", J.s(f, "cardType"))));
      }
      for (String k : HOUSE_FIELDS) a.addProperty(k, r.str(k, ""));
      a.add("familyList", list);
      a.addProperty("status", "117002");
      a.addProperty("submitTime", J.now());
      return view(a);
    });
    api.on("/business/operationHousePurchaseApply/list", r -> {
      List<JsonObject> l = st.of("qualifications", "userId", r.meId());
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, QualificationApi::view);
    });
    api.on("/business/operationHousePurchaseApply/delete", r -> {
      JsonObject a = mine(st, r, r.need("id"));
      if (!J.eq(a, "status", "117001")) throw J.fail("已提交的申请不可删除");
      st.list("qualifications").remove(a);
      return null;
    });
    api.on("/business/operationHousePurchaseApply/getForm", r -> {
      JsonObject a = mine(st, r, r.need("id"));
      if (!List.of("117004", "117005", "117006", "117007", "117008").contains(J.s(a, "status"))) throw J.fail("审核通过后才能获取签字表");
      String email = r.need("email").trim();
      if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw J.fail("邮箱格式不正确");
      a.addProperty("email", email);
      r.me().addProperty("email", email);
      st.insert("emails", J.obj("userId", r.meId(), "email", email, "subject", "购房资格核验签字表", "attachFile", st.base + "h5/file?id=form-" + J.s(a, "id")));
      return view(a);
    });
    api.on("/business/operationHousePurchaseApply/uploadSignForm", r -> {
      JsonObject a = mine(st, r, r.need("id"));
      if (!List.of("117004", "117006").contains(J.s(a, "status"))) throw J.fail("当前申请不可上传签字表");
      List<JsonObject> saved = st.uploadAll(r);
      if (saved.isEmpty()) throw J.fail("请选择签字表照片");
      a.addProperty("httpFormUrl", J.s(saved.get(0), "httpUrl"));
      a.addProperty("status", "117005");
      return null;
    });
  }

  static String setOf(String field) { return switch (field) { case "familyType" -> "3058"; case "cardType" -> "3137"; default -> "3138"; }; }

  /** The option's name in a code set, or null when the code isn't one of it. */
  static String name(Store st, String setId, String code) {
    JsonObject c = code == null ? null : st.code(setId, code);
    return c == null ? null : J.s(c, "infoName");
  }

  static JsonObject mine(Store st, Req r, String applyId) {
    JsonObject a = st.need("qualifications", applyId);
    if (!r.meId().equals(J.s(a, "userId"))) throw J.fail("无权查看该申请");
    return a;
  }

  static JsonObject view(JsonObject a) {
    JsonObject v = J.obj(a, "applyId", J.s(a, "id"), "statusStr", STATES.get(J.s(a, "status")));
    v.remove("userId");
    return v;
  }
}
