// Stand-in for the app's HTTP API (local test server, not the real service): news — home hot list,
// lists by category and keyword, knowledge tips, categories, details and share cards.
package com.obvitra.stub.api;

import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;

final class NewsApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/operation/operationNews/searchHpNews", r -> {
      List<JsonObject> l = st.where("news", n -> J.eq(n, "kind", "news"));
      l.sort(J.byText("topFlag").thenComparing(J.byText("recommendState")).thenComparing(J.byText("createTime")).reversed());
      return st.page(l, r, n -> view(st, n));
    });
    api.on("/business/operationNews/listByTypes", r -> {
      List<String> types = r.list("types");
      String key = r.str("searchKey");
      List<JsonObject> l = st.where("news", n -> (types.isEmpty() || types.contains(J.s(n, "type"))) && J.contains(n, "title", key));
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, n -> view(st, n));
    });
    api.on("/business/operationKnowBase/searchList", r -> {
      String title = r.str("title");
      List<JsonObject> l = st.where("news", n -> J.eq(n, "kind", "tip") && J.contains(n, "title", title));
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, n -> view(st, n));
    });
    api.on("/business/newsClassify/list", r -> J.map(st.list("newsTypes"), t -> J.obj("infoId", J.s(t, "infoCode"),
        "infoCode", J.s(t, "infoCode"), "infoName", J.s(t, "infoName"), "infoState", "1")));
    api.on("/business/operationNews/getById", r -> {
      JsonObject n = st.need("news", r.need("id"));
      n.addProperty("browseNum", J.i(n, "browseNum") + 1);
      List<JsonObject> same = st.where("news", o -> J.eq(n, "type", J.s(o, "type")));
      same.sort(J.byText("createTime"));
      int i = same.indexOf(n);
      return J.obj("id", J.s(n, "id"), "type", J.s(n, "type"), "title", J.s(n, "title"), "subTitle", subTitle(n), "createTime", J.s(n, "createTime"),
          "url", st.base + "h5/news?id=" + J.s(n, "id"), "content", content(n), "browseNum", J.s(n, "browseNum"),
          "preContent", i > 0 ? J.s(same.get(i - 1), "title") : null, "aftContent", i + 1 < same.size() ? J.s(same.get(i + 1), "title") : null);
    });
    api.on("/business/operationNews/getShareInfo", r -> {
      JsonObject n = st.need("news", r.need("id"));
      return AppApi.share(st, "news", J.s(n, "id"), J.s(n, "title"), subTitle(n), st.img("news-" + J.s(n, "id")));
    });
  }

  static String subTitle(JsonObject n) { return J.s(n, "subTitle", J.s(n, "title")); }

  static String content(JsonObject n) { return J.s(n, "content", "<p>" + J.s(n, "title") + "</p>"); }

  /** NewsApiModel (expanded and viewType are the app's own non-null fields). */
  static JsonObject view(Store st, JsonObject n) {
    String cover = st.img("news-" + J.s(n, "id"));
    return J.obj(n, "subTitle", subTitle(n), "coverUrl", "img/news-" + J.s(n, "id") + ".png", "httpCoverUrl", cover, "httpCoverUrlList", List.of(cover),
        "browseNumStr", J.i(n, "browseNum") >= 10000 ? String.format("%.1f万", J.i(n, "browseNum") / 10000.0) : J.s(n, "browseNum"),
        "content", content(n), "expanded", false, "viewType", 0);
  }
}
