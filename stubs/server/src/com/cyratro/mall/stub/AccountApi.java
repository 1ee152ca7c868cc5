package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.cyratro.mall.stub.MallServer.BAD_REQUEST;
import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): accounts and sessions (anonymous token, password and
 * SMS-code login, accounts by phone), the customer record, init info, app version, device token
 * and app log.
 */
class AccountApi {

    static void register(MallServer s) {
        // anonymousAuth
        s.route("GET", V5 + "/auth/anonymous", req -> req.state.newToken(""));
        // getInitInfo
        s.route("GET", V5 + "/auth/initInfo", req -> req.state.initInfo.clone());
        // getCustomerAccounts
        s.route("GET", V5 + "/auth/account", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject account : MallState.filter(req.state.accounts, "mobile", req.query("mobile"))) {
                JSONObject customer = req.state.customer(account.getString("customerId"));
                JSONObject o = new JSONObject(true);
                o.put("customerId", account.getString("customerId"));
                o.put("username", account.getString("username"));
                o.put("companyName", customer == null ? null : customer.getString("companyName"));
                list.add(o);
            }
            return list;
        });
        // appLogin
        s.route("GET", V5 + "/auth/appLogin", req -> {
            JSONObject account = account(req);
            if (!account.getString("password").equals(req.query("password"))) {
                throw new MallServer.ApiError(BAD_REQUEST, "密码错误");
            }
            return login(req, account);
        });
        // getVerifyCode
        s.route("GET", V5 + "/auth/getVerifyCode", req -> {
            String phone = req.query("loginName");
            if (MallState.find(req.state.accounts, "mobile", phone) == null) {
                throw new MallServer.ApiError(BAD_REQUEST, "该手机号未注册");
            }
            req.state.newSmsCode(phone);
            return "验证码已发送至" + phone.substring(0, Math.min(3, phone.length())) + "****"
                    + phone.substring(Math.max(0, phone.length() - 4));
        });
        // verifyCodeLogin
        s.route("GET", V5 + "/auth/verifyCodeLogin", req -> {
            JSONObject account = account(req);
            String phone = account.getString("mobile");
            String code = req.query("verifyCode");
            if (isEmpty(code) || !code.equals(req.state.smsOutbox.get(phone))) {
                throw new MallServer.ApiError(BAD_REQUEST, "验证码错误");
            }
            req.state.smsOutbox.remove(phone);
            return login(req, account);
        });
        // getCustomer
        s.route("GET", V5 + "/customer", req -> {
            JSONObject customer = req.state.customer(req.requireCustomer(req.query("customerId")));
            if (customer == null) throw new MallServer.ApiError(NOT_FOUND, "客户不存在");
            return customerView(req.state, customer);
        });
        // updateDeviceToken: customerId "0" (log out) takes the device token off every customer
        s.route("PUT", V5 + "/auth/deviceToken", req -> {
            JSONObject body = req.json();
            String customerId = body.getString("customerId");
            String deviceToken = body.getString("deviceToken");
            if (isEmpty(deviceToken)) throw new MallServer.ApiError(BAD_REQUEST, "设备令牌不能为空");
            for (JSONObject c : req.state.customers) {
                if (deviceToken.equals(c.getString("deviceToken"))) c.remove("deviceToken");
            }
            if (!"0".equals(customerId)) {
                req.state.customer(req.requireCustomer(customerId)).put("deviceToken", deviceToken);
            }
            return "更新成功";
        });
        // postAppLog
        s.route("POST", V5 + "/app/applog", req -> {
            req.state.appLogs.add(req.json());
            return "上传成功";
        });
        // getAppVersion
        s.route("GET", V5 + "/app/appversion", req -> {
            JSONObject version = MallState.find(req.state.appVersions, "osType", req.query("osType"));
            if (version == null) throw new MallServer.ApiError(NOT_FOUND, "没有该系统的版本信息");
            JSONObject o = version.clone();
            o.remove("osType");
            return o;
        });
    }

    /** The account named by the loginName query. */
    private static JSONObject account(MallServer.Req req) {
        JSONObject account = MallState.find(req.state.accounts, "username", req.query("loginName"));
        if (account == null) throw new MallServer.ApiError(BAD_REQUEST, "账号不存在");
        return account;
    }

    /** Issues the session: a token for the customer; the device's guest cart (cartId) joins theirs. */
    private static JSONObject login(MallServer.Req req, JSONObject account) {
        String customerId = account.getString("customerId");
        req.state.mergeCart(req.query("cartId"), customerId);
        JSONObject o = new JSONObject(true);
        o.put("token", req.state.newToken(customerId));
        o.put("customerId", customerId);
        return o;
    }

    /** The customer in the NewUserData shape, with business type name, balance and default contact. */
    static JSONObject customerView(MallState state, JSONObject c) {
        JSONObject contact = null;
        for (JSONObject ct : MallState.filter(state.contacts, "customerId", c.getString("id"))) {
            if (ct.getIntValue("isDefault") == 1) contact = ct;
        }
        JSONObject type = MallState.find(state.businessTypes, "id", c.getString("businessType"));
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("type", c.getString("type"));
        o.put("shortName", c.getString("shortName"));
        o.put("companyName", c.getString("companyName"));
        o.put("contactId", contact == null ? null : contact.getString("id"));
        o.put("accountMobile", c.getString("accountMobile"));
        o.put("contactMobile", c.getString("contactMobile"));
        o.put("businessType", c.getString("businessType"));
        o.put("businessTypeName", type == null ? null : type.getString("name"));
        o.put("areapathid", contact == null ? null : contact.getString("areapathid"));
        JSONObject balance = new JSONObject();
        balance.put("balance", c.getDoubleValue("balance"));
        o.put("customerBalance", balance);
        o.put("defaultCustomerContact", contact == null ? null : contact.clone());
        return o;
    }
}
