/*
 * Receives callbacks from the WeChat open SDK and has no screen of its own. Each launching intent
 * or new intent is passed to IWXAPI.handleIntent with this activity as the handler, and then the
 * activity finishes. onResp sends each response, by its type, to the matching manager singleton.
 */
package com.cyratro.mall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cyratro.library.share.LoginManager;
import com.cyratro.library.share.ShareManager;
import com.cyratro.library.share.SubManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调：登录、订阅消息、分享和小程序的结果交给发起的管理类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Login replies go to LoginManager and subscribe-message replies go to SubManager. Every
        // other response type falls through to ShareManager.
        if (resp instanceof SendAuth.Resp) {
            LoginManager.getInstance(this).onResp(resp);
        } else if (resp instanceof SubscribeMessage.Resp) {
            SubManager.getInstance(this).onResp(resp);
        } else {
            ShareManager.getInstance(this).onResp(resp);
        }
    }
}
