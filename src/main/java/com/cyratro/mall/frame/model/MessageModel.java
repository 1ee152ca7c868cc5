package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Message-centre model. Each method is a single pass-through to the ApiClient service with its
 * arguments unchanged.
 */
public class MessageModel implements MessageContract.Model {

    @Override
    public f_2<ResponseData<MessagesData>> fetchMessages(String customerId) {
        return ApiClient.getInstance().apiService.getMessages(customerId);
    }

    @Override
    public f_2<ResponseData<String>> clearMessages(String customerId) {
        return ApiClient.getInstance().apiService.clearMessages(customerId);
    }

    @Override
    public f_2<ResponseData<List<MessageListData>>> fetchSystemMessages(String customerId, int page) {
        // page is forwarded as given with no bounds check. The caller owns page numbering for the
        // system, order and notice lists alike.
        return ApiClient.getInstance().apiService.getSystemMessages(customerId, page);
    }

    @Override
    public f_2<ResponseData<List<MessageListData>>> fetchOrderMessages(String customerId, int page) {
        return ApiClient.getInstance().apiService.getOrderMessages(customerId, page);
    }

    @Override
    public f_2<ResponseData<List<MessageListData>>> fetchNoticeMessages(String customerId, int page) {
        return ApiClient.getInstance().apiService.getNoticeMessages(customerId, page);
    }

    @Override
    public f_2<ResponseData<String>> markMessagesRead(String customerId, int noticeSn) {
        // noticeSn is passed through unchanged as an int.
        return ApiClient.getInstance().apiService.readMessage(customerId, noticeSn);
    }
}
