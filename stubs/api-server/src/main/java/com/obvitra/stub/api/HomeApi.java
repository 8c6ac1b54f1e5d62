// Stand-in for the app's HTTP API (local test server, not the real service): home page feed
// (hpFlow: houses, news and advert slots), the "recommend a house" form and the house-card check.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/hp/hpFlow", r -> {
      JsonObject u = r.user();
      boolean personal = "1".equals(r.str("recommendState"));
      List<JsonObject> houses = st.where("houses", h -> HouseApi.isPublic(h) && J.eq(h, "type", "0") && (personal || J.eq(h, "recommendState", "1")));
      if (personal) { // guess-you-like: districts the user looked at or asked for come first
        Set<String> areas = new HashSet<>();
        String uid = J.s(u, "id");
        if (uid != null) {
          st.where("browses", b -> J.eq(b, "userId", uid)).forEach(b -> areas.add(J.s(st.byId("houses", J.s(b, "houseId")), "areaId")));
          st.where("intentions", i -> J.eq(i, "userId", uid)).forEach(i -> areas.addAll(J.strs(i.get("intentAreaDistrictCode"))));
        }
        houses.sort(Comparator.comparing((JsonObject h) -> areas.contains(J.s(h, "areaId"))).thenComparing(J.byText("createTime")).reversed());
      } else houses.sort(J.byText("createTime").reversed());
      List<JsonObject> news = st.where("news", n -> J.eq(n, "recommendState", "1"));
      news.sort(J.byText("createTime").reversed());
      JsonArray out = new JsonArray();
      int h = 0, n = 0;
      while (out.size() < 20 && (h < houses.size() || n < news.size())) {
        if (out.size() == 2 && !AppApi.banners(st, "037014").isEmpty()) out.add(J.obj("type", "advert", "data", "037014"));
        else if (out.size() % 3 == 2 && n < news.size() || h >= houses.size())
          out.add(J.obj("type", "news", "data", J.s(news.get(n), "id"), "news", NewsApi.view(st, news.get(n++))));
        else out.add(J.obj("type", "house", "data", J.s(houses.get(h), "id"), "house", HouseApi.view(st, houses.get(h++), J.s(u, "id"))));
      }
      return out;
    });

    // ---- recommend-a-house form (TuiFangApiModel), one per user; its ids are numbers, so the owner is kept apart
    api.on("/business/businessPsCustomerMatchingCondition/update", r -> {
      String me = r.meId();
      JsonObject f = st.find("tuiFang", "owner", me), b = r.bodyObj();
      if (f == null) f = st.insert("tuiFang", J.obj("id", st.list("tuiFang").size() + 1, "owner", me));
      for (String k : b.keySet()) if (!k.equals("id") && !k.equals("userId")) f.add(k, b.get(k));
      return tuiFang(f);
    });
    api.on("/business/businessPsCustomerMatchingCondition/getByUserId", r -> tuiFang(st.find("tuiFang", "owner", r.meId())));
    api.on("/business/expert/contact", r -> {
      JsonObject f = st.find("tuiFang", "owner", r.meId());
      if (f == null) throw J.fail("请先填写找房需求");
      f.addProperty("contactTime", J.now());
      return tuiFang(f);
    });

    api.on("/business/businessHouseChoiceCardBuy/alreadyHave", r -> J.yn(!st.of("houseCards", "userId", r.meId()).isEmpty())); // no cards are sold here
  }

  static JsonObject tuiFang(JsonObject f) {
    if (f == null) return null;
    JsonObject v = J.copy(f);
    v.remove("owner");
    return v;
  }
}
