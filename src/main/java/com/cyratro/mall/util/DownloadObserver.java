/*
 * Adapts the download stream to start, failure and success callbacks, and remembers the latest
 * DownloadInfo so that completion can report it.
 */
package com.cyratro.mall.util;

/**
 * 下载文件Observer，实现监听就行了，具体业务在监听中实现。
 */
public abstract class DownloadObserver extends io.reactivex.observers.DisposableObserver {

    private DownloadManager.DownloadInfo currentInfo;
    public abstract void onStart(DownloadManager.DownloadInfo info);
    public abstract void onFailure(String errorMsg);
    public abstract void onSuccess(DownloadManager.DownloadInfo info);

    @Override
    public void onNext(Object o) {
        handleInfo((DownloadManager.DownloadInfo) o);
    }

    public void handleInfo(DownloadManager.DownloadInfo info){
        if (info != null) {
            currentInfo = info;
            // Called for every emission, not only the first, so onStart also serves as the
            // progress callback.
            onStart(info);
        }
    }

    @Override
    public void onComplete() {
        // A stream that completes without emitting anything, such as one for a URL that is already
        // downloading, produces no onSuccess.
        if (currentInfo != null) {
            onSuccess(currentInfo);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }
}
