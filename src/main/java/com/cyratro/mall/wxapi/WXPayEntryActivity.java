/*
 * Reuses the parent's intent handling and finishing, but sends every response to Wxpay instead of
 * routing it by type.
 */
package com.cyratro.mall.wxapi;

import com.cyratro.library.pay.wxpay.Wxpay;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调：支付结果交给 Wxpay
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        Wxpay.getInstance(this).onResp(resp);
    }
}
