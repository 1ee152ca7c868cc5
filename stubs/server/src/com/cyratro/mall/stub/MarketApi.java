package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyratro.mall.stub.MallServer.BAD_REQUEST;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): markets (promotions) and their pop-up adverts, with
 * the log of pop-up clicks and closes.
 */
class MarketApi {

    static void register(MallServer s) {
        // getPopupAdvert: the first pop-up of the customer's business type they have not yet
        // clicked or closed; no data when none is left
        s.route("GET", V5 + "/market/popup/customer/{id}", req -> {
            JSONObject customer = req.state.customer(req.requireCustomer(req.path("id")));
            for (JSONObject popup : MallState.filter(req.state.popups, "businessType", customer.getString("businessType"))) {
                if (seen(req.state, customer.getString("id"), popup.getString("id"))) continue;
                JSONObject market = MallState.find(req.state.markets, "id", popup.getString("marketId"));
                JSONObject o = new JSONObject(true);
                o.put("id", popup.getString("id"));
                o.put("popupImgUrl", popup.getString("popupImgUrl"));
                o.put("market", market == null ? null : marketView(market));
                return o;
            }
            return null;
        });
        // postPopupLog
        s.route("POST", V5 + "/market/popup/log", req -> {
            JSONObject body = req.json();
            if (MallState.find(req.state.popups, "id", body.getString("popupId")) == null
                    || !("CLICK".equals(body.getString("action")) || "CLOSE".equals(body.getString("action")))) {
                throw new MallServer.ApiError(BAD_REQUEST, "参数错误");
            }
            req.requireCustomer(body.getString("customerId"));
            req.state.popupLogs.add(body);
            return "记录成功";
        });
        // getMarketAdvertisements: the business type's adverts by slot, each with its market
        s.route("GET", V5 + "/market/marketAdvertisements/{businesstypeId}", req -> {
            CommonApi.viewer(req);
            JSONObject o = new JSONObject(true);
            for (String slot : new String[]{"BANNER", "COLUMN", "ROWUP", "ROWDOWN", "H5"}) o.put(slot, new JSONArray());
            for (JSONObject ad : MallState.filter(req.state.table("adverts"), "businessType", req.path("businesstypeId"))) {
                JSONObject v = ad.clone();
                v.remove("businessType");
                v.put("market", marketView(market(req.state, (String) v.remove("marketId"))));
                o.getJSONArray(ad.getString("type")).add(v);
            }
            return o;
        });
        // getAdvertDetail: the market's banner, detail pictures and its product units
        s.route("GET", V5 + "/market/{marketId}", req -> {
            JSONObject customer = CommonApi.viewer(req);
            JSONObject m = market(req.state, req.path("marketId"));
            JSONObject o = new JSONObject(true);
            o.put("name", m.getString("name"));
            o.put("bannerPic", m.getString("bannerPic"));
            JSONArray units = new JSONArray();
            for (JSONObject unit : units(req.state, m)) {
                units.add(ShopApi.unitView(req.state, req.state.productOfUnit(unit.getString("id")), unit, customer, CommonApi.owner(req, customer)));
            }
            o.put("productunit", units);
            JSONArray pics = new JSONArray();
            for (String url : CommonApi.ids(m.getString("detailPics"))) pics.add(new JSONObject().fluentPut("picUrl", url));
            o.put("detailPic", pics);
            return o;
        });
        // receiveCoupon: a coupon from the market's template, valid for its days, perCustomer at most
        s.route("POST", V5 + "/market/coupon/receive", req -> {
            JSONObject body = req.json();
            String customerId = req.requireCustomer(body.getString("customerId"));
            JSONObject template = market(req.state, body.getString("marketId")).getJSONObject("coupon");
            if (template == null) throw CommonApi.bad("该活动没有可领取的优惠券");
            int taken = 0;
            for (JSONObject c : MallState.filter(req.state.coupons, "customerId", customerId)) {
                if (body.getString("marketId").equals(c.getString("marketId"))) taken++;
            }
            if (taken >= template.getIntValue("perCustomer")) throw CommonApi.bad("您已领取过该优惠券");
            JSONObject coupon = JSON.parseObject(template.toJSONString());
            coupon.remove("perCustomer");
            long now = System.currentTimeMillis();
            coupon.put("effectEtime", CommonApi.time(now + (Integer) coupon.remove("days") * 86400000L));
            req.state.coupons.add(coupon.fluentPut("id", req.state.newId("cp")).fluentPut("customerId", customerId)
                    .fluentPut("marketId", body.getString("marketId")).fluentPut("used", "NO").fluentPut("effectStime", CommonApi.time(now)));
            return "领取成功";
        });
        // the H5 promotion page of a market: its products with the in-page actions PromotWebRoute handles
        s.route("GET", "/h5/{marketId}", req -> {
            JSONObject m = market(req.state, req.path("marketId"));
            StringBuilder body = new StringBuilder();
            for (JSONObject unit : units(req.state, m)) {
                JSONObject p = req.state.productOfUnit(unit.getString("id"));
                String product = "productId=" + p.getString("id");
                body.append("<div><img src=\"").append(p.getString("mainImg")).append("\" width=\"60\"> ").append(p.getString("name"))
                        .append(" ").append(unit.getString("guige"))
                        .append(" <a href=\"?action=productDetail&").append(product).append("\">详情</a>")
                        .append(" <a href=\"?action=cartDialog&").append(product).append("\">选规格</a>")
                        .append(" <a href=\"?action=addCart&").append(product).append("&id=").append(unit.getString("id")).append("&count=1\">加入购物车</a>")
                        .append(" <a href=\"?action=addCollect&").append(product).append("\">关注</a></div>");
            }
            if (m.containsKey("coupon")) body.append("<p><a href=\"?action=getCoupons&marketId=").append(m.getString("id")).append("\">领取优惠券</a></p>");
            body.append("<p><a href=\"?action=cart\">购物车</a> <a href=\"?action=collect\">我的关注</a> <a href=\"?action=h5close\">关闭</a></p>");
            return CommonApi.html(m.getString("name"), body);
        });
    }

    static JSONObject market(MallState state, String id) {
        JSONObject m = MallState.find(state.markets, "id", id);
        if (m == null) throw new MallServer.ApiError(MallServer.NOT_FOUND, "活动不存在");
        return m;
    }

    /** The product units the market lists (productUnitIds). */
    private static List<JSONObject> units(MallState state, JSONObject market) {
        List<JSONObject> units = new ArrayList<>();
        for (String id : CommonApi.ids(market.getString("productUnitIds"))) {
            if (state.unit(id) != null) units.add(state.unit(id));
        }
        return units;
    }

    private static boolean seen(MallState state, String customerId, String popupId) {
        for (JSONObject log : MallState.filter(state.popupLogs, "customerId", customerId)) {
            if (popupId.equals(log.getString("popupId"))) return true;
        }
        return false;
    }

    /** The market in the MarketData shape; a SPECIAL one carries where it leads. */
    static JSONObject marketView(JSONObject m) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.getString("id"));
        o.put("name", m.getString("name"));
        o.put("type", m.getString("type"));
        if (!isEmpty(m.getString("skipType"))) {
            JSONObject skip = new JSONObject(true);
            skip.put("id", m.getString("id"));
            skip.put("type", m.getString("skipType"));
            skip.put("extra", m.getString("skipExtra"));
            o.put("marketSpecialSkip", skip);
        }
        return o;
    }
}
