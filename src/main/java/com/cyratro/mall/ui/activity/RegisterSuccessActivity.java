/*
 * Final registration screen: shows a completion title, highlights part of the service phone text
 * and offers a call to customer service. The call can be reached from the toolbar help action or
 * by tapping that text. Both paths go through showCallDialog, which requests CALL_PHONE, and
 * onPermissionGranted then dials. The start-buying button closes the screen with result code 104,
 * which RegisterActivity's onActivityResult treats as a signal to close itself as well.
 */
package com.cyratro.mall.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseActivity;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.baidu.mobstat.StatService;

public class RegisterSuccessActivity extends BaseActivity{


    @BindView(R.id.btn_start_buy)
    Button btnStartBuy;
    @BindView(R.id.tv_service_phone)
    TextView tvServicePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registersuccess;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbarDivider.setVisibility(View.GONE);
        setTitleText("注册完成");
        setRightText(getResources().getString(R.string.help));
        // Colors the text from index 4 to the end, so the text must have at least four characters
        // or setSpan throws. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start
        // would take the color and text inserted at its end would not.
        String str = tvServicePhone.getText().toString();
        SpannableString spannedString = new SpannableString(str);
        int i = getResources().getColor(R.color.middle_blue);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(i);
        spannedString.setSpan(
                colorSpan,
                4,
                str.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvServicePhone.setText(spannedString);

    }
    @Override
    protected void onRightClick() {
        super.onRightClick();
        showCallDialog();
    }
    @Override
    protected void loadData() {

    }
    @Override
    public void onPermissionGranted(int requestCode) throws SecurityException {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:4000000000");
        intent.setData(data);
        startActivity(intent);
    }
    @OnClick({R.id.btn_start_buy, R.id.tv_service_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start_buy:
                // setResult comes before finish so the caller receives 104. The statistics event
                // is still recorded afterwards because finish only schedules the closing.
                setResult(104);
                finish();
                //统计
                StatService.onEvent(this, "register_step", "注册完成跳转");
                break;
            case R.id.tv_service_phone:
                showCallDialog();
                break;
        }
    }
    /**
     * Only the positive button moves on to the CALL_PHONE request with request code 101. The
     * permission is passed as a single string here, while RegisterActivity passes an array.
     */
    private void showCallDialog() {
        AlertDialog.create(this, 2).setPositiveText(getResources().getString(R.string.call_phone))
                .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContentStyled(Html.fromHtml(getString(R.string.sure_phone)), Gravity.CENTER, 0)
                .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        dialog.dismiss();
                        requestPermission(101, Manifest.permission.CALL_PHONE);
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
