// Stand-in for the app's HTTP API (local test server, not the real service): community partners —
// the task types with the partner's clue counts, submitting a clue (pictures uploaded first), the
// history of clues (state 093001 untreated, 093002 valid, 093003 invalid), the partner's QR code and
// the people who joined through it.
package com.obvitra.stub.api;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class PartnerApi implements ApiServer.Area {
  static final Map<String, String> CLUE_STATES = Map.of("093001", "未处理", "093002", "有效线索", "093003", "无效线索");

  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/businessPartnerTaskClue/getPartnerClueNum", r -> {
      String me = partner(r).get("id").getAsString();
      return J.map(st.list("partnerTasks"), t -> {
        List<JsonObject> mine = st.where("partnerClues", c -> J.eq(c, "userId", me) && J.eq(c, "type", J.s(t, "taskName")));
        return J.obj(t, "commitNum", MyApi.n(mine), "unProcessedNum", count(mine, "093001"),
            "effectiveNum", count(mine, "093002"), "invalidNum", count(mine, "093003"));
      });
    });
    api.on("/business/businessPartnerTaskClue/uploadTaskCluePic", r -> {
      partner(r);
      List<JsonObject> saved = st.uploadAll(r);
      if (saved.isEmpty()) throw J.fail("请选择图片");
      return J.arr(saved);
    });
    api.on("/business/businessPartnerTaskClue/insert", r -> {
      JsonObject u = partner(r);
      String type = r.need("type"), text = r.str("clueDescription", "").trim();
      if (st.find("partnerTasks", "taskName", type) == null) throw J.fail("任务类型不存在: " + type);
      if (text.isEmpty()) throw J.fail("请填写线索描述");
      JsonObject c = st.insert("partnerClues", J.obj("id", st.nextId("clue"), "userId", J.s(u, "id"), "type", type,
          "clueDescription", text, "cluePicture", r.str("cluePicture", ""), "phone", J.s(u, "phone"), "stateCode", "093001"));
      return view(st, c);
    });
    api.on("/business/businessPartnerTaskClue/getHistoryCommit", r -> {
      String me = J.s(partner(r), "id");
      List<JsonObject> l = st.of("partnerClues", "userId", me);
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, c -> view(st, c));
    });
    api.on("/business/businessPartnerTaskClue/getQr", r -> {
      String me = J.s(partner(r), "id");
      return J.arr(List.of(J.obj("httpQrUrl", st.img("partner-qr-" + me), "url", "img/partner-qr-" + me + ".png")));
    });
    api.on("/business/businessPartner/getSubordinateList", r -> {
      String me = J.s(partner(r), "id");
      List<JsonObject> l = st.of("partnerReferrals", "partnerId", me);
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, s -> J.obj("id", J.s(s, "id"), "phone", J.s(s, "phone").replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"),
          "createTime", J.s(s, "createTime")));
    });
  }

  /** The logged-in user, who must be a partner (partnerFlag 1). */
  static JsonObject partner(Req r) {
    JsonObject u = r.me();
    if (!J.eq(u, "partnerFlag", "1")) throw J.fail("您还不是社区合伙人");
    return u;
  }

  static String count(List<JsonObject> clues, String state) {
    return String.valueOf(clues.stream().filter(c -> J.eq(c, "stateCode", state)).count());
  }

  /** PartnerTask: the state's name and the pictures' full addresses. */
  static JsonObject view(Store st, JsonObject c) {
    JsonObject v = J.obj(c, "state", CLUE_STATES.get(J.s(c, "stateCode")));
    List<String> pics = J.strs(c.get("cluePicture"));
    v.add("httpCluePicture", J.map(pics, p -> p.startsWith("http") ? p : st.base + p));
    v.remove("userId");
    return v;
  }
}
