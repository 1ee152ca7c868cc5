/*
 * Shares web pages and files to WeChat chats or moments, and web pages to QQ, reporting success,
 * failure or cancel to one listener. getInstance keeps one instance on the application context.
 * initWechat and initQQ must run before the matching share calls, which use the api and tencent
 * fields they set. Web page shares load a thumbnail over HTTP on a worker thread and scale it to a
 * JPEG before sending; if WeChat refuses the request, the failure is posted to the main thread.
 * WeChat replies come back through onResp, and QQ replies through onActivityResult, which the host
 * activity must forward.
 */
package com.cyratro.library.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares web pages and files to WeChat (friend or moments) and web pages to QQ. WeChat's reply is
 * handed to onResp, QQ's arrives through onActivityResult.
 */
public class ShareManager implements IWXAPIEventHandler {

    /**
     * Thumbnails are scaled to this many pixels on each side, ignoring the source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    private static ShareManager instance;

    private final Context context;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private IWXAPI api;

    private Tencent tencent;

    /**
     * One listener serves both WeChat and QQ shares; a later setOnShareListener replaces it,
     * including for replies still pending.
     */
    private OnShareListener listener;

    /**
     * Created once per instance and passed both to shareToQQ and to onActivityResultData, so QQ's
     * answer reaches the same listener.
     */
    private final IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            listener.onSuccess();
        }

        @Override
        public void onError(UiError error) {
            listener.onFailure();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    private ShareManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    public ShareManager initWechat(String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        return this;
    }

    public ShareManager initQQ(String appId) {
        tencent = Tencent.createInstance(appId, context);
        return this;
    }

    public ShareManager setOnShareListener(OnShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void shareToWXFriend(String url, String title, String desc, String imgUrl) {
        // WXSceneSession targets a single chat, while shareToWxCircle uses WXSceneTimeline for
        // moments.
        shareWebpage(url, title, desc, imgUrl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWxCircle(String url, String title, String desc, String imgUrl) {
        shareWebpage(url, title, desc, imgUrl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareFileToWXFriend(String filePath, int iconRes, String title, String desc) {
        // The file path goes to WeChat as given and the thumbnail comes from a local drawable
        // resource, so unlike web page shares this runs entirely on the calling thread.
        WXMediaMessage msg = new WXMediaMessage(new WXFileObject(filePath));
        msg.title = title;
        msg.description = desc;
        msg.thumbData = toThumbData(BitmapFactory.decodeResource(context.getResources(), iconRes));
        send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToQQFriend(Activity activity, String url, String title, String desc, String imgUrl) {
        // keys and default type of the QQ SDK's QQShare
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        // imageUrl is handed to QQ as a URL; no thumbnail is built here.
        params.putString("imageUrl", imgUrl);
        tencent.shareToQQ(activity, params, qqListener);
    }

    /**
     * Must be called from the host activity's own onActivityResult, because this is how QQ's share
     * outcome reaches qqListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * WeChat's reply to a share (from the wxapi entry activity).
     */
    @Override
    public void onResp(BaseResp resp) {
        if (listener == null) {
            return;
        }
        // ERR_OK means success and ERR_USER_CANCEL means cancel; any other code is reported as a
        // failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onSuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel();
        } else {
            listener.onFailure();
        }
    }

    /**
     * The thumbnail is fetched off the main thread; without it the page is shared all the same.
     */
    private void shareWebpage(final String url, final String title, final String desc, final String imgUrl, final int scene) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
                msg.title = title;
                msg.description = desc;
                // loadBitmap returns null for an empty URL or any I/O error, and toThumbData
                // passes the null on, so the page is sent without a thumbnail.
                msg.thumbData = toThumbData(loadBitmap(imgUrl));
                send(msg, scene);
            }
        }).start();
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        // send can run on shareWebpage's worker thread, so a refused request is reported through
        // the main-thread handler.
        if (!api.sendReq(req)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });
        }
    }

    private static Bitmap loadBitmap(String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imgUrl).openConnection();
            // 5-second connect and read limits bound how long a share waits for its thumbnail.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            try {
                InputStream in = conn.getInputStream();
                // decodeStream returns null for data it cannot decode, and that null is handled
                // the same way as a failed download.
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] toThumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // A 600×400 image becomes a stretched 150×150 and is then compressed as JPEG at quality
        // 85; the source bitmap itself is not changed.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public interface OnShareListener {
        void onSuccess();

        void onFailure();

        void onCancel();
    }
}
