/*
 * Dialog-style activity for a push message: shows the title and the HTML-formatted summary from
 * the extras, and on the positive button routes to a screen chosen by the payload's message type
 * before finishing. ORDER opens order details, NOTICE opens PromotWebActivity with the value as
 * URL, and ACTIVITY parses a comma-separated value into a MarketData that handleMarketData sends
 * to an advert, column, product or web screen. The negative button just finishes. ButterKnife
 * bindings made in onCreate are released in onDestroy.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratro.mall.R;
import com.cyratro.mall.entity.MarketData;
import com.cyratro.mall.entity.PushReceiveData;
import com.baidu.mobstat.StatService;

/**
 * 推送消息处理（跳转）
 */
public class PushDialogActivity extends AppCompatActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Unbinder unbinder;
    /**
     * May be null when the extra is missing; handlePushData then returns at once.
     */
    PushReceiveData pushData;//推送消息附加内容
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_push_dialog);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("extra_message_title");
            String summary = intent.getStringExtra("extra_message_summary");
            pushData = (PushReceiveData) intent.getSerializableExtra("extra_message_extra");
            // Empty extras leave the layout's own text in place.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }
            if (!TextUtils.isEmpty(summary)) {
                // Html.fromHtml renders markup in the summary instead of showing tags.
                tvContent.setText(Html.fromHtml(summary));
            }
        }
    }

    @OnClick({R.id.btn_negative, R.id.btn_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_negative:
                finish();
                break;
            case R.id.btn_positive:
                // The destination is started first and a "push_open" statistics event is recorded
                // before this dialog finishes; the started screen stays open.
                handlePushData(pushData);
                StatService.onEvent(this, "push_open", "弹框打开");
                finish();
                break;
        }
    }

    /**
     * 处理推送的跳转
     */
    private void handlePushData(PushReceiveData pushData) {
        if (pushData == null) {
            return;
        }

        // Unknown message types fall through without starting anything.
        switch (pushData.getMsgType()) {
            case "ORDER":
                //订单详情
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("extra_order_id", pushData.getValue());
                intent.putExtra("extra_market_message_id", pushData.getId());
                // Request code 124 matches the result code PromotWebActivity sets in its goBack.
                startActivityForResult(intent, 124);
                break;
            case "ACTIVITY":
                //市场营销栏目
                String marketData = pushData.getValue();
                if (!TextUtils.isEmpty(marketData)) {
                    // Example: "SPECIAL,PRODUCT,123,45" gives type SPECIAL, skip type PRODUCT,
                    // extra 123 and id 45; "COLUMN,7" gives type COLUMN and id 7; missing parts
                    // leave the id empty. A value of just "," splits into an empty array, which
                    // the length check skips.
                    String[] marketDataArr = marketData.split(",");
                    if (marketDataArr.length > 0) {
                        String type = marketDataArr[0];
                        String id = "";
                        MarketData m = new MarketData();
                        if ("SPECIAL".equals(type)) {
                            MarketData.MarketSpecialSkipData marketSpecialSkip = new MarketData.MarketSpecialSkipData();
                            if (marketDataArr.length > 1) {
                                marketSpecialSkip.setType(marketDataArr[1]);
                            }
                            if (marketDataArr.length > 2) {
                                marketSpecialSkip.setExtra(marketDataArr[2]);
                            }
                            if (marketDataArr.length > 3) {
                                id = marketDataArr[3];
                                marketSpecialSkip.setId(id);
                            }
                            m.setMarketSpecialSkip(marketSpecialSkip);
                        } else {
                            if (marketDataArr.length > 1) {
                                id = marketDataArr[1];
                            }
                        }
                        m.setId(id);
                        m.setType(type);
                        // The push title becomes the name, and the message id travels on so target
                        // screens can report the open.
                        m.setName(pushData.getTitle());
                        m.setMessageId(pushData.getId());//数据统计，使用
                        handleMarketData(m);
                    }
                }
                break;
            case "NOTICE":
                //通知中心消息
                Intent noticeIntent = new Intent(this, PromotWebActivity.class);
                noticeIntent.putExtra("extra_promot_url", pushData.getValue());
                noticeIntent.putExtra("extra_promot_title", pushData.getTitle());
                noticeIntent.putExtra("extra_market_message_id", pushData.getId());
                startActivityForResult(noticeIntent, 124);
                break;
        }
    }

    /**
     * 处理市场营销栏目的跳转
     */
    private void handleMarketData (MarketData data) {
        if (data == null) return;
        // GIFT, REDUCE, DISCOUNT and COUPON share the advert screen; SPECIAL needs skip data,
        // where PRODUCT uses the extra as product id and H5 uses it as URL without title or
        // message id; other types do nothing.
        switch (data.getType()) {
            case "GIFT":
            case "REDUCE":
            case "DISCOUNT":
            case "COUPON":
                Intent advertIntent = new Intent(this, AdvertImagesActivity.class);
                advertIntent.putExtra("extra_market_data", data);
                advertIntent.putExtra("extra_market_message_id", data.getMessageId());
                startActivityForResult(advertIntent, 101);
                break;
            case "COLUMN"://营销栏目-栏目
                Intent columnIntent = new Intent(this, ColumnActivity.class);
                columnIntent.putExtra("extra_market_data", data);
                columnIntent.putExtra("extra_market_message_id", data.getMessageId());
                startActivityForResult(columnIntent, 101);
                break;
            case "SPECIAL"://营销栏目-专有内容
                MarketData.MarketSpecialSkipData marketSpecialSkip = data.getMarketSpecialSkip();
                if (marketSpecialSkip != null) {
                    if ("PRODUCT".equals(marketSpecialSkip.getType())) {//产品
                        Intent specialIntent = new Intent(this, ProductDetailActivity.class);
                        specialIntent.putExtra("extra_product_id", marketSpecialSkip.getExtra());
                        startActivity(specialIntent);
                    } else if ("H5".equals(marketSpecialSkip.getType())) {
                        Intent specialIntent = new Intent(this, PromotWebActivity.class);
                        specialIntent.putExtra("extra_promot_url",
                                marketSpecialSkip.getExtra());
                        startActivity(specialIntent);
                    }
                }
                break;
        }
    }

    /**
     * Bindings are released before the base onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
