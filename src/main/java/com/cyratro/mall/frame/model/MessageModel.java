/*
 * Forwards message-center requests to ApiClient's apiService: the message summary, marking all
 * messages read, three paged lists and a WeChat message send. No method changes its arguments or
 * results, and the class holds no state.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

public class MessageModel implements MessageContract.Model {

    @Override
    public Flowable<ResponseData<MessagesData>> fetchMessages(String customerId) {
        return ApiClient.getInstance().apiService.getMessagesIndex(customerId);
    }

    @Override
    public Flowable<ResponseData<String>> markAllMessagesRead(String customerId) {
        // Keyed only by customerId; no individual message ids are sent.
        return ApiClient.getInstance().apiService.markAllMessagesRead(customerId);
    }

    @Override
    public Flowable<ResponseData<List<MessageListData>>> fetchActivityMessages(String customerId, int page) {
        // page is forwarded as given with no bounds check. The caller owns page numbering for the
        // activity, order and notice lists alike.
        return ApiClient.getInstance().apiService.getActiveMessages(customerId, page);
    }

    @Override
    public Flowable<ResponseData<List<MessageListData>>> fetchOrderMessages(String customerId, int page) {
        // The order list goes through the service's getOtherMessages call, not a call named for
        // orders.
        return ApiClient.getInstance().apiService.getOtherMessages(customerId, page);
    }

    @Override
    public Flowable<ResponseData<List<MessageListData>>> fetchNoticeMessages(String customerId, int page) {
        // Notices use getNotices with the same customerId and page pair as the other two lists.
        return ApiClient.getInstance().apiService.getNotices(customerId, page);
    }

    @Override
    public Flowable<ResponseData<String>> sendWechatMessage(String openId, int scene) {
        // scene is passed through unchanged as an int.
        return ApiClient.getInstance().apiService.sendWxMessage(openId, scene);
    }
}
