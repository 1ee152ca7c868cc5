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
        rxManager.subscribe(model.fetchMessages(messageId), new ResponseSubscriber(new ResponseCallback<MessagesData>() {
            @Override
            public void onSuccess(int requestCode, MessagesData response) {
                handleMessages(requestCode, response);
            }

            public void handleMessages(int requestCode, MessagesData messagesData) {
                view.showMessages(messagesData);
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
        rxManager.subscribe(model.clearMessages(webSite), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessage(text);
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
        rxManager.subscribe(model.fetchNoticeMessages(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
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
        rxManager.subscribe(model.fetchSystemMessages(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showSystemMessages(messageList);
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
        rxManager.subscribe(model.fetchOrderMessages(userId,userType), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showOrderMessages(messageList);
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
        rxManager.subscribe(model.markMessagesRead(messageId,userType), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showReadResult(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
