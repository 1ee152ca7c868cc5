package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * Message screen logic. Each method runs one model request and hands the result to one view
 * method. Every failure goes to showError with its requestCode.
 */
public class MessagePresenter extends MessageContract.Presenter {

    @Override
    public void loadMessageDetail(String messageId) {
        rxHelper.subscribe(model.loadMessageDetail(messageId), new ResponseSubscriber(new ResponseCallback<MessagesData>() {
            @Override
            public void onSuccess(int requestCode, MessagesData response) {
                handleMessages(requestCode, response);
            }

            public void handleMessages(int requestCode, MessagesData messagesData) {
                view.showMessageDetail(messagesData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * webSite is the only input. It goes to the model unchanged.
     */
    @Override
    public void loadMessageText(String webSite) {
        rxHelper.subscribe(model.loadMessageText(webSite), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessageText(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * The list, unread and read loads take the same arguments and return the same type. Only the
     * view method differs, so the view can fill separate lists from the same data shape.
     */
    @Override
    public void loadMessageList(String userId, int userType) {
        rxHelper.subscribe(model.loadMessageList(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            // requestCode is not used on success.
            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showMessageList(messageList);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * Unread results go to showUnreadMessages, never to showMessageList.
     */
    @Override
    public void loadUnreadMessages(String userId, int userType) {
        rxHelper.subscribe(model.loadUnreadMessages(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showUnreadMessages(messageList);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * Read results go to showReadMessages.
     */
    @Override
    public void loadReadMessages(String userId, int userType) {
        rxHelper.subscribe(model.loadReadMessages(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showReadMessages(messageList);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * messageId and userType are sent together. The reply text is passed to onMessageRead.
     */
    @Override
    public void markMessageRead(String messageId, int userType) {
        rxHelper.subscribe(model.markMessageRead(messageId,userType), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.onMessageRead(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
