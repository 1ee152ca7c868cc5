/*
 * Shows one invoice's PDF in a reader view and lets the user ask for the invoice to be sent.
 * initView reads the invoice id from the intent, and loadData shows a spinner and asks the
 * presenter for the detail, which comes back through showInvoice. If a file named after the PDF
 * URL already exists in the download directory, it is opened directly. Otherwise it is downloaded
 * first and opened from the downloaded path. Sending reports success through showMessage and
 * failure through showStatusError, and onDestroy releases the reader view.
 */
package com.cyratro.mall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.DownloadObserver;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.InvoiceData;
import com.cyratro.mall.frame.contract.InvoiceContract;
import com.cyratro.mall.frame.model.InvoiceModel;
import com.cyratro.mall.frame.presenter.InvoicePresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.widget.TbsReaderFileView;

import java.io.File;
import java.util.List;

public class InvoiceDetailActivity extends BaseMvpActivity<InvoicePresenter, InvoiceModel> implements InvoiceContract.View {
    @BindView(R.id.tbs_invoice_file)
    TbsReaderFileView tbsInvoiceFile;

    /**
     * Read from the "extra_invoice_id" extra and passed unchanged to both loadInvoiceDetail and
     * sendInvoice.
     */
    private String invoiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        invoiceId = getIntent().getStringExtra("extra_invoice_id");
        setTitleText(getString(R.string.invoice_detail));
        setBackIcon(R.mipmap.ic_back_green);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading(R.string.loading);
        presenter.loadInvoiceDetail(invoiceId);
    }

    @Override
    public void showInvoiceList(List<InvoiceData> list) {

    }

    @Override
    public void showInvoice(InvoiceData data) {
        // The loading spinner from loadData closes first; showInvoicePdf may then open its own
        // downloading spinner.
        dismissLoading();
        // A null invoice and an invoice with an empty PDF URL both lead to the same empty view
        // with a fixed message.
        if (data != null && !TextUtils.isEmpty(data.getPdfUrl())) {
            showInvoicePdf(data);
        } else {
            showEmptyView("\u672a\u627e\u5230\u5bf9\u5e94\u7684\u53d1\u7968\u4fe1\u606f", R.mipmap.ic_product_list_null, null);
        }
    }

    public void showInvoicePdf(InvoiceData data) {
        String downloadDir = UserUtils.getDirPath(this, AppConstants.DOWNLOAD_DIRECTORY);
        // The local name comes only from the URL, so invoices with the same PDF URL share one
        // file, and a file already on disk is reused.
        String fileName = DownloadManager.getInstance().fileNameFromUrl(data.getPdfUrl());
        File file = new File(downloadDir, fileName);
        // A file found here skips both the network and the downloading spinner.
        if (file.exists()) {
            tbsInvoiceFile.openFile(file.getPath(), true);
        } else {
            showLoading(R.string.downloading);
            // setDirectory returns the manager, so the call is chained; the directory is the same
            // one searched for the existing file above.
            DownloadManager.getInstance().setDirectory(downloadDir).download(data.getPdfUrl(), new DownloadObserver() {
                @Override
                public void onStart(DownloadManager.DownloadInfo info) {
                }

                @Override
                public void onSuccess(DownloadManager.DownloadInfo info) {
                    dismissLoading();
                    // The path reported by the download is opened, not the path built locally
                    // above.
                    tbsInvoiceFile.openFile(info.getFilePath(), true);
                }

                @Override
                public void onFailure(String errorMessage) {
                    dismissLoading();
                    // The downloading spinner closes and a fixed toast is shown; nothing here
                    // retries the download.
                    ToastUtils.show(InvoiceDetailActivity.this, "\u4e0b\u8f7d\u5931\u8d25\u8bf7\u91cd\u8bd5\uff01");
                }
            });
        }
    }

    @OnClick(R.id.tv_send_invoice)
    public void onViewClicked() {
        showLoading(R.string.processing);
        // The value 135 sent here is the same status that showStatusError checks to decide whether
        // to show a dialog instead of the general error handling.
        presenter.sendInvoice(135, invoiceId);
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        // The server message is not shown; a fixed success string is shown instead.
        ToastUtils.showToast(this, getString(R.string.send_invoice_success));
    }

    @Override
    public void showStatusError(int text, int status, String message) {
        dismissLoading();
        // Status 135 shows the server message in a one-button dialog that only closes itself; any
        // other status goes to handleError with the text code.
        if (status == 135) {
            AlertDialog.create(this, 1)
                    .setTitleText(getString(R.string.prompt))
                    .setContentStyled(message, Gravity.CENTER, 0)
                    .setAlertText(getString(R.string.confirm))
                    .setAlertClickListener(new AlertDialog.AlertClickListener() {
                        @Override
                        public void onConfirmClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            handleError(text, message, 2);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check avoids a call on an unbound or already cleared field; the reader is torn
        // down before super.onDestroy runs.
        if (tbsInvoiceFile != null) {
            tbsInvoiceFile.onDestroyView();
        }
        super.onDestroy();
    }
}
