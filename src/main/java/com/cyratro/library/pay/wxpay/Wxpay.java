/*
 * Sends a WeChat Pay request built from a server-supplied prepay JSON and maps WeChat's reply to a
 * listener. init stores the app id in a static field and builds the shared instance registered
 * with that id. pay fills a PayReq from the JSON, and the reply reaches onResp through the
 * IWXAPIEventHandler role. When the SDK refuses to send, pay builds a PayResp with ERR_SENT_FAILED
 * itself, so the listener still hears a failure.
 */
package com.cyratro.library.pay.wxpay;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: sends the server's prepay order to WeChat; the reply is handed to onResp (from the
 * wxapi pay entry activity).
 */
public class Wxpay implements IWXAPIEventHandler {

    /**
     * Static so the constructor and pay use the id last given to init; before init runs it is
     * null.
     */
    private static String appId;

    private static Wxpay instance;

    private final IWXAPI api;

    private OnPayListener listener;

    private Wxpay(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
    }

    public static void init(Context context, String appId) {
        Wxpay.appId = appId;
        // Each init call replaces the shared instance, so a listener set on the earlier instance
        // is no longer reached.
        instance = new Wxpay(context);
    }

    public static Wxpay getInstance(Context context) {
        if (instance == null) {
            instance = new Wxpay(context);
        }
        return instance;
    }

    public void setOnPayListener(OnPayListener listener) {
        this.listener = listener;
    }

    /**
     * @param payInfo the prepay order as JSON: partnerid, prepayid, package, noncestr, timestamp, sign
     */
    public void pay(String payInfo) {
        // Keys are read under lowercase names; a key missing from the JSON leaves that PayReq
        // field null.
        JSONObject json = JSON.parseObject(payInfo);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // When sendReq returns false, a failure is reported at once by feeding a synthetic reply
        // to onResp.
        if (!api.sendReq(req)) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            onResp(resp);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (listener == null) {
            return;
        }
        // ERR_OK maps to success and ERR_USER_CANCEL to cancel; every other code, including
        // ERR_SENT_FAILED from pay, maps to failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess(resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel(resp);
        } else {
            listener.onPayFailure(resp);
        }
    }

    public interface OnPayListener {
        void onPaySuccess(BaseResp resp);

        void onPayCancel(BaseResp resp);

        void onPayFailure(BaseResp resp);
    }
}
