/*
 * Handles taps on push notifications by parsing the payload into PushReceiveData, opening the
 * matching screen, logging an analytics event and then finishing. There are two entry points:
 * onCreate reads a JSON string extra, and onSysNoticeOpened receives a map that is turned back
 * into JSON so both share one parser. handlePushData dispatches on message type: ORDER opens order
 * details, NOTICE opens a web page, and ACTIVITY builds a MarketData from a comma-separated value
 * that openMarketPage then routes.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.cyratro.library.util.JsonUtils;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.PushReceiveData;
import com.baidu.mobstat.StatService;

import java.util.Map;

/**
 * Extends the push SDK's popup activity, which calls onSysNoticeOpened with the notification's
 * title, summary and extra map.
 */
public class PopupPushActivity extends AndroidPopupActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理消息的打开动作，并关闭Activity
        String extraMap = getIntent().getStringExtra("extraMap");
        // When parsing gives null, handlePushData opens nothing, but the event is still logged and
        // the activity still finishes.
        PushReceiveData pushReceiveData = JsonUtils.fromJson(extraMap, PushReceiveData.class);
        handlePushData(pushReceiveData);
        StatService.onEvent(this, "push_open", "通知栏打开");
        finish();
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        // Turning the map back into JSON sends this path through the same fromJson mapping that
        // onCreate uses.
        String extraJson = JsonUtils.toJson(extraMap);
        PushReceiveData pushReceiveData = JsonUtils.fromJson(extraJson, PushReceiveData.class);
        handlePushData(pushReceiveData);
        StatService.onEvent(this, "push_open", "辅助通知栏打开");
        finish();
    }

    private void handlePushData(PushReceiveData pushReceiveData) {
        if (pushReceiveData != null) {
            String type = pushReceiveData.getMsgType();
            // A null type becomes "" so the string switch does not throw; that value and any
            // unknown type match no case, so no screen opens.
            switch (type == null ? "" : type) {
                case "ORDER":
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    // For ORDER, the value holds the order id and the message id goes along with
                    // it; NOTICE uses the value as the page URL instead.
                    intent.putExtra("extra_order_id", pushReceiveData.getValue());
                    intent.putExtra("extra_market_message_id", pushReceiveData.getId());
                    startActivityForResult(intent, 124);
                    break;
                case "NOTICE": //通知
                    Intent intent1 = new Intent(this, PromotWebActivity.class);
                    intent1.putExtra("extra_promot_url", pushReceiveData.getValue());
                    intent1.putExtra("extra_promot_title", pushReceiveData.getTitle());
                    intent1.putExtra("extra_market_message_id", pushReceiveData.getId());
                    startActivityForResult(intent1, 101);
                    break;
                case "ACTIVITY": //活动
                    // The value is a comma-separated list whose first field is the market type.
                    // For SPECIAL, "SPECIAL,PRODUCT,p42,m7" gives skip type PRODUCT, extra p42 and
                    // id m7; for other types, "COLUMN,c9" gives id c9. Missing trailing fields
                    // leave those parts unset, and markId stays "".
                    String value = pushReceiveData.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        String[] val = value.split(",");
                        // A value made only of commas, such as ",,", splits into an empty array
                        // because trailing empty strings are dropped, so this check is needed.
                        if (val.length > 0) {
                            String markId = "";
                            String markType = val[0];
                            MarketData marketData = new MarketData();
                            if ("SPECIAL".equals(markType)) {
                                MarketData.MarketSpecialSkipData data = new MarketData.MarketSpecialSkipData();
                                if (val.length > 1) {
                                    data.setType(val[1]);
                                }
                                if (val.length > 2) {
                                    data.setExtra(val[2]);
                                }
                                if (val.length > 3) {
                                    markId = val[3];
                                    data.setId(markId);
                                }
                                marketData.setMarketSpecialSkip(data);
                            } else {
                                if (val.length > 1) {
                                    markId = val[1];
                                }
                            }
                            marketData.setId(markId);
                            marketData.setType(markType);
                            marketData.setName(pushReceiveData.getTitle());
                            marketData.setMessageId(pushReceiveData.getId());
                            openMarketPage(marketData);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Routes by market type: COLUMN goes to ColumnActivity and the four coupon-like types go to
     * AdvertImagesActivity, both with the MarketData attached. SPECIAL branches on its skip data,
     * and any other type opens nothing.
     */
    private void openMarketPage(MarketData marketData) {
        if (marketData == null) return;
        Intent intent;
        switch (marketData.getType()) {
            case "COLUMN": //栏目
                intent = new Intent(PopupPushActivity.this, ColumnActivity.class);
                intent.putExtra("extra_market_data", marketData);
                intent.putExtra("extra_market_message_id", marketData.getMessageId());
                startActivityForResult(intent, 101);
                break;
            case "COUPON":  //优惠商品或优惠券
            case "REDUCE":
            case "GIFT":
            case "DISCOUNT":
                intent = new Intent(PopupPushActivity.this, AdvertImagesActivity.class);
                intent.putExtra("extra_market_data", marketData);
                intent.putExtra("extra_market_message_id", marketData.getMessageId());
                startActivityForResult(intent, 101);
                break;
            case "SPECIAL": //专享等
                MarketData.MarketSpecialSkipData special = marketData.getMarketSpecialSkip();
                if (special != null) {
                    // For SPECIAL, extra holds a product id when the skip type is PRODUCT and a
                    // URL when it is H5; any other skip type opens nothing.
                    if ("PRODUCT".equals(special.getType())) {
                        intent = new Intent(this, ProductDetailActivity.class);
                        intent.putExtra("extra_product_id", special.getExtra());
                        startActivity(intent);
                    } else if ("H5".equals(special.getType())) {
                        intent = new Intent(this, PromotWebActivity.class);
                        intent.putExtra("extra_promot_url", special.getExtra());
                        startActivity(intent);
                    }
                }
                break;
        }
    }
}
