/*
 * Help screen whose content depends on the "topage" intent extra, and only the value
 * "recharge_help" fills anything in. That value sets the title, shows the recharge section with
 * four HTML-formatted answers and makes the customer-service text clickable. A tap opens a
 * two-button dialog. Confirming requests CALL_PHONE with code 101, and once it is granted
 * onPermissionGranted places a call to a fixed number. For any other extra, or none, initView only
 * sets the back icon and hides the toolbar divider.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.ui.dialog.AlertDialog;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.ll_recharge_help)
    LinearLayout llRechargeHelp;
    @BindView(R.id.ll_shell_help)
    LinearLayout llShellHelp;
    @BindView(R.id.tv_a1)
    TextView tvA1;
    @BindView(R.id.tv_a2)
    TextView tvA2;
    @BindView(R.id.tv_a3)
    TextView tvA3;
    @BindView(R.id.tv_a4)
    TextView tvA4;
    @BindView(R.id.tv_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.wb_shell)
    WebView wbShell;

    String pageType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackIcon(R.mipmap.ic_back_green);
        toolbarDivider.setVisibility(View.GONE);
        // A missing extra gives null, which the constant-first equals below handles without a
        // separate null check.
        pageType = getIntent().getStringExtra("topage");
        if ("recharge_help".equals(pageType)) {
            setTitleText(getString(R.string.recharge_help));
            llRechargeHelp.setVisibility(View.VISIBLE);
            // The answer strings carry inline HTML, which fromHtml turns into styled text before
            // display.
            tvA1.setText(Html.fromHtml(getString(R.string.a1)));
            tvA2.setText(Html.fromHtml(getString(R.string.a2)));
            tvA3.setText(Html.fromHtml(getString(R.string.a3)));
            tvA4.setText(Html.fromHtml(getString(R.string.a4)));
            tvCustomerService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.create(HelpActivity.this, 2)
                            .setPositiveText(getResources().getString(R.string.call_phone))
                            .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER, 0)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    // The dialog closes first, so it is not left open behind the
                                    // system permission prompt or the call screen.
                                    dialog.dismiss();
                                    // onPermissionGranted ignores its requestCode, so any granted
                                    // request on this screen starts the call.
                                    requestPermission(101, Manifest.permission.CALL_PHONE);
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        // ACTION_CALL dials at once without stopping in the dialer, which is why it runs only
        // after CALL_PHONE is granted.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }
}
