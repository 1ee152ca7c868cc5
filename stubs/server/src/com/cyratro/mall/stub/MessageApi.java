package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import static com.cyratro.mall.stub.MallServer.V5;

/**
 * Stand-in for the mall API server (stubs/): a customer's messages in three channels (NOTICE,
 * ACTIVITY, OTHER) and their read state.
 */
class MessageApi {

    static final String[] CHANNELS = {"NOTICE", "ACTIVITY", "OTHER"};

    static void register(MallServer s) {
        // getMessagesIndex: per channel the newest message's title and time, and the unread count
        s.route("GET", V5 + "/message/{customerId}/index", req -> {
            List<JSONObject> mine = MallState.filter(req.state.messages, "customerId", req.requireCustomer(req.path("customerId")));
            JSONObject o = new JSONObject(true);
            for (String channel : CHANNELS) {
                JSONObject newest = null;
                int unread = 0;
                for (JSONObject m : MallState.filter(mine, "type", channel)) {
                    if (newest == null || m.getString("pushTime").compareTo(newest.getString("pushTime")) > 0) newest = m;
                    if (m.getIntValue("readFlg") == 0) unread++;
                }
                JSONObject item = new JSONObject(true);
                item.put("type", channel);
                item.put("messageNum", unread);
                if (newest != null) {
                    item.put("title", newest.getString("title"));
                    item.put("createTime", newest.getString("pushTime"));
                }
                o.put(channel, item);
            }
            return o;
        });
    }
}
