/*
 * Adds catalogue and follow routes to MallServer over the shared MallState. Product replies are
 * built by `view`, which prices each unit through ShopApi for the viewer or cart owner. Type
 * filters match a product when one of its type codes starts with a requested code.
 */
package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.cyratro.mall.stub.CommonApi.bad;
import static com.cyratro.mall.stub.CommonApi.ids;
import static com.cyratro.mall.stub.CommonApi.owner;
import static com.cyratro.mall.stub.CommonApi.viewer;
import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): the catalogue — business types (a type's code is the
 * path of ids, e.g. "-95-9501-", so a type holds the products of its sub-types), product lists,
 * search, recommendation tags (a product's NEW/HOT flag), related products, product detail — and
 * the products a customer follows.
 */
class CatalogApi {

    private static final String[][] TAGS = {{"HOT", "热销推荐"}, {"NEW", "新品上市"}};

    static void register(MallServer s) {
        // getBusinessTypes: all types, or the children of parentId; each with its sub-types
        s.route("GET", V5 + "/product/businessType", req -> types(req.state, isEmpty(req.query("parentId")) ? null : req.query("parentId")));
        // modifyBusinessType
        s.route("PUT", V5 + "/customer/modifyBusinessType/{customerId}", req -> {
            JSONObject customer = req.state.customer(req.requireCustomer(req.path("customerId")));
            type(req.state, req.json().getString("businessTypeId"));
            customer.put("businessType", req.json().getString("businessTypeId"));
            return "修改成功";
        });
        // getProducts: by type code, excluded codes, keyword, unit ids, followed only
        s.route("GET", V5 + "/product", req -> {
            JSONObject customer = viewer(req);
            String code = req.query("businessTypeCode");
            String keyword = req.query("keyword");
            List<String> exclude = ids(req.query("excludeBusinessTypeCode[]"));
            return products(req, customer, p -> (isEmpty(code) || inAny(req.state, p, ids(code)))
                    && (exclude.isEmpty() || !inAny(req.state, p, exclude))
                    && (isEmpty(keyword) || (p.getString("name") + p.getString("pno") + p.getOrDefault("longName", "")).contains(keyword))
                    && (!"YES".equals(req.query("filterFollow")) || ShopApi.followed(req.state, customer, p)));
        });
        // getRecommendTags: the NEW/HOT flags carried by the type's products
        s.route("GET", V5 + "/product/businessType/recommend/tag", req -> {
            String code = type(req.state, req.query("businessTypeId")).getString("code");
            JSONArray tags = new JSONArray();
            for (String[] tag : TAGS) {
                for (JSONObject p : req.state.products) {
                    if (!"ON".equals(p.getString("status")) || !tag[0].equals(p.getString("newHotFlg")) || !inAny(req.state, p, ids(code))) continue;
                    tags.add(new JSONObject(true).fluentPut("tag", tag[0]).fluentPut("tagName", tag[1])
                            .fluentPut("tagUrl", "/img/tag/" + tag[0].toLowerCase() + ".png"));
                    break;
                }
            }
            return new JSONObject().fluentPut("recommend", tags);
        });
        // getRecommendedProducts: the type's products carrying the tag
        s.route("GET", V5 + "/product/businessType/recommend", req -> {
            String code = type(req.state, req.query("businessTypeId")).getString("code");
            return products(req, viewer(req), p -> inAny(req.state, p, ids(code)) && String.valueOf(req.query("tag")).equals(p.getString("newHotFlg")));
        });
        // getRelatedProducts: the next product on sale sharing a type with it, not yet in the cart
        s.route("GET", V5 + "/productrelation", req -> {
            JSONObject customer = viewer(req);
            JSONObject product = product(req.state, req.query("productId"));
            List<JSONObject> all = req.state.products;
            for (int i = 1; i < all.size(); i++) {
                JSONObject p = all.get((all.indexOf(product) + i) % all.size());
                if (!"ON".equals(p.getString("status")) || !inAny(req.state, p, codes(req.state, product)) || inCart(req.state, p, owner(req, customer))) continue;
                JSONObject o = new JSONObject(true);
                o.put("recommendId", "R" + product.getString("id") + "-" + p.getString("id"));
                o.put("productVO", view(req.state, customer, owner(req, customer), p));
                return o;
            }
            return null;
        });
        // getProductDetail
        s.route("GET", V5 + "/product/detail", req -> {
            JSONObject customer = viewer(req);
            JSONObject p = product(req.state, req.query("productId"));
            JSONObject o = view(req.state, customer, owner(req, customer), p);
            o.put("followFlg", ShopApi.followed(req.state, customer, p) ? 1 : 0);
            JSONObject extra = p.getJSONObject("productExtra");
            o.put("productExtra", extra != null ? extra.clone() : new JSONObject().fluentPut("description", p.getString("name")));
            JSONObject imgs = new JSONObject(true);
            imgs.put("MAIN", urls(p.getString("mainImg")));
            imgs.put("PHOTO", urls(p.getJSONArray("photos")));
            imgs.put("DETAIL", urls(p.getJSONArray("details")));
            o.put("productImgs", imgs);
            o.put("sgsReportNameOrUrl", urls(p.getJSONArray("sgsReports")));
            JSONArray pnos = new JSONArray();
            for (String id : ids(p.getString("relatePnos"))) {
                pnos.add(new JSONObject(true).fluentPut("relateProductId", id).fluentPut("relatePno", product(req.state, id).getString("pno")));
            }
            o.put("relatePnos", pnos);
            return o;
        });
        // searchKeywords: product and hot-word names containing the keyword
        s.route("GET", V5 + "/product/keyword", req -> {
            JSONArray list = new JSONArray();
            List<String> names = new ArrayList<>();
            List<JSONObject> all = new ArrayList<>(req.state.products);
            all.addAll(req.state.table("keywords"));
            for (JSONObject o : all) {
                String name = o.getString("name");
                if (!isEmpty(req.query("keyword")) && name.contains(req.query("keyword")) && !names.contains(name) && !"OFF".equals(o.getString("status"))) {
                    names.add(name);
                    list.add(new JSONObject().fluentPut("name", name));
                }
            }
            return list;
        });
        // getProductKeywords: the type's hot words (QUERY search, DETAIL product, MARKET promotion)
        s.route("GET", V5 + "/product/productKeywords/{businesstypeId}", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject k : MallState.filter(req.state.table("keywords"), "businessType", req.path("businesstypeId"))) {
                JSONObject o = k.clone();
                o.remove("businessType");
                JSONObject market = MallState.find(req.state.markets, "id", (String) o.remove("marketId"));
                if (market != null) o.put("market", MarketApi.marketView(market));
                list.add(o);
            }
            return list;
        });
        // getFollowedProducts: grouped by the top business type of each product
        s.route("GET", V5 + "/product/follow", req -> {
            JSONObject customer = viewer(req);
            if (customer == null) throw bad("请先登录");
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            for (JSONObject f : MallState.filter(req.state.follows, "customerId", customer.getString("id"))) {
                JSONObject p = MallState.find(req.state.products, "id", f.getString("productId"));
                if (p == null || !isEmpty(req.query("keyword")) && !p.getString("name").contains(req.query("keyword"))) continue;
                if (f.getString("id") == null) f.put("id", req.state.newId(""));
                JSONObject top = type(req.state, ids(p.getString("businessTypeIds")).get(0));
                while (!"0".equals(top.getString("parentId"))) top = type(req.state, top.getString("parentId"));
                JSONObject group = groups.computeIfAbsent(top.getString("id"), id -> new JSONObject(true).fluentPut("businessTypeId", id)
                        .fluentPut("businessTypeName", type(req.state, id).getString("name")).fluentPut("productFollows", new JSONArray()));
                group.getJSONArray("productFollows").add(new JSONObject(true).fluentPut("id", f.getString("id"))
                        .fluentPut("productId", p.getString("id")).fluentPut("name", p.getString("name"))
                        .fluentPut("product", view(req.state, customer, customer.getString("id"), p)));
            }
            return new JSONArray(new ArrayList<Object>(groups.values()));
        });
        // followProductsBatch
        s.route("POST", V5 + "/product/follow/batch", req -> {
            JSONObject body = req.json();
            String customerId = req.requireCustomer(body.getString("customerId"));
            for (String id : followIds(req, body)) {
                if (find(req.state, customerId, id) == null) req.state.follows.add(new JSONObject(true)
                        .fluentPut("id", req.state.newId("")).fluentPut("customerId", customerId).fluentPut("productId", id));
            }
            return "关注成功";
        });
        // unfollowProduct
        s.route("DELETE", V5 + "/product/follow", req -> {
            JSONObject f = find(req.state, req.requireCustomer(req.query("customerId")), req.query("productId"));
            if (f == null) throw new MallServer.ApiError(NOT_FOUND, "未关注该商品");
            req.state.follows.remove(f);
            return "已取消关注";
        });
        // unfollowProductsBatch
        s.route("DELETE", V5 + "/product/follow/batch", req -> {
            JSONObject body = req.json();
            String customerId = req.requireCustomer(body.getString("customerId"));
            for (String id : followIds(req, body)) req.state.follows.remove(find(req.state, customerId, id));
            return "已取消关注";
        });
    }

    /** The types under parentId (all when null), each with its subTypeDataList. */
    private static JSONArray types(MallState state, String parentId) {
        JSONArray list = new JSONArray();
        for (JSONObject t : state.businessTypes) {
            if (parentId == null || parentId.equals(t.getString("parentId"))) {
                list.add(t.clone().fluentPut("subTypeDataList", types(state, t.getString("id"))));
            }
        }
        return list;
    }

    /** The page of on-sale products passing the filter, with only the units the unit-id filters keep. */
    private static List<JSONObject> products(MallServer.Req req, JSONObject customer, Predicate<JSONObject> filter) {
        List<String> only = ids(req.query("productUnitIds[]"));
        List<String> except = ids(req.query("excludeProductUnitIds[]"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : req.state.products) {
            if (!"ON".equals(p.getString("status")) || !filter.test(p)) continue;
            JSONObject o = view(req.state, customer, owner(req, customer), p);
            o.getJSONArray("productUnits").removeIf(u -> !only.isEmpty() && !only.contains(((JSONObject) u).getString("id"))
                    || except.contains(((JSONObject) u).getString("id")));
            if (!o.getJSONArray("productUnits").isEmpty()) list.add(o);
        }
        return CommonApi.page(req, list, 20);
    }

    /** The product in the ProductData shape with its units priced for the customer. */
    static JSONObject view(MallState state, JSONObject customer, String owner, JSONObject p) {
        JSONObject o = new JSONObject(true);
        for (String key : new String[]{"id", "pno", "name", "longName", "mainImg", "status", "newHotFlg", "businessTypeIds", "createTime"}) {
            o.put(key, p.get(key));
        }
        o.put("customFlg", p.getIntValue("customFlg"));
        o.put("myFollowFlg", ShopApi.followed(state, customer, p) ? "YES" : "NO");
        int stock = 0;
        JSONArray units = new JSONArray();
        for (JSONObject u : MallState.units(p)) {
            stock = Math.max(stock, u.getIntValue("stock"));
            units.add(ShopApi.unitView(state, p, u, customer, owner));
        }
        o.put("stock", new JSONObject(true).fluentPut("productId", p.getString("id")).fluentPut("amount", stock));
        if (p.containsKey("lackEndTime")) o.put("productLack", new JSONObject().fluentPut("endTime", p.getString("lackEndTime")));
        o.put("productUnits", units);
        return o;
    }

    static JSONObject product(MallState state, String id) {
        JSONObject p = MallState.find(state.products, "id", id);
        if (p == null) throw new MallServer.ApiError(NOT_FOUND, "商品不存在");
        return p;
    }

    private static JSONObject type(MallState state, String id) {
        JSONObject t = MallState.find(state.businessTypes, "id", id);
        if (t == null) throw new MallServer.ApiError(NOT_FOUND, "业态不存在");
        return t;
    }

    /** The codes of the product's business types. */
    private static List<String> codes(MallState state, JSONObject p) {
        List<String> codes = new ArrayList<>();
        for (String id : ids(p.getString("businessTypeIds"))) codes.add(type(state, id).getString("code"));
        return codes;
    }

    /** Whether one of the product's types lies in one of the given codes (or is tagged with it). */
    private static boolean inAny(MallState state, JSONObject p, List<String> codes) {
        for (String c : codes(state, p)) {
            for (String code : codes) {
                if (c.startsWith(code) || code.equals(p.getString("newHotFlg"))) return true;
            }
        }
        return false;
    }

    private static boolean inCart(MallState state, JSONObject p, String owner) {
        for (JSONObject line : MallState.filter(state.cart, "owner", owner)) {
            if (p.equals(state.productOfUnit(line.getString("unitId")))) return true;
        }
        return false;
    }

    private static JSONArray urls(Object urls) {
        JSONArray list = new JSONArray();
        for (String url : urls == null ? new ArrayList<String>() : ids(urls.toString())) list.add(new JSONObject().fluentPut("url", url));
        return list;
    }

    private static List<String> followIds(MallServer.Req req, JSONObject body) {
        JSONArray productIds = body.getJSONArray("productIds");
        List<String> ids = ids(productIds == null ? null : productIds.toString());
        if (ids.isEmpty()) throw bad("请选择商品");
        for (String id : ids) product(req.state, id);
        return ids;
    }

    private static JSONObject find(MallState state, String customerId, String productId) {
        for (JSONObject f : MallState.filter(state.follows, "customerId", customerId)) {
            if (f.getString("productId").equals(productId)) return f;
        }
        return null;
    }
}
