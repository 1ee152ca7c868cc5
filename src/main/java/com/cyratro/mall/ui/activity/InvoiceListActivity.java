/*
 * Shows the invoices of one order in a list and lets the user open an invoice or call customer
 * service. initView reads the order id from the launch extras, wires the adapter's callbacks and
 * asks the presenter for the invoices. The presenter answers through showInvoiceList or
 * showStatusError, and both of them close the loading indicator that initView opened. The
 * call-service path goes from a confirmation dialog to a CALL_PHONE permission request with code
 * 101, and then to onPermissionGranted, which starts the call.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.frame.contract.InvoiceContract;
import com.cyratro.mall.frame.model.InvoiceModel;
import com.cyratro.mall.frame.presenter.InvoicePresenter;
import com.cyratro.mall.ui.adapter.InvoiceAdapter;
import com.cyratro.mall.ui.dialog.AlertDialog;

import java.util.List;

/**
 * 发票列表
 */
public class InvoiceListActivity extends BaseMvpActivity<InvoicePresenter, InvoiceModel>
        implements InvoiceContract.View{

    @BindView(R.id.lv_invoice) ListView lvInvoice;

    InvoiceAdapter adapter;

    /**
     * Stays empty when the activity starts without extras. Bundle.getString returns null when
     * extras exist but lack "extra_order_id", so the presenter can receive null.
     */
    String orderId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            orderId = bundle.getString("extra_order_id");
        }
        setTitleText("发票列表");
        setBackIcon(R.mipmap.ic_back_green);
        // Opened before the request is sent and closed by whichever result callback arrives.
        showLoading(R.string.loading);
        adapter = new InvoiceAdapter(this);
        lvInvoice.setAdapter(adapter);
        adapter.setListener(new InvoiceAdapter.InvoiceActionListener() {
            @Override
            public void onViewInvoice(String invoiceId) {
                Intent intentDetail = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                intentDetail.putExtra("extra_invoice_id", invoiceId);
                startActivity(intentDetail);
            }

            @Override
            public void onContactService() {
                // Confirming dismisses the dialog and requests CALL_PHONE with code 101. The call
                // itself starts only once onPermissionGranted runs.
                AlertDialog.create(InvoiceListActivity.this, 2)
                        .setPositiveText(getResources().getString(R.string.call_phone))
                        .setNegativeStyled(getResources().getString(R.string.cancel)
                                , R.color.medium_gray)
                        .setContentStyled(Html.fromHtml(InvoiceListActivity.this
                                        .getString(R.string.sure_phone)),
                                Gravity.CENTER, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener(){
                            @Override
                            public void onPositiveClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                                requestPermission(101, Manifest.permission.CALL_PHONE);
                            }

                            @Override
                            public void onNegativeClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // Comes after the adapter is set because the result callback writes into that adapter.
        presenter.loadInvoices(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void showInvoiceList(List<InvoiceData> datas) {
        dismissLoading();
        // Null and empty results both show the empty-state view. The adapter is filled only when
        // at least one invoice arrived.
        if(datas != null && datas.size() > 0){
            adapter.setItems(datas);
        }else{
            showEmptyView("您还没有可用的发票", R.mipmap.ic_product_list_null, null);
        }
    }

    @Override
    public void showInvoice(InvoiceData invoice) {

    }

    @Override
    public void showStatusError(int errorCode, int rowId, String msg) {
        dismissLoading();
        handleError(errorCode, msg, 2);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // The request code is not checked, so any permission granted on this screen starts the
        // call.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000")));
    }
}
