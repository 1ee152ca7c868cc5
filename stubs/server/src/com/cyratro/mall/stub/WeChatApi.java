package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import static com.cyratro.mall.stub.CommonApi.bad;
import static com.cyratro.mall.stub.MallServer.UNAUTHORIZED;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): WeChat sign-in. A seeded WeChat user (auth code,
 * openId, nickname) is bound to at most one phone, i.e. to that phone's accounts; checking a code
 * opens a WeChat session (accessToken) that logging in with WeChat needs.
 */
class WeChatApi {

    static void register(MallServer s) {
        // checkWxRegister
        s.route("GET", V5 + "/wx/checkRegister", req -> {
            JSONObject w = byCode(req);
            w.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
            return regCheck(w, w.getString("mobile")).fluentPut("accessToken", w.getString("accessToken"));
        });
        // wxLogin: without a password the WeChat user must be bound to the account's phone; with one
        // (right) it gets bound to it
        s.route("GET", V5 + "/wx/wxLogin", req -> {
            JSONObject w = MallState.find(req.state.table("wechat"), "openId", req.query("officalOpenId"));
            if (w == null || isEmpty(req.query("accessToken")) || !req.query("accessToken").equals(w.getString("accessToken"))) {
                throw new MallServer.ApiError(UNAUTHORIZED, "微信授权已失效，请重新授权");
            }
            JSONObject account = AccountApi.account(req);
            if (isEmpty(req.query("password"))) {
                if (!account.getString("mobile").equals(w.getString("mobile"))) throw bad("该微信未绑定此账号");
            } else if (account.getString("password").equals(req.query("password"))) {
                bind(req.state, w, account.getString("mobile"));
            } else {
                throw bad("密码错误");
            }
            return AccountApi.login(req, account);
        });
        // bindWx: the logged-in customer's phone
        s.route("GET", V5 + "/wx/binding", req -> {
            String mobile = ownMobile(req);
            JSONObject w = byCode(req);
            if (!isEmpty(w.getString("mobile")) && !mobile.equals(w.getString("mobile"))) throw bad("该微信已绑定其他手机号");
            bind(req.state, w, mobile);
            return regCheck(w, mobile);
        });
        // unbindWx
        s.route("DELETE", V5 + "/wx/unbinding", req -> {
            JSONObject w = MallState.find(req.state.table("wechat"), "mobile", ownMobile(req));
            if (w == null) throw bad("未绑定微信");
            w.remove("mobile");
            return "解绑成功";
        });
        // getWxBindInfo: no data when the customer's phone has no WeChat user bound
        s.route("GET", V5 + "/wx/bindInfo", req -> {
            String mobile = req.state.customer(req.requireCustomer(req.query("customerId"))).getString("accountMobile");
            JSONObject w = MallState.find(req.state.table("wechat"), "mobile", mobile);
            return w == null ? null : regCheck(w, mobile);
        });
        // sendWxMessage: records the subscription to WeChat service messages
        s.route("GET", V5 + "/wx/app/sendmessage", req -> {
            if (isEmpty(req.query("openId"))) throw bad("openId不能为空");
            req.state.table("wxSubscriptions").add(new JSONObject(true).fluentPut("openId", req.query("openId"))
                    .fluentPut("scene", req.query("scene")).fluentPut("time", CommonApi.now()));
            return "发送成功";
        });
    }

    private static JSONObject byCode(MallServer.Req req) {
        JSONObject w = MallState.find(req.state.table("wechat"), "code", req.query("code"));
        if (w == null) throw bad("微信授权失败");
        return w;
    }

    /** The phone of the logged-in customer, which must be the mobile query. */
    private static String ownMobile(MallServer.Req req) {
        JSONObject customer = req.state.customer(req.state.customerOfToken(req.token()));
        if (customer == null || !customer.getString("accountMobile").equals(req.query("mobile"))) {
            throw new MallServer.ApiError(UNAUTHORIZED, "登录已失效，请重新登录");
        }
        return req.query("mobile");
    }

    /** Binds the WeChat user to the phone, taking the phone off any other WeChat user. */
    private static void bind(MallState state, JSONObject w, String mobile) {
        for (JSONObject other : MallState.filter(state.table("wechat"), "mobile", mobile)) other.remove("mobile");
        w.put("mobile", mobile);
    }

    /** The RegCheckData shape; w null: not bound. */
    private static JSONObject regCheck(JSONObject w, String mobile) {
        JSONObject o = new JSONObject(true);
        o.put("hasBind", w != null && !isEmpty(w.getString("mobile")));
        o.put("mobile", mobile);
        o.put("nickName", w == null ? null : w.getString("nickName"));
        o.put("officalOpenId", w == null ? null : w.getString("openId"));
        return o;
    }
}
