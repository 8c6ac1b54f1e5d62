// Stand-in for the app's HTTP API (local test server, not the real service): orders and payment —
// the service orders of 我的服务 (transfer 11: states 059xxx, help-me 12/31: 060xxx, 328 service 35),
// the personal orders of 我的订单 (061xxx), cancel / delete / refund, the pay records an order's
// payment stage creates, deduction coupons, and the find-house follow-ups. WeChat Pay and Alipay are
// outside services: a pay record only hands out their order fields and stays unpaid; only a test's
// own call (ApiServer.markPaid) may mark it paid.
package com.obvitra.stub.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

final class OrderApi implements ApiServer.Area {
  /** State names as the order screens show them (stateStr / orderStateStr). */
  static final Map<String, String> STATES = Map.ofEntries(
      Map.entry("059010", "待支付预付款"), Map.entry("059001", "待支付尾款"), Map.entry("059002", "已支付"),
      Map.entry("059003", "办理中"), Map.entry("059004", "退款审核中"), Map.entry("059005", "已完成"),
      Map.entry("059007", "已退款"), Map.entry("059008", "已关闭"), Map.entry("059011", "已取消"),
      Map.entry("060012", "待支付"), Map.entry("060001", "已支付"), Map.entry("060003", "退款审核中"),
      Map.entry("060005", "已完成"), Map.entry("060006", "已退款"), Map.entry("060009", "已匹配房源"),
      Map.entry("060010", "自己联系房主"), Map.entry("060011", "平台帮我联系房主"), Map.entry("060013", "已取消"),
      Map.entry("061001", "已支付"), Map.entry("061002", "服务中"), Map.entry("061004", "已退款"),
      Map.entry("061005", "待付款"), Map.entry("061006", "已取消"), Map.entry("061008", "待付尾款"));
  /** Pay types of the payment page: 066002 Alipay, 066004 WeChat Pay, 066005 Alipay (Huabei). */
  static final List<String> PAY_TYPES = List.of("066002", "066004", "066005");

  @Override
  public void register(ApiServer api, Store st) {
    st.list("codeSets").addAll(st.list("refundCodeSets")); // refund reasons: 3097 help-me, 3105 transfer
    for (JsonObject o : st.list("personalOrders")) if (!o.has("createTime")) o.addProperty("createTime", J.now()); // placed as the stand-in starts
    api.on("/business/businessOrder/getOwnerOrder", r -> {
      List<JsonObject> l = st.of("orders", "userId", r.meId());
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, o -> view(st, o));
    });
    api.on("/business/businessOrder/list/4/personal", r -> {
      List<JsonObject> l = st.of("personalOrders", "userId", r.meId());
      l.sort(J.byText("createTime").reversed());
      return st.page(l, r, o -> view(st, o));
    });
    api.on("/business/businessOrder/cancelOrder", r -> {
      JsonObject o = mine(st, r, r.need("id"));
      String s = state(o);
      if (s.equals("059010")) setState(o, "059011");
      else if (s.equals("060012")) setState(o, "060013");
      else if (s.equals("061005")) setState(o, "061006");
      else throw J.fail("当前订单状态不可取消");
      st.list("payments").removeIf(p -> J.eq(p, "orderId", J.s(o, "id")) && !J.eq(p, "state", "paid"));
      return null;
    });
    api.on("/business/businessOrder/delOwnerOrder", r -> {
      JsonObject o = mine(st, r, r.need("id"));
      if (!List.of("059005", "059007", "059008", "059009", "059011", "060005", "060006", "060007", "060008", "060009", "060010",
          "060011", "060013", "061004", "061006").contains(state(o))) throw J.fail("当前订单状态不可删除");
      st.list("orders").remove(o);
      st.list("personalOrders").remove(o);
      return null;
    });
    api.on("/business/businessOrderRefund/alpplyToRefund", r -> {
      JsonObject o = mine(st, r, r.need("orderId"));
      String s = state(o);
      if (!List.of("059001", "059002", "060001", "060009").contains(s)) throw J.fail("当前订单状态不可申请退款");
      o.addProperty("stateBeforeRefund", s);
      o.addProperty("refundReason", r.str("reason"));
      setState(o, s.startsWith("059") ? "059004" : "060003");
      return null;
    });
    api.on("/business/businessOrderRefund/cancelRefund", r -> {
      JsonObject o = mine(st, r, r.need("orderId"));
      if (!List.of("059004", "060003").contains(state(o))) throw J.fail("该订单没有待审核的退款申请");
      setState(o, J.s(o, "stateBeforeRefund"));
      o.remove("stateBeforeRefund");
      o.remove("refundReason");
      return null;
    });

