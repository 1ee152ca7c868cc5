package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.UNAUTHORIZED;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): orders — freight, the coupons usable on a set of
 * lines, placing an order from cart lines, lists by status, detail, cancel, receipt, buy again,
 * purchase history, the order sheet (xlsx) and its e-mail, the tracking page and the caller's IP.
 */
class OrderApi {

    static final int PAGE_SIZE = 10;

    static void register(MallServer s) {
        // getFreightAmount
        s.route("GET", V5 + "/freight/amount", req -> {
            req.requireCustomer(req.query("customerid"));
            return freight(req.state, req.query("pathid"), number(req.query("amount")));
        });
        // checkCanUseMarket: the customer's valid coupons as applied to the lines
        s.route("PUT", V5 + "/market/canuse", req -> {
            JSONObject body = req.json();
            String customerId = req.requireCustomer(body.getString("customerId"));
            List<JSONObject> lines = new ArrayList<>();
            JSONArray products = body.getJSONArray("product");
            for (int i = 0; products != null && i < products.size(); i++) {
                JSONObject p = products.getJSONObject(i);
                lines.add(line(p.getString("productId"), p.getString("productunitId"), p.getIntValue("count"), p.getDoubleValue("price"), 0));
            }
            JSONArray coupon = new JSONArray(), gift = new JSONArray(), rebate = new JSONArray(), invalid = new JSONArray();
            for (JSONObject c : MoneyApi.coupons(req.state, customerId, true)) {
                JSONObject v = couponView(req.state, c, lines);
                String kind = kind(c);
                if ("REBATE".equals(kind)) {
                    if (v.getDoubleValue("rebate") > 0) rebate.add(v);
                } else if (v.getBooleanValue("invalid")) {
                    if (!"GIFT".equals(kind)) invalid.add(v);
                } else {
                    ("GIFT".equals(kind) ? gift : coupon).add(v);
                }
            }
            return new JSONObject(true).fluentPut("activeCoupon", coupon).fluentPut("activeGift", gift).fluentPut("activeRebate", rebate)
                    .fluentPut("invalidActiveCoupon", invalid);
        });
        // postOrder: lines at the customer's prices, coupon or active, rebate, freight; stock is
        // taken and the lines leave the cart; a repeated onlyCode answers the order already made
        s.route("POST", V5 + "/order", OrderApi::postOrder);
        // getOrders: not deleted, newest first, by status list and pay flag, paged
        s.route("GET", V5 + "/order/{customerId}", req -> {
            String status = req.query("status");
            String payFlg = req.query("payFlg");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders(req.state, req.requireCustomer(req.path("customerId")))) {
                if (!isEmpty(status) && !Arrays.asList(status.split(",")).contains(o.getString("status"))) continue;
                if (!isEmpty(payFlg) && !payFlg.equals(o.getString("payFlg"))) continue;
                found.add(orderView(req.state, o, false));
            }
            return CommonApi.page(req, found, PAGE_SIZE);
        });
        // getOrderDetail
        s.route("GET", V5 + "/order/{customerId}/{orderId}", req -> orderView(req.state, pathOrder(req, req.path("orderId")), true));
        // deleteOrder: cancels an unpaid order; stock, coupon and rebate come back
        s.route("DELETE", V5 + "/order/{orderId}", req -> {
            JSONObject order = ownOrder(req, req.path("orderId"));
            if (order.getIntValue("payFlg") == 1) throw CommonApi.bad("已支付的订单不能删除");
            if (order.getIntValue("deleteFlg") == 0) {
                order.put("deleteFlg", 1);
                for (JSONObject l : MallState.list(order, "lines")) takeStock(req.state, l, -l.getIntValue("pcount"));
                JSONObject coupon = MallState.find(req.state.coupons, "id", order.getString("couponId"));
                if (coupon != null) coupon.put("used", "NO");
                JSONObject rebate = MallState.find(req.state.coupons, "id", order.getString("rebateId"));
                if (rebate != null) {
                    JSONObject g = condition(rebate, firstKey(rebate));
                    g.put("targetValue", round2(g.getDoubleValue("targetValue") + order.getDoubleValue("rebatePrice")));
                    rebate.put("used", "NO");
                }
            }
            return "订单删除成功";
        });
        // completeOrder: a shipped order is received
        s.route("PUT", V5 + "/order/{orderId}/complete", req -> {
            JSONObject order = ownOrder(req, req.path("orderId"));
            if (!"SEND".equals(order.getString("status"))) throw CommonApi.bad("订单尚未发货");
            order.put("status", "COMPLETE");
            order.put("receiveTime", CommonApi.now());
            return "确认收货成功";
        });
        // updateCartBatch: buy again, counts add to the owner's cart lines
        s.route("PUT", V5 + "/product/cart/batch", req -> {
            JSONObject body = req.json();
            String owner = isEmpty(body.getString("customerId")) ? body.getString("deviceNo") : req.requireCustomer(body.getString("customerId"));
            JSONArray items = body.getJSONArray("productCarts");
            if (isEmpty(owner) || items == null || items.isEmpty()) throw CommonApi.bad("请选择商品");
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                String unitId = item.getString("productUnitId");
                if (req.state.unit(unitId) == null) throw CommonApi.bad("商品不存在");
                JSONObject line = null;
                for (JSONObject l : MallState.filter(req.state.cart, "owner", owner)) {
                    if (unitId.equals(l.getString("unitId"))) line = l;
                }
                if (line == null) {
                    req.state.cart.add(line = new JSONObject(true).fluentPut("id", req.state.newId("cart")).fluentPut("owner", owner).fluentPut("unitId", unitId));
                }
                line.put("pcount", line.getIntValue("pcount") + Math.max(1, item.getIntValue("pcount")));
            }
            return "加入购物车成功";
        });
        // searchOrders: paid orders, lines whose product name holds the keyword, paged
        s.route("GET", V5 + "/order/{customerId}/search", req -> {
            String keyword = req.query("productKeyword");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject o : orders(req.state, req.requireCustomer(req.path("customerId")))) {
                if (o.getIntValue("payFlg") != 1) continue;
                JSONObject v = orderView(req.state, o, false);
                v.getJSONArray("orderSaPros").removeIf(p -> !isEmpty(keyword) && !((JSONObject) p)
                        .getJSONObject("productUnit").getJSONObject("product").getString("name").contains(keyword));
                if (!v.getJSONArray("orderSaPros").isEmpty()) found.add(v);
            }
            return CommonApi.page(req, found, PAGE_SIZE);
        });
        // sendOrderEmail: the sheet goes to the address (recorded in the mails)
        s.route("GET", V5 + "/order/{customerId}/email", req ->
                mail(req.state, req.query("email"), "订单确认单" + pathOrder(req, req.query("orderId")).getString("orderId"), req.query("orderId")));
        // the order sheet the app downloads (its URL says /oms/, the API's /mall-oms/)
        MallServer.Handler sheet = file(req -> new MallServer.Raw(200, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                sheet(req.state, pathOrder(req, req.query("orderId")))));
        s.route("GET", V5 + "/order/{customerId}/export/single", sheet);
        s.route("GET", "/oms/router/v5/order/{customerId}/export/single", sheet);
        // the carrier tracking page (AppConstants.LOGISTICS_QUERY_URL): the traces of the order
        // shipped under that number
        s.route("GET", "/logistics", req -> {
            StringBuilder html = new StringBuilder();
            JSONObject found = null;
            for (JSONObject o : req.state.table("orders")) {
                JSONObject l = o.getJSONObject("logistics");
                if (l != null && l.getString("no").equals(req.query("postid")) && l.getString("company").equals(req.query("type"))) found = l;
            }
            if (found == null) html.append("<p>未查询到物流信息</p>");
            for (JSONObject t : found == null ? new ArrayList<JSONObject>() : MallState.list(found, "traces")) {
                html.append("<p>").append(escape(t.getString("time"))).append(' ').append(escape(t.getString("text"))).append("</p>");
            }
            return CommonApi.html("物流信息", html);
        });
        // getLocalIp: the caller's address
        s.route("GET", "/baseservice/web/tools/ip", req -> new JSONObject().fluentPut("ip", req.remote));
    }

    private static Object postOrder(MallServer.Req req) {
        MallState st = req.state;
        JSONObject body = req.json();
        JSONObject sa = body.getJSONObject("saOrder");
        if (sa == null) throw CommonApi.bad("订单数据不完整");
        String customerId = req.requireCustomer(sa.getString("customerId"));
        for (JSONObject o : MallState.filter(st.table("orders"), "customerId", customerId)) {
            if (!isEmpty(body.getString("onlyCode")) && body.getString("onlyCode").equals(o.getString("onlyCode"))) return result(o);
        }
        JSONObject contact = MallState.find(st.contacts, "id", sa.getString("receiveId"));
        if (contact == null || !customerId.equals(contact.getString("customerId"))) throw CommonApi.bad("请选择收货地址");
        JSONArray pros = body.getJSONArray("saOrderPros");
        if (pros == null || pros.isEmpty()) throw CommonApi.bad("请选择商品");
        List<JSONObject> lines = new ArrayList<>();
        double goods = 0;
        for (int i = 0; i < pros.size(); i++) {
            JSONObject p = pros.getJSONObject(i);
            JSONObject unit = st.unit(p.getString("productUnitId"));
            int count = p.getIntValue("pcount");
            if (unit == null || count <= 0) throw CommonApi.bad("商品不存在");
            JSONObject product = st.productOfUnit(unit.getString("id"));
            if (!ShopApi.onSale(product, unit) || unit.getIntValue("stock") / unit.getIntValue("perunit") < count) {
                throw CommonApi.bad(product.getString("name") + "库存不足");
            }
            double price = ShopApi.unitView(st, product, unit, st.customer(customerId), null).getJSONObject("price").getDoubleValue("finallyPrice");
            lines.add(line(product.getString("id"), unit.getString("id"), count, price, 0));
            goods += price * count;
        }
        String couponId = isEmpty(sa.getString("couponId")) ? sa.getString("activeId") : sa.getString("couponId");
        JSONObject coupon = usable(st, customerId, couponId, false);
        JSONObject rebate = usable(st, customerId, sa.getString("rebateId"), true);
        double discount = 0;
        if (coupon != null) {
            JSONObject use = couponView(st, coupon, lines);
            if (use.getBooleanValue("invalid")) throw CommonApi.bad("优惠券不满足使用条件");
            discount = use.getDoubleValue("rebate");
            if ("GIFT".equals(kind(coupon))) {
                lines.add(line(coupon.getString("productId"), coupon.getString("productUnitId"), use.getIntValue("giftNum"), 0, 1));
            }
        }
        double rebatePrice = 0;
        if (rebate != null) {
            JSONObject g = condition(rebate, firstKey(rebate));
            rebatePrice = round2(Math.min(g.getDoubleValue("targetValue"), goods - discount));
            g.put("targetValue", round2(g.getDoubleValue("targetValue") - rebatePrice));
            if (g.getDoubleValue("targetValue") <= 0) rebate.put("used", "YES");
        }
        if (coupon != null) coupon.put("used", "YES");
        List<String> unitIds = new ArrayList<>();
        for (JSONObject l : lines) {
            takeStock(st, l, l.getIntValue("pcount"));
            unitIds.add(l.getString("unitId"));
        }
        st.cart.removeIf(l -> customerId.equals(l.getString("owner")) && unitIds.contains(l.getString("unitId")));
        double freight = freight(st, contact.getString("areapathid"), goods);
        JSONObject delivery = new JSONObject(true).fluentPut("name", contact.getString("name")).fluentPut("mobile", contact.getString("mobile"))
                .fluentPut("address", contact.getString("province") + contact.getString("city") + contact.getString("area") + contact.getString("address"));
        JSONObject order = new JSONObject(true).fluentPut("orderId", st.newId("SO")).fluentPut("customerId", customerId)
                .fluentPut("createTime", CommonApi.now()).fluentPut("status", "INVALID").fluentPut("payFlg", 0).fluentPut("deleteFlg", 0)
                .fluentPut("paymentType", "CASH").fluentPut("onlyCode", body.getString("onlyCode")).fluentPut("delivery", delivery)
                .fluentPut("planSendTime", sa.getString("planSendTime")).fluentPut("remark", sa.getString("remark"))
                .fluentPut("couponId", coupon == null ? null : coupon.getString("id")).fluentPut("rebateId", rebate == null ? null : rebate.getString("id"))
                .fluentPut("price", round2(goods)).fluentPut("discountPrice", round2(discount)).fluentPut("rebatePrice", rebatePrice)
                .fluentPut("freight", freight).fluentPut("apPrice", 0).fluentPut("totalprice", round2(goods - discount - rebatePrice + freight))
                .fluentPut("paid", 0).fluentPut("lines", lines);
        st.table("orders").add(order);
        return result(order);
    }

    /** The order in the OrderResultData shape. */
    private static JSONObject result(JSONObject order) {
        return new JSONObject(true).fluentPut("id", order.getString("orderId")).fluentPut("orderId", order.getString("orderId"))
                .fluentPut("totalprice", order.getDoubleValue("totalprice")).fluentPut("createTime", order.getString("createTime"));
    }

    /** The order in the NewOrderData shape, or NewOrderDetailData when detail (lines as OrderBuyData's too). */
    static JSONObject orderView(MallState state, JSONObject order, boolean detail) {
        JSONObject customer = state.customer(order.getString("customerId"));
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"orderId", "createTime", "status", "payFlg", "totalprice"}) o.put(key, order.get(key));
        o.put("id", order.getString("orderId"));
        List<JSONObject> invoices = MallState.filter(state.table("invoices"), "orderId", order.getString("orderId"));
        JSONObject invoice = new JSONObject(true);
        invoice.put("invoiceTotal", invoices.size());
        for (JSONObject inv : invoices) {
            if (!"DONE".equals(inv.getString("status"))) continue;
            invoice.put("id", inv.getString("id"));
            invoice.put("invoiceDoneTotal", invoice.getIntValue("invoiceDoneTotal") + 1);
        }
        o.put("invoice", invoice);
        JSONArray pros = new JSONArray();
        for (JSONObject l : MallState.list(order, "lines")) {
            pros.add(new JSONObject(true).fluentPut("productId", l.getString("productId")).fluentPut("productUnitId", l.getString("unitId"))
                    .fluentPut("pcount", l.getIntValue("pcount")).fluentPut("price", l.getDoubleValue("price")).fluentPut("giftFlg", l.getIntValue("giftFlg"))
                    .fluentPut("marketActives", new JSONArray()).fluentPut("productUnit",
                            ShopApi.unitView(state, state.productOfUnit(l.getString("unitId")), state.unit(l.getString("unitId")), customer, null)));
        }
        o.put("orderSaPros", pros);
        if (detail) {
            for (String key : new String[]{"deleteFlg", "delivery", "price", "discountPrice", "rebatePrice", "freight", "apPrice",
                    "paymentType", "sendTime", "planSendTime", "remark"}) {
                o.put(key, order.get(key));
            }
            // quality documents: each product's inspection reports, dated from dispatch
            JSONArray documents = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject l : MallState.list(order, "lines")) {
                JSONObject product = state.productOfUnit(l.getString("unitId"));
                if (seen.contains(product.getString("id"))) continue;
                seen.add(product.getString("id"));
                for (String url : CommonApi.ids(product.getString("sgsReports"))) {
                    String date = order.getString(isEmpty(order.getString("sendTime")) ? "createTime" : "sendTime");
                    documents.add(new JSONObject(true).fluentPut("name", product.getString("name")).fluentPut("date", date.substring(0, 10))
                            .fluentPut("type", "质检报告").fluentPut("pictureUrl", product.getString("mainImg")).fluentPut("url", url));
                }
            }
            o.put("disinfectionPageFlg", documents.isEmpty() ? 0 : 1);
            o.put("disinfectionPageList", documents);
        }
        return o;
    }

    /** The customer's orders that are not deleted, newest first. */
    private static List<JSONObject> orders(MallState state, String customerId) {
        List<JSONObject> list = MallState.filter(state.table("orders"), "customerId", customerId);
        list.removeIf(o -> o.getIntValue("deleteFlg") != 0);
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return list;
    }

    static JSONObject order(MallState state, String orderId) {
        JSONObject order = MallState.find(state.table("orders"), "orderId", orderId);
        if (order == null) throw new MallServer.ApiError(NOT_FOUND, "该订单不存在");
        return order;
    }

    /** The order, which must be the path customer's, the caller. */
    private static JSONObject pathOrder(MallServer.Req req, String orderId) {
        JSONObject order = order(req.state, orderId);
        if (!req.requireCustomer(req.path("customerId")).equals(order.getString("customerId"))) {
            throw new MallServer.ApiError(NOT_FOUND, "该订单不存在");
        }
        return order;
    }

    /** The order, which must be the caller's. */
    static JSONObject ownOrder(MallServer.Req req, String orderId) {
        JSONObject order = order(req.state, orderId);
        req.requireCustomer(order.getString("customerId"));
        return order;
    }

    /** The freight of the first rule whose path prefix the area starts with; none from its free amount up. */
    static double freight(MallState state, String pathId, double amount) {
        for (JSONObject rule : state.table("freightRules")) {
            if (pathId != null && pathId.startsWith(rule.getString("pathPrefix"))) {
                return amount >= rule.getDoubleValue("freeFrom") ? 0 : rule.getDoubleValue("fee");
            }
        }
        throw CommonApi.bad("该地区暂不配送");
    }

    private static JSONObject line(String productId, String unitId, int count, double price, int giftFlg) {
        return new JSONObject(true).fluentPut("productId", productId).fluentPut("unitId", unitId).fluentPut("pcount", count)
                .fluentPut("price", price).fluentPut("giftFlg", giftFlg);
    }

    /** Takes count units of the line's unit from stock (gives them back when negative). */
    private static void takeStock(MallState state, JSONObject line, int count) {
        JSONObject unit = state.unit(line.getString("unitId"));
        if (unit != null) unit.put("stock", Math.max(0, unit.getIntValue("stock") - count * unit.getIntValue("perunit")));
    }

    /** The customer's valid coupon with this id (a REBATE one when rebate), or null when no id is given. */
    private static JSONObject usable(MallState state, String customerId, String id, boolean rebate) {
        if (isEmpty(id)) return null;
        for (JSONObject c : MoneyApi.coupons(state, customerId, true)) {
            if (id.equals(c.getString("id")) && rebate == "REBATE".equals(kind(c))) return c;
        }
        throw CommonApi.bad("优惠券不可用");
    }

    /** REBATE, GIFT, DISCOUNT or REDUCE (a COUPON reduces like an ACTIVE of way REDUCE). */
    static String kind(JSONObject coupon) {
        String type = coupon.getString("type");
        return "ACTIVE".equals(type) ? coupon.getString("way") : "COUPON".equals(type) ? "REDUCE" : type;
    }

    /**
     * The coupon in the CouponData shape. Given lines {productId, pcount, price}, the condition hit
     * is the highest one the lines in range meet, rebate the saving it gives (gifts in giftNum) and
     * invalid tells that none is met; without lines, the lowest condition with its face value.
     */
    static JSONObject couponView(MallState state, JSONObject c, List<JSONObject> lines) {
        double amount = 0;
        int count = 0;
        for (JSONObject l : lines == null ? new ArrayList<JSONObject>() : lines) {
            JSONArray ranges = c.getJSONArray("ranges");
            if (!"ALL".equals(c.getString("rangeType")) && (ranges == null || !ranges.contains(l.getString("productId")))) continue;
            amount += l.getDoubleValue("price") * l.getIntValue("pcount");
            count += l.getIntValue("pcount");
        }
        double measure = "COUNT".equals(c.getString("unit")) ? count : amount;
        String kind = kind(c);
        String lowest = null, best = null;
        for (String key : c.getJSONObject("giveCondition").keySet()) {
            double target = condition(c, key).getDoubleValue("targetValue");
            if (lowest == null || target < condition(c, lowest).getDoubleValue("targetValue")) lowest = key;
            boolean met = "REBATE".equals(kind) ? amount > 0 : measure >= target;
            if (met && (best == null || target > condition(c, best).getDoubleValue("targetValue"))) best = key;
        }
        String hit = lines != null && best != null ? best : lowest;
        JSONObject g = condition(c, hit);
        double target = g.getDoubleValue("targetValue");
        double action = g.getDoubleValue("actionValue");
        int times = lines != null && "YES".equals(c.getString("accumulative")) && target > 0 ? (int) (measure / target) : 1;
        JSONObject v = c.clone();
        v.remove("customerId");
        v.put("hitGiveConditionId", hit);
        v.put("invalid", lines != null && best == null);
        double rebate = "REBATE".equals(kind) ? (lines == null ? target : Math.min(target, amount))
                : "DISCOUNT".equals(kind) ? (lines == null || best == null ? 0 : amount * (100 - action) / 100)
                : "GIFT".equals(kind) || lines != null && best == null ? 0 : action * times;
        v.put("rebate", round2(rebate));
        if ("GIFT".equals(kind)) {
            JSONObject product = state.productOfUnit(c.getString("productUnitId"));
            v.fluentPut("productName", product.getString("name")).fluentPut("guige", state.unit(c.getString("productUnitId")).getString("guige"))
                    .fluentPut("giftMainImg", product.getString("mainImg")).fluentPut("giftNum", (int) action * times);
        }
        return v;
    }

    static JSONObject condition(JSONObject coupon, String key) {
        return coupon.getJSONObject("giveCondition").getJSONObject(key);
    }

    static String firstKey(JSONObject coupon) {
        return coupon.getJSONObject("giveCondition").keySet().iterator().next();
    }

    /** Records a mail to a checked address; answers the app's confirmation text. */
    static String mail(MallState state, String to, String subject, String about) {
        if (to == null || !to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw CommonApi.bad("邮箱格式不正确");
        state.table("mails").add(new JSONObject(true).fluentPut("to", to).fluentPut("subject", subject).fluentPut("about", about)
                .fluentPut("time", CommonApi.now()));
        return "已发送至" + to;
    }

    /** The order sheet as a one-sheet xlsx of inline strings. */
    private static byte[] sheet(MallState state, JSONObject order) {
        JSONObject d = order.getJSONObject("delivery");
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"订单号", order.getString("orderId"), "下单时间", order.getString("createTime")});
        rows.add(new String[]{"收货人", d.getString("name"), d.getString("mobile"), d.getString("address")});
        rows.add(new String[]{"商品", "规格", "单价", "数量", "金额"});
        for (JSONObject l : MallState.list(order, "lines")) {
            JSONObject unit = state.unit(l.getString("unitId"));
            rows.add(new String[]{state.productOfUnit(l.getString("unitId")).getString("name") + (l.getIntValue("giftFlg") == 1 ? "(赠品)" : ""),
                    unit.getString("guige"), money(l.getDoubleValue("price")), l.getString("pcount"),
                    money(l.getDoubleValue("price") * l.getIntValue("pcount"))});
        }
        rows.add(new String[]{"商品金额", money(order.getDoubleValue("price")), "优惠", money(order.getDoubleValue("discountPrice") + order.getDoubleValue("rebatePrice"))});
        rows.add(new String[]{"运费", money(order.getDoubleValue("freight")), "应付金额", money(order.getDoubleValue("totalprice"))});
        StringBuilder data = new StringBuilder();
        for (String[] row : rows) {
            data.append("<row>");
            for (String cell : row) data.append("<c t=\"inlineStr\"><is><t>").append(escape(cell)).append("</t></is></c>");
            data.append("</row>");
        }
        String ns = "http://schemas.openxmlformats.org/";
        String rel = "<Relationship Id=\"rId1\" Type=\"" + ns + "officeDocument/2006/relationships/";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"" + ns + "package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                        + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\">" + rel + "officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>"},
                {"xl/workbook.xml", "<workbook xmlns=\"" + ns + "spreadsheetml/2006/main\" xmlns:r=\"" + ns + "officeDocument/2006/relationships\">"
                        + "<sheets><sheet name=\"订单确认单\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>"},
                {"xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + ns + "package/2006/relationships\">" + rel + "worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>"},
                {"xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + ns + "spreadsheetml/2006/main\"><sheetData>" + data + "</sheetData></worksheet>"}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>" + part[1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A handler for a download: failures get an HTTP error status, never an error body saved as the file. */
    static MallServer.Handler file(MallServer.Handler handler) {
        return req -> {
            try {
                return handler.handle(req);
            } catch (MallServer.ApiError e) {
                return new MallServer.Raw(e.code == UNAUTHORIZED ? 401 : 404, "text/plain;charset=UTF-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            throw CommonApi.bad("参数错误");
        }
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String money(double d) {
        return String.format("%.2f", d);
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
