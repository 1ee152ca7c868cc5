/*
 * Shows a placed order's exported spreadsheet and offers ways to pass it on: open it in the reader
 * view, see where it is saved, send it by email through the presenter, or share the file to a WX
 * friend. loadData builds the export URL from the user and order ids and calls loadOrderExcel,
 * which reuses a file already in the export directory or downloads it there. localFilePath is the
 * shared state: it is set only once the file exists locally, and the open and share actions do
 * nothing until then. Email results come back through showMessage and showPaymentError.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.library.share.ShareManager;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderResultData;
import com.cyratro.mall.frame.contract.OrderConfirmContract;
import com.cyratro.mall.frame.model.OrderConfirmModel;
import com.cyratro.mall.frame.presenter.OrderConfirmPresenter;
import com.cyratro.mall.ui.dialog.InputEmailDialog;
import com.cyratro.mall.ui.widget.TbsReaderFileView;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.DownloadObserver;
import com.cyratro.mall.util.PrefsHelper;
import com.taobao.accs.ACCSManager;

import java.io.File;

/**
 * 确认订单
 * 显示订单Excel，可选择相关分享方式（邮件，微信）
 */
public class ConfirmOrderActivity extends BaseMvpActivity<OrderConfirmPresenter, OrderConfirmModel>
        implements OrderConfirmContract.View {
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.tbs_excel_file)
    TbsReaderFileView tbsExcelFile;
    @BindView(R.id.ll_file_excel)
    LinearLayout llFileExcel;

    /**
     * Path of the spreadsheet on disk; stays null until the file is found or its download
     * succeeds.
     */
    private String localFilePath;
    private String exportUrl;
    /**
     * Order id from the launch intent; it names the file and goes into the export URL and the
     * email request.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        //订单id
        orderId = getIntent().getStringExtra("extra_order_id");
        setTitleText(getString(R.string.confirm_place_order));
        setBackIcon(R.mipmap.ic_back_green);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The label and the file name use the same excel_format string, so the label matches the
        // file on disk.
        tvFileName.setText(getString(R.string.excel_format, orderId));
        exportUrl = "https://api.mall.example/oms/router/v5/order/"
                + getUserData().getId() + "/export/single?orderId=" + orderId;
        loadOrderExcel(exportUrl);
    }

    public void loadOrderExcel(String url) {
        // The file name depends only on the order id, so a later visit for the same order reuses
        // the earlier download.
        String path = UserUtils.getDirPath(this, AppConstants.EXPORT_DIR);
        String fileName = getString(R.string.excel_format, orderId);
        File targetFile = new File(path, fileName);
        // An existing file is opened at once; a missing one is downloaded first.
        if (!targetFile.exists()) {
            //保存到本地
            showLoading(R.string.loading);
            // The download starts only when login data is cached, because its token is handed to
            // the download manager.
            LoginData loginData = PrefsHelper.getObject("login_data", LoginData.class);
            if (loginData != null) {
                DownloadManager.getInstance()
                        .setDirectory(path)
                        .setFileName(fileName)
                        .setToken(loginData.getToken())
                        .download(url, new DownloadObserver() {
                            @Override
                            public void onStart(DownloadManager.DownloadInfo downloadInfo) {
                            }

                            @Override
                            public void onSuccess(DownloadManager.DownloadInfo downloadInfo) {
                                // On success the path is stored but the file is not opened; the
                                // user opens it by tapping the file area.
                                dismissLoading();
                                localFilePath = downloadInfo.getFilePath();
                            }

                            @Override
                            public void onFailure(String error) {
                                dismissLoading();
                                ToastUtils.show(ConfirmOrderActivity.this, R.string.load_failure);
                            }
                        });
            }
        } else {
            // A reused file is opened right away with the flag false; the tap handler opens it
            // again with true.
            localFilePath = targetFile.getPath();
            //直接打开
            tbsExcelFile.openFile(targetFile.getPath(), false);
        }
    }

    @Override
    public void showMessage(String message) {
        // Dismisses the loading started when the email dialog was confirmed; the message argument
        // is ignored and a fixed success text is shown.
        dismissLoading();
        ToastUtils.showToast(this, getString(R.string.send_confirm_order_success));
    }

    @Override
    public void showPaymentError(int error, String errorDesc) {
        // An email send failure dismisses the loading, then passes the error to the shared
        // handler.
        dismissLoading();
        handleError(error, errorDesc, 2);
    }

    @Override
    protected void onDestroy() {
        // Releases the reader view before super.onDestroy runs.
        if (tbsExcelFile != null) {
            tbsExcelFile.onDestroyView();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ll_file_excel, R.id.tv_send_wechat, R.id.tv_send_email, R.id.tv_save_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_file_excel: //直接点击界面，打开表格
                // Does nothing until localFilePath is set, so taps during a download are ignored.
                if (!TextUtils.isEmpty(localFilePath)) {
                    tbsExcelFile.openFile(localFilePath, true);
                    tbsExcelFile.setVisibility(View.VISIBLE);
                    llFileExcel.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_save_file: //提示文件保存位置
                // Shows the file name under the shopapp/ folder; nothing is written here.
                ToastUtils.showToast(this, getString(R.string.save_file_format,
                        "shopapp/" + getString(R.string.excel_format, orderId)));
                break;
            case R.id.tv_send_email: //输入邮箱发送
                // Prefills the dialog with the last address used, which is empty on first use.
                String email = PrefsHelper.getString("sp_send_email", "");
                InputEmailDialog dialog = new InputEmailDialog(this);
                dialog.setEmail(email);
                dialog.setOnInputListener(new InputEmailDialog.OnInputListener() {
                    @Override
                    public void onConfirm(String sendEmail) {
                        // The address is saved for next time only when sending is confirmed; the
                        // loading shown here is dismissed by showMessage or showPaymentError.
                        presenter.sendOrderEmail(getUserData().getId(), orderId, sendEmail);
                        PrefsHelper.putString("sp_send_email", sendEmail);
                        showLoading(R.string.sending);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show();

                break;
            case R.id.tv_send_wechat:
                // Sharing needs the local file, so it is skipped while the download is pending or
                // after it failed.
                if (!TextUtils.isEmpty(localFilePath)) {
                    String title = getString(R.string.excel_format, orderId);
                    //分享文件给微信好友
                    ShareManager.getInstance(this)
                            .initWechat("YOUR_WECHAT_APP_ID")
                            .setOnShareListener(new ShareManager.OnShareListener() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.show(ACCSManager.mContext, "分享成功！");
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onFailure() {
                                }
                            })
                            .shareFileToWXFriend(localFilePath, R.mipmap.ic_share_file_excel, title, "");
                }
                break;
        }
    }

    /**
     * Contract callbacks that this screen does not use are left empty.
     */
    @Override
    public void showOrderResult(OrderResultData data) {
    }

    @Override
    public void showActiveOrder(OrderActiveData data) {
    }

    @Override
    public void showFreight(Double amount) {
    }

    @Override
    public void showSubmitError(int error, String errorDesc) {
    }

    @Override
    public void showError(int error, String errorDesc) {
    }

    @Override
    public void showLocalIp(String resultCode) {
    }
}
