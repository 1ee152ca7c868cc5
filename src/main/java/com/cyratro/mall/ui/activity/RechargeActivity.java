/*
 * Collects a top-up amount and a payment channel, asks the presenter for a prepay order, and
 * passes the returned order data to the matching payment SDK. The amount lives in two widgets kept
 * in step: the preset group rgMoney and the free-form edtMoney. Tapping a preset writes its number
 * into the field, and typing a preset's number checks that button. When the recharge button is
 * pressed, orderPrice is set from the preset or the field and the presenter is called. Its
 * callback (showAlipayOrder, showWechatPayOrder or showUnionPay) then launches the SDK, and every
 * SDK success goes through navigateToPaySuccess, which reads orderPrice.
 */
package com.cyratro.mall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.unionpay.UPayResult;
import com.cyratro.library.pay.unionpay.UnionPay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.R;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.frame.model.OrderPaymentModel;
import com.cyratro.mall.frame.presenter.OrderPaymentPresenter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

public class RechargeActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel> implements OrderPaymentContract.View {

    /**
     * Preset amount group; when the recharge button computes orderPrice, its checked id takes
     * priority over the text in edtMoney.
     */
    @BindView(R.id.rg_money)
    NestRadioGroup rgMoney;
    @BindView(R.id.edt_money)
    EditText edtMoney;
    @BindView(R.id.rg_pay_type)
    NestRadioGroup rgPayType;
    @BindView(R.id.rb_20)
    RadioButton rb20;
    @BindView(R.id.rb_30)
    RadioButton rb30;
    @BindView(R.id.rb_50)
    RadioButton rb50;
    @BindView(R.id.rb_100)
    RadioButton rb100;
    @BindView(R.id.rb_200)
    RadioButton rb200;
    @BindView(R.id.rb_500)
    RadioButton rb500;
    /**
     * The three pay-type radio buttons have no click bindings of their own; clicks on the
     * surrounding ll_* rows check them in onClick(View), and rgPayType's checked id selects the
     * channel.
     */
    @BindView(R.id.rb_alipay_pay)
    RadioButton rbAlipayPay;
    @BindView(R.id.rb_wexin_pay)
    RadioButton rbWexinPay;
    @BindView(R.id.rb_union_pay)
    RadioButton rbUnionPay;
    @BindView(R.id.ll_wexin_pay)
    LinearLayout llWexinPay;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.ll_union_pay)
    LinearLayout llUnionPay;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    //订单金额
    double orderPrice;

    @Override
    protected int getLayoutId() {
        //设置布局文件
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //设置标题
        setTitleText(getResources().getString(R.string.recharge));
        setRightText(getResources().getString(R.string.recharge_help));
        setBackIcon(R.mipmap.ic_back_green);
        rightIcon.setVisibility(View.GONE);
        // Html.fromHtml renders each preset label with the number enlarged by three nested big
        // tags, between the currency sign and the unit.
        rb20.setText(Html.fromHtml("¥  <big><big><big>20</big></big></big>  元"));
        rb30.setText(Html.fromHtml("¥  <big><big><big>30</big></big></big>  元"));
        rb50.setText(Html.fromHtml("¥  <big><big><big>50</big></big></big>  元"));
        rb100.setText(Html.fromHtml("¥  <big><big><big>100</big></big></big>  元"));
        rb200.setText(Html.fromHtml("¥  <big><big><big>200</big></big></big>  元"));
        rb500.setText(Html.fromHtml("¥  <big><big><big>500</big></big></big>  元"));
        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the preset group in step with typed text: an exact match such as "50"
                // checks rb_50, while anything else, such as "50.0" or "55", clears the selection
                // so that onClick uses the typed value.
                switch (s.toString()) {
                    case "20":
                        rgMoney.check(R.id.rb_20);
                        break;
                    case "30":
                        rgMoney.check(R.id.rb_30);
                        break;
                    case "50":
                        rgMoney.check(R.id.rb_50);
                        break;
                    case "100":
                        rgMoney.check(R.id.rb_100);
                        break;
                    case "200":
                        rgMoney.check(R.id.rb_200);
                        break;
                    case "500":
                        rgMoney.check(R.id.rb_500);
                        break;
                    default:
                        rgMoney.clearCheck();
                        break;
                }
                // Each s.delete below edits the same Editable and re-enters afterTextChanged, so
                // these rules run again on the shortened text; content and posDot hold the text as
                // it was before this pass.
                String content = s.toString();
                int posDot = content.indexOf(".");
                // A leading dot is removed, so ".5" becomes "5".
                if (posDot == 0)
                    s.delete(posDot, posDot + 1);
                // 只能输入两个小数
                if (posDot != -1)
                    if (content.length() - posDot - 1 > 2) {
                        // Caps the fraction at two digits by deleting the third digit after the
                        // dot; for "12.345" posDot is 2 and there are 3 fraction digits, so index
                        // 5 is removed, leaving "12.34".
                        s.delete(posDot + 3, posDot + 4);
                    }
                // Strips a leading zero unless it starts a decimal: "05" becomes "5", while "0.5"
                // and a lone "0" stay as they are.
                if(content.startsWith("0") && content.length() > 1 && content.charAt(1) != '.')
                    s.delete(0,1 );
                String string = s.toString();
                // An emptied field resets the amount to zero and unchecks every preset, so no
                // earlier value is left behind.
                if (string.length()==0)
                {
                    orderPrice=0.0;
                    rgMoney.clearCheck();
                }
            }
        });
    }

    /**
     * The title bar's right text opens HelpActivity, with the "topage" extra naming the recharge
     * help page.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("topage", "recharge_help");
        startActivity(intent);
    }

    /**
     * Presenter callback after prepayAlipay; the order string goes straight to the Alipay SDK.
     */
    @Override
    public void showAlipayOrder(String orderId) {
        //支付宝
        launchAlipay(orderId);
    }

    @Override
    public void showWechatPayOrder(String orderId) {
        //微信
        launchWxpay(orderId);
    }

    @Override
    public void showError(int code, String msg) {
        handleError(code, msg, 2);
    }

    /**
     * showFinance and the other empty callbacks below belong to the shared
     * OrderPaymentContract.View and do nothing on this screen.
     */
    @Override
    public void showFinance(FinanceData financeData) {

    }

    /**
     * Presenter callback after requestUnionPay; the transaction number from UnionData is passed to
     * the UnionPay singleton. Cancel and failure dismiss the loading dialog here, while success
     * leaves it for navigateToPaySuccess to close.
     */
    @Override
    public void showUnionPay(UnionData unionData) {
        //银联
        UnionPay unionPay = UnionPay.getInstance(this);
        unionPay.setPayListener(new UnionPay.PayListener() {
            @Override
            public void onPaySuccess(UPayResult result) {
                navigateToPaySuccess("type_pay_union");
            }

            @Override
            public void onPayCancel(UPayResult result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_cancel);
                dismissLoading();
            }

            @Override
            public void onPayFailure(UPayResult result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_failure);
                dismissLoading();
            }
        });
        unionPay.pay(unionData.getTn(), "00");
    }

    @Override
    public void showPayAccounts(List<PayAccountData> data) {

    }

    @Override
    public void showPayError(int code, String msg) {

    }

    @Override
    public void showBalancePaid(String result) {

    }

    @Override
    public void showWechatMessageSent(String result) {

    }

    /**
     * Recharge button handler: it first sets orderPrice, then dispatches on the chosen payment
     * type. It stops with a toast if neither a preset nor a typed amount exists, or if no pay type
     * is checked.
     */
    @OnClick(R.id.btn_recharge)
    public void onClick() {
        //1.充值金额设置,判断选中的切换那个
        switch (rgMoney.getCheckedRadioButtonId()) {
            case R.id.rb_20:
                orderPrice = 20;
                break;
            case R.id.rb_30:
                orderPrice = 30;
                break;
            case R.id.rb_50:
                orderPrice = 50;
                break;
            case R.id.rb_100:
                orderPrice = 100;
                break;
            case R.id.rb_200:
                orderPrice = 200;
                break;
            case R.id.rb_500:
                orderPrice = 500;
                break;
            default:
                // With no preset checked, the typed text is parsed, so "12.34" gives 12.34; an
                // empty field shows the recharge_price toast and sends nothing.
                if (!TextUtils.isEmpty(edtMoney.getText().toString())) {
                    orderPrice = Double.valueOf(edtMoney.getText().toString());
                } else {
                    ToastUtils.show(RechargeActivity.this, R.string.recharge_price);
                    return;
                }
        }

        //2.选择支付方式
        int checkedRadioButtonId = rgPayType.getCheckedRadioButtonId();
        // WeChat and Alipay take the amount as text and parse it back, so 20 travels as "20.0" and
        // returns as 20.0; UnionPay takes the double directly.
        switch (checkedRadioButtonId) {
            case R.id.rb_wexin_pay:
                payWeixin(String.valueOf(orderPrice));
                break;
            case R.id.rb_alipay_pay:
                payAlipay(String.valueOf(orderPrice));
                break;
            case R.id.rb_union_pay:
                payUnion(orderPrice);
                break;
            default:
                ToastUtils.show(this, R.string.select_payment_warn);
        }
    }

    /**
     * Handles taps on the preset buttons and the pay-type rows. A preset tap checks its button and
     * writes the same number into edtMoney, whose watcher then finds the matching preset and keeps
     * it checked; clearFocus moves the cursor out of the field.
     */
    @OnClick({R.id.rb_20, R.id.rb_30, R.id.rb_50, R.id.rb_100, R.id.rb_200, R.id.rb_500, R.id.ll_wexin_pay
            , R.id.ll_alipay_pay, R.id.ll_union_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_20:
                rgMoney.check(R.id.rb_20);
                edtMoney.setText("20");
                edtMoney.clearFocus();
                break;
            case R.id.rb_30:
                rgMoney.check(R.id.rb_30);
                edtMoney.setText("30");
                edtMoney.clearFocus();
                break;
            case R.id.rb_50:
                rgMoney.check(R.id.rb_50);
                edtMoney.setText("50");
                edtMoney.clearFocus();
                break;
            case R.id.rb_100:
                rgMoney.check(R.id.rb_100);
                edtMoney.setText("100");
                edtMoney.clearFocus();
                break;
            case R.id.rb_200:
                rgMoney.check(R.id.rb_200);
                edtMoney.setText("200");
                edtMoney.clearFocus();
                break;
            case R.id.rb_500:
                rgMoney.check(R.id.rb_500);
                edtMoney.setText("500");
                edtMoney.clearFocus();
                break;
            // Tapping anywhere on a pay row checks its radio button inside rgPayType.
            case R.id.ll_wexin_pay:
                rbWexinPay.setChecked(true);
                break;
            case R.id.ll_alipay_pay:
                rbAlipayPay.setChecked(true);
                break;
            case R.id.ll_union_pay:
                rbUnionPay.setChecked(true);
                break;
        }
    }

    //1.微信
    public void payWeixin(String price) {
        // Each pay method shows a processing dialog. The SDK waiting, cancel and failure callbacks
        // dismiss it, and navigateToPaySuccess closes it on success.
        showLoading(R.string.processing);
        // The WeChat prepay request also carries the device IP from UserUtils, which the Alipay
        // request does not.
        presenter.prepayWechat(getUserData().getId(), Double.parseDouble(price), UserUtils.getIpAddress());
    }

    //2.支付宝
    public void payAlipay(String price) {
        showLoading(R.string.processing);
        presenter.prepayAlipay(getUserData().getId(), Double.parseDouble(price));
    }

    //3.银联
    public void payUnion(double price) {
        showLoading(R.string.processing);
        presenter.requestUnionPay(getUserData().getId(), price, 0.0, 1, "");
    }

    /**
     * 调用支付宝接口付款
     */
    public void launchAlipay(String data) {
        // A new Alipay instance is created for each payment, with its own listener; the waiting,
        // cancel and failure callbacks show a toast and dismiss the dialog, and failure also logs
        // the result memo.
        Alipay alipay = new Alipay(this);
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(APayResult result) {
                navigateToPaySuccess("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(APayResult result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_waiting);
                dismissLoading();
            }

            @Override
            public void onPayCancel(APayResult result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_cancel);
                dismissLoading();
            }

            @Override
            public void onPayFailure(APayResult result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_failure);
                LogUtil.log("sohot", "支付宝支付失败\n" + result.getMemo());
                dismissLoading();
            }
        });
        if (!TextUtils.isEmpty(data)) {
            alipay.payV2(data);
        }
    }

    /**
     * 调用微信接口付款
     */
    private void launchWxpay(String data) {
        // Wxpay is initialised with the app id on every launch, before the shared instance is
        // fetched and given this screen's listener.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay wxpay = Wxpay.getInstance(this);
        wxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp result) {
                navigateToPaySuccess("type_pay_weixin");
            }

            @Override
            public void onPayCancel(BaseResp result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_cancel);
                dismissLoading();
            }

            @Override
            public void onPayFailure(BaseResp result) {
                ToastUtils.show(RechargeActivity.this, R.string.pay_failure);
                LogUtil.log("sohot", "微信支付失败\n" + result.errCode);
                dismissLoading();
            }
        });
        if (!TextUtils.isEmpty(data)) {
            wxpay.pay(data);
        }
    }

    /**
     * 跳转到充值成功
     */
    public void navigateToPaySuccess(String payType) {
        // Success opens PaySuccessActivity after a one-second delay, posted on a Handler for the
        // calling thread's Looper, and the loading dialog is dismissed only at that point. The
        // payment type string, such as "type_pay_alipay", tells the next screen which channel
        // paid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                Intent intent = new Intent(RechargeActivity.this, PaySuccessActivity.class);
                // orderPrice is the value set in onClick, for example 100.0 after the 100 preset
                // was chosen.
                intent.putExtra("extra_order_price", orderPrice);
                intent.putExtra("extra_page_type", "type_pay_recharge");
                intent.putExtra("extra_payment_type", payType);
                startActivityForResult(intent, 101);
                // Result code 121 is set for the caller before this screen finishes; request code
                // 101 accompanies the launch of the success screen.
                setResult(121);
                finish();
            }
        }, 1000L);
    }
}
