/*
 * Runs WeChat's OAuth login and hands the returned code, a cancel or an error to a one-shot
 * listener. initWechat must be called before login, since login uses the IWXAPI that it creates.
 * login stores the listener and sends a SendAuth request. onResp, fed by the app's WeChat entry
 * activity, takes and clears that listener, so each login gets at most one callback.
 */
package com.cyratro.library.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat login: sends an auth request; WeChat's reply, handed to onResp, gives the login code.
 */
public class LoginManager implements IWXAPIEventHandler {

    private static LoginManager instance;

    private final Context context;

    private IWXAPI api;

    private LoginListener listener;

    private LoginManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManager(context);
        }
        return instance;
    }

    public LoginManager initWechat(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return this;
    }

    public void login(LoginListener listener) {
        this.listener = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in milliseconds is sent as the request's state value.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            // The field is cleared before onError, so a late onResp cannot call this listener a
            // second time.
            this.listener = null;
            listener.onError();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * WeChat's reply to the auth request (from the wxapi entry activity).
     */
    @Override
    public void onResp(BaseResp resp) {
        LoginListener listener = this.listener;
        // Taking the listener and nulling the field first makes the reply one-shot; replies that
        // arrive with no pending login are ignored.
        this.listener = null;
        if (listener == null) {
            return;
        }
        // A code is passed on only for an ERR_OK reply that is a SendAuth.Resp; an ERR_OK reply of
        // any other type falls through to onError.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            listener.onComplete(((SendAuth.Resp) resp).code);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onError();
        }
    }

    public interface LoginListener {
        void onComplete(String code);

        void onError();

        void onCancel();
    }
}