    // ---- payment stages: each answers the pay record (Pay) whose id the payment page then reads
    api.on("/business/businessOrder/finishUnPayd", r -> { // pay what an unpaid order still owes
      JsonObject o = mine(st, r, r.need("id"));
      String s = state(o);
      if (!List.of("059010", "060012", "061005").contains(s)) throw J.fail("该订单无需支付");
      return payFor(st, o, s.equals("059010") ? "预付款" : "服务费", J.s(o, s.equals("059010") ? "prePayAmount" : "price"));
    });
    api.on("/business/businessOrder/orderAftPay", r -> {
      JsonObject o = mine(st, r, r.need("id"));
      if (!List.of("059001", "061008").contains(state(o))) throw J.fail("该订单无需支付尾款");
      return payFor(st, o, "尾款", J.s(o, "aftPayAmount"));
    });
    api.on("/business/businessOrder/orderFullPay", r -> {
      JsonObject svc = service(st, r.need("serviceId"));
      JsonObject o = newOrder(st, r, svc, "060012");
      o.add("orderDetail", J.obj("id", st.nextId("fh"), "address", r.str("houseDetail"), "remark", r.str("houseSource")));
      return payFor(st, o, "服务费", J.s(svc, "price"));
    });
    api.on("/business/businessOrder/orderPrePay", r -> {
      JsonObject svc = service(st, r.need("serviceId"));
      JsonObject o = newOrder(st, r, svc, "059010");
      J.put(o, "houseSource", r.str("houseSource"), "bookTime", r.need("bookTime"), "signCenterId", r.str("signCenterId"),
          "signCenterName", r.str("signCenterName"), "prePayAmount", J.s(svc, "prePayAmount"), "aftPayAmount", J.s(svc, "aftPayAmount"));
      return payFor(st, o, "预付款", J.s(svc, "prePayAmount"));
    });
    api.on("/business/businessDeduction/getByUserId", r -> {
      String me = r.meId();
      return J.map(st.where("deductions", d -> J.eq(d, "userId", me) && !J.eq(d, "used", "1")), d -> d);
    });
    api.on("/business/businessOrderPay/getPayInfo", r -> {
      JsonObject p = st.need("payments", r.need("id"));
      JsonObject o = mine(st, r, J.s(p, "orderId"));
      String type = r.str("type", "066002");
      if (!PAY_TYPES.contains(type)) throw J.fail("不支持的支付方式");
      double amount = J.d(p, "payAmount"), off = 0;
      JsonObject d = J.blank(r.str("deductionId")) ? null : st.byId("deductions", r.str("deductionId"));
      if (d != null && J.eq(d, "userId", r.meId()) && !J.eq(d, "used", "1")) off = Math.min(amount, J.d(d, "price"));
      String real = money(amount - off);
      J.put(p, "payType", type, "deductionId", d == null ? null : J.s(d, "id"), "payAmountDeduction", money(off), "realPayAmount", real);
      JsonObject v = J.obj(p, "price", J.s(p, "payAmount"), "sourceType", type, "payItemList",
          J.arr(List.of(J.obj("serviceName", J.s(o, "serviceName") + "（" + J.s(p, "payItem") + "）", "price", J.s(p, "payAmount")))));
      if (off > 0) v.getAsJsonArray("payItemList").add(J.obj("serviceName", "抵扣券", "price", "-" + money(off)));
      if (type.equals("066004")) { // WeChat Pay's prepay order, for the WeChat app (outside service)
        long ts = System.currentTimeMillis() / 1000;
        // The sign here is only the upper-case hex of a String hashCode over the pay serial and
        // timestamp, and noncestr is a hash of the serial; WeChat Pay expects sign to be a
        // signature over these fields made with the merchant's key, so the real WeChat app would
        // not accept this order.
        J.put(v, "appid", "wx-standin", "partnerid", "1900000109", "prepayid", "wx" + J.s(p, "paySerial"), "package", "Sign=WXPay",
            "noncestr", Long.toHexString(J.s(p, "paySerial").hashCode() & 0xffffffffL), "timestamp", String.valueOf(ts),
            "sign", Integer.toHexString((J.s(p, "paySerial") + ts).hashCode()).toUpperCase());
      } else { // Alipay's order string, for the Alipay SDK's PayTask (outside service)
        // Alipay expects each value in this order string to be URL-encoded, and sign to be an RSA2
        // signature made with the merchant's private key. Here the values go in raw and sign is a
        // fixed word, so the real PayTask cannot complete a payment with it.
        v.addProperty("payInfo", "app_id=standin&biz_content={\"out_trade_no\":\"" + J.s(p, "paySerial") + "\",\"total_amount\":\"" + real
            + "\",\"subject\":\"" + J.s(o, "serviceName") + "\"}&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&timestamp="
            + J.now() + "&version=1.0&sign=standin");
      }
      v.remove("state");
      return v;
    });

