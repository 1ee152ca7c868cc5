/*
 * Downloads files over HTTP, resumes partial files with a range request, and reports progress as
 * an RxJava stream. download() runs on an io thread: it drops a URL that is already in progress,
 * asks for the content length, and picks a target file in the directory. DownloadEmitter then
 * streams the body to disk and emits one shared DownloadInfo after each chunk. Updates are sampled
 * every 200 ms and delivered to a DownloadObserver on the main thread. runningCalls maps each
 * active URL to its Call for cancel(), and it is locked because the io thread and callers both
 * change it.
 */
package com.cyratro.mall.util;

import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import com.cyratro.mall.AppContext;
import com.cyratro.mall.net.ApiClient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class DownloadManager {
    /**
     * Held in an AtomicReference so that getInstance can publish one instance without a lock.
     */
    private static final AtomicReference<DownloadManager> instance = new AtomicReference<DownloadManager>();
    //下载链接 -> call，用于取消下载
    private HashMap<String, Call> runningCalls;
    private OkHttpClient client;
    private String directory;
    /**
     * When set, this name replaces the one taken from the URL and turns off resume detection in
     * resolveFile. Like the other setters, it changes the shared instance, so it stays in force
     * for later downloads.
     */
    private String fileName;
    //token，我们在请求接口是需要携带用户的token,需要我们请求时携带
    private String token;
    //strictSize：为真，不接受不带文件大小的链接，有的话就直接报错；为假，接受不带文件大小的链接
    private boolean strictSize;

    public static DownloadManager getInstance() {
        for (; ; ) {
            DownloadManager current = instance.get();
            if (current != null) return current;
            // If another thread wins the compareAndSet, this new instance is dropped and the next
            // pass of the loop returns the winner's.
            current = new DownloadManager();
            if (instance.compareAndSet(null, current)) return current;
        }
    }

    private DownloadManager() {
        // Uses the public Downloads folder when external storage is mounted, otherwise the app
        // cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            directory = AppContext.getInstance().getCacheDir().getAbsolutePath();
        }
        runningCalls = new HashMap<>();
        client = new OkHttpClient.Builder().addInterceptor(new ApiClient.HostInterceptor()).build();

    }

    public DownloadManager setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public DownloadManager setFileName(String fileName){
        this.fileName = fileName;
        return this;
    }

    public DownloadManager setToken(String token){
        this.token = token;
        return this;
    }

    /**
     * sample() passes on at most the latest progress in each 200 ms window. Intermediate updates
     * are dropped; the last value is still passed on at completion.
     */
    public void download(String url, DownloadObserver observer) {
        // A URL already in runningCalls is dropped here, so a fresh observer gets only onComplete
        // and no onSuccess.
        Observable.just(url).filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return isNew(s);
            }

            public boolean isNew(String url) throws Exception {
                synchronized (runningCalls) {
                    return !runningCalls.containsKey(url);
                }
            }
        }).flatMap(new Function<String, Observable<DownloadInfo>>() {
            @Override
            public Observable<DownloadInfo> apply(String s) throws Exception {
                // buildInfo makes a blocking request, which runs on the io scheduler chosen by
                // subscribeOn.
                return Observable.just(buildInfo(s));
            }
        }).map(new Function<DownloadInfo, DownloadInfo>() {
            @Override
            public DownloadInfo apply(DownloadInfo downloadInfo) throws Exception {
                return resolveFile(downloadInfo);
            }
        }).flatMap(new Function<DownloadInfo, Observable<DownloadInfo>>() {
            @Override
            public Observable<DownloadInfo> apply(DownloadInfo downloadInfo) throws Exception {
                return Observable.create(new DownloadEmitter(downloadInfo));
            }
        }).sample(200, TimeUnit.MILLISECONDS, true) //每200ms会收到一个数据，相比直接监听更新十分频繁
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    private DownloadInfo buildInfo(String url) {
        // A total size of -1 marks an unknown length from this point on.
        DownloadInfo downloadInfo = new DownloadInfo(url);
        downloadInfo.setTotalSize(fetchContentLength(url));
        downloadInfo.setFileName(fileNameFromUrl(url));
        return downloadInfo;
    }

    /**
     * 找到那个文件名，避免文件重名
     */
    private DownloadInfo resolveFile(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long fileSize = downloadInfo.getTotalSize();
        long downloadedSize = 0;

        File file;
        // A preset file name is used as it is and downloadedSize stays 0, so that file is written
        // from the start.
        if (null != this.fileName){
            file = new File(directory, this.fileName);
        }else {
            file = new File(directory, fileName);
            // A partial file that already exists under the same name is resumed: its length
            // becomes the start of the range.
            if (file.exists()) downloadedSize = file.length();            //解决文件名相同的情况

            int count = 1;
            // Only a complete file (known size, length at least the total) forces a new name.
            // Example: the name is "/app.apk", the total is 1000 and app.apk already holds 1000
            // bytes, so "/app(1).apk" is tried. If that file is absent its length is 0, the loop
            // ends and the download starts fresh; if it is partial, its length is resumed.
            while (fileSize != -1 && downloadedSize >= fileSize) { // 这里涉及到断点续传 而且现在文件都下载完了
                int index = fileName.lastIndexOf(".");              //分割文件名和后缀,然后拼上（count）
                String newName;
                if (index == -1) {
                    newName = fileName + "(" + count + ")";         //没有后缀，直接拼上（count）
                } else {
                    newName = fileName.substring(0, index) + "(" + count + ")" + fileName.substring(index);
                }
                count++;
                file = new File(directory, newName);
                downloadedSize = file.length();
            }
        }
        downloadInfo.setDownloadedSize(downloadedSize);               //设置断点续传需要的开始byte数
        // getName() drops the leading slash that fileNameFromUrl keeps, so the emitter's
        // File(directory, name) resolves to this same file.
        downloadInfo.setFileName(file.getName());           //设置新的文件名
        downloadInfo.setFilePath(file.getPath());           //设置新的文件路径
        return downloadInfo;
    }

    /**
     * 不用关心IOException
     */
    public static void closeQuietly(Closeable... closeables) {
        // Null arrays and null entries are skipped, and each close failure is logged so the
        // remaining streams still get closed.
        if (closeables == null) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取得文件的总大小
     */
    private long fetchContentLength(String url) {
        Request.Builder builder = new Request.Builder();
        if (token != null && !TextUtils.isEmpty(token))
            builder.addHeader("token",token);
        Request request = builder.url(url).build();
        Call call = client.newCall(request);
        long contentLength = -1;
        try {
            // Blocks the calling thread; an IOException leaves the result at -1.
            Response response = call.execute();
            if (response == null || !response.isSuccessful()) {
                contentLength = -1;
                if (response != null) response.close();
            } else {
                contentLength = response.body().contentLength();
                //这里是为了释放连接，调用ResponseBody的close或bytes也是可以的
                response.close();
                //大小为0时按未知大小处理
                if (contentLength == 0) {
                    contentLength = -1;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }


    public void cancel(String url) {
        synchronized (runningCalls) {
            // Removing the entry lets the same URL pass download()'s filter again, even if no call
            // was stored for it.
            Call call = runningCalls.get(url);
            if (call != null) call.cancel();
            runningCalls.remove(url);
        }
    }

    public String fileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) return url.substring(url.lastIndexOf("/"));
        return "";
    }


    //下载信息
    public class DownloadInfo implements Serializable {
        /**
         * 下载链接
         */
        private String url;
        /**
         * 文件路径
         */
        private String filePath;
        /**
         * 文件名
         */
        private String fileName;
        /**
         * 文件总大小
         */
        private long totalSize;

        /**
         * 已下载大小
         */
        private long downloadedSize;

        /**
         * Only url is set here. buildInfo fills in totalSize and fileName, resolveFile fills in
         * downloadedSize, the final fileName and filePath, and the emitter updates downloadedSize
         * as bytes arrive.
         */
        public DownloadInfo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        public long getDownloadedSize() {
            return downloadedSize;
        }

        public void setDownloadedSize(long downloadedSize) {
            this.downloadedSize = downloadedSize;
        }
    }


    //下载发射器
    private class DownloadEmitter implements ObservableOnSubscribe<DownloadInfo> {

        private DownloadInfo info;

        public DownloadEmitter(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void subscribe(io.reactivex.ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = info.getUrl();
            long downloadedSize = info.getDownloadedSize();
            long totalSize = info.getTotalSize();

            if (strictSize && totalSize == -1) {
                emitter.onError(new Throwable("文件下载失败：文件大小：0"));
            }
            // The first emission goes out before any bytes are read; DownloadObserver turns every
            // emission, this one included, into an onStart call.
            emitter.onNext(info);                            //触发onStart
            Closeable closeable = null;
            Request.Builder builder = new Request.Builder();
            if (token != null && !TextUtils.isEmpty(token))
                builder.addHeader("token",token);
            // The range runs from the bytes already on disk to the total: 400 bytes saved out of
            // 1000 gives "bytes=400-1000".
            Request request = builder.addHeader("RANGE", "bytes=" + downloadedSize + "-" + totalSize).url(url).build();      // 断点续传 从哪开始下载

            Call call = client.newCall(request);
            // Registered before execute so that cancel() can reach a call that is still
            // connecting; the finally block removes it again.
            synchronized (runningCalls) {
                runningCalls.put(url, call);                // 存下call，可在外部取消下载
            }

            File file = new File(directory, info.getFileName());

            FileOutputStream fos = null;
            try {
                Response response = call.execute();
                // The body stream is taken before the status check so that the finally block also
                // closes it on a non-2xx answer.
                closeable = response.body().byteStream();
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                InputStream in = (InputStream) closeable;

                // Append mode is used only when the server answers the range with 206; it adds the
                // new bytes after the downloadedSize bytes already on disk. Otherwise the file is
                // written from byte 0.
                boolean append = downloadedSize > 0 && response.code() == 206;
                // When the whole file is rewritten, progress restarts at 0: with 400 bytes on
                // disk, a 200 answer truncates the file and counting starts from 0.
                if (!append) downloadedSize = 0;
                fos = new FileOutputStream(file, append);
                byte[] buffer = new byte[2048];
                int len;
                // Each 2048-byte read updates the info and emits it; sample() keeps these updates
                // from reaching the main thread more often than every 200 ms.
                while ((len = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    downloadedSize += len;
                    info.setDownloadedSize(downloadedSize);
                    //所下载的流写入文件的过程中，期间没有发生异常，就不停的发射
                    emitter.onNext(info);
                }
                fos.flush();
            } catch (IOException e) {
                // Read and HTTP failures, including a call cancelled through cancel(), reach the
                // observer as this one generic message.
                emitter.onError(new Throwable("文件读取异常"));
                e.printStackTrace();
            } finally {
                closeQuietly(closeable, fos);
                // Removed in every outcome so the URL can be downloaded again.
                synchronized (runningCalls) {
                    runningCalls.remove(url);
                }
            }
            emitter.onComplete();
        }
    }
}
