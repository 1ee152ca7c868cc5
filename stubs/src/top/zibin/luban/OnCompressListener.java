package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (top.zibin.luban), not served on Maven Central: compression callbacks, all
 * called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
