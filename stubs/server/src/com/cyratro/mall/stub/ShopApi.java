package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): products with their units, prices and stock, and the
 * cart (a customer's, or a guest device's).
 */
class ShopApi {

    static void register(MallServer s) {
        // getCart: effect units are on sale with stock for at least one unit, the rest are uneffect
        s.route("GET", V5 + "/product/cart", req -> {
            String customerId = req.query("customerId");
            if (!isEmpty(customerId)) req.requireCustomer(customerId);
            String owner = isEmpty(customerId) ? req.query("deviceNo") : customerId;
            JSONObject customer = req.state.customer(customerId);
            JSONArray effect = new JSONArray();
            JSONArray uneffect = new JSONArray();
            double total = 0;
            for (JSONObject line : MallState.filter(req.state.cart, "owner", isEmpty(owner) ? null : owner)) {
                JSONObject unit = req.state.unit(line.getString("unitId"));
                if (unit == null) continue;
                JSONObject product = req.state.productOfUnit(unit.getString("id"));
                JSONObject view = unitView(req.state, product, unit, customer, owner);
                if (onSale(product, unit)) {
                    effect.add(view);
                    total += view.getJSONObject("price").getDoubleValue("finallyPrice") * line.getIntValue("pcount");
                } else {
                    uneffect.add(view);
                }
            }
            JSONObject o = new JSONObject(true);
            o.put("totalPrice", Math.round(total * 100) / 100.0);
            o.put("effectProductUnits", effect);
            o.put("uneffectProductUnits", uneffect);
            return o;
        });
        // updateCart: sets the unit's quantity in the customer's (else the device's) cart; 0 removes it
        s.route("PUT", V5 + "/product/cart", req -> {
            JSONObject body = req.json();
            JSONObject unit = req.state.unit(body.getString("productUnitId"));
            if (unit == null || !req.state.productOfUnit(unit.getString("id")).getString("id").equals(body.getString("productId"))) {
                throw CommonApi.bad("商品规格不存在");
            }
            String owner = cartOwner(req, body);
            check(req.state, unit, body.getIntValue("amount"));
            setCount(req.state, owner, body, body.getIntValue("amount"));
            return "购物车已更新";
        });
        // removeCartItems: ids[] are cart line ids, "a,b"
        s.route("DELETE", V5 + "/product/cart", req -> {
            List<String> ids = CommonApi.ids(req.query("ids[]"));
            if (ids.isEmpty()) throw CommonApi.bad("请选择商品");
            for (String id : ids) {
                JSONObject line = MallState.find(req.state.cart, "id", id);
                if (line == null) throw new MallServer.ApiError(MallServer.NOT_FOUND, "购物车中没有该商品");
                if (req.state.customer(line.getString("owner")) != null) req.requireCustomer(line.getString("owner"));
            }
            for (String id : ids) req.state.cart.remove(MallState.find(req.state.cart, "id", id));
            return "删除成功";
        });
    }

    /** The body's customer (checked against the token), else its device number. */
    private static String cartOwner(MallServer.Req req, JSONObject body) {
        if (!isEmpty(body.getString("customerId"))) return req.requireCustomer(body.getString("customerId"));
        if (isEmpty(body.getString("deviceNo"))) throw CommonApi.bad("缺少设备号");
        return body.getString("deviceNo");
    }

    /** Refuses a count the unit cannot have: over stock, under the minimum or off its step. */
    private static void check(MallState state, JSONObject unit, int count) {
        int minimum = unit.getIntValue("minimum");
        if (count < 0) throw CommonApi.bad("数量不正确");
        if (count == 0) return;
        if (!onSale(state.productOfUnit(unit.getString("id")), unit) || count > unit.getIntValue("stock") / unit.getIntValue("perunit")) {
            throw CommonApi.bad("超出库存");
        }
        if ("BEGIN".equals(unit.getString("minimumType")) && count < minimum) throw CommonApi.bad("该商品最小起订量为" + minimum);
        if ("STEP".equals(unit.getString("minimumType")) && minimum > 0 && count % minimum != 0) {
            throw CommonApi.bad("该规格需按" + minimum + "的倍数购买");
        }
    }

    /** Sets the owner's line of the unit named in src (productUnitId, recommendId, fromPage). */
    private static void setCount(MallState state, String owner, JSONObject src, int count) {
        JSONObject line = null;
        for (JSONObject l : MallState.filter(state.cart, "owner", owner)) {
            if (l.getString("unitId").equals(src.getString("productUnitId"))) line = l;
        }
        if (count == 0) {
            state.cart.remove(line);
            return;
        }
        if (line == null) {
            line = new JSONObject(true).fluentPut("id", state.newId("cart")).fluentPut("owner", owner).fluentPut("unitId", src.getString("productUnitId"));
            state.cart.add(line);
        }
        line.put("pcount", count);
        if (!isEmpty(src.getString("recommendId"))) line.put("recommendId", src.getString("recommendId"));
        if (!isEmpty(src.getString("fromPage"))) line.put("fromPage", src.getString("fromPage"));
    }

