/*
 * Shows the accounts available for offline payment, fetched through the presenter, and lets the
 * user copy an account's text, reopen the order, call a help line or confirm payment. loadData
 * reads the order passed as extra_order_payment and requests the accounts. showPayAccounts then
 * fills the list or shows an empty view. Confirming opens the success screen, sets result 120 and
 * closes the order screens still on the stack.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.cyratro.mall.R;
import com.cyratro.mall.util.ActivityStack;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.frame.model.OrderPaymentModel;
import com.cyratro.mall.frame.presenter.OrderPaymentPresenter;
import com.cyratro.mall.ui.adapter.AccountListAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;

import java.util.List;

/**
 * 线下支付
 */
public class OffLinePayActivity extends BaseMvpActivity<OrderPaymentPresenter, OrderPaymentModel>
    implements OrderPaymentContract.View {
  @BindView(R.id.account_list)
  ScrollListView accountList;
  @BindView(R.id.tv_order_goods)
  TextView tvOrderGoods;
  @BindView(R.id.btn_sure)
  Button btnSure;
  AccountListAdapter accountAdapter;
  /**
   * Read from the extra_order_payment extra in loadData; when it is null, both click cases in
   * onViewClicked do nothing.
   */
  private OrderResultData orderResult;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_offline_pay;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
    setTitleText(getString(R.string.title_offline_pay));
    setBackIcon(R.mipmap.ic_back_green);
    setRightText(getResources().getString(R.string.help));
    this.loadingLayout.setVisibility(View.GONE);

    accountAdapter = new AccountListAdapter(this);
    accountList.setAdapter(accountAdapter);
    accountAdapter.setListener(new AccountListAdapter.CopyListener() {
      @Override
      public void onCopy(String text) {
        // 剪贴板管理工具类
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text);
        // The adapter passes the text of the tapped account entry, and it is placed on the system
        // clipboard before the toast confirms the copy.
        ToastUtils.show(OffLinePayActivity.this, "已复制");
      }
    });
  }

  @Override
  protected void loadData() {
    super.loadData();
    orderResult = (OrderResultData) getIntent().getSerializableExtra("extra_order_payment");
    showLoading(R.string.loading);
    presenter.fetchPayAccounts();
  }

  @OnClick({R.id.tv_order_goods, R.id.btn_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_order_goods:
        if (orderResult != null) {
          Intent intent = new Intent(this, ConfirmOrderActivity.class);
          intent.putExtra("extra_order_id", orderResult.getOrderId());
          startActivity(intent);
        }
        break;
      case R.id.btn_sure:
        if (orderResult != null) {
          Intent it = new Intent(OffLinePayActivity.this, PaySuccessActivity.class);
          it.putExtra("extra_order_price", orderResult.getTotalprice());
          it.putExtra("extra_payment_type", "type_pay_offline");
          it.putExtra("extra_page_type", "type_pay_page_offline");
          startActivityForResult(it, 101);
          setResult(120);
          finish();
          // The success screen is started before this one finishes. Then every listed order-flow
          // screen that is still open is closed, so leaving the success screen does not return to
          // them.
          ActivityStack.getInstance().finishActivities(OrderPaymentActivity.class,
              OrderListActivity.class, OrderDetailActivity.class, OrderConfirmActivity.class);
        }
        break;
    }
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    AlertDialog.create(this, 2).setPositiveText(getResources().getString(R.string.call_phone))
        .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
        .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER,
            0)
        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
          @Override
          public void onPositiveClick(AlertDialog dialog) {
            dialog.dismiss();
            // CALL_PHONE is requested with code 101. onPermissionGranted ignores the code, so any
            // granted request places the call.
            requestPermission(101, new String[]{Manifest.permission.CALL_PHONE});
          }

          @Override
          public void onNegativeClick(AlertDialog dialog) {
            dialog.dismiss();
          }
        }).show();
  }

  @Override
  public void onPermissionGranted(int requestCode) throws SecurityException {
    // ACTION_CALL dials at once without a dialer screen, which is why the CALL_PHONE permission
    // has to be granted first.
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
    startActivity(intent);
  }

  /**
   * The payment callbacks of the contract are left empty here; only showPayAccounts and showError
   * act on this screen.
   */
  @Override
  public void showFinance(FinanceData financeData) {
  }

  @Override
  public void showWechatPayOrder(String message) {
  }

  @Override
  public void showBalancePaid(String message) {
  }

  @Override
  public void showWechatMessageSent(String message) {
  }

  @Override
  public void showAlipayOrder(String message) {
  }

  @Override
  public void showPayError(int code, String msg) {
  }

  @Override
  public void showUnionPay(UnionData unionData) {
  }

  @Override
  public void showPayAccounts(List<PayAccountData> accounts) {
    dismissLoading();
    // A null or empty answer shows the empty view and leaves the adapter unchanged.
    if (accounts != null && accounts.size() > 0) {
      accountAdapter.setItems(accounts);
    } else {
      showEmptyView("暂无信息", R.mipmap.ic_empty_coupon, null);
    }
  }

  @Override
  public void showError(int errCode, String mess) {
    handleError(errCode, mess, 2);
  }
}
