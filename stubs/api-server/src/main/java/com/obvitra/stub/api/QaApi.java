// Stand-in for the app's HTTP API (local test server, not the real service): community Q&A —
// topics, questions by community, my questions, search, asking, and likes on answers.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

final class QaApi implements ApiServer.Area {
  @Override
  public void register(ApiServer api, Store st) {
    api.on("/business/businessQuestionTopic/list4Enable", r -> J.arr(st.list("qaTopics")));
    api.on("/business/businessCommunityQuestion/list", r -> {
      String cid = r.str("communityId"), topic = r.str("topicId");
      return page(st, r, st.where("questions", q -> (J.blank(cid) || J.eq(q, "communityId", cid)) && (J.blank(topic) || J.eq(q, "topicId", topic))));
    });
    api.on("/business/businessCommunityQuestion/list/my", r -> { String me = r.meId(); return page(st, r, st.where("questions", q -> J.eq(q, "userId", me))); });
    api.on("/business/businessCommunityQuestion/searchQuestion", r -> {
      String key = r.str("searchKey");
      return page(st, r, st.where("questions", q -> J.contains(q, "question", key) || J.contains(q, "communityName", key)
          || J.objs(q.get("answers")).stream().anyMatch(a -> J.contains(a, "answer", key))));
    });
    api.on("/business/businessCommunityQuestion/update", r -> {
      JsonObject u = r.me();
      String text = r.need("question").trim();
      if (text.length() < 4) throw J.fail("问题至少4个字");
      JsonObject c = st.byId("communities", r.str("communityId"));
      JsonObject t = st.byId("qaTopics", r.str("topicId"));
      String qid = st.nextId("q");
      st.insert("questions", J.obj("id", qid, "questionId", qid, "userId", J.s(u, "id"), "question", text, "tags", r.str("tags", ""),
          "communityId", J.s(c, "id"), "communityName", c == null ? r.str("communityName") : J.s(c, "name"),
          "topicId", J.s(t, "id"), "topicName", t == null ? r.str("topicName") : J.s(t, "name"), "createTime", J.now(), "answers", new JsonArray()));
      return null;
    });
    api.on("/business/businessCommunityAnswer/like", r -> {
      String me = r.meId(), aid = r.need("answerId");
      JsonObject q = st.find("questions", "questionId", r.need("questionId"));
      JsonObject a = q == null ? null : J.objs(q.get("answers")).stream().filter(x -> J.eq(x, "id", aid)).findFirst().orElse(null);
      if (a == null) throw J.fail("回答不存在");
      JsonArray users = a.has("likeUsers") ? a.getAsJsonArray("likeUsers") : new JsonArray();
      a.add("likeUsers", users);
      if (!users.remove(new com.google.gson.JsonPrimitive(me))) users.add(me); // a second like takes it back
      return null;
    });
  }

  static JsonObject page(Store st, Req r, List<JsonObject> qs) {
    qs.sort(J.byText("createTime").reversed());
    String viewer = r.uid();
    return st.page(qs, r, q -> view(st, q, viewer));
  }

  /** Question with author and answers (Answer: likeNum, like for the viewer). */
  static JsonObject view(Store st, JsonObject q, String viewer) {
    JsonObject v = J.copy(q), u = st.byId("users", J.s(q, "userId"));
    v.addProperty("nickName", J.s(u, "nickName"));
    v.addProperty("avatar", J.s(u, "imageUrl"));
    if (!v.has("communityName")) v.addProperty("communityName", J.s(st.byId("communities", J.s(q, "communityId")), "name"));
    JsonArray answers = new JsonArray();
    for (JsonObject a : J.objs(q.get("answers"))) {
      JsonObject au = st.byId("users", J.s(a, "answerUserId"));
      JsonArray likes = a.has("likeUsers") ? a.getAsJsonArray("likeUsers") : new JsonArray();
      answers.add(J.obj("id", J.s(a, "id"), "communityId", J.s(q, "communityId"), "questionId", J.s(q, "questionId"), "answer", J.s(a, "answer"),
          "answerUserId", J.s(au, "id"), "nickName", J.s(au, "nickName"), "avatar", J.s(au, "imageUrl"), "userPhone", J.s(au, "phone"), "userType", J.s(au, "type"),
          "userTypeName", J.eq(au, "vstate", "1") ? "认证用户" : "业主", "likeNum", String.valueOf(likes.size()),
          "like", viewer != null && likes.contains(new com.google.gson.JsonPrimitive(viewer)) ? "1" : "0", "createTime", J.s(a, "createTime")));
    }
    v.add("answers", answers);
    return v;
  }
}
