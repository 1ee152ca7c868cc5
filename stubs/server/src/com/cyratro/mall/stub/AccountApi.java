/*
 * Adds account, session and app routes to MallServer. Each route reads or changes the shared
 * MallState. Logins end in `login`, which merges the guest cart named by cartId into the
 * customer's and issues a token. SMS codes wait in smsOutbox until verifyCodeLogin, registerWx or
 * resetPwd accepts one and removes it.
 */
package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.cyratro.mall.stub.MallServer.BAD_REQUEST;
import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): accounts and sessions (anonymous token, password and
 * SMS-code login, accounts by phone), the customer record, init info, app version and its
 * package download, device token and app log.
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
            return sendSmsCode(req.state, phone);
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
        // getAppVersion: the newest version of the system
        s.route("GET", V5 + "/app/appversion", req -> {
            JSONObject version = null;
            for (JSONObject v : MallState.filter(req.state.appVersions, "osType", req.query("osType"))) {
                if (version == null || v.getIntValue("versionCode") > version.getIntValue("versionCode")) version = v;
            }
            if (version == null) throw new MallServer.ApiError(NOT_FOUND, "没有该系统的版本信息");
            JSONObject o = version.clone();
            o.remove("osType");
            return o;
        });
        // the installation package of a version (its url): a zip holding the manifest of that version
        s.route("GET", "/download/{name}", req -> {
            JSONObject version = MallState.find(req.state.appVersions, "url", "/download/" + req.path("name"));
            if (version == null) return new MallServer.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.cyratro.mall\" versionCode=\"" + version.getIntValue("versionCode")
                        + "\" versionName=\"" + version.getString("version") + "\" />").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new MallServer.Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
        });
        // getVerifyCodeRegister
        s.route("GET", V5 + "/auth/getVerifyCodeRegister", req -> {
            if (!String.valueOf(req.query("loginName")).matches("1\\d{10}")) throw CommonApi.bad("手机号码不正确");
            return sendSmsCode(req.state, req.query("loginName"));
        });
        // checkVerifyCode: a right code marks the phone verified for registering
        s.route("GET", V5 + "/auth/checkVerifyCode", req -> {
            String phone = req.query("mobile");
            if (isEmpty(req.query("verifyCode")) || !req.query("verifyCode").equals(req.state.smsOutbox.get(phone))) {
                throw CommonApi.bad("验证码错误");
            }
            req.state.table("verifiedPhones").add(new JSONObject().fluentPut("mobile", phone));
            return "验证成功";
        });
        // registerWx: a verified phone becomes an account with its customer and default contact, logged in
        s.route("POST", V5 + "/wx/register", req -> {
            JSONObject body = req.json();
            String phone = body.getString("loginName");
            boolean company = "COMPANY".equals(body.getString("registerType"));
            JSONObject info = body.getJSONObject(company ? "customerCompany" : "customerPerson");
            JSONObject contact = body.getJSONObject("customerContact");
            if (MallState.find(req.state.table("verifiedPhones"), "mobile", phone) == null) throw CommonApi.bad("请先验证手机号");
            if (MallState.find(req.state.accounts, "username", phone) != null) throw CommonApi.bad("该手机号已注册");
            if (isEmpty(body.getString("password"))) throw CommonApi.bad("密码不能为空");
            if (info == null || isEmpty(info.getString(company ? "companyName" : "name"))) throw CommonApi.bad("请填写企业或个人信息");
            if (contact == null || isEmpty(contact.getString("name")) || isEmpty(contact.getString("address"))) throw CommonApi.bad("请填写收货信息");
            List<JSONObject> areas = CommonApi.chain(req.state, contact.getString("areapathid"));
            String name = info.getString(company ? "companyName" : "name");
            JSONObject customer = new JSONObject(true).fluentPut("id", req.state.newId("c")).fluentPut("type", company ? "A" : "P")
                    .fluentPut("shortName", name).fluentPut("companyName", name).fluentPut("accountMobile", phone)
                    .fluentPut("contactMobile", contact.getString("mobile")).fluentPut("businessType", req.state.initInfo.getString("businesstype"))
                    .fluentPut("balance", 0).fluentPut("registerType", body.getString("registerType"))
                    .fluentPut(company ? "customerCompany" : "customerPerson", info).fluentPut("ssName", body.getString("ssName"));
            req.state.customers.add(customer);
            req.state.contacts.add(contact.clone().fluentPut("id", req.state.newId("ct")).fluentPut("customerId", customer.getString("id"))
                    .fluentPut("province", areas.get(0).getString("name")).fluentPut("city", areas.get(Math.min(1, areas.size() - 1)).getString("name"))
                    .fluentPut("area", areas.get(areas.size() - 1).getString("name")).fluentPut("isDefault", 1));
            JSONObject account = new JSONObject(true).fluentPut("username", phone).fluentPut("mobile", phone)
                    .fluentPut("password", body.getString("password")).fluentPut("customerId", customer.getString("id"));
            req.state.accounts.add(account);
            req.state.table("verifiedPhones").removeIf(v -> phone.equals(v.getString("mobile")));
            req.state.smsOutbox.remove(phone);
            return login(req, account);
        });
        // resetPassword (forgotten): loginName is an account's name, else a phone (all its accounts)
        s.route("PUT", V5 + "/auth/resetPwd", req -> {
            JSONObject body = req.json();
            List<JSONObject> accounts = MallState.filter(req.state.accounts, "username", body.getString("loginName"));
            if (accounts.isEmpty()) accounts = MallState.filter(req.state.accounts, "mobile", body.getString("loginName"));
            if (accounts.isEmpty()) throw CommonApi.bad("账号不存在");
            String phone = accounts.get(0).getString("mobile");
            if (isEmpty(body.getString("code")) || !body.getString("code").equals(req.state.smsOutbox.get(phone))) throw CommonApi.bad("验证码错误");
            if (isEmpty(body.getString("password"))) throw CommonApi.bad("密码不能为空");
            for (JSONObject a : accounts) a.put("password", body.getString("password"));
            req.state.smsOutbox.remove(phone);
            return "重置密码成功";
        });
        // resetCustomerPassword (change)
        s.route("PUT", V5 + "/customer/password/reset/{customerId}", req -> {
            JSONObject body = req.json();
            JSONObject account = MallState.find(req.state.accounts, "customerId", req.requireCustomer(req.path("customerId")));
            if (!account.getString("password").equals(body.getString("oldPassword"))) throw CommonApi.bad("原密码错误");
            if (isEmpty(body.getString("password"))) throw CommonApi.bad("新密码不能为空");
            account.put("password", body.getString("password"));
            return "修改成功";
        });
    }

    private static String sendSmsCode(MallState state, String phone) {
        state.newSmsCode(phone);
        return "验证码已发送至" + phone.substring(0, Math.min(3, phone.length())) + "****"
                + phone.substring(Math.max(0, phone.length() - 4));
    }

    /** The account named by the loginName query. */
    static JSONObject account(MallServer.Req req) {
        JSONObject account = MallState.find(req.state.accounts, "username", req.query("loginName"));
        if (account == null) throw new MallServer.ApiError(BAD_REQUEST, "账号不存在");
        return account;
    }

    /** Issues the session: a token for the customer; the device's guest cart (cartId) joins theirs. */
    static JSONObject login(MallServer.Req req, JSONObject account) {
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