    static boolean onSale(JSONObject product, JSONObject unit) {
        return "ON".equals(product.getString("status")) && unit.getIntValue("stock") / unit.getIntValue("perunit") > 0;
    }

    /**
     * The unit in the ProductUnitsData shape: price for the customer's price type (special, else
     * sign, else the type's own price), stock, the owner's cart line and the product summary.
     */
    static JSONObject unitView(MallState state, JSONObject product, JSONObject unit, JSONObject customer, String owner) {
        JSONObject line = null;
        for (JSONObject l : MallState.filter(state.cart, "owner", isEmpty(owner) ? null : owner)) {
            if (unit.getString("id").equals(l.getString("unitId"))) line = l;
        }
        String priceType = customer != null && "P".equals(customer.getString("type")) ? "P" : "A";
        double special = unit.getDoubleValue("specialPrice");
        double sign = unit.getDoubleValue("signPrice");
        JSONObject price = new JSONObject(true);
        price.put("finallyPrice", special > 0 ? special : sign > 0 ? sign
                : unit.getDoubleValue("P".equals(priceType) ? "pPrice" : "aPrice"));
        price.put("specialPrice", special);
        price.put("signPrice", sign);
        price.put("pPrice", unit.getDoubleValue("pPrice"));
        price.put("aPrice", unit.getDoubleValue("aPrice"));
        price.put("decideType", special > 0 ? "T" : sign > 0 ? "S" : priceType);
        price.put("rawFlg", unit.getBooleanValue("raw") ? "YES" : "NO");
        JSONObject stock = new JSONObject(true);
        stock.put("productId", product.getString("id"));
        stock.put("amount", unit.getIntValue("stock"));
        JSONObject summary = new JSONObject(true);
        summary.put("pno", product.getString("pno"));
        summary.put("name", product.getString("name"));
        summary.put("mainImg", product.getString("mainImg"));
        summary.put("newHotFlg", product.getString("newHotFlg"));
        summary.put("myFollowFlg", followed(state, customer, product) ? "YES" : "NO");
        summary.put("customFlg", product.getIntValue("customFlg"));

        JSONObject o = new JSONObject(true);
        o.put("id", unit.getString("id"));
        o.put("productId", product.getString("id"));
        o.put("guige", unit.getString("guige"));
        o.put("unit", unit.getString("unit"));
        o.put("perunit", unit.getIntValue("perunit"));
        o.put("minimum", unit.getIntValue("minimum"));
        o.put("minimumType", unit.getString("minimumType"));
        o.put("stockAmount", unit.getIntValue("stock") / unit.getIntValue("perunit"));
        o.put("cartCount", line == null ? 0 : line.getIntValue("pcount"));
        o.put("price", price);
        o.put("stock", stock);
        if (line != null) {
            JSONObject cartLine = new JSONObject(true);
            cartLine.put("id", line.getString("id"));
            cartLine.put("pcount", line.getIntValue("pcount"));
            cartLine.put("recommendId", line.getString("recommendId"));
            cartLine.put("fromPage", line.getString("fromPage"));
            o.put("productCart", cartLine);
        }
        o.put("product", summary);
        o.put("marketActive", actives(state, customer, product));
        return o;
    }

    /** The customer's running promotions (ACTIVE coupons) that take in the product, as MarketActiveData. */
    private static JSONArray actives(MallState state, JSONObject customer, JSONObject product) {
        JSONArray actives = new JSONArray();
        for (JSONObject c : customer == null ? new ArrayList<JSONObject>() : MoneyApi.coupons(state, customer.getString("id"), true)) {
            JSONArray ranges = c.getJSONArray("ranges");
            if (!"ACTIVE".equals(c.getString("type"))
                    || !"ALL".equals(c.getString("rangeType")) && (ranges == null || !ranges.contains(product.getString("id")))) continue;
            JSONObject gift = MallState.find(state.products, "id", c.getString("productId"));
            JSONArray conditions = new JSONArray();
            for (Object g : c.getJSONObject("giveCondition").values()) {
                conditions.add(((JSONObject) g).clone().fluentPut("shiftFlg", 0)
                        .fluentPut("productName", gift == null ? null : gift.getString("name")));
            }
            actives.add(new JSONObject(true).fluentPut("marketType", c.getString("way")).fluentPut("accumulative", c.getString("accumulative"))
                    .fluentPut("unit", c.getString("unit")).fluentPut("remark", "").fluentPut("giveCondition", conditions));
        }
        return actives;
    }

    static boolean followed(MallState state, JSONObject customer, JSONObject product) {
        if (customer == null) return false;
        for (JSONObject f : MallState.filter(state.follows, "customerId", customer.getString("id"))) {
            if (product.getString("id").equals(f.getString("productId"))) return true;
        }
        return false;
    }
}
