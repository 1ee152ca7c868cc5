package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONObject;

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