    // ---- find-house follow-ups and the trade an order opened
    api.on("/business/businessOrderFindHouse/update", r -> {
      JsonObject o = mine(st, r, r.need("orderId"));
      String type = r.need("type");
      if (!state(o).equals("060009")) throw J.fail("当前订单状态不可联系房主");
      if (!List.of("060010", "060011").contains(type)) throw J.fail("未知的联系方式: " + type);
      if (type.equals("060011")) J.put(o, "bookTime", r.need("bookTime"), "bookTimeToCenter", r.str("bookTimeToCenter"));
      setState(o, type);
      return null;
    });
    api.on("/business/businessOrderFindHouse/sureToCenter", r -> {
      JsonObject o = mine(st, r, r.need("orderId"));
      if (!state(o).equals("060011")) throw J.fail("当前订单没有待确认的交易中心预约");
      o.addProperty("sureToCenterTime", J.now());
      detail(o).addProperty("stateDescp", "已确认预约交易中心：" + J.s(o, "bookTimeToCenter", J.s(o, "bookTime", "")));
      return null;
    });
    api.on("/business/businessTradeBuy/getDetailByOrderId", r -> {
      JsonObject o = mine(st, r, r.need("orderId"));
      JsonObject trade = st.find("trades328", "orderId", J.s(o, "id"));
      if (trade == null) throw J.fail("该订单尚未生成交易");
      return trade;
    });
  }

  /** A pay record awaiting payment for one stage of the order. */
  static JsonObject payFor(Store st, JsonObject o, String item, String amount) {
    if (J.blank(amount)) throw J.fail("该订单没有待支付金额");
    String orderId = J.s(o, "id");
    st.list("payments").removeIf(p -> J.eq(p, "orderId", orderId) && !J.eq(p, "state", "paid"));
    return st.insert("payments", J.obj("id", st.nextId("pay"), "orderId", orderId, "paySerial", "P" + System.currentTimeMillis() + st.nextId(""),
        "payItem", item, "payAmount", money(J.d(J.obj("a", amount), "a")), "applyTime", J.now(), "state", "unpaid"));
  }

  /** Marks a pay record paid and moves its order on (tests only: the payment services are outside). */
  static void markPaid(Store st, String payId) {
    JsonObject p = st.need("payments", payId);
    p.addProperty("state", "paid");
    JsonObject o = order(st, J.s(p, "orderId"));
    String s = state(o);
    setState(o, switch (s) { case "059010" -> "059001"; case "059001" -> "059002"; case "060012" -> "060001"; default -> "061001"; });
    o.addProperty("payTime", J.now());
    JsonObject d = st.byId("deductions", J.s(p, "deductionId"));
    if (d != null) d.addProperty("used", "1");
  }

  static JsonObject service(Store st, String id) {
    JsonObject s = st.byId("orderServices", id);
    if (s == null) throw J.fail("服务不存在: " + id);
    return s;
  }

  static JsonObject newOrder(Store st, Req r, JsonObject svc, String state) {
    JsonObject o = st.insert("orders", J.obj("id", st.nextId("o"), "userId", r.meId(), "serviceId", J.s(svc, "id"),
        "serviceName", J.s(svc, "name"), "orderSerial", "FW" + System.currentTimeMillis() % 100000000L, "price", J.s(svc, "price")));
    setState(o, state);
    return o;
  }

  static JsonObject order(Store st, String id) {
    JsonObject o = st.byId("orders", id);
    if (o == null) o = st.byId("personalOrders", id);
    if (o == null) throw J.fail("订单不存在: " + id);
    return o;
  }

  static JsonObject mine(Store st, Req r, String id) {
    JsonObject o = order(st, id);
    if (!r.meId().equals(J.s(o, "userId"))) throw J.fail("无权操作该订单");
    return o;
  }

  static String state(JsonObject o) { return J.s(o, "state", J.s(o, "orderState", "")); }

  static void setState(JsonObject o, String s) {
    if (o.has("orderState")) J.put(o, "orderState", s, "orderStateStr", STATES.get(s));
    else J.put(o, "state", s, "stateStr", STATES.get(s));
    if (s.equals("061004")) o.addProperty("refundTime", J.now());
  }

  static JsonObject detail(JsonObject o) {
    if (!o.has("orderDetail")) o.add("orderDetail", new JsonObject());
    return o.getAsJsonObject("orderDetail");
  }

  /** Order as the lists read it: its unpaid stage's amounts, and (personal orders) the seconds left to pay. */
  static JsonObject view(Store st, JsonObject o) {
    JsonObject v = J.copy(o);
    v.remove("userId");
    v.remove("stateBeforeRefund");
    if (!v.has("orderState")) v.addProperty("stateStr", STATES.get(state(o)));
    else {
      v.addProperty("orderId", J.s(o, "id"));
      v.addProperty("orderStateStr", STATES.get(state(o)));
      if (state(o).equals("061005")) {
        long left = 30 * 60 - java.time.Duration.between(java.time.LocalDateTime.parse(J.s(o, "createTime"), J.TIME), java.time.LocalDateTime.now()).getSeconds();
        v.addProperty("leftSeconds", String.valueOf(Math.max(0, left)));
      }
    }
    JsonArray pays = new JsonArray();
    for (JsonObject p : st.of("payments", "orderId", J.s(o, "id")))
      pays.add(J.obj("type", J.eq(p, "state", "paid") ? "已支付" : "待支付", "payItem", J.s(p, "payItem"), "realPayAmount", J.s(p, "realPayAmount", J.s(p, "payAmount"))));
    if (!pays.isEmpty()) v.add("payList", pays);
    return v;
  }

  static String money(double v) { return String.format("%.2f", v); }
}
