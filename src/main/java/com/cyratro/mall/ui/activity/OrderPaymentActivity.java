/*
 * Shows the payment screen for an unpaid order and drives one payment through Alipay, WeChat Pay,
 * UnionPay or account balance. loadData reads the order from the launching intent, may start a
 * countdown to the order's close time, and asks the presenter for the order's finance data.
 * showFinance stores that data and sets up the screen. The pay button then picks a channel from
 * the stored finance data and the checked radio button. The presenter answers through the show*
 * callbacks, which hand off to each payment SDK. The SDK listeners either leave for the success
 * page or reload the finance data.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.pay.alipay.APayResult;
import com.cyratro.library.pay.alipay.Alipay;
import com.cyratro.library.pay.unionpay.UPayResult;
import com.cyratro.library.pay.unionpay.UnionPay;
import com.cyratro.library.pay.wxpay.Wxpay;
import com.cyratro.library.share.SubManager;
import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.frame.model.OrderPaymentModel;
import com.cyratro.mall.frame.presenter.OrderPaymentPresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.WeixinDialogFragment;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.baidu.mobstat.StatService;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.simple.eventbus.EventBus;

/**
 * The presenter and model types are bound through the generics. The show* methods below are the
 * contract callbacks through which the presenter answers each request this screen makes.
 */
