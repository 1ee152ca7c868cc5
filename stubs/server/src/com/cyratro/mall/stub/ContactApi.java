package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): a customer's delivery contacts, one of them the
 * default, with province, city and area named from the area path.
 */
class ContactApi {

    static void register(MallServer s) {
        // getContacts: the default first
        s.route("GET", V5 + "/customer/contact", req -> {
            List<JSONObject> list = MallState.filter(req.state.contacts, "customerId", req.requireCustomer(req.query("customerId")));
            list.sort((a, b) -> b.getIntValue("isDefault") - a.getIntValue("isDefault"));
            return list;
        });
        // postContact: the customer's first contact becomes the default
        s.route("POST", V5 + "/customer/contact", req -> {
            JSONObject body = req.json();
            String customerId = req.requireCustomer(body.getString("customerId"));
            JSONObject contact = new JSONObject(true).fluentPut("id", req.state.newId("ct")).fluentPut("customerId", customerId);
            boolean first = MallState.filter(req.state.contacts, "customerId", customerId).isEmpty();
            save(req.state, contact, body, first);
            req.state.contacts.add(contact);
            return "添加成功";
        });
        // updateContact
        s.route("PUT", V5 + "/customer/contact/{id}", req -> {
            save(req.state, contact(req), req.json(), false);
            return "修改成功";
        });
        // deleteContact: not the default one
        s.route("DELETE", V5 + "/customer/contact/{id}", req -> {
            JSONObject contact = contact(req);
            if (contact.getIntValue("isDefault") == 1) throw CommonApi.bad("默认地址不能删除");
            req.state.contacts.remove(contact);
            return "删除成功";
        });
    }

    /** The caller's contact named by the path. */
    private static JSONObject contact(MallServer.Req req) {
        JSONObject contact = MallState.find(req.state.contacts, "id", req.path("id"));
        if (contact == null) throw new MallServer.ApiError(NOT_FOUND, "地址不存在");
        req.requireCustomer(contact.getString("customerId"));
        return contact;
    }

    /** Checks and stores the body's fields; a new default unsets the customer's other one. */
    private static void save(MallState state, JSONObject contact, JSONObject body, boolean makeDefault) {
        String mobile = body.getString("mobile");
        if (isEmpty(body.getString("name"))) throw CommonApi.bad("收货人不能为空");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw CommonApi.bad("手机号格式不正确");
        if (isEmpty(body.getString("address"))) throw CommonApi.bad("详细地址不能为空");
        if (isEmpty(body.getString("areapathid"))) throw CommonApi.bad("请选择所在地区");
        List<JSONObject> areas = CommonApi.chain(state, body.getString("areapathid"));
        contact.fluentPut("name", body.getString("name")).fluentPut("mobile", mobile).fluentPut("province", areas.get(0).getString("name"))
                .fluentPut("city", areas.get(areas.size() > 2 ? 1 : 0).getString("name"))
                .fluentPut("area", areas.size() > 1 ? areas.get(areas.size() - 1).getString("name") : "")
                .fluentPut("address", body.getString("address")).fluentPut("areapathid", body.getString("areapathid")).fluentPut("remark", body.getString("remark"));
        if (makeDefault || body.getIntValue("isDefault") == 1) {
            for (JSONObject other : MallState.filter(state.contacts, "customerId", contact.getString("customerId"))) other.put("isDefault", 0);
        }
        contact.put("isDefault", makeDefault ? 1 : body.getIntValue("isDefault"));
    }
}
