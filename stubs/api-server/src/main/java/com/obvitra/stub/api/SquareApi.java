// Stand-in for the app's HTTP API (local test server, not the real service): the square (social) —
// posts by channel/user/keyword, publishing, likes, comments and replies, follows and fans, a
// person's page, blacklist and reports. Comments, likes and follows also notify the other user.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.List;

final class SquareApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/social/socialContent/contentList", r -> {
      String viewer = r.uid(), channel = r.str("channel"), ip = r.str("userIp"), key = r.str("searchKey");
      boolean all = J.blank(channel) || channel.equals("推荐");
      List<JsonObject> l = st.where("posts", p -> J.eq(p, "state", "1") && (all || J.eq(p, "channel", channel))
          && (J.blank(ip) || ip.equals(J.s(author(st, p), "userIp"))) && !blocked(st, viewer, J.s(p, "userId"))
          && (J.contains(p, "content", key) || J.contains(author(st, p), "nickName", key)));
      l.sort(J.blank(channel) || !all ? J.byText("topFlag").thenComparing(J.byText("createTime")).reversed() : hot(st));
      return st.page(l, r, p -> view(st, p, viewer));
    });
    api.on("/social/socialContent/searchHpContent", r -> {
      String viewer = r.uid();
      List<JsonObject> l = st.where("posts", p -> J.eq(p, "state", "1") && !blocked(st, viewer, J.s(p, "userId")));
      l.sort(hot(st));
      return st.page(l, r, p -> view(st, p, viewer));
    });
    api.on("/social/socialContent/getContentDetail", r -> {
      JsonObject p = st.need("posts", r.need("id"));
      if (!J.eq(p, "state", "1") && !J.s(p, "userId").equals(r.uid())) throw J.fail("动态已删除");
      p.addProperty("browseNum", J.i(p, "browseNum") + 1);
      return view(st, p, r.uid());
    });
    api.on("/social/socialContent/insert", r -> {
      JsonObject u = r.me();
      String type = r.str("type", "2"), content = r.str("content", "").trim();
      JsonObject video = null;
      JsonArray images = new JsonArray();
      for (Req.Part f : r.files) // "file": the video, "files": pictures; empty parts are placeholders the app sends
        if (f.data().length > 0) { JsonObject up = st.upload(f); if (f.name().equals("file")) video = up; else images.add(J.s(up, "httpUrl")); }
      if ("0".equals(type) && video == null) throw J.fail("请选择视频");
      if ("1".equals(type) && images.isEmpty()) throw J.fail("请选择图片");
      if (content.isEmpty() && images.isEmpty() && video == null) throw J.fail("请输入内容");
      JsonObject p = st.insert("posts", J.obj("id", st.nextId("p"), "userId", J.s(u, "id"), "type", type, "content", content, "state", "1",
          "topFlag", "0", "browseNum", "0", "shareNum", "0", "channel", r.str("channel", ""), "images", images, "width", "300", "height", "400"));
      if (video != null) p.addProperty("url", J.s(video, "httpUrl"));
      return J.s(p, "id");
    });
    api.on("/social/socialContent/update", r -> {
      JsonObject p = st.need("posts", r.need("id"));
      if (!r.meId().equals(J.s(p, "userId"))) throw J.fail("只能操作自己的动态");
      p.addProperty("state", r.str("state", "0"));
      return null;
    });
    api.on("/social/socialContentAssociated/addLike", r -> like(st, r, true));
    api.on("/social/socialContentAssociated/cancelLike", r -> like(st, r, false));

    // ---- comments and replies
    api.on("/social/socialContentComment/commentList", r -> {
      String pid = r.need("contentId"), viewer = r.uid();
      List<JsonObject> l = st.where("comments", c -> J.eq(c, "contentId", pid));
      l.sort(J.byText("commentTime").reversed());
      return J.put(st.page(l, r, c -> comment(st, c, viewer, 2)), "extend", String.valueOf(l.size())); // extend: the count the post page shows
    });
    api.on("/social/socialContentComment/insertComment", r -> {
      JsonObject u = r.me(), p = st.need("posts", r.need("contentId"));
      String text = r.need("commentContent").trim();
      if (text.length() > 500) throw J.fail("评论不能超过500字");
      JsonObject c = st.insert("comments", J.obj("id", st.nextId("m"), "contentId", J.s(p, "id"), "userId", J.s(u, "id"), "commentContent", text, "commentTime", J.now()));
      notify(st, J.s(p, "userId"), u, "评论了你的动态：" + text);
      return J.s(c, "id");
    });
    api.on("/social/socialContentComment/cancelComment", r -> {
      String me = r.meId();
      JsonObject c = st.need("comments", r.need("id"));
      if (!J.eq(c, "userId", me) && !me.equals(J.s(st.byId("posts", J.s(c, "contentId")), "userId"))) throw J.fail("只能删除自己的评论");
      st.list("comments").remove(c);
      st.list("replies").removeIf(x -> J.eq(x, "commentId", J.s(c, "id")));
      return null;
    });
    api.on("/social/socialContentComment/commentDetail", r -> comment(st, st.need("comments", r.need("commentId")), r.uid(), Integer.MAX_VALUE));
    api.on("/social/socialCommentReply/replyList", r -> {
      String cid = r.need("commentId"), viewer = r.uid();
      List<JsonObject> l = st.where("replies", x -> J.eq(x, "commentId", cid));
      l.sort(J.byText("replyTime"));
      return J.put(st.page(l, r, x -> reply(st, x, viewer)), "extend", String.valueOf(l.size())); // extend: the count 回复详情 shows
    });
    api.on("/social/socialCommentReply/insertReply", r -> {
      JsonObject u = r.me(), c = st.need("comments", r.need("commentId"));
      String text = r.need("replyContent").trim(), parent = r.str("parentId");
      JsonObject to = st.byId("replies", parent);
      String atUser = to != null ? J.s(to, "userId") : J.s(c, "userId");
      JsonObject x = st.insert("replies", J.obj("id", st.nextId("r"), "commentId", J.s(c, "id"), "userId", J.s(u, "id"), "replyContent", text,
          "replyTime", J.now(), "atUserId", atUser));
      notify(st, atUser, u, "回复了你：" + text);
      return J.s(x, "id");
    });
    api.on("/social/socialCommentReply/cancelReply", r -> {
      JsonObject x = st.need("replies", r.need("id"));
      if (!r.meId().equals(J.s(x, "userId"))) throw J.fail("只能删除自己的回复");
      st.list("replies").remove(x);
      return null;
    });

    // ---- people: follow, fans, page, blacklist, reports
    api.on("/social/socialRelationIp/addFocus", r -> {
      JsonObject u = r.me(), t = person(st, r.need("userIp"));
      if (t == u) throw J.fail("不能关注自己");
      if (follows(st, J.s(u, "id"), t)) throw J.fail("已关注");
      st.insert("follows", J.obj("id", st.nextId("fo"), "userId", J.s(u, "id"), "userIp", J.s(t, "userIp")));
      notify(st, J.s(t, "id"), u, "关注了你");
      return null;
    });
    api.on("/social/socialRelationIp/cancelFocus", r -> {
      String me = r.meId(), ip = J.s(person(st, r.need("userIp")), "userIp");
      if (!st.list("follows").removeIf(f -> J.eq(f, "userId", me) && J.eq(f, "userIp", ip))) throw J.fail("未关注");
      return null;
    });
    api.on("/social/socialIp/getFans", r -> {
      JsonObject t = J.blank(r.str("userIp")) ? r.me() : person(st, r.str("userIp"));
      String viewer = r.uid();
      return st.page(st.where("follows", f -> J.eq(f, "userIp", J.s(t, "userIp"))), r, f -> fan(st, st.byId("users", J.s(f, "userId")), viewer));
    });
    api.on("/social/socialIp/getFocus", r -> {
      JsonObject t = J.blank(r.str("userIp")) ? r.me() : person(st, r.str("userIp"));
      String viewer = r.uid();
      return st.page(st.where("follows", f -> J.eq(f, "userId", J.s(t, "id"))), r, f -> fan(st, st.find("users", "userIp", J.s(f, "userIp")), viewer));
    });
    api.on("/social/socialIp/getSocialDetail", r -> MyApi.userView(st, person(st, r.need("userId")), r.uid()));
    api.on("/business/businessUserBlacklist/addBlackList", r -> {
      String me = r.meId(), t = J.s(person(st, r.need("userId")), "id");
      if (me.equals(t)) throw J.fail("不能拉黑自己");
      if (!blocked(st, me, t)) st.insert("blacklist", J.obj("id", st.nextId("bl"), "userId", me, "targetId", t));
      return null;
    });
    api.on("/business/businessUserBlacklist/removeBlackList", r -> {
      String me = r.meId(), t = J.s(person(st, r.need("userId")), "id");
      st.list("blacklist").removeIf(b -> J.eq(b, "userId", me) && J.eq(b, "targetId", t));
      return null;
    });
    api.on("/business/businessUserBlacklist/userRelation", r -> {
      String me = r.meId();
      JsonObject t = person(st, r.need("userId"));
      return J.obj("userId", J.s(t, "id"), "nickName", J.s(t, "nickName"), "imageUrl", J.s(t, "imageUrl"),
          "relation", J.yn(blocked(st, me, J.s(t, "id"))), "relationType", J.yn(follows(st, me, t)));
    });
    api.on("/business/businessUserBlacklist/blackList", r -> {
      String me = r.meId();
      return st.page(st.where("blacklist", b -> J.eq(b, "userId", me)), r, b -> {
        JsonObject t = st.byId("users", J.s(b, "targetId"));
        return J.obj("id", J.s(b, "id"), "userId", J.s(t, "id"), "nickName", J.s(t, "nickName"), "imageUrl", J.s(t, "imageUrl"), "relation", "1");
      });
    });
    api.on("/business/businessReport/uploadReportFiles", r -> { r.me(); return J.arr(st.uploadAll(r)); });
    api.on("/business/businessReport/insertReport", r -> {
      r.me();
      if (J.blank(r.str("reportId")) || J.blank(r.str("reportReason"))) throw J.fail("请选择举报原因");
      return AppApi.save(st, r, "reports");
    });
  }

  /** A user by id or by userIp (the square addresses people by userIp). */
  static JsonObject userOf(Store st, String key) {
    JsonObject u = st.byId("users", key);
    return u != null ? u : st.find("users", "userIp", key);
  }

  static JsonObject person(Store st, String key) {
    JsonObject u = userOf(st, key);
    if (u == null) throw J.fail("用户不存在");
    return u;
  }

  static JsonObject author(Store st, JsonObject p) { return st.byId("users", J.s(p, "userId")); }

  static boolean follows(Store st, String me, JsonObject t) { return st.count("follows", f -> J.eq(f, "userId", me) && J.eq(f, "userIp", J.s(t, "userIp"))) > 0; }

  static boolean blocked(Store st, String me, String other) { return st.count("blacklist", b -> J.eq(b, "userId", me) && J.eq(b, "targetId", other)) > 0; }

  static long likes(Store st, String type, String id) { return st.count("likes", l -> J.eq(l, "type", type) && J.eq(l, "targetId", id)); }

  static boolean liked(Store st, String me, String type, String id) { return st.count("likes", l -> J.eq(l, "userId", me) && J.eq(l, "type", type) && J.eq(l, "targetId", id)) > 0; }

  static Comparator<JsonObject> hot(Store st) {
    return Comparator.comparingDouble((JsonObject p) -> likes(st, "3", J.s(p, "id")) * 3
        + st.count("comments", c -> J.eq(c, "contentId", J.s(p, "id"))) * 2 + J.d(p, "browseNum") / 10).reversed();
  }

  static Object like(Store st, Req r, boolean on) {
    JsonObject u = r.me();
    String type = r.str("type", "3"), id = r.need("contentId"), me = J.s(u, "id");
    JsonObject p = "3".equals(type) ? st.need("posts", id) : null;
    if (on == liked(st, me, type, id)) throw J.fail(on ? "已点赞" : "未点赞");
    if (!on) st.list("likes").removeIf(l -> J.eq(l, "userId", me) && J.eq(l, "type", type) && J.eq(l, "targetId", id));
    else if (st.insert("likes", J.obj("id", st.nextId("lk"), "userId", me, "type", type, "targetId", id)) != null && p != null) notify(st, J.s(p, "userId"), u, "赞了你的动态");
    return null;
  }

  /** A social notice (type "1") for user to, from user from. */
  static void notify(Store st, String to, JsonObject from, String what) {
    if (to == null || J.eq(from, "id", to)) return;
    st.insert("notices", J.obj("id", st.nextId("x"), "type", "1", "userId", to, "title", J.s(from, "nickName") + what, "content", what));
  }

  /** PostsApiModel as the viewer sees it. */
  static JsonObject view(Store st, JsonObject p, String viewer) {
    JsonObject v = J.copy(p), a = author(st, p);
    String id = J.s(p, "id");
    JsonArray images = new JsonArray();
    if (p.has("images")) images = p.getAsJsonArray("images").deepCopy();
    else for (int n = 1; n <= J.i(p, "imageNum"); n++) images.add(st.img("post-" + id + "-" + n));
    v.remove("images");
    JsonArray data = new JsonArray();
    for (int n = 0; n < images.size(); n++) data.add(J.obj("id", id + "-" + (n + 1), "contenId", id, "url", images.get(n).getAsString()));
    v.add("socialContenDataList", data);
    return J.put(v, "imageNum", String.valueOf(images.size()), "coverUrl", images.size() > 0 ? images.get(0).getAsString() : st.img("post-" + id + "-cover"),
        "ip", J.s(a, "userIp"), "ipname", J.s(a, "nickName"), "masterName", J.s(a, "nickName"), "niceName", J.s(a, "nickName"), "imageUrl", J.s(a, "imageUrl"),
        "vstate", J.s(a, "vstate", "0"), "likeNum", String.valueOf(likes(st, "3", id)), "isLike", J.yn(liked(st, viewer, "3", id)),
        "commentNum", String.valueOf(st.of("comments", "contentId", id).size()), "isSelf", J.yn(J.eq(p, "userId", viewer)),
        "masterSlaveRelation", J.yn(follows(st, viewer, a)));
  }

  static JsonObject comment(Store st, JsonObject c, String viewer, int replies) {
    JsonObject u = st.byId("users", J.s(c, "userId"));
    String id = J.s(c, "id");
    List<JsonObject> rs = st.where("replies", x -> J.eq(x, "commentId", id));
    rs.sort(J.byText("replyTime"));
    return J.put(who(st, u, viewer, "4", id), "id", id, "type", "1", "commentContent", J.s(c, "commentContent"), "commentTime", J.s(c, "commentTime"),
        "commentNum", String.valueOf(rs.size()), "replyList", J.map(rs.subList(0, Math.min(replies, rs.size())), x -> reply(st, x, viewer)));
  }

  static JsonObject reply(Store st, JsonObject x, String viewer) {
    JsonObject at = st.byId("users", J.s(x, "atUserId"));
    return J.put(who(st, st.byId("users", J.s(x, "userId")), viewer, "5", J.s(x, "id")), "id", J.s(x, "id"), "type", "2", "replyContent", J.s(x, "replyContent"),
        "replyTime", J.s(x, "replyTime"), "atUserId", J.s(at, "id"), "atUserIp", J.s(at, "userIp"), "atNiceName", J.s(at, "nickName"));
  }

  /** Author fields and like state shared by comments (like type "4") and replies ("5"). */
  static JsonObject who(Store st, JsonObject u, String viewer, String likeType, String id) {
    return J.obj("userId", J.s(u, "id"), "userIp", J.s(u, "userIp"), "niceName", J.s(u, "nickName"), "imageUrl", J.s(u, "imageUrl"), "vstate", J.s(u, "vstate"),
        "isSelf", J.yn(J.eq(u, "id", viewer)), "likeNum", String.valueOf(likes(st, likeType, id)), "isLike", J.yn(liked(st, viewer, likeType, id)));
  }

  static JsonObject fan(Store st, JsonObject u, String viewer) {
    return J.obj("user_id", J.s(u, "id"), "user_ip", J.s(u, "userIp"), "nice_name", J.s(u, "nickName"), "head_photo_url", J.s(u, "imageUrl"), "vstate", J.s(u, "vstate"),
        "Introduction", J.s(u, "introduction"), "fsh_ntroduction", J.s(u, "introduction"), "master_slave_relation", J.yn(follows(st, viewer, u)), "release_role", J.s(u, "type"));
  }
}
