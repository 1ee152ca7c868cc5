package com.taobao.sophix.listener;

/**
 * Stand-in for Sophix hot-fix (com.taobao.sophix), not served on Maven Central: told how a patch
 * load went. The stand-in never loads a patch, so it is never called.
 */
public interface PatchLoadStatusListener {

    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
