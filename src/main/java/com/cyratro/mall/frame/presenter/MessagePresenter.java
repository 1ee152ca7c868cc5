/*
 * The message centre uses these methods to load a message summary, mark all messages read, load
 * paged notice, activity and order lists, and send a WeChat message. Each method passes its
 * arguments unchanged to the model and subscribes through rxManager with a ResponseSubscriber
 * around an anonymous ResponseCallback. On success, the result goes to a helper that calls one
 * view method. Every failure in this class goes to view.showError with the callback's request code
 * and message. No paging state is declared here, so the caller supplies the page number for each
 * list load.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.MessageListData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.frame.contract.MessageContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * model, view and rxManager are not declared in this class; they come through
 * MessageContract.Presenter.
 */
public class MessagePresenter extends MessageContract.Presenter {

    @Override
    public void loadMessageIndex(String customerId) {
        // customerId goes to fetchMessages unchanged, and the summary object goes to showMessages.
        rxManager.subscribe(model.fetchMessages(customerId), new ResponseSubscriber(new ResponseCallback<MessagesData>() {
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
     * customerId is the only input. It goes to the model unchanged.
     */
    @Override
    public void markAllRead(String customerId) {
        rxManager.subscribe(model.markAllMessagesRead(customerId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                // The reply text goes to showMessage. This presenter makes no list reload after
                // marking messages read.
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * The notice, activity and order loads take the same arguments and return the same type. Only the
     * view method differs, so the view can fill separate lists from the same data shape.
     */
    @Override
    public void loadNoticeMessages(String userId, int page) {
        // page is passed through as given. Nothing here checks it or advances it, so each page
        // needs its own call.
        rxManager.subscribe(model.fetchNoticeMessages(userId,page), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                // Notice results land in showMessageList.
                view.showMessageList(messageList);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * Activity results go to showActivityMessages, never to showMessageList.
     */
    @Override
    public void loadActivityMessages(String userId, int page) {
        rxManager.subscribe(model.fetchActivityMessages(userId,page), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
            @Override
            public void onSuccess(int requestCode, List<MessageListData> response) {
                handleMessageList(requestCode, response);
            }

            public void handleMessageList(int requestCode, List<MessageListData> messageList) {
                view.showActivityMessages(messageList);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * Order results go to showOrderMessages.
     */
    @Override
    public void loadOrderMessages(String userId, int page) {
        rxManager.subscribe(model.fetchOrderMessages(userId,page), new ResponseSubscriber(new ResponseCallback<List<MessageListData>>() {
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
     * openId and scene are sent together. The reply text is passed to showWechatMessageSent.
     */
    @Override
    public void sendWechatMessage(String openId, int scene) {
        // scene is an int passed on unchanged; this presenter does not interpret it.
        rxManager.subscribe(model.sendWechatMessage(openId,scene), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showWechatMessageSent(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
