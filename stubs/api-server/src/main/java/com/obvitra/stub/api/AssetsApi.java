// Stand-in for the app's HTTP API (local test server, not the real service): "my assets" (H1228) —
// the owner's homes, putting one up for sale or rent (which lists it as a house), cancelling, the log.
package com.obvitra.stub.api;

import com.google.gson.JsonObject;
import java.util.List;

final class AssetsApi implements ApiServer.Area {
  static final List<String> FIELDS = List.of("cityCode", "cityName", "countyCode", "countyName", "streetId", "streetName", "communityId",
      "communityName", "location", "ownerName", "ownerPhone", "sellPrice", "rentPrice", "rentType");

  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/businessAssets/insert", r -> {
      JsonObject a = st.insert("assets1228", J.obj("id", st.nextId("as"), "userId", r.meId(), "state", "30", "stateStr", "已审核属实")); // no reviewer here
      return save(st, r, a, "新增资产");
    });
    api.on("/business/businessAssets/sellOrRent", r -> save(st, r, own(st, r), "发布"));
    api.on("/business/businessAssets/updateAssets", r -> save(st, r, own(st, r), "修改资产"));
    api.on("/business/businessAssets/getDetail", r -> own(st, r));
    api.on("/business/businessAssets/deleteById", r -> {
      JsonObject a = own(st, r);
      st.list("houses").removeIf(h -> J.eq(h, "assetsId", J.s(a, "id")));
      st.list("assets1228").remove(a);
      return a;
    });
    api.on("/business/businessAssets/cancelSell", r -> cancel(st, r, "sellState", "0", "取消出售"));
    api.on("/business/businessAssets/cancelRent", r -> cancel(st, r, "rentState", "1", "取消出租"));
    api.on("/business/businessAssets/myAssetsList", r -> {
      String me = r.meId(), id = r.str("id");
      return st.page(st.where("assets1228", a -> J.eq(a, "userId", me) && (J.blank(id) || J.eq(a, "id", id))), r, a -> a);
    });
    api.on("/business/businessAssets/myAssetsCheck", r -> J.yn(!st.of("assets1228", "userId", r.meId()).isEmpty()));
    api.on("/business/businessAssetsCheckHistory/buList", r -> {
      JsonObject a = st.need("assets1228", r.need("assetsId"));
      if (!J.eq(a, "userId", r.meId())) throw J.fail("不是您的资产");
      List<JsonObject> logs = st.of("assetLogs", "assetsId", J.s(a, "id"));
      logs.sort(J.byText("opTime").reversed());
      return st.page(logs, r, l -> l);
    });
    api.on("/business/house/info/assetsHouse", r -> listing(st, r, "0"));
    api.on("/rent/rentRoom/assetsRentRoom", r -> listing(st, r, "1"));
  }

  static JsonObject own(Store st, Req r) {
    JsonObject a = st.need("assets1228", r.need("id"));
    if (!J.eq(a, "userId", r.meId())) throw J.fail("不是您的资产");
    return a;
  }

  /** Copies the form into the asset; a sell or rent price puts a listing on sale (type "0") or for rent ("1"). */
  static JsonObject save(Store st, Req r, JsonObject a, String what) {
    for (String k : FIELDS) if (r.str(k) != null) a.addProperty(k, r.str(k));
    if (J.blank(J.s(a, "communityId")) || st.byId("communities", J.s(a, "communityId")) == null) throw J.fail("请选择小区");
    a.addProperty("httpCoverUrl", st.img("asset-" + J.s(a, "id")));
    if (!J.blank(r.str("sellPrice"))) list(st, a, "0", J.s(a, "sellPrice"), "sellState");
    if (!J.blank(r.str("rentPrice"))) list(st, a, "1", J.s(a, "rentPrice"), "rentState");
    log(st, a, what);
    return a;
  }

  static void list(Store st, JsonObject a, String type, String price, String stateField) {
    JsonObject h = st.where("houses", x -> J.eq(x, "assetsId", J.s(a, "id")) && J.eq(x, "type", type)).stream().findFirst()
        .orElseGet(() -> st.insert("houses", J.obj("id", st.nextId("h"), "assetsId", J.s(a, "id"), "type", type, "origin", "0", "state", "097001")));
    J.put(h, "userId", J.s(a, "userId"), "communityId", J.s(a, "communityId"), "price", price, "location", J.s(a, "location"));
    HouseApi.link(st, h);
    a.addProperty(stateField, "10");
  }

  static Object cancel(Store st, Req r, String stateField, String type, String what) {
    JsonObject a = own(st, r);
    if (!J.eq(a, stateField, "10")) throw J.fail("当前未在" + (type.equals("0") ? "出售" : "出租"));
    st.list("houses").removeIf(h -> J.eq(h, "assetsId", J.s(a, "id")) && J.eq(h, "type", type));
    a.addProperty(stateField, "9");
    log(st, a, what + "：" + r.str("reason", ""));
    return null;
  }

  static void log(Store st, JsonObject a, String what) {
    st.insert("assetLogs", J.obj("id", st.nextId("lg"), "assetsId", J.s(a, "id"), "opType", what, "opTime", J.now(), "opDesc", what));
  }

  static Object listing(Store st, Req r, String type) {
    JsonObject h = st.where("houses", x -> J.eq(x, "assetsId", r.need("assetsId")) && J.eq(x, "type", type)).stream().findFirst().orElse(null);
    if (h == null) throw J.fail("该资产未发布" + (type.equals("0") ? "出售" : "出租"));
    return HouseApi.view(st, h, r.uid());
  }
}
