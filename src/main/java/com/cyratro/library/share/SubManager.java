/*
 * Asks the user, through WeChat, to accept a one-time subscribe message and reports confirm,
 * cancel or error to a one-shot listener. initWechat must be called before auth. auth stores the
 * listener and sends a SubscribeMessage request with a fixed scene and template. onResp, fed by
 * the WeChat entry activity, takes and clears the listener before choosing a callback.
 */
package com.cyratro.library.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat one-time subscribe message: asks the user's consent; the reply is handed to onResp.
 */
public class SubManager implements IWXAPIEventHandler {

    /** Subscribe message template of the WeChat open platform account. */
    private static final String TEMPLATE_ID = "YOUR_SUBSCRIBE_TEMPLATE_ID";

    /**
     * Sent unchanged as the request's scene on every auth call.
     */
    private static final int SCENE = 1;

    private static SubManager instance;

    private final Context context;

    private IWXAPI api;

    private SubListener listener;

    private SubManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SubManager getInstance(Context context) {
        if (instance == null) {
            instance = new SubManager(context);
        }
        return instance;
    }

    public SubManager initWechat(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return this;
    }

    public void auth(SubListener listener) {
        this.listener = listener;
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = SCENE;
        req.templateID = TEMPLATE_ID;
        if (!api.sendReq(req)) {
            // Cleared before onError, so a later onResp finds no listener and does nothing.
            this.listener = null;
            listener.onError();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * WeChat's reply to the subscribe request (from the wxapi entry activity).
     */
    @Override
    public void onResp(BaseResp resp) {
        SubListener listener = this.listener;
        this.listener = null;
        if (listener == null) {
            return;
        }
        // Completion needs all three of ERR_OK, a SubscribeMessage.Resp and the action "confirm".
        // A reply whose action is "cancel" goes to onCancel, and any other action or type goes to
        // onError.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SubscribeMessage.Resp
                && "confirm".equals(((SubscribeMessage.Resp) resp).action)) {
            listener.onComplete((SubscribeMessage.Resp) resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                || (resp instanceof SubscribeMessage.Resp && "cancel".equals(((SubscribeMessage.Resp) resp).action))) {
            listener.onCancel();
        } else {
            listener.onError();
        }
    }

    public interface SubListener {
        void onComplete(SubscribeMessage.Resp resp);

        void onCancel();

        void onError();
    }
}
