/*
 * Lists a product's quality-check report images and saves a chosen image to the device gallery.
 * showQualityImages builds a new adapter on each call and fills it, or shows an empty view with a
 * message and icon when the product has no report images. downloadPic runs when a String event
 * tagged event_download reaches the fragment through the simple EventBus; it downloads that URL
 * and, on success, inserts the file into MediaStore and broadcasts it so gallery apps see it.
 */
package com.cyratro.mall.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.R;
import com.cyratro.mall.util.DownloadManager;
import com.cyratro.mall.util.DownloadObserver;
import com.cyratro.mall.base.BaseFragment;
import com.cyratro.mall.entity.ProductDetailData;
import com.cyratro.mall.ui.adapter.QualityAdapter;

import java.io.File;
import java.io.FileNotFoundException;

import org.simple.eventbus.Subscriber;

/**
 * 查看质检报告图片
 */
public class QualityFragment extends BaseFragment {

    private QualityAdapter qualityAdapter;
    @BindView(R.id.lv_quality)
    ListView lvQuality;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quality;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {

    }

    public void showQualityImages(ProductDetailData productDetailData) {
        // A fresh adapter on each call drops the items from any earlier call.
        qualityAdapter = new QualityAdapter(activity);
        lvQuality.setAdapter(qualityAdapter);
        // A null or empty QC image list shows the empty view with the quality-inspection icon and
        // no third argument.
        if (productDetailData.getQC_imgs() != null && productDetailData.getQC_imgs().size() > 0){
            qualityAdapter.setItems(productDetailData.getQC_imgs());
        }else {
            showEmptyView("抱歉，该商品暂无质检报告，敬请期待",
                    R.mipmap.ic_quality_inspection,  null);
        }
    }

    /**
     * The posted event's payload is the image URL to download.
     */
    @Subscriber(tag = "event_download")
    public void downloadPic(String url){
        //下载图片
        DownloadManager.getInstance().download(url, new DownloadObserver() {

            @Override
            public void onStart(DownloadManager.DownloadInfo task) {
            }

            @Override
            public void onSuccess(DownloadManager.DownloadInfo task) {
                try {
                    File file = new File(task.getFilePath());
                    // The image is inserted into MediaStore only when the downloaded file exists;
                    // a FileNotFoundException from insertImage is printed and no success toast is
                    // shown.
                    if (file.exists()) {
                        MediaStore.Images.Media.insertImage(activity.getContentResolver(), task.getFilePath(),task.getFileName(), null);
                        // API 19 and up ask the media scanner to scan this one file; older
                        // versions broadcast MEDIA_MOUNTED with the file's URI.
                        if (Build.VERSION.SDK_INT >= 19) {
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                        } else {
                            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(file)));
                        }
                        ToastUtils.show(activity, "保存成功");
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String filePath) {

                ToastUtils.show(activity, "下载失败");
            }
        });

    }
}
