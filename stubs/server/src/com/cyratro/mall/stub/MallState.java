package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mall API server (stubs/): its data, loaded from seed.json (records kept as
 * JSONObjects with the seed's keys), and the mutations the endpoints make. Callers hold the lock
 * on this object (MallServer does for every call).
 */
public class MallState {

    final JSONObject initInfo;
    final List<JSONObject> appVersions;
    final List<JSONObject> businessTypes;
    final List<JSONObject> accounts;
    final List<JSONObject> customers;
    final List<JSONObject> contacts;
    final List<JSONObject> products;
    /** Cart lines {id, owner (customer id or device no), unitId, pcount, recommendId, fromPage}. */
    final List<JSONObject> cart;
    final List<JSONObject> follows;
    final List<JSONObject> markets;
    final List<JSONObject> popups;
    final List<JSONObject> messages;
    /** Coupons {id, customerId, type COUPON|ACTIVE|REBATE, way, unit, giveCondition, used, effectStime/Etime …}. */
    final List<JSONObject> coupons;
    /** Records of the popup log {customerId, popupId, action, type} and the app log bodies. */
    final List<JSONObject> popupLogs = new ArrayList<>();
    final List<JSONObject> appLogs = new ArrayList<>();
    /** Issued token → customer id ("" for an anonymous token). */
    final Map<String, String> tokens = new HashMap<>();
    /** Phone → last SMS code sent to it. */
    final Map<String, String> smsOutbox = new HashMap<>();

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** Further seed lists by key (areas, depots, adverts, keywords, wechat …), kept from first use. */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    private final JSONObject seed;

    private MallState(JSONObject seed) {
        this.seed = seed;
        initInfo = seed.getJSONObject("initInfo");
        appVersions = list(seed, "appVersions");
        businessTypes = list(seed, "businessTypes");
        accounts = list(seed, "accounts");
        customers = list(seed, "customers");
        contacts = list(seed, "contacts");
        products = list(seed, "products");
        cart = list(seed, "cart");
        follows = list(seed, "follows");
        markets = list(seed, "markets");
        popups = list(seed, "popups");
        messages = list(seed, "messages");
        coupons = list(seed, "coupons");
        for (JSONObject line : cart) {
            if (line.getString("id") == null) line.put("id", newId("cart"));
        }
    }

    /** The seed's list under key as kept state (empty when the seed has none). */
    List<JSONObject> table(String key) {
        return tables.computeIfAbsent(key, k -> list(seed, k));
    }

    /** The records kept under a seed key (accounts, customers, messages, wechat …), for a test to read or arrange. */
    public synchronized List<JSONObject> records(String key) {
        switch (key) {
            case "appVersions": return appVersions;
            case "businessTypes": return businessTypes;
            case "accounts": return accounts;
            case "customers": return customers;
            case "contacts": return contacts;
            case "products": return products;
            case "cart": return cart;
            case "follows": return follows;
            case "markets": return markets;
            case "popups": return popups;
            case "messages": return messages;
            case "coupons": return coupons;
            case "popupLogs": return popupLogs;
            case "appLogs": return appLogs;
            default: return table(key);
        }
    }

    /**
     * The payment channel reports the newest waiting prepay (WeChat, Alipay, UnionPay) paid: its
     * order takes the amount, or the customer's wallet is recharged. For tests; false when none waits.
     */
    public synchronized boolean settleLastPrepay() {
        List<JSONObject> prepays = filter(table("prepays"), "status", "WAIT");
        if (prepays.isEmpty()) return false;
        MoneyApi.settle(this, prepays.get(prepays.size() - 1));
        return true;
    }

    static MallState load(String json) {
        return new MallState(JSON.parseObject(json));
    }

    static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        }
        return list;
    }

    /** First record whose key equals value, or null. */
    static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (value != null && value.equals(o.getString(key))) return o;
        }
        return null;
    }

    /** All records whose key equals value. */
    static List<JSONObject> filter(List<JSONObject> list, String key, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) {
            if (value != null && value.equals(o.getString(key))) out.add(o);
        }
        return out;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** Issues a token for the customer ("" for an anonymous visitor). */
    String newToken(String customerId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, customerId);
        return token;
    }

    String customerOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsOutbox.put(phone, code);
        return code;
    }

    JSONObject customer(String id) {
        return find(customers, "id", id);
    }

    /** The unit with this id, or null. */
    JSONObject unit(String unitId) {
        JSONObject product = productOfUnit(unitId);
        return product == null ? null : find(units(product), "id", unitId);
    }

    JSONObject productOfUnit(String unitId) {
        for (JSONObject product : products) {
            if (find(units(product), "id", unitId) != null) return product;
        }
        return null;
    }

    static List<JSONObject> units(JSONObject product) {
        return list(product, "units");
    }

    /** Moves the cart lines of one owner (a device's guest cart) into another's, adding counts. */
    void mergeCart(String from, String to) {
        if (MallServer.isEmpty(from) || from.equals(to)) return;
        for (Iterator<JSONObject> it = cart.iterator(); it.hasNext(); ) {
            JSONObject line = it.next();
            if (!from.equals(line.getString("owner"))) continue;
            JSONObject same = null;
            for (JSONObject other : filter(cart, "owner", to)) {
                if (other.getString("unitId").equals(line.getString("unitId"))) same = other;
            }
            if (same != null) {
                same.put("pcount", same.getIntValue("pcount") + line.getIntValue("pcount"));
                it.remove();
            } else {
                line.put("owner", to);
            }
        }
    }
}
