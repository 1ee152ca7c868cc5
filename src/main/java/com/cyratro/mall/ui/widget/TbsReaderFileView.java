/*
 * Opens a local document inside this FrameLayout. openFile builds the X5 reader once and, while
 * the reader exists, hands each file to it together with a temp directory in the cache. If
 * building the reader fails, the failure is remembered and every later call clears this view and
 * shows the file another way. A PDF becomes a scrolling column of page bitmaps drawn by
 * PdfRenderer. Any other file, or a PDF that fails to render, is shown as its name, and tapping
 * the name opens an external viewer. The page bitmaps are owned here and recycled by releasePages,
 * which openFile and onDestroyView both call.
 */
package com.cyratro.mall.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyratro.library.util.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a local document (pdf, xls, doc ...) with the X5 TbsReaderView. The reader is created on
 * the first openFile and released by onDestroyView.
 * <p>
 * The X5 SDKs served today (44xxx) no longer contain the reader: its constructor throws. Then a
 * PDF is drawn page by page with the platform PdfRenderer, and any other file is shown by name;
 * a tap on the name opens it in another app.
 */
public class TbsReaderFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;
    /**
     * Set once the reader's constructor has thrown, so openFile does not try to build it again.
     */
    private boolean readerUnavailable;
    /**
     * Bitmaps of the PDF currently shown. They are recycled when another file is opened or the
     * view is destroyed.
     */
    private List<Bitmap> pageBitmaps = new ArrayList<>();

    public TbsReaderFileView(Context context) {
        super(context);
    }

    public TbsReaderFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param filePath       local path of the document; its extension picks the reader plugin
     * @param downloadPlugin whether X5 may download the reader plugin when it is missing
     */
    public void openFile(String filePath, boolean downloadPlugin) {
        if (readerView == null && !readerUnavailable) {
            try {
                readerView = new TbsReaderView(getContext(), this);
                addView(readerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Throwable e) {
                readerUnavailable = true;
            }
        }
        if (readerView != null) {
            // The reader needs a writable temp directory besides the file itself.
            File tempDir = new File(getContext().getCacheDir(), "TbsReaderTemp");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, filePath);
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, tempDir.getPath());
            // preOpen receives the extension, for example "xlsx". openFile runs only when preOpen
            // returns true; otherwise nothing is opened.
            if (readerView.preOpen(getFileType(filePath), downloadPlugin)) {
                readerView.openFile(bundle);
            }
            return;
        }
        File file = new File(filePath);
        // The previous document's bitmaps are recycled and its views removed before the new
        // document is added.
        releasePages();
        removeAllViews();
        // Non-PDF files go straight to showFileName. A PDF goes there only when showPdf returns
        // false.
        if (!"pdf".equals(getFileType(filePath)) || !showPdf(file)) {
            showFileName(file);
        }
    }

    public void onDestroyView() {
        if (readerView != null) {
            readerView.onStop();
        }
        releasePages();
    }

    /**
     * Draws every page at this view's width (or the screen width before layout).
     */
    private boolean showPdf(File file) {
        // PdfRenderer exists from API 21 (Lollipop), so older devices fall back to showing the
        // file name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        LinearLayout pages = new LinearLayout(getContext());
        pages.setOrientation(LinearLayout.VERTICAL);
        ParcelFileDescriptor descriptor = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
            for (int i = 0; i < renderer.getPageCount(); i++) {
                page = renderer.openPage(i);
                // Each page keeps its aspect ratio at the chosen width. For example, a 612 x 792
                // page at 1080 px wide gives 1080 * 792 / 612 = 1397 px, using integer division.
                int height = width * page.getHeight() / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Rendering leaves unpainted areas transparent, so the bitmap is filled with white
                // first.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one opens. page is then set to null so the finally block does not close
                // it twice.
                page.close();
                page = null;
                pageBitmaps.add(bitmap);
                ImageView pageView = new ImageView(getContext());
                pageView.setAdjustViewBounds(true);
                pageView.setImageBitmap(bitmap);
                pages.addView(pageView);
            }
            renderer.close();
            renderer = null;
            descriptor.close();
            descriptor = null;
        } catch (Exception | LinkageError e) {
            // Any failure drops the bitmaps already drawn and returns false, so openFile shows the
            // file name instead.
            releasePages();
            return false;
        } finally {
            if (page != null) {
                page.close();
            }
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException ignored) {
                }
            }
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(pages);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    private void showFileName(final File file) {
        TextView nameView = new TextView(getContext());
        nameView.setGravity(Gravity.CENTER);
        nameView.setText(file.getName());
        nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOtherApp(file);
            }
        });
        addView(nameView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void openWithOtherApp(File file) {
        Context context = getContext();
        try {
            // The authority is the package name plus ".fileprovider". A file outside the
            // provider's paths makes getUriForFile throw IllegalArgumentException, which is caught
            // below.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileType(file.getPath()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, type != null ? type : "*/*");
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            ToastUtils.show(context, "没有可以打开该文件的应用");
        }
    }

    private void releasePages() {
        for (Bitmap bitmap : pageBitmaps) {
            bitmap.recycle();
        }
        pageBitmaps.clear();
    }

    private String getFileType(String filePath) {
        int dot = filePath == null ? -1 : filePath.lastIndexOf('.');
        // Returns the lower-cased text after the last dot. For example, "Report.PDF" gives "pdf",
        // and a null path or a path with no dot gives "".
        return dot < 0 ? "" : filePath.substring(dot + 1).toLowerCase();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }
}
