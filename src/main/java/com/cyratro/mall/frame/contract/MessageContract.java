package com.cyratro.mall.frame.contract;

import c.a.f_2;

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

        void showSystemMessages(List<MessageListData> data);

        void showReadResult(String info);

        void showOrderMessages(List<MessageListData> data);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        f_2<ResponseData<MessagesData>> fetchMessages(String userId);

        /**
         * The int type sits next to userId, and the signature places no limit on its range.
         */
        f_2<ResponseData<String>> markMessagesRead(String userId, int type);

        f_2<ResponseData<String>> clearMessages(String userId);

        /**
         * These three fetches share the same shape: userId plus an int status, returning a list of
         * MessageListData. Only the method name tells them apart.
         */
        f_2<ResponseData<List<MessageListData>>> fetchSystemMessages(String userId, int status);

        f_2<ResponseData<List<MessageListData>>> fetchOrderMessages(String userId, int status);

        f_2<ResponseData<List<MessageListData>>> fetchNoticeMessages(String userId, int status);
    }

    /**
     * onStart is a no-op, so message loading must be triggered explicitly.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }
    }

}
