// Stand-in for the app's HTTP API (local test server, not the real service): places — districts and
// streets, subway lines, communities (list, filter, search, details, hot lists, their houses) and the
// price market (quotation, district/street/community trends from each district's seeded base price).
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CommunityApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/businessStreet/listStreet", r -> {
      String city = r.str("cityId", "110000");
      return J.map(st.where("districts", d -> J.eq(d, "parent", city)), d -> {
        JsonObject v = J.copy(d);
        v.add("listStreet", J.arr(st.where("streets", s -> J.eq(s, "areaId", J.s(d, "id")))));
        return v;
      });
    });
    api.on("/business/businessSubway/stations", r -> J.map(st.list("subways"), l -> {
      JsonObject v = J.obj("id", J.s(l, "id"), "name", J.s(l, "name"));
      JsonArray stations = new JsonArray();
      for (JsonObject s : J.objs(l.get("stations"))) {
        JsonObject street = st.list("streets").stream().filter(x -> J.s(s, "name").contains(J.s(x, "name"))).findFirst().orElse(null);
        stations.add(J.obj("id", J.s(s, "id"), "name", J.s(s, "name"), "lat", J.s(street, "dimension"), "lng", J.s(street, "longitude")));
      }
      v.add("stations", stations);
      return v;
    }));
    ApiServer.Route list = r -> {
      List<JsonObject> l = filter(st, r);
      return st.page(l, r, c -> view(st, c));
    };
    api.on("/business/base/community/list", list);
    api.on("/business/base/community/relatedCommunity", r -> {
      String name = r.str("name"), city = r.str("cityId");
      return st.page(st.where("communities", c -> (J.blank(city) || J.eq(c, "cityId", city)) && J.contains(c, "name", name)), r, c -> view(st, c));
    });
    api.on("/business/base/community/searchCommunity", r -> suggest(st, r.str("searchName", ""), r.str("cityId", "110000")));
    api.on("/business/base/community/getCommunityInfo", r -> details(st, st.need("communities", r.need("id"))));
    api.on("/business/house/info/houseByComunnity", r -> {
      String cid = r.need("communityId");
      List<JsonObject> l = st.where("houses", h -> J.eq(h, "communityId", cid) && HouseApi.isPublic(h));
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, h -> HouseApi.view(st, h, r.uid()));
    });
    api.on("/business/businessCommunityTop/top", r -> J.map(st.where("communities", c -> J.eq(c, "hot", "1")), c -> view(st, c)));
    api.on("/business/businessCommunityHotList/list4Enable", r -> J.map(st.list("hotLists"), l -> J.obj("id", J.s(l, "id"), "name", J.s(l, "name"),
        "total", String.valueOf(J.strs(l.get("ids")).size()), "imageUrl", st.img("hotlist-" + J.s(l, "id")))));
    api.on("/business/businessCommunityHotList/getById", r -> {
      JsonObject l = st.need("hotLists", r.need("id"));
      List<JsonObject> cs = new ArrayList<>();
      for (String id : J.strs(l.get("ids"))) // a row: its rank (top) and the community nested
        if (st.byId("communities", id) != null) cs.add(J.obj("id", id, "communityId", id, "top", String.valueOf(cs.size() + 1), "community", view(st, st.byId("communities", id))));
      return J.arr(cs);
    });

    // ---- market
    api.on("/business/house/quotation", r -> {
      List<Integer> city = series(st, null);
      int n = city.size() - 1;
      List<JsonObject> onSale = st.where("houses", h -> HouseApi.isPublic(h) && J.eq(h, "type", "0"));
      double avg = onSale.stream().mapToDouble(h -> J.d(h, "price") * 10000 / Math.max(1, J.d(h, "construction"))).average().orElse(city.get(n));
      return J.obj("month", month(n), "tradeInfo", J.obj("referencePriceDetail", String.valueOf(Math.round(avg)),
          "houseNum", String.valueOf(onSale.size()),
          "sequentialMonthPriceType", city.get(n) >= city.get(n - 1) ? "1" : "2", "sequentialMonthPricePercent", pct(city.get(n), city.get(n - 1)),
          "sequentialYearPriceType", city.get(n) >= city.get(n - 12) ? "1" : "2", "sequentialYearPricePercent", pct(city.get(n), city.get(n - 12))));
    });
    api.on("/business/businessAreaPrice/detail", r -> {
      JsonObject d = st.need("districts", r.need("id"));
      JsonObject m = charts(st, J.s(d, "id"), 1.0, J.s(d, "name"));
      m.add("streets", J.map(st.where("streets", s -> J.eq(s, "areaId", J.s(d, "id"))), s -> streetPrice(st, s)));
      return m;
    });
    api.on("/business/businessStreetPrice/detail", r -> {
      JsonObject s = st.need("streets", r.need("id"));
      JsonObject m = charts(st, J.s(s, "areaId"), factor(s), J.s(s, "name"));
      m.add("communities", J.map(st.where("communities", c -> J.eq(c, "streetId", J.s(s, "id"))), c -> J.obj("id", J.s(c, "id"),
          "communityId", J.s(c, "id"), "communityName", J.s(c, "name"), "price", J.s(c, "averagePrice"), "priceWithUnit", J.s(c, "averagePrice") + "元/㎡")));
      return m;
    });
    api.on("/business/businessStreetPrice/list", r -> {
      String area = r.str("areaId"), name = r.str("streetName");
      List<JsonObject> l = st.where("streets", s -> (J.blank(area) || J.eq(s, "areaId", area)) && J.contains(s, "name", name));
      List<JsonObject> views = new ArrayList<>();
      l.forEach(s -> views.add(streetPrice(st, s)));
      views.sort(J.byNum("price").reversed());
      return st.page(views, r, v -> v);
    });
  }

  /** Places streets near their district's centre and communities near their street. */
  static void linkAll(Store st) {
    for (JsonObject d : st.list("districts")) {
      List<JsonObject> ss = st.where("streets", s -> J.eq(s, "areaId", J.s(d, "id")));
      for (int i = 0; i < ss.size(); i++) place(ss.get(i), d, i);
    }
    List<JsonObject> cs = st.list("communities");
    for (int i = 0; i < cs.size(); i++) {
      JsonObject c = cs.get(i), s = st.byId("streets", J.s(c, "streetId"));
      c.addProperty("areaId", J.s(s, "areaId"));
      c.addProperty("cityId", J.s(st.byId("districts", J.s(s, "areaId")), "parent"));
      place(c, s, i % 4);
    }
  }

  static void place(JsonObject o, JsonObject near, int i) {
    if (!o.has("longitude")) o.addProperty("longitude", String.format("%.4f", J.d(near, "longitude") + 0.01 * i));
    if (!o.has("dimension")) o.addProperty("dimension", String.format("%.4f", J.d(near, "dimension") + 0.008 * i));
  }

  static List<JsonObject> filter(Store st, Req r) {
    List<String> counties = r.list("countyIds"), streets = r.list("streetIds"), ages = r.list("buildingAges"), types = r.list("buildTypes"), subs = r.list("subIds");
    String key = r.str("communityName", r.str("searchKey")), range = r.str("priceRange");
    Double min = r.dbl("minPrice"), max = r.dbl("maxPrice");
    int year = LocalDate.now().getYear();
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject c : st.list("communities")) {
      if (!counties.isEmpty() && !counties.contains(J.s(c, "areaId")) || !streets.isEmpty() && !streets.contains(J.s(c, "streetId"))) continue;
      if (!J.contains(c, "name", key) || !types.isEmpty() && !types.contains(J.s(c, "buildType"))) continue;
      if (min != null && J.d(c, "averagePrice") < min || max != null && J.d(c, "averagePrice") > max) continue;
      if (!J.blank(range) && !st.matchCodes(c, "averagePrice", "3180", J.strs(r.raw("priceRange")))) continue;
      JsonObject age = J.obj("age", year - J.i(c, "buildYear"));
      if (!st.matchCodes(age, "age", "3159", ages)) continue;
      if (!subs.isEmpty() && st.count("houses", h -> J.eq(h, "communityId", J.s(c, "id")) && J.strs(h.get("subIds")).stream().anyMatch(subs::contains)) == 0) continue;
      out.add(c);
    }
    Comparator<JsonObject> sort = switch (r.str("orderType", "181001")) {
      case "181002" -> J.byNum("averagePrice");
      case "181003" -> J.byNum("averagePrice").reversed();
      case "181004" -> Comparator.comparingLong((JsonObject c) -> onSale(st, c)).reversed();
      default -> J.byText("hot").reversed();
    };
    out.sort(sort);
    return out;
  }

  static long onSale(Store st, JsonObject c) {
    return st.count("houses", h -> J.eq(h, "communityId", J.s(c, "id")) && HouseApi.isPublic(h) && J.eq(h, "type", "0"));
  }

  /** The Community bean (list item). */
  static JsonObject view(Store st, JsonObject c) {
    String area = J.s(c, "areaId"), dn = J.s(st.byId("districts", area), "name");
    return J.obj(c, "communityId", J.s(c, "id"), "communityName", J.s(c, "name"), "streetName", J.s(st.byId("streets", J.s(c, "streetId")), "name"),
        "areaName", dn, "countyName", dn, "districtId", area, "countyId", area, "parentId", area, "grandparentId", J.s(c, "cityId"),
        "unitPrice", J.s(c, "averagePrice"), "sellHouseNum", String.valueOf(onSale(st, c)), "imageUrl", st.img("community-" + J.s(c, "id")), "type", "2",
        "rentCount", String.valueOf(st.count("houses", h -> J.eq(h, "communityId", J.s(c, "id")) && HouseApi.isPublic(h) && J.eq(h, "type", "1"))));
  }

  /** Community details: pictures, same-street communities and price trends. */
  static JsonObject details(Store st, JsonObject c) {
    JsonObject v = view(st, c);
    JsonArray pics = new JsonArray();
    for (int n = 1; n <= 3; n++) pics.add(J.obj("id", J.s(c, "id") + "-" + n, "httpUrl", st.img("community-" + J.s(c, "id") + "-" + n), "type", "1"));
    v.add("resourseList", pics);
    v.add("relations", J.map(st.where("communities", o -> o != c && J.eq(o, "streetId", J.s(c, "streetId"))), o -> view(st, o)));
    double f = J.d(c, "averagePrice") / Math.max(1, last(series(st, J.s(c, "areaId"))));
    JsonObject charts = charts(st, J.s(c, "areaId"), f, J.s(c, "name"));
    for (String k : charts.keySet()) v.add(k, charts.get(k));
    v.addProperty("priceUpdateMonth", month(35));
    return v;
  }

  /** Suggestions for the search box: districts (type "0"), streets ("1") and communities ("2") whose names match, as the app reads them. */
  static JsonArray suggest(Store st, String key, String city) {
    JsonArray out = new JsonArray();
    if (J.blank(key)) return out;
    for (JsonObject d : st.where("districts", d -> J.eq(d, "parent", city) && J.contains(d, "name", key)))
      out.add(J.obj("id", J.s(d, "id"), "name", J.s(d, "name"), "type", "0", "districtId", J.s(d, "id"), "cityId", city, "searchKey", key,
          "sellHouseNum", String.valueOf(st.count("houses", h -> J.eq(h, "areaId", J.s(d, "id")) && HouseApi.isPublic(h)))));
    for (JsonObject s : st.where("streets", s -> J.contains(s, "name", key)))
      out.add(J.obj("id", J.s(s, "id"), "name", J.s(s, "name"), "type", "1", "streetId", J.s(s, "id"), "districtId", J.s(s, "areaId"),
          "areaName", J.s(st.byId("districts", J.s(s, "areaId")), "name"), "cityId", city, "searchKey", key,
          "sellHouseNum", String.valueOf(st.count("houses", h -> J.eq(h, "streetId", J.s(s, "id")) && HouseApi.isPublic(h)))));
    for (JsonObject c : st.where("communities", c -> J.contains(c, "name", key))) {
      JsonObject v = J.put(view(st, c), "parentId", J.s(c, "streetId"), "grandparentId", J.s(c, "areaId")); // a community's street and district (SearchViewModel)
      v.addProperty("searchKey", key);
      v.addProperty("type", "2"); // the search's kinds: 0 district, 1 street, 2 community (QueryFragment, TuiFangSearchViewModel)
      out.add(v);
    }
    return out;
  }

  /** Monthly average prices (元/㎡) of the last 36 months: the district's (or city's) base price with a small drift. */
  static List<Integer> series(Store st, String districtId) {
    JsonObject d = st.byId("districts", districtId);
    double v = d == null ? J.d(st.c.get("cities").get(0), "price") : J.d(d, "price");
    int salt = districtId == null ? 0 : Math.floorMod(districtId.hashCode(), 5);
    List<Integer> out = new ArrayList<>();
    for (int k = 0; k < 36; k++) out.add((int) (v *= 1 + 0.004 * ((k * 7 + salt) % 5 - 2)));
    return out;
  }

  /** "yyyy-MM" of series index k (35 is this month). */
  static String month(int k) { return YearMonth.now().minusMonths(35 - k).toString(); }

  static int last(List<Integer> s) { return s.get(s.size() - 1); }

  static String pct(int now, int before) { return String.format("%.1f", Math.abs(now - before) * 100.0 / before); }

  static double factor(JsonObject street) { return 0.9 + (Math.abs(J.s(street, "id").hashCode()) % 25) / 100.0; }

  /** month6/12/36Movements: this place (series × factor) against the district and the city. */
  static JsonObject charts(Store st, String districtId, double f, String name) {
    List<Integer> d = series(st, districtId), c = series(st, null);
    JsonObject out = new JsonObject();
    for (int n : new int[]{6, 12, 36}) {
      List<String> x = new ArrayList<>();
      List<Integer> y1 = new ArrayList<>(), y2 = new ArrayList<>(), y3 = new ArrayList<>();
      for (int k = 36 - n; k < 36; k++) {
        x.add(month(k));
        y1.add((int) Math.round(d.get(k) * f));
        y2.add(d.get(k));
        y3.add(c.get(k));
      }
      out.add("month" + n + "Movements", J.obj("legends", J.arr(List.of(name, "所在区域", "全市")), "xaxis", J.arr(x),
          "yaxis4Price", J.arr(y1), "yaxis4PriceTwo", J.arr(y2), "yaxis4PriceThree", J.arr(y3)));
    }
    return out;
  }

  static JsonObject streetPrice(Store st, JsonObject s) {
    List<Integer> d = series(st, J.s(s, "areaId"));
    int now = (int) Math.round(last(d) * factor(s)), before = (int) Math.round(d.get(d.size() - 2) * factor(s));
    return J.obj("id", J.s(s, "id"), "streetId", J.s(s, "id"), "streetName", J.s(s, "name"), "areaId", J.s(s, "areaId"),
        "date", month(35), "price", String.valueOf(now),
        "priceWithUnit", now + "元/㎡", "sequentialMonthPriceType", now >= before ? "1" : "2", "sequentialMonthPricePercent", pct(now, before));
  }
}
