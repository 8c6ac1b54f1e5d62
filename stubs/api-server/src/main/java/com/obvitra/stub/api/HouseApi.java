// Stand-in for the app's HTTP API (local test server, not the real service): second-hand houses —
// filtered/sorted/paged search (FilterRequestBody), details, favourites, browse history, viewing
// bookings and their remarks, sharing, and the owner's own listings (the publish flow).
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HouseApi implements ApiServer.Area {
  static final Set<String> PUBLIC = Set.of("097001", "097002");
  /** Booking states: 047001 applied, 047002 confirmed, 047003 viewed, 047004 cancelled, 047007 refused. */
  static final Set<String> ACTIVE = Set.of("047001", "047002");
  /** FilterRequestBody tag list -> (house field, code set). */
  static final String[][] TAGS = {{"priceTag", "price", "3034"}, {"bedTag", "bedNum", "3037"}, {"livingTag", "sittingNum", "3038"},
      {"toiletTag", "toiletNum", "3039"}, {"buildTag", "construction", "3035"}, {"towardTag", "toward", "3020"},
      {"elevatorTag", "elevator", "3031"}, {"decorateTag", "decorate", "3030"}, {"heatingTag", "heating", "3032"},
      {"waterTag", "water", "3113"}, {"buildTypeTag", "buildingType", "3033"}, {"electricTag", "electric", "3114"}};

  @Override
  public void register(ApiServer api, Store st) {
    CommunityApi.linkAll(st);
    st.list("houses").forEach(h -> link(st, h));

    ApiServer.Route search = r -> {
      List<JsonObject> l = search(st, r);
      JsonObject f = st.find("tuiFang", "id", r.str("conditionId")); // a saved recommend-a-house form narrows the list (推房)
      if (f != null) l.removeIf(h -> !meets(st, f, h));
      JsonObject out = J.obj("list", st.page(l, r, h -> view(st, h, r.uid())));
      JsonObject c = st.byId("communities", r.str("communityId"));
      if (c != null) out.add("community", J.put(CommunityApi.view(st, c), "total", String.valueOf(CommunityApi.onSale(st, c))));
      return out;
    };
    api.on("/business/house/info/searchHouse", search);
    api.on("/business/house/info/searchHouseWithAdvert", search);
    api.on("/business/house/info/mapSearch", r -> mapSearch(st, r));
    api.on("/business/house/info/searchHpHouse", r -> st.page(recommended(st), r, h -> view(st, h, r.uid())));
    api.on("/business/businessHouseOp/houseList", r -> {
      List<JsonObject> l = st.where("houses", h -> J.eq(h, "state", r.str("state", "097001")) && J.eq(h, "type", "0"));
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, h -> view(st, h, r.uid()));
    });
    api.on("/business/house/info/list/recommend", r -> { // similar houses: same district, nearest price
      JsonObject self = st.byId("houses", r.str("houseId"));
      if (self == null) return st.page(recommended(st), r, h -> view(st, h, r.uid()));
      List<JsonObject> l = st.where("houses", h -> isPublic(h) && h != self && J.eq(h, "areaId", J.s(self, "areaId")));
      l.sort(Comparator.comparingDouble(h -> Math.abs(J.d(h, "price") - J.d(self, "price"))));
      return st.page(l, r, h -> view(st, h, r.uid()));
    });
    api.on("/business/house/info/getHouseInfo", r -> details(st, house(st, r.need("houseId")), r.user()));
    ApiServer.Route one = r -> view(st, house(st, r.str("id", r.str("houseId"))), r.uid());
    for (String p : List.of("info/getById", "info/getAllById", "ext/info/getByHouseId")) api.on("/business/house/" + p, one);
    api.on("/business/businessTradeBuy/getByHouseId", one);
    api.on("/business/house/info/getCommunityInfo", r -> CommunityApi.view(st, st.need("communities", r.need("communityId"))));
    api.on("/business/house/info/netDetail", r -> { JsonObject h = house(st, r.need("id")); h.addProperty("browseNum", J.i(h, "browseNum") + 1); return null; });
    api.on("/business/house/info/relateCheck", r -> J.yn(st.byId("houses", r.need("relateHouseId")) != null));
    api.on("/business/house/info/getUserHouse", r -> {
      String uid = J.s(SquareApi.person(st, r.need("userId")), "id");
      return J.map(st.where("houses", h -> J.eq(h, "userId", uid) && isPublic(h)), h -> view(st, h, r.uid()));
    });

    // ---- favourites and browse history
    api.on("/business/house/collect/insertCollect", r -> { collect(st, r.meId(), house(st, r.need("houseId"))); return null; });
    api.on("/business/house/collect/insertAllCollect", r -> { String me = r.meId(); r.list("houseIds").forEach(id -> collect(st, me, house(st, id))); return null; });
    api.on("/business/house/collect/delCollect", r -> {
      String me = r.meId(), hid = r.need("houseId");
      if (!st.list("collects").removeIf(c -> J.eq(c, "userId", me) && J.eq(c, "houseId", hid))) throw J.fail("未收藏该房源");
      return null;
    });
    api.on("/business/house/collect/listCollect", r -> {
      String me = r.meId();
      List<JsonObject> cs = st.of("collects", "userId", me);
      cs.sort(J.byText("createTime").reversed());
      return st.page(cs, r, c -> J.put(view(st, st.byId("houses", J.s(c, "houseId")), me), "date", J.s(c, "createTime")));
    });
    api.on("/business/businessHouseBrowse/historyBrowse", r -> {
      String me = r.meId();
      List<JsonObject> bs = st.of("browses", "userId", me);
      bs.sort(J.byText("createTime").reversed());
      Map<String, JsonArray> byDate = new LinkedHashMap<>();
      for (JsonObject b : bs) {
        JsonObject h = st.byId("houses", J.s(b, "houseId"));
        if (h != null) byDate.computeIfAbsent(J.s(b, "createTime").substring(0, 10), k -> new JsonArray()).add(view(st, h, me));
      }
      JsonArray out = new JsonArray();
      byDate.forEach((date, list) -> out.add(J.obj("date", date, "list", list)));
      return out;
    });
    api.on("/business/businessHouseBrowse/clearHistoryBrowse", r -> { String me = r.meId(); st.list("browses").removeIf(b -> J.eq(b, "userId", me)); return null; });

    // ---- viewing bookings
    api.on("/business/businessHouseReserve/getReserveTime", r -> J.put(view(st, house(st, r.need("houseId")), r.uid()),
        "startTime", "09:00", "endTime", "21:00")); // the hours of a day a viewing may be booked (ApplyDialog)
    api.on("/business/businessHouseReserve/addReserve", r -> {
      String me = r.meId(), date = r.need("reserveDate");
      JsonObject h = house(st, r.need("houseId"));
      if (!date.matches("\\d{4}-\\d{2}-\\d{2}.*")) throw J.fail("预约日期格式应为 yyyy-MM-dd");
      if (date.substring(0, 10).compareTo(LocalDate.now().toString()) < 0) throw J.fail("预约日期不能早于今天");
      if (!isPublic(h)) throw J.fail("该房源暂不可预约");
      if (J.eq(h, "userId", me)) throw J.fail("不能预约自己的房源");
      if (st.count("reserves", x -> J.eq(x, "userId", me) && J.eq(x, "houseId", J.s(h, "id")) && ACTIVE.contains(status(x))) > 0) throw J.fail("您已预约该房源");
      return J.s(st.insert("reserves", J.obj("id", st.nextId("rv"), "userId", me, "houseId", J.s(h, "id"), "reserveDate", date.substring(0, 10),
          "reserveTime", date.length() > 10 ? date.substring(11) : "", "status", "047001")), "id");
    });
    api.on("/business/businessHouseReserve/customerCancelReserve", r -> {
      JsonObject x = reserve(st, r, r.need("id"));
      if (!ACTIVE.contains(status(x))) throw J.fail("该预约无法取消");
      J.put(x, "status", "047004", "reason", r.str("buyerCancelReason", ""), "cancelTime", J.now());
      return J.s(x, "id");
    });
    api.on("/business/businessHouseReserve/deleteReserve", r -> {
      JsonObject x = reserve(st, r, r.need("id"));
      if (ACTIVE.contains(status(x))) throw J.fail("进行中的预约不能删除");
      st.list("reserves").remove(x);
      return J.s(x, "id");
    });
    api.on("/business/businessHouseReserve/listReserve", r -> { // type 121001: my second-hand bookings; 121002: my rent bookings
      String me = r.meId();
      List<String> want = r.list("reserveStatus");
      String houseType = "121002".equals(r.str("type")) ? "1" : "0";
      List<JsonObject> l = st.where("reserves", x -> J.eq(x, "userId", me) && J.eq(st.byId("houses", J.s(x, "houseId")), "type", houseType)
          && (want.isEmpty() || want.contains(status(x))));
      l.sort(J.byText("createTime").reversed());
      return J.map(l, x -> reserveView(st, x, me));
    });
    api.on("/business/businessHouseComment/uploadCommentFiles", r -> { r.me(); return J.arr(st.uploadAll(r)); });
    api.on("/business/businessHouseComment/addComment", r -> {
      JsonObject x = reserve(st, r, r.need("reserveId"));
      if (!"047003".equals(status(x))) throw J.fail("看房完成后才能评价");
      if (x.has("comment")) throw J.fail("已评价过该次看房");
      String cid = st.nextId("hc");
      x.add("comment", J.obj("commentId", cid, "commentTag", J.arr(r.list("commentTagList")), "commentRemark", r.str("commentRemark", ""),
          "commentImage", J.arr(r.list("commentImageList"))));
      return cid;
    });
    api.on("/business/businessHouseComment/deleteComment", r -> {
      String me = r.meId(), cid = r.need("commentId");
      JsonObject x = st.where("reserves", v -> J.eq(v, "userId", me) && v.has("comment") && J.eq(v.getAsJsonObject("comment"), "commentId", cid))
          .stream().findFirst().orElseThrow(() -> J.fail("评价不存在"));
      x.remove("comment");
      return null;
    });
    ApiServer.Route share = r -> {
      JsonObject h = view(st, house(st, r.need("houseId")), null);
      if (r.path.endsWith("insert")) st.insert("shares", J.obj("houseId", J.s(h, "id"), "userId", r.uid()));
      return AppApi.share(st, "house", J.s(h, "id"), J.s(h, "mainTitle"), J.s(h, "subTitle"), J.s(h, "imageUrl"));
    };
    api.on("/business/share/shareHouse", share);
    api.on("/business/businessHouseShare/insert", share);

    // ---- the owner's listings: draft (state "0") -> pictures, ext info -> submit (on sale)
    // the list reads its own states (002001 in progress, 002004 listed, 002007 review failed: 编辑): listed and draft become those
    api.on("/business/house/info/getOwnerHouse", r -> { String me = r.meId(); return J.map(st.of("houses", "userId", me),
        h -> J.put(view(st, h, me), "state", isPublic(h) ? "002004" : J.eq(h, "state", "0") ? "002001" : J.s(h, "state"))); });
    api.on("/business/house/info/perfectHouse", r -> {
      List<JsonObject> drafts = st.where("houses", h -> J.eq(h, "userId", r.meId()) && J.eq(h, "state", "0"));
      return drafts.isEmpty() ? null : J.s(drafts.get(drafts.size() - 1), "id");
    });
    api.on("/business/house/info/insert", r -> {
      String me = r.meId();
      JsonObject h = J.blank(r.str("id")) ? st.insert("houses", J.obj("id", st.nextId("h"), "userId", me, "type", "0", "state", "0", "origin", "0"))
          : own(st, r.str("id"), me);
      for (String k : List.of("price", "communityId", "evaluate", "relateHouseId")) if (r.str(k) != null) h.addProperty(k, r.str(k));
      if (!J.blank(J.s(h, "communityId")) && st.byId("communities", J.s(h, "communityId")) == null) throw J.fail("小区不存在");
      link(st, h);
      return J.s(h, "id");
    });
    api.on("/business/house/resource/uploadHouseAttachment", r -> {
      JsonObject h = own(st, r.need("houseId"), r.meId());
      return J.map(st.uploadAll(r), img -> st.insert("assets", J.obj(img, "id", st.nextId("a"), "houseId", J.s(h, "id"), "type", r.str("type", "1"),
          "detailType", r.str("detailType", "007001"), "state", "1", "delFlag", "0")));
    });
    api.on("/business/house/resource/getValidHouseResource", r -> {
      String type = r.str("type"), dt = r.str("detailType");
      return J.arr(st.where("assets", a -> J.eq(a, "houseId", r.need("houseId")) && (J.blank(type) || J.eq(a, "type", type)) && (J.blank(dt) || J.eq(a, "detailType", dt))));
    });
    api.on("/business/house/resource/deleteFile", r -> {
      JsonObject a = st.need("assets", r.need("id"));
      own(st, J.s(a, "houseId"), r.meId());
      st.list("assets").remove(a);
      return null;
    });
    api.on("/business/house/ext/info/insert", r -> {
      JsonObject h = own(st, r.need("houseId"), r.meId()), b = r.bodyObj();
      for (String k : b.keySet()) if (!k.equals("id") && !k.equals("houseId") && !b.get(k).isJsonNull()) h.add(k, b.get(k));
      return null;
    });
    api.on("/business/house/info/submit", r -> {
      JsonObject h = own(st, r.need("id"), r.meId());
      if (J.blank(J.s(h, "communityId")) || J.d(h, "price") <= 0) throw J.fail("请先完善小区和价格");
      if (J.d(h, "construction") <= 0) throw J.fail("请先完善建筑面积");
      J.put(h, "state", "097001", "createTime", J.now()); // no reviewer here: it goes on sale
      return null;
    });
    api.on("/business/house/info/deleteById", r -> { st.list("houses").remove(own(st, r.need("id"), r.meId())); return null; });
    api.on("/business/businessHouseHelpSell/insert", r -> { r.me(); AppApi.save(st, r, "helpSell"); return new JsonArray(); });
    api.on("/business/businessHouseHelp/appInsert", r -> AppApi.save(st, r, "helpFind"));
    api.on("/business/operationHouseAuth/viewSignFile", r -> st.base + "h5/sign?houseId=" + r.need("houseId"));
    // "staring" (DingPan) results of the user's subscriptions: {id, staringId, name, houseInfo}
    api.on("/business/businessUserStaringMarketResult/list", r -> {
      String me = r.meId(), sid = r.str("staringId");
      return st.page(st.where("staring", s -> J.eq(s, "userId", me) && (J.blank(sid) || J.eq(s, "staringId", sid))), r,
          s -> J.obj(s, "houseInfo", view(st, st.byId("houses", J.s(s, "houseId")), me)));
    });
    api.on("/business/businessUserStaringMarketResult/alert", r -> st.find("staring", "userId", r.uid()));
  }

  /** Fills the derived fields of a house from its community (district, street, city, year) and its type. */
  static void link(Store st, JsonObject h) {
    JsonObject c = st.byId("communities", J.s(h, "communityId"));
    if (c != null) J.put(h, "areaId", J.s(c, "areaId"), "streetId", J.s(c, "streetId"), "cityId", J.s(c, "cityId"), "builtYear", J.s(h, "builtYear", J.s(c, "buildYear")));
    J.put(h, "priceType", J.s(h, "priceType", J.eq(h, "type", "1") ? "元/月" : "万"), "browseNum", J.s(h, "browseNum", "0"));
  }

  static boolean isPublic(JsonObject h) { return PUBLIC.contains(J.s(h, "state")); }

  static JsonObject house(Store st, String id) {
    JsonObject h = st.byId("houses", id);
    if (h == null) throw J.fail("房源不存在或已下架");
    return h;
  }

  static JsonObject own(Store st, String id, String me) {
    JsonObject h = house(st, id);
    if (!J.eq(h, "userId", me)) throw J.fail("不是您的房源");
    return h;
  }

  static Comparator<JsonObject> recommendFirst() {
    return J.byText("recommendState").thenComparing(J.byText("createTime")).reversed();
  }

  static List<JsonObject> recommended(Store st) {
    List<JsonObject> l = st.where("houses", h -> isPublic(h) && J.eq(h, "type", "0"));
    l.sort(recommendFirst());
    return l;
  }

  /** FilterRequestBody (or the search page's map) applied to the public listings, then sorted. */
  static List<JsonObject> search(Store st, Req r) {
    String city = r.str("cityId"), area = r.str("areaId"), comm = r.str("communityId"), line = r.str("subLine");
    String key = r.str("searchKey", r.str("searchName")), tag = r.str("houseTag");
    List<String> streets = r.list("streetTag"), subs = r.list("subIds"), origin = r.list("originTag");
    Double min = r.dbl("minPrice"), max = r.dbl("maxPrice"), ageMin = r.dbl("buildingAgeMin"), ageMax = r.dbl("buildingAgeMax");
    Double lngMin = r.dbl("longitudeMin"), lngMax = r.dbl("longitudeMax"), latMin = r.dbl("dimensionMin"), latMax = r.dbl("dimensionMax");
    if (subs.isEmpty() && !J.blank(line)) st.of("subways", "id", line).forEach(l -> J.objs(l.get("stations")).forEach(s -> subs.add(J.s(s, "id"))));
    int year = LocalDate.now().getYear();
    List<JsonObject> out = new ArrayList<>();
    for (JsonObject h : st.list("houses")) {
      JsonObject c = st.byId("communities", J.s(h, "communityId"));
      if (!isPublic(h) || !J.eq(h, "type", "0")) continue; // houses on sale: the app's "type" is the kind of place searched (0 district, 1 street, 2 community)
      if (!J.blank(city) && !J.eq(h, "cityId", city) || !J.blank(area) && !J.eq(h, "areaId", area)) continue;
      if (!J.blank(comm) && !J.eq(h, "communityId", comm) || !streets.isEmpty() && !streets.contains(J.s(h, "streetId"))) continue;
      if (!subs.isEmpty() && J.strs(h.get("subIds")).stream().noneMatch(subs::contains)) continue;
      if (min != null && J.d(h, "price") < min || max != null && J.d(h, "price") > max) continue;
      if (!origin.isEmpty() && !origin.contains(J.s(h, "origin")) || !J.blank(tag) && !J.contains(h, "houseTagNames", tag)) continue;
      double age = year - J.d(h, "builtYear");
      if (ageMin != null && age < ageMin || ageMax != null && age > ageMax) continue;
      if (lngMin != null && lngMax != null && latMin != null && latMax != null
          && (J.d(c, "longitude") < lngMin || J.d(c, "longitude") > lngMax || J.d(c, "dimension") < latMin || J.d(c, "dimension") > latMax)) continue;
      boolean ok = true;
      for (String[] t : TAGS) ok &= st.matchCodes(h, t[1], t[2], r.list(t[0]));
      if (ok && !J.blank(key)) ok = J.contains(c, "name", key) || J.contains(st.byId("streets", J.s(h, "streetId")), "name", key)
          || J.contains(st.byId("districts", J.s(h, "areaId")), "name", key) || J.contains(h, "houseTagNames", key);
      if (ok) out.add(h);
    }
    Comparator<JsonObject> unit = Comparator.comparingDouble(h -> J.d(h, "price") / Math.max(1, J.d(h, "construction")));
    out.sort(switch (r.str("sort", "082001")) {
      case "082002" -> J.byNum("price");
      case "082003" -> J.byNum("price").reversed();
      case "082004" -> unit;
      case "082005" -> unit.reversed();
      case "082006" -> J.byNum("construction").reversed();
      case "082007" -> J.byText("createTime").reversed();
      default -> recommendFirst();
    });
    return out;
  }

  /** The map's markers by zoomLevel: "0" districts, "1" streets, "2" communities, each holding houses that match the filters, with their number. */
  static List<JsonObject> mapSearch(Store st, Req r) {
    List<JsonObject> houses = search(st, r), out = new ArrayList<>();
    switch (r.str("zoomLevel", "0")) {
      case "1" -> st.list("streets").forEach(s -> place(out, houses, "streetId", s, J.s(s, "areaId"), J.s(st.byId("districts", J.s(s, "areaId")), "parent")));
      case "2" -> st.list("communities").forEach(c -> place(out, houses, "communityId", c, J.s(c, "streetId"), J.s(c, "areaId")));
      default -> st.list("districts").forEach(d -> place(out, houses, "areaId", d, J.s(d, "parent"), null));
    }
    return out;
  }

  /** One marker row (code, name, num, the ids of the two levels above, the place) when some of the houses lie in the place. */
  static void place(List<JsonObject> out, List<JsonObject> houses, String key, JsonObject p, String parentId, String grandparentId) {
    long num = houses.stream().filter(h -> J.eq(h, key, J.s(p, "id"))).count();
    if (num > 0) out.add(J.obj("code", J.s(p, "id"), "name", J.s(p, "name"), "num", String.valueOf(num), "parentId", parentId,
        "grandparentId", grandparentId, "longitude", J.s(p, "longitude"), "dimension", J.s(p, "dimension")));
  }

  /** The saved recommend-a-house form (TuiFangApiModel: ids and codes joined by ",") as a filter on one listing. */
  static boolean meets(Store st, JsonObject f, JsonObject h) {
    List<String> counties = J.strs(f.get("countyIds")), streets = J.strs(f.get("streetIds")), comms = J.strs(f.get("communityIds")), subs = new ArrayList<>();
    J.objs(f.get("subways")).forEach(s -> subs.addAll(J.strs(s.get("subIds"))));
    if (!(counties.isEmpty() && streets.isEmpty() && comms.isEmpty()) && !counties.contains(J.s(h, "areaId"))
        && !streets.contains(J.s(h, "streetId")) && !comms.contains(J.s(h, "communityId"))) return false;
    if (!subs.isEmpty() && J.strs(h.get("subIds")).stream().noneMatch(subs::contains)) return false;
    double price = J.d(h, "price"), age = LocalDate.now().getYear() - J.d(h, "builtYear");
    if (!J.blank(J.s(f, "priceMin")) && price < J.d(f, "priceMin") || !J.blank(J.s(f, "priceMax")) && price > J.d(f, "priceMax")) return false;
    if (!J.blank(J.s(f, "buildingAgeMin")) && age < J.d(f, "buildingAgeMin") || !J.blank(J.s(f, "buildingAgeMax")) && age > J.d(f, "buildingAgeMax")) return false;
    return st.matchCodes(h, "bedNum", "3037", J.strs(f.get("bedroomNums"))) && st.matchCodes(h, "water", "3113", J.strs(f.get("waterType")))
        && st.matchCodes(h, "electric", "3114", J.strs(f.get("electricityType"))) && st.matchCodes(h, "buildingType", "3033", J.strs(f.get("buildingType")))
        && st.matchCodes(h, "heating", "3032", J.strs(f.get("heatingType")));
  }

  /** The House bean for one listing (with names, titles, unit price and cover picture). */
  static JsonObject view(Store st, JsonObject h, String uid) {
    if (h == null) return new JsonObject();
    JsonObject v = J.copy(h), c = st.byId("communities", J.s(h, "communityId"));
    v.remove("subIds");
    String id = J.s(h, "id"), rooms = J.s(h, "bedNum", "?") + "室" + J.s(h, "sittingNum", "?") + "厅";
    JsonObject cover = st.of("assets", "houseId", id).stream().findFirst().orElse(null);
    String img = cover != null ? J.s(cover, "httpUrl") : st.img("house-" + id);
    boolean rent = J.eq(h, "type", "1");
    J.put(v, "houseId", id, "communityName", J.s(c, "name"), "streetName", J.s(st.byId("streets", J.s(h, "streetId")), "name"),
        "parentId", J.s(h, "areaId"), "grandparentId", J.s(h, "cityId"), "longitude", J.s(c, "longitude"), "dimension", J.s(c, "dimension"),
        "imageUrl", img, "thumbUrl", img, "houseState", J.s(h, "state"),
        "mainTitle", J.s(h, "mainTitle", (rent ? "整租·" : "") + J.s(c, "name", "") + " " + rooms + " " + J.s(h, "toward", "")),
        "subTitle", rooms + " | " + J.s(h, "construction", "?") + "㎡ | " + J.s(h, "toward", "") + " | " + J.s(h, "selfFloor", "?") + "/" + J.s(h, "totalFloor", "?") + "层",
        "stateString", switch (J.s(h, "state", "")) { case "097001" -> "在售"; case "097002" -> "已预定"; case "0" -> "待完善"; default -> "未知"; });
    if (J.d(h, "construction") > 0 && !rent) v.addProperty("unitPrice", String.valueOf(Math.round(J.d(h, "price") * 10000 / J.d(h, "construction"))));
    v.addProperty("informationPerfection", String.valueOf(perfection(st, h)));
    if (h.has("familyNum") || h.has("elevatorNum") || h.has("evaluate"))
      v.add("businessHouseExtInfo", J.obj("houseId", id, "familyNum", J.s(h, "familyNum"), "elevatorNum", J.s(h, "elevatorNum"), "evaluate", J.s(h, "evaluate")));
    return v;
  }

  /** 资料完善度 in percent: the parts of 完善资料 filled (the rooms' pictures, a bill, the other information). */
  static int perfection(Store st, JsonObject h) {
    List<JsonObject> assets = st.of("assets", "houseId", J.s(h, "id"));
    int parts = (assets.stream().anyMatch(a -> J.eq(a, "type", "1")) ? 1 : 0) + (assets.stream().anyMatch(a -> J.eq(a, "type", "4")) ? 1 : 0)
        + (h.has("onlyHouse") || h.has("buyPrice") || h.has("mortgage") ? 1 : 0);
    return parts * 100 / 3;
  }

  /** HouseDetails: this viewer's flags, the pictures and the house; records the visit. */
  static JsonObject details(Store st, JsonObject h, JsonObject user) {
    String id = J.s(h, "id"), me = J.s(user, "id");
    h.addProperty("browseNum", J.i(h, "browseNum") + 1);
    if (me != null) {
      st.list("browses").removeIf(b -> J.eq(b, "userId", me) && J.eq(b, "houseId", id));
      st.insert("browses", J.obj("id", st.nextId("bw"), "userId", me, "houseId", id));
    }
    JsonObject act = st.where("reserves", x -> J.eq(x, "userId", me) && J.eq(x, "houseId", id) && ACTIVE.contains(status(x))).stream().findFirst().orElse(null);
    JsonArray pics = new JsonArray();
    List<JsonObject> assets = st.of("assets", "houseId", id); // detailType 007001-007006: the rooms' pictures
    if (assets.isEmpty()) for (int n = 1; n <= 3; n++) assets.add(J.obj("type", "1", "detailType", "00700" + n, "httpUrl", st.img("house-" + id + "-" + n)));
    assets.forEach(a -> pics.add(J.obj("type", J.s(a, "type", "1"), "detailType", J.s(a, "detailType"), "detailTypeName", "图片", "imageUrl", J.s(a, "httpUrl"), "viewType", 1)));
    pics.add(J.obj("type", "2", "detailType", "013003", "detailTypeName", "户型图", "houseTypeUrl", st.img("layout-" + id), "imageUrl", st.img("layout-" + id), "viewType", 1));
    return J.obj("isSelf", J.yn(J.eq(h, "userId", me)), "isReserve", J.yn(act != null), "reserveStatus", act == null ? null : status(act),
        "reserveStatusString", act == null ? null : "已预约", "isCollect", J.yn(st.count("collects", c -> J.eq(c, "houseId", id) && J.eq(c, "userId", me)) > 0),
        "collectNum", String.valueOf(st.of("collects", "houseId", id).size()), "pictureList", pics, "houseDetail", view(st, h, me));
  }

  static void collect(Store st, String me, JsonObject h) {
    if (st.count("collects", c -> J.eq(c, "userId", me) && J.eq(c, "houseId", J.s(h, "id"))) == 0)
      st.insert("collects", J.obj("id", st.nextId("cl"), "userId", me, "houseId", J.s(h, "id")));
  }

  /** Stored status; an applied/confirmed booking whose day has passed counts as viewed. */
  static String status(JsonObject x) {
    String s = J.s(x, "status");
    return ACTIVE.contains(s) && J.s(x, "reserveDate").compareTo(LocalDate.now().toString()) < 0 ? "047003" : s;
  }

  static JsonObject reserve(Store st, Req r, String id) {
    JsonObject x = st.need("reserves", id);
    if (!J.eq(x, "userId", r.meId())) throw J.fail("不是您的预约");
    return x;
  }

  static JsonObject reserveView(Store st, JsonObject x, String me) {
    JsonObject v = J.put(view(st, st.byId("houses", J.s(x, "houseId")), me), "id", J.s(x, "id"), "houseId", J.s(x, "houseId"), "reserveStatus", status(x),
        "reserveDate", J.s(x, "reserveDate"), "reserveTime", J.s(x, "reserveTime"), "reason", J.s(x, "reason"), "isComment", J.yn(x.has("comment")));
    if (x.has("comment")) x.getAsJsonObject("comment").entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
    return v;
  }
}
