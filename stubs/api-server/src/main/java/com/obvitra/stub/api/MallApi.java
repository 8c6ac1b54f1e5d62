// Stand-in for the app's HTTP API (local test server, not the real service): the service mall —
// categories, goods, search, share cards and service nodes (no orders or coupons: nothing can pay here).
package com.obvitra.stub.api;

import com.google.gson.JsonObject;
import java.util.List;

final class MallApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/service/businessServiceMallCate/buList", r -> J.map(st.list("goodsCategories"), c -> J.obj("id", J.s(c, "id"), "title", J.s(c, "title"),
        "type", "category", "buyNum", String.valueOf(st.count("goods", g -> J.eq(g, "cateId", J.s(c, "id")))))));
    api.on("/business/businessServiceMall/searchMall", r -> {
      String cate = r.str("cateId");
      List<JsonObject> l = st.where("goods", g -> J.blank(cate) || J.eq(g, "cateId", cate));
      l.sort(J.byNum("sorting"));
      return J.map(l, g -> view(st, g));
    });
    api.on("/business/businessServiceMall/shareInfo", r -> {
      JsonObject g = view(st, st.need("goods", r.need("id")));
      JsonObject s = AppApi.share(st, "goods", J.s(g, "id"), J.s(g, "title"), J.s(g, "depict"), J.s(g, "httpHpUrl"));
      s.addProperty("depict", J.s(g, "depict"));
      s.addProperty("allPicture", J.s(g, "allPicture"));
      return s;
    });
    api.on("/businessServiceMall/getConditionMall", r -> {
      String key = r.str("searchKey");
      return st.page(st.where("goods", g -> J.contains(g, "title", key) || J.contains(g, "depict", key)), r, g -> view(st, g));
    });
    api.on("/business/businessServiceMall/nodeListInfo", r -> J.map(st.list("serviceNodes"), n -> J.obj(n, "nodeId", J.s(n, "id"),
        "iconName", st.img("node-" + J.s(n, "id")), "highlightIconName", st.img("node-" + J.s(n, "id") + "-on"), "fullBgImagePath", st.img("node-bg-" + J.s(n, "id")))));
  }

  static JsonObject view(Store st, JsonObject g) {
    String pic = st.img("goods-" + J.s(g, "id"));
    return J.obj(g, "picture", pic, "allPicture", pic, "httpHpUrl", pic, "url", st.base + "h5/goods?id=" + J.s(g, "id"), "state", "1",
        "content", J.s(g, "content", "<p>" + J.s(g, "title") + "：" + J.s(g, "depict") + "</p>"));
  }
}
