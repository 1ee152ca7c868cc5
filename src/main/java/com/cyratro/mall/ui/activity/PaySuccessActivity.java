/*
 * Shows the result page after a payment or recharge, built from three launch extras: page type,
 * payment method and amount. initView sets the title, the amount, the method's icon and label, and
 * whether the view-order button shows. The follow button opens a confirm dialog, then a WeChat
 * subscription authorization whose result goes to the presenter. A send that succeeds returns
 * through showWechatMessageSent, the only contract callback here with a body. Back navigation
 * finishes the page, first opening the home tab unless a WalletActivity is still on the activity
 * stack.
 */
package com.cyratro.mall.ui.activity;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.share.SubManager;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.frame.model.OrderPaymentModel;
import com.cyratro.mall.frame.presenter.OrderPaymentPresenter;
import com.cyratro.mall.ui.fragment.WeixinDialogFragment;
import com.cyratro.mall.util.ActivityStack;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.util.List;

/**
 * The base class supplies the presenter and model types, and the follow flow is the only code here
 * that calls the presenter.
 */
public class PaySuccessActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel> implements OrderPaymentContract.View {

    /**
     * These fields are filled by PaySuccessActivity_ViewBinding when the activity binds and set
     * back to null by its unbind, so they hold views only between the two.
     */
    @BindView(R.id.iv_pay_type_icon)
    ImageView ivPayTypeIcon;
    @BindView(R.id.tv_pay_type_name)
    TextView tvPayTypeName;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.btn_back_order)
    Button btnBackOrder;
    @BindView(R.id.btn_follow)
    Button btnFollow;

    /**
     * Starts as an empty string, but initView overwrites it with the Intent extra, which is null
     * when the extra is absent.
     */
    String pageType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title first gets the generic "complete" text, and the page-type switch below
        // replaces it when the type matches.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        toolbarDivider.setVisibility(View.GONE);
        titleView.setTextColor(getResources().getColor(R.color.medium_gray));
        setTitleText(getString(R.string.complete));

        Intent intent = getIntent();
        pageType = intent.getStringExtra("extra_page_type");
        String payType = intent.getStringExtra("extra_payment_type");
        // A missing price extra falls back to 0.0, so the page then shows a zero amount.
        double price = intent.getDoubleExtra("extra_order_price", 0.0d);
        // A null or unknown page type keeps the default title and leaves the order button as the
        // layout sets it; recharge hides the button because there is no order to view.
        if (pageType != null) {
            switch (pageType) {
                case "type_pay_order":
                    setTitleText(getString(R.string.title_pay_success));
                    btnBackOrder.setVisibility(View.VISIBLE);
                    break;
                case "type_pay_recharge":
                    setTitleText(getString(R.string.title_recharge_success));
                    btnBackOrder.setVisibility(View.GONE);
                    break;
                case "type_pay_page_offline":
                    setTitleText(getString(R.string.title_offline_pay));
                    btnBackOrder.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The raw double is passed to the price_float_format resource, which alone decides
        // rounding and currency text.
        tvPayPrice.setText(getString(R.string.price_float_format, price));

        // Each known payment type picks an icon and a label, and an unmatched type leaves the
        // layout's defaults in place.
        switch (payType) {
            case "type_pay_weixin":
                ivPayTypeIcon.setImageResource(R.mipmap.ic_weixin);
                tvPayTypeName.setText(getString(R.string.weixin_pay));
                break;
            case "type_pay_alipay":
                ivPayTypeIcon.setImageResource(R.mipmap.ic_alipay);
                tvPayTypeName.setText(getString(R.string.ali_pay));
                break;
            case "type_pay_union":
                ivPayTypeIcon.setImageResource(R.mipmap.ic_unionpay);
                tvPayTypeName.setText(getString(R.string.union_pay));
                break;
            case "type_pay_balance":
                ivPayTypeIcon.setImageResource(R.mipmap.ic_balance);
                tvPayTypeName.setText(getString(R.string.balance_pay));
                break;
            // Offline payment uses the offline title string as its label, the same text the
            // offline page type uses as its title.
            case "type_pay_offline":
                ivPayTypeIcon.setImageResource(R.mipmap.ic_offline_pay_big);
                tvPayTypeName.setText(getString(R.string.title_offline_pay));
                break;
        }
    }

    /**
     * One handler serves all three buttons and branches on the view id; the binding class sends
     * clicks here through debounced listeners.
     */
    @OnClick({R.id.btn_back_home, R.id.btn_back_order, R.id.btn_follow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back_home: //返回首页
                // A one-element array naming the home tab asks MainActivity to switch to that tab,
                // and finish() keeps this page out of the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(intent);
                finish();
                break;
            case R.id.btn_back_order: //查看订单列表
                Intent intent1 = new Intent(this, OrderListActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.btn_follow:
                // The subscription starts only after the user confirms in the dialog; dismissing
                // the dialog without confirming does nothing further.
                WeixinDialogFragment fragment = new WeixinDialogFragment();
                fragment.setOnConfirmListener(new WeixinDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogFragment dialog) {
                        dialog.dismiss();
                        // SubManager is set up with the app id before auth runs; of the three
                        // callbacks only onComplete has any effect.
                        SubManager.getInstance(PaySuccessActivity.this)
                                .initWechat("YOUR_WECHAT_APP_ID")
                                .auth(new SubManager.SubListener() {
                                    @Override
                                    public void onError() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onComplete(SubscribeMessage.Resp res) {
                                        // The subscription response's openId and scene go to the
                                        // presenter. A successful send comes back through
                                        // showWechatMessageSent.
                                        presenter.sendWechatMessage(res.openId, res.scene);
                                    }
                                });
                    }
                });
                // The dialog is an android.app.DialogFragment, so it is shown with the framework
                // getFragmentManager(), not a support manager.
                fragment.show(getFragmentManager(), "dialog_fragment_tag");
                break;
        }
    }

    @Override
    protected void goBack() {
        // When a WalletActivity is still on the stack, finishing alone goes back to it; otherwise
        // MainActivity is opened on the home tab before this page finishes.
        if (ActivityStack.getInstance().findActivity(WalletActivity.class) == null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("tab_main_change", new String[]{"tab_home"});
            startActivity(intent);
        }
        finish();
    }

    /**
     * This page ignores errors and every other payment result in the contract; their callbacks do
     * nothing.
     */
    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showAlipayOrder(String msg) {

    }

    @Override
    public void showWechatMessageSent(String msg){
        // The toast always uses a fixed string resource and ignores msg.
        ToastUtils.show(this, R.string.send_msg_success);

    }

    @Override
    public void showFinance(FinanceData data) {

    }

    @Override
    public void showBalancePaid(String msg) {

    }

    @Override
    public void showUnionPay(UnionData data) {

    }

    @Override
    public void showWechatPayOrder(String msg) {

    }

    @Override
    public void showPayAccounts(List<PayAccountData> list) {

    }

    @Override
    public void showPayError(int code, String msg) {

    }
}
