// Stand-in for the app's HTTP API (local test server, not the real service): new homes — list and
// search (XinFangParams), project details, door models, buildings, news of a project, purpose form.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class XinFangApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/newHouse/newHouseInfo/appList", r -> st.page(filter(st, r), r, x -> view(st, x, false)));
    api.on("/newHouse/newHouseInfo/searchHouse", r -> {
      List<JsonObject> hits = filter(st, r);
      List<JsonObject> rest = st.where("xinfang", x -> !hits.contains(x));
      return J.obj("results", st.page(hits, r, x -> view(st, x, false)), "recommends", J.map(rest.subList(0, Math.min(3, rest.size())), x -> view(st, x, false)));
    });
    api.on("/newHouse/newHouseInfo/appDetail", r -> view(st, st.need("xinfang", r.need("id")), true));
    api.on("/newHouse/newHouseInfo/appProShow", r -> st.base + "h5/xinfang?id=" + st.need("xinfang", r.need("id")).get("id").getAsString());
    api.on("/newHouse/newHouseBuildingDetail/listByNewHouseId", r -> {
      JsonObject x = st.need("xinfang", r.need("newHouseId"));
      return J.obj("id", J.s(x, "id"), "newHouseId", J.s(x, "id"), "houseName", J.s(x, "name"), "picSrc", st.img("buildings-" + J.s(x, "id")),
          "buildingCondition", J.objs(x.get("buildings")).size() + "栋在售", "details", J.map(J.objs(x.get("buildings")), b -> J.obj(b, "unitNum", J.s(b, "unitNum", "2"),
              "saleStateStr", J.s(b, "saleStateStr", "在售"), "deliverTime", J.s(x, "deliveryHouseTime"))));
    });
    api.on("/newHouse/newHouseDoorModel/doorDetail", r -> {
      String id = r.need("id");
      for (JsonObject x : st.list("xinfang"))
        for (JsonObject m : J.objs(x.get("doorModels")))
          if (J.eq(m, "id", id)) return model(st, x, m);
      throw J.fail("户型不存在");
    });
    api.on("/newHouse/newHouseDynamic/search", r -> {
      JsonObject x = st.need("xinfang", r.need("newHouseId"));
      List<JsonObject> d = J.objs(x.get("dynamics"));
      d.sort(J.byText("createTime").reversed());
      return st.page(d, r, o -> J.obj(o, "newHouseId", J.s(x, "id"))).get("data");
    });
    api.on("/newHouse/newHousePurpose/insert", r -> {
      if (r.bodyObj().keySet().stream().allMatch(k -> J.blank(r.str(k)))) throw J.fail("请至少选择一项意向");
      return AppApi.save(st, r, "purposes");
    });
  }

  static List<JsonObject> filter(Store st, Req r) {
    String county = r.str("countyCode"), name = r.str("name", r.str("searchName"));
    Double min = r.dbl("priceMin"), max = r.dbl("priceMax");
    List<String> beds = r.list("houseTypeTag"), dec = r.list("decorateTag"), sale = r.list("saleTypeTag"), self = r.list("selfTag"), price = r.list("priceTag");
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject x : st.list("xinfang")) {
      if (!J.blank(county) && !J.eq(x, "countyCode", county) || !J.contains(x, "name", name) && !J.contains(st.byId("districts", J.s(x, "countyCode")), "name", name)) continue;
      if (min != null && J.d(x, "priceMax") < min || max != null && J.d(x, "priceMin") > max) continue;
      if (!price.isEmpty() && price.stream().noneMatch(p -> overlaps(st.code("3034", p), x))) continue;
      if (!beds.isEmpty() && J.strs(x.get("bedNum")).stream().noneMatch(b -> beds.contains(b) || beds.contains("03700" + b))) continue;
      if (!dec.isEmpty() && !dec.contains(J.s(x, "decorate")) && dec.stream().noneMatch(c -> { JsonObject o = st.code("3030", c); return o != null && J.eq(x, "decorate", J.s(o, "infoName")); })) continue;
      if (!sale.isEmpty() && !sale.contains(J.s(x, "saleType")) || !self.isEmpty() && J.strs(x.get("tagList")).stream().noneMatch(self::contains)) continue;
      out.add(x);
    }
    Comparator<JsonObject> sort = switch (r.str("sort", "")) {
      case "082002" -> J.byNum("priceMin");
      case "082003" -> J.byNum("priceMin").reversed();
      case "082004" -> J.byNum("unitPriceMin");
      case "082005" -> J.byNum("unitPriceMin").reversed();
      case "082007" -> J.byText("saleTime").reversed();
      default -> J.byText("createTime").reversed();
    };
    out.sort(sort);
    return out;
  }

  static boolean overlaps(JsonObject c, JsonObject x) {
    if (c == null) return false;
    double lo = c.has("min") ? J.d(c, "min") : 0, hi = c.has("max") ? J.d(c, "max") : Double.MAX_VALUE;
    return J.d(x, "priceMin") < hi && J.d(x, "priceMax") >= lo;
  }

  /** The XinFang bean: list items leave out the heavy parts; details group door models by bedrooms. */
  static JsonObject view(Store st, JsonObject x, boolean full) {
    String id = J.s(x, "id"), banner = st.img("xinfang-" + id);
    JsonObject v = J.obj(x, "httpBannerMobileUrl", banner, "httpBannerUrl", banner, "httpBannerWebUrl", banner, "communityName", J.s(x, "name"),
        "title", J.s(x, "name"), "countyName", J.s(st.byId("districts", J.s(x, "countyCode")), "name"));
    v.remove("buildings");
    if (!full) { v.remove("doorModels"); v.remove("dynamics"); return v; }
    Map<String, JsonObject> groups = new LinkedHashMap<>();
    for (JsonObject m : J.objs(x.get("doorModels"))) {
      JsonObject g = groups.computeIfAbsent(J.s(m, "bedroomNum"), b -> J.obj("bedroomNum", b, "bedroomName", b + "居", "models", new JsonArray()));
      g.getAsJsonArray("models").add(model(st, x, m));
      g.addProperty("modelNum", String.valueOf(g.getAsJsonArray("models").size()));
    }
    v.add("doorModels", J.arr(groups.values()));
    JsonArray imgs = new JsonArray();
    for (int n = 1; n <= 4; n++) imgs.add(J.obj("id", id + "-" + n, "houseId", id, "type", "1", "url", "img/xinfang-" + id + "-" + n + ".png", "httpUrl", st.img("xinfang-" + id + "-" + n)));
    v.add("proImgList", J.arr(List.of(J.obj("name", "效果图", "num", "4", "list", imgs))));
    v.addProperty("httpBuildLayoutUrl", st.img("buildings-" + id));
    v.add("monkeySay", J.obj("newHouseId", id, "content", J.s(x, "name") + "：" + J.s(v, "countyName") + "在售新盘，" + J.s(x, "decorate") + "交付。"));
    v.add("dynamics", J.map(J.objs(x.get("dynamics")), d -> J.obj(d, "newHouseId", id)));
    return v;
  }

  static JsonObject model(Store st, JsonObject x, JsonObject m) {
    return J.obj(m, "newHouseId", J.s(x, "id"), "name", J.s(m, "modelName"), "layoutImage", st.img("layout-" + J.s(m, "id")),
        "saleConditionStr", J.s(m, "saleCondition", "在售"), "sittingNum", J.s(m, "sittingNum", "2"), "toward", J.s(m, "toward", "南北"));
  }
}
