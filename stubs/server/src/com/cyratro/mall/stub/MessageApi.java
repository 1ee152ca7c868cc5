package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static com.cyratro.mall.stub.MallServer.V5;

/**
 * Stand-in for the mall API server (stubs/): a customer's messages in three channels (NOTICE,
 * ACTIVITY, OTHER for the rest, e.g. ORDER) and their read state.
 */
class MessageApi {

    static final String[] CHANNELS = {"NOTICE", "ACTIVITY", "OTHER"};

    static void register(MallServer s) {
        // getMessagesIndex: per channel that has messages, the newest message's title and time, and the unread count
        s.route("GET", V5 + "/message/{customerId}/index", req -> {
            List<JSONObject> mine = MallState.filter(req.state.messages, "customerId", req.requireCustomer(req.path("customerId")));
            JSONObject o = new JSONObject(true);
            for (String channel : CHANNELS) {
                JSONObject newest = null;
                int unread = 0;
                for (JSONObject m : inChannel(mine, channel)) {
                    if (newest == null || m.getString("pushTime").compareTo(newest.getString("pushTime")) > 0) newest = m;
                    if (m.getIntValue("readFlg") == 0) unread++;
                }
                if (newest == null) continue; // a channel with no message is not answered
                JSONObject item = new JSONObject(true);
                item.put("type", channel);
                item.put("messageNum", unread);
                item.put("title", newest.getString("title"));
                item.put("createTime", newest.getString("pushTime"));
                o.put(channel, item);
            }
            return o;
        });
        // getNotices, getActiveMessages, getOtherMessages: one channel, newest first, 10 a page
        String[][] lists = {{"notice", "NOTICE"}, {"active", "ACTIVITY"}, {"other", "OTHER"}};
        for (String[] list : lists) {
            s.route("GET", V5 + "/message/{customerId}/" + list[0], req -> {
                List<JSONObject> mine = MallState.filter(req.state.messages, "customerId", req.requireCustomer(req.path("customerId")));
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject m : inChannel(mine, list[1])) {
                    JSONObject o = m.clone();
                    o.remove("customerId");
                    out.add(o);
                }
                out.sort((a, b) -> b.getString("pushTime").compareTo(a.getString("pushTime")));
                return CommonApi.page(req, out, 10);
            });
        }
        // updateMessageStatus
        s.route("PUT", V5 + "/message/{customerId}/{messageId}", req -> {
            req.requireCustomer(req.path("customerId"));
            JSONObject m = MallState.find(req.state.messages, "id", req.path("messageId"));
            if (m == null || !m.getString("customerId").equals(req.path("customerId"))) {
                throw new MallServer.ApiError(MallServer.NOT_FOUND, "消息不存在");
            }
            read(m);
            return "已读";
        });
        // markAllMessagesRead
        s.route("PUT", V5 + "/message/{customerId}/all", req -> {
            for (JSONObject m : MallState.filter(req.state.messages, "customerId", req.requireCustomer(req.path("customerId")))) read(m);
            return "全部标记已读";
        });
        // a notice's page (its relationValue)
        s.route("GET", "/notice/{name}", req -> {
            JSONObject m = MallState.find(req.state.messages, "relationValue", "/notice/" + req.path("name"));
            if (m == null) throw new MallServer.ApiError(MallServer.NOT_FOUND, "公告不存在");
            return CommonApi.html(m.getString("title"), "<p>" + m.getString("pushTime") + "</p><p>" + m.getString("content") + "</p>");
        });
    }

    /** The messages of a channel: NOTICE and ACTIVITY by their type, OTHER all the rest (ORDER, INVOICE_ASK_FOR …). */
    private static List<JSONObject> inChannel(List<JSONObject> messages, String channel) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : messages) {
            String type = m.getString("type");
            boolean own = "NOTICE".equals(type) || "ACTIVITY".equals(type);
            if (own ? channel.equals(type) : "OTHER".equals(channel)) out.add(m);
        }
        return out;
    }

    private static void read(JSONObject m) {
        if (m.getIntValue("readFlg") == 0) {
            m.put("readFlg", 1);
            m.put("readTime", CommonApi.now());
        }
    }
}