public class OrderPaymentActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel> implements OrderPaymentContract.View {

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.ll_alipay_pay)
    LinearLayout llAlipayPay;
    @BindView(R.id.ll_wexin_pay)
    LinearLayout llWexinPay;
    @BindView(R.id.rg_pay_type)
    NestRadioGroup rgPayType;
    @BindView(R.id.btn_order_payment)
    Button btnOrderPayment;
    @BindView(R.id.rb_alipay_pay)
    RadioButton rbAlipayPay;
    @BindView(R.id.rb_wexin_pay)
    RadioButton rbWexinPay;
    @BindView(R.id.tv_balance_price)
    TextView tvBalancePrice;
    @BindView(R.id.tv_earnest_price)
    TextView tvEarnestPrice;
    @BindView(R.id.rl_balance_pay)
    RelativeLayout rlBalancePay;
    @BindView(R.id.rb_union_pay)
    RadioButton rbUnionPay;


    /**
     * Set only in loadData, from the "extra_order_payment" intent extra. If that extra is missing,
     * loadData does nothing, and the click cases that check it become no-ops.
     */
    private OrderResultData orderResult;
    /**
     * Assigned only in showFinance, when the reply is non-null. The pay button does nothing while
     * it is null, and payByWechat, payByAlipay, payByBalance and onOrderDetailLoaded all
     * dereference it.
     */
    private FinanceData financeData;

    /**
     * Created only when the close deadline still lies ahead. onDestroy cancels it so no further
     * ticks or finish callbacks run after the activity is gone.
     */
    CountDownTimer countDownTimer;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setTitleText(getString(R.string.title_payorder));
        setBackIcon(R.mipmap.ic_back_green);
        setRightText(getResources().getString(R.string.help));
        toolbarDivider.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        orderResult = (OrderResultData) getIntent().getSerializableExtra("extra_order_payment");
        if (orderResult !=  null) {
            // With a zero total, both online options start unchecked. The Alipay and WeChat row
            // clicks below also refuse to check them while the total is zero.
            if (orderResult.getTotalprice() == 0) {
                rbAlipayPay.setChecked(false);
                rbWexinPay.setChecked(false);
            }


            final String createTime = orderResult.getCreateTime();
            // If the stored init info is missing, or its delete delay is zero, the order has no
            // deadline and the else branch loads finance data without a countdown.
            InitInfoData initInfo = PrefsHelper.getObject("init_info", InitInfoData.class);
            long delOrderSecond = 0;
            if (initInfo != null) {
                delOrderSecond = initInfo.getDelOrderSecond();
            }
            if (delOrderSecond != 0) {
                // remaining time before the unpaid order is closed, in milliseconds
                long createTimeLong = UserUtils.parseTime(createTime) / 1000;
                long nowTime = UserUtils.currentTimeSeconds();
                // The remaining seconds are the configured delay minus the time elapsed since
                // creation. Example: a delay of 1800 s on an order created 600 s ago gives 1800 -
                // (600) = 1200 s, which is 1,200,000 ms.
                long countTime = delOrderSecond - (nowTime - createTimeLong);
                long time = (countTime) * 1000;
                // A zero or negative remainder means the deadline has passed. In that case no
                // finance request is sent, and the non-dismissible dialog ends the screen.
                if (time > 0) {
                    showLoading(R.string.loading);
                    // Finance data is requested only while the order is still open, so the pay
                    // button stays inert on a closed order.
                    presenter.getFinance(orderResult.getOrderId(), getUserData().getId());
                    tvOrderState.setText(getString(R.string.reminder));
                    final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    // The remaining milliseconds are formatted as if they were an instant after
                    // the epoch, so UTC keeps the zone offset from shifting the hours. For
                    // example, 1,200,000 ms shows as 00:20:00. HH wraps at 24, so 25 hours would
                    // show as 01:00:00.
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    // The timer ticks once per second and counts down the full remaining span
                    // computed above.
                    countDownTimer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            String countTime = formatter.format(millisUntilFinished);
                            if (tvCountdown != null) {
                                tvCountdown.setText(countTime);
                            }
                        }

                        @Override
                        public void onFinish() {
                            tvOrderState.setText(getString(R.string.label_order_close));
                            tvCountdown.setVisibility(View.GONE);
                            // When the countdown ends while the screen is open, the screen
                            // switches to the closed state and shows the same dialog as an
                            // already-expired order.
                            showOrderClosedDialog(createTime);
                        }
                    }.start();
                } else {
                    tvOrderState.setText(getString(R.string.label_order_close));
                    tvCountdown.setVisibility(View.GONE);
                    showOrderClosedDialog(createTime);
                }
            } else {
                showLoading(R.string.loading);
                tvOrderState.setText(getString(R.string.label_wait_pay));
                tvCountdown.setVisibility(View.GONE);
                presenter.getFinance(orderResult.getOrderId(), getUserData().getId());
            }
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // This is the help action. Confirming the dialog only requests CALL_PHONE under request
        // code 101, and the call itself is placed in onPermissionGranted.
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        requestPermission(101, new String[]{Manifest.permission.CALL_PHONE});
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // Reached after the permission request succeeds. The request code is not checked, so any
        // granted request dials the same number.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }

    /**
     * The order's creation time is filled into the message. Because the dialog cannot be
     * dismissed, confirming is the only way out, and it closes this activity.
     */
    private void showOrderClosedDialog(final String createTime) {
        AlertDialog.create(this, 1)
                .setPositiveText(getResources().getString(R.string.confirm))
                .setDismissible(false)
                .setContentStyled(getResources().getString(R.string.order_closed_time, createTime), Gravity.CENTER, 0)
                .setAlertClickListener(new AlertDialog.AlertClickListener() {
                    @Override
                    public void onConfirmClick(AlertDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_payment;
    }

    @OnClick({R.id.tv_order_goods, R.id.btn_order_payment, R.id.ll_offline_pay, R.id.ll_alipay_pay, R.id.ll_wexin_pay, R.id.btn_follow, R.id.ll_union_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_goods:
                if (orderResult != null) {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    intent.putExtra("extra_order_id", orderResult.getOrderId());
                    startActivity(intent);
                }
                break;
            case R.id.ll_alipay_pay:
                // The Alipay and WeChat rows check their radio only for a non-zero total. The
                // union row below has no such guard.
                if (orderResult != null && orderResult.getTotalprice() != 0) {
                    rbAlipayPay.setChecked(true);
                }
                break;
            case R.id.ll_union_pay:
                rbUnionPay.setChecked(true);
                break;
            case R.id.ll_wexin_pay:
                if (orderResult != null  && orderResult.getTotalprice() != 0) {
                    rbWexinPay.setChecked(true);
                }
                break;
            case R.id.ll_offline_pay:
                if (orderResult != null) {
                    Intent offlineIntent = new Intent(this, OffLinePayActivity.class);
                    offlineIntent.putExtra("extra_order_payment", orderResult);
                    // The whole order is forwarded to the offline payment page, started with
                    // request code 101.
                    startActivityForResult(offlineIntent, 101);
                }
                break;
            case R.id.btn_order_payment:
                // Clicks before showFinance has stored data are ignored. A zero payMoney always
                // takes the balance route, whichever radio is checked.
                if (financeData != null) {
                    if (financeData.getPayMoney() == 0) {
                        payByBalance();
                    } else {
                        int id = rgPayType.getCheckedRadioButtonId();
                        switch (id) {
                            case R.id.rb_alipay_pay:
                                payByAlipay();
                                break;
                            case R.id.rb_wexin_pay:
                                payByWechat();
                                break;
                            case R.id.rb_union_pay:
                                // UnionPay goes through onOrderDetailLoaded, which requests a
                                // trade number from the presenter; showUnionPay then starts the
                                // SDK.
                                onOrderDetailLoaded(orderResult);
                                break;
                            default:
                                // Reached when no channel radio is checked, so the user is asked
                                // to pick one.
                                ToastUtils.show(this, R.string.select_payment_warn);
                                break;
                        }
                    }
                }
                break;
            case R.id.btn_follow:
                // After the user confirms this dialog, it runs the WeChat subscribe-message
                // authorisation. On completion, the openId and scene are sent to the presenter,
                // and the reply arrives in showWechatMessageSent. Cancel and error are ignored.
                WeixinDialogFragment weixinDialogFragment = new WeixinDialogFragment();
                weixinDialogFragment.setOnConfirmListener(new WeixinDialogFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm(DialogFragment dialog) {
                        dialog.dismiss();
                        SubManager.getInstance(OrderPaymentActivity.this).initWechat("YOUR_WECHAT_APP_ID").auth(new SubManager.SubListener() {
                            @Override
                            public void onComplete(SubscribeMessage.Resp resp) {
                                presenter.sendWechatMessage(resp.openId, resp.scene);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onError() {

                            }
                        });
                    }
                });
                weixinDialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
                break;
        }
    }

    public void onOrderDetailLoaded(OrderResultData result) {
        // UnionPay (t = 2) of what is left to pay, under the order's pay serial.
        presenter.requestUnionPay(getUserData().getId(), financeData.getCanBalanceMoney(), financeData.getPayMoney(), 2, financeData.getOrderSerialsid());
    }

    /**
     * Needs financeData to be non-null. The only caller is the pay button, which checks it first.
     * The server reply comes back through showWechatPayOrder.
     */
    public void payByWechat() {
        StatService.onEvent(this, "payment_type", "微信");
        showLoading(R.string.processing);
        // The device IP address is sent along with the serial and amount in the WeChat prepay
        // request.
        presenter.prepayWechat(financeData.getOrderSerialsid(), financeData.getPayMoney(), UserUtils.getIpAddress());
    }

    /**
     * The server reply comes back through showAlipayOrder, which starts the Alipay client.
     */
    public void payByAlipay() {
        StatService.onEvent(this, "payment_type", "支付宝");
        showLoading(R.string.processing);
        presenter.prepayAlipay(financeData.getOrderSerialsid(), financeData.getPayMoney());
    }

    /**
     * The result arrives in showBalancePaid, which reports the payment type as balance.
     */
    public void payByBalance() {
        StatService.onEvent(this, "payment_type", "余额");
        showLoading(R.string.processing);
        presenter.payWithBalance(financeData.getOrderSerialsid());
    }

    @Override
    public void showAlipayOrder(String orderInfo) {
        // The loading indicator shown by payByAlipay stays up until the Alipay listener dismisses
        // it.
        payWithAlipay(orderInfo);
    }

    @Override
    public void showWechatPayOrder(String message) {
        payWithWxpay(message);
    }

    @Override
    public void showUnionPay(UnionData data) {
        // A null reply is ignored, and no SDK call is made.
        if (data != null) {
            payWithUnionPay(data.getTn());
        }
    }

    @Override
    public void showBalancePaid(String result) {
        dismissLoading();
        // With no order, the balance result is dropped and the screen stays open.
        if (orderResult != null) {
            Intent intent = new Intent(this, PaySuccessActivity.class);
            intent.putExtra("extra_order_price", orderResult.getTotalprice());
            intent.putExtra("extra_payment_type", "type_pay_balance");
            intent.putExtra("extra_page_type", "type_pay_order");
            startActivityForResult(intent, 101);
            // Result 120 is set before finish so the caller receives it. The same steps are
            // repeated in navigateToPaySuccess.
            setResult(120);
            finish();
        }
    }


    @Override
    public void showWechatMessageSent(String result) {
        ToastUtils.show(this, R.string.send_msg_success);
    }

    @Override
    public void showError(int errorCode, String message) {
        // Errors are passed to the shared base-class handler with mode 2. Payment-strategy
        // failures go to showPayError instead.
        handleError(errorCode, message, 2);
    }

    @Override
    public void showPayAccounts(List<PayAccountData> payAccounts) {

    }

    @Override
    public void showFinance(FinanceData data) {
        dismissLoading();
        if (data != null) {
            financeData = data;
            // When nothing remains to pay, the Alipay and WeChat rows stop accepting clicks and
            // show the unavailable background. The union row is left as it is.
            if (financeData.getPayMoney() == 0) {
                llAlipayPay.setClickable(false);
                llWexinPay.setClickable(false);
                rbAlipayPay.setChecked(false);
                rbWexinPay.setChecked(false);
                rbAlipayPay.setBackgroundResource(R.mipmap.ic_unablechoose);
                rbWexinPay.setBackgroundResource(R.mipmap.ic_unablechoose);
            }

            // If no deposit and no earlier payment exist, the breakdown row is hidden and the
            // button uses the plain price label. Otherwise each non-zero part is shown. Example:
            // deposit 100 with hadPay 0 shows the earnest line and hides the balance line.
            if (data.getDepositMoney() == 0 && data.getHadPayMoney() == 0) {
                rlBalancePay.setVisibility(View.GONE);
                btnOrderPayment.setText(getString(R.string.order_payment_price, data.getPayMoney()));
            } else {
                btnOrderPayment.setText(getString(R.string.had_payment_price, data.getPayMoney()));
                rlBalancePay.setVisibility(View.VISIBLE);
                if (data.getDepositMoney() == 0) {
                    tvEarnestPrice.setVisibility(View.GONE);
                } else {
                    tvEarnestPrice.setVisibility(View.VISIBLE);
                    tvEarnestPrice.setText(getString(R.string.finance_price, data.getDepositMoney()));
                }
                if (data.getHadPayMoney() == 0) {
                    tvBalancePrice.setVisibility(View.GONE);
                } else {
                    tvBalancePrice.setVisibility(View.VISIBLE);
                    tvBalancePrice.setText(getString(R.string.balance_price, data.getHadPayMoney()));
                }
            }
        }
    }

    @Override
    public void showPayError(int errorCode, String message) {
        if (TextUtils.isEmpty(message)) {
            // An empty server message is replaced with a fixed fallback text, so the dialog never
            // shows blank.
            message = "订单支付策略请求失败";
        }
        AlertDialog.create(this, 2)
                .setPositiveText(getResources().getString(R.string.reload_finance))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(message, Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        // Retrying repeats the finance request from loadData. Cancel closes the
                        // screen, since the page cannot be paid without finance data.
                        showLoading(R.string.loading);
                        presenter.getFinance(orderResult.getOrderId(), getUserData().getId());
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    /**
     * 支付宝支付业务
     */
    public void payWithAlipay(String title) {
        // The listener is registered before payV2, so every outcome reaches it. An empty order
        // string starts no payment.
        Alipay alipay = new Alipay(this);
        alipay.setOnPayListener(new Alipay.OnPayListener() {
            @Override
            public void onPaySuccess(APayResult aPayResult) {
                //支付成功
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "支付宝支付成功");
                // On success, loading is not dismissed here. navigateToPaySuccess does that after
                // its delay.
                navigateToPaySuccess("type_pay_alipay");
            }

            @Override
            public void onPayWaiting(APayResult aPayResult) {
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_waiting);
                dismissLoading();
            }

            @Override
            public void onPayCancel(APayResult aPayResult) {
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "支付宝支付取消");
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_cancel);
                dismissLoading();
                // After a cancel, the finance data is reloaded so the amounts and channel states
                // reflect the server again.
                showLoading(R.string.loading);
                presenter.getFinance(orderResult.getOrderId(), getUserData().getId());
            }

            @Override
            public void onPayFailure(APayResult aPayResult) {
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "支付宝支付失败");
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_failure);
                LogUtil.log("sohot", "支付宝支付失败\n" + aPayResult.getMemo());
                dismissLoading();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            alipay.payV2(title);
        }
    }

    /**
     * 微信支付业务
     */
    private void payWithWxpay(String orderInfo) {
        // The SDK is initialised with the app id before getInstance, on every payment attempt.
        Wxpay.init(this, "YOUR_WECHAT_APP_ID");
        Wxpay wxpay = Wxpay.getInstance(this);
        wxpay.setOnPayListener(new Wxpay.OnPayListener() {
            @Override
            public void onPaySuccess(BaseResp baseResp) {
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "微信支付成功");
                navigateToPaySuccess("type_pay_weixin");
            }

            @Override
            public void onPayCancel(BaseResp baseResp) {
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_cancel);
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "微信支付取消");
                dismissLoading();
                showLoading(R.string.loading);
                presenter.getFinance(orderResult.getOrderId(), getUserData().getId());
            }

            @Override
            public void onPayFailure(BaseResp baseResp) {
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_failure);
                StatService.onEvent(OrderPaymentActivity.this, "payment_state", "微信支付失败");
                LogUtil.log("sohot", "微信支付失败\n" + baseResp.errCode);
                dismissLoading();
            }
        });
        // As with Alipay, an empty prepay string starts no payment.
        if (!TextUtils.isEmpty(orderInfo)) {
            wxpay.pay(orderInfo);
        }
    }

    /**
     * Shared success path for Alipay and WeChat. After 1000 ms it opens the success page with the
     * order price (when known), the page type and the given payment type, sets result 120 and
     * finishes.
     */
    public void navigateToPaySuccess(final String type) {
        // short delay before leaving for the success page
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                Intent intent = new Intent(OrderPaymentActivity.this, PaySuccessActivity.class);
                if (orderResult != null) {
                    intent.putExtra("extra_order_price", orderResult.getTotalprice());
                }
                intent.putExtra("extra_page_type", "type_pay_order");
                intent.putExtra("extra_payment_type", type);
                startActivityForResult(intent, 101);
                setResult(120);
                finish();
            }
        }, 1000);

    }

    /**
     * 银联支付逻辑
     */
    private void payWithUnionPay(String tnNo) {
        // The SDK debug flag is copied from the app setting before the instance is fetched.
        UnionPay.DEBUG = AppConstants.DEBUG;
        final UnionPay unionPay = UnionPay.getInstance(this);
        unionPay.setPayListener(new UnionPay.PayListener() {
            @Override
            public void onPaySuccess(UPayResult result) {
                // UnionPay success posts an event tagged for pay success and closes the screen
                // without opening the success page the other channels use. Cancel and failure only
                // show a toast.
                EventBus.getDefault().post("type_pay_union", "event_pay_success");
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_success);
                finish();
            }

            @Override
            public void onPayCancel(UPayResult result) {
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_cancel);
            }

            @Override
            public void onPayFailure(UPayResult result) {
                ToastUtils.show(OrderPaymentActivity.this, R.string.pay_failure);
            }
        });

        if (!TextUtils.isEmpty(tnNo)) {
            // A trade number from the server is paid in mode "00".
            unionPay.pay(tnNo, "00");
        } else {
            // no trade number given: fetch one and pay in mode "01"
            new UnionPay.DefaultTnTask(unionPay) {
                @Override
                protected void onPostExecute(String tn) {
                    super.onPostExecute(tn);
                    unionPay.pay(tn, "01");
                }
            }.execute();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled after the base teardown, so neither onTick nor onFinish touches
        // views that are no longer bound.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
