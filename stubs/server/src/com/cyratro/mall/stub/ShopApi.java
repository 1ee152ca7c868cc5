package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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
        o.put("marketActive", new JSONArray());
        return o;
    }

    static boolean followed(MallState state, JSONObject customer, JSONObject product) {
        if (customer == null) return false;
        for (JSONObject f : MallState.filter(state.follows, "customerId", customer.getString("id"))) {
            if (product.getString("id").equals(f.getString("productId"))) return true;
        }
        return false;
    }
}
