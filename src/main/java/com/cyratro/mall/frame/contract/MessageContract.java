/*
 * Declares the message contract: the model fetches a message summary and three message lists
 * (notice, activity, order), marks all messages read and sends a WeChat message, each returning a
 * Flowable of ResponseData. The three list fetches share the parameters userId and int status and
 * the payload List of MessageListData, which three view callbacks take. The abstract presenter
 * declares one entry point per model call.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 消息通知相关契约类
 */

public interface MessageContract {

    interface View extends BaseView {
        void showMessages(MessagesData data);

        void showMessage(String msg);

        void showMessageList(List<MessageListData> data);

        void showActivityMessages(List<MessageListData> data);

        void showWechatMessageSent(String info);

        void showOrderMessages(List<MessageListData> data);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<MessagesData>> fetchMessages(String userId);

        /**
         * The int scene sits next to openId, and the signature places no limit on its range.
         */
        Flowable<ResponseData<String>> sendWechatMessage(String openId, int scene);

        Flowable<ResponseData<String>> markAllMessagesRead(String userId);

        /**
         * Same parameters and return type as fetchOrderMessages and fetchNoticeMessages, so only
         * the name chooses the list.
         */
        Flowable<ResponseData<List<MessageListData>>> fetchActivityMessages(String userId, int status);

        Flowable<ResponseData<List<MessageListData>>> fetchOrderMessages(String userId, int status);

        Flowable<ResponseData<List<MessageListData>>> fetchNoticeMessages(String userId, int status);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void loadMessageIndex(String customerId);

        public abstract void markAllRead(String customerId);

        /**
         * Names its int page, while the model's list fetches name theirs status.
         */
        public abstract void loadNoticeMessages(String userId, int page);

        public abstract void loadActivityMessages(String userId, int page);

        public abstract void loadOrderMessages(String userId, int page);

        public abstract void sendWechatMessage(String openId, int scene);
    }

}
