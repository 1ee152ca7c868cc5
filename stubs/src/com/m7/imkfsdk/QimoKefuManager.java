package com.m7.imkfsdk;

import android.app.Activity;

import com.m7.imkfsdk.chat.ImMessages;

/**
 * Stand-in for the 7moor customer-chat SDK (com.m7.imkfsdk), not served on Maven Central: no chat
 * server is reached, the chat screen does not open, and no message ever arrives, so the listener
 * is never called and there is no last message.
 */
public class QimoKefuManager {

    private static final QimoKefuManager INSTANCE = new QimoKefuManager();

    public static QimoKefuManager getInstance() {
        return INSTANCE;
    }

    public void initQimoKefuService(Activity activity, String customerName, String customerId, boolean debug) {
    }

    public void setOnMessageListener(OnMessageListener listener) {
    }

    public ImMessages getLastImMessages() {
        return null;
    }

    public void startQimoKefuActivity(Activity activity) {
    }

    public void startQimoKefuActivity(Activity activity, int requestCode) {
    }

    public void destroyQimoKefuService() {
    }

    /** Told of each new chat message. */
    public interface OnMessageListener {

        void onMessage(ImMessages messages);
    }
}
