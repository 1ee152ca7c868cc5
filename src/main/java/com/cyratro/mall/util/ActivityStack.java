/*
 * Keeps a record of live activities so that code can find one by class, close chosen ones, or
 * close them all and end the process. Callers push and pop activities themselves. Every instance
 * shares one static Stack, created on the first push, so the stack's order is push order with the
 * newest entry last.
 */
package com.cyratro.mall.util;

import android.app.Activity;

import java.util.Stack;

/**
 * activity栈方法
 */
public class ActivityStack {
    private static Stack<Activity> activityStack;
    private static ActivityStack instance;

    /**
     * Creates the single instance lazily on the first call, without locking.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加activity到堆栈 *
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 从堆栈移除activity *
     */
    public void popActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 查看栈顶 Activity是否是 cls类型
     */
    public boolean isTopActivity(Class<?> cls) {
        // The top is the last element pushed, and the class must match exactly, so a subclass of
        // cls does not count.
        if (activityStack.lastElement().getClass().equals(cls)) {
            return true;
        }
        return false;
    }

    /**
     * 根据指定的类型查找该类型activity 如果没有，返回null
     */
    public Activity findActivity(Class<?> cls) {
        Activity targetActivity = null;
        if (activityStack != null)
            for (Activity activity : activityStack) {
                // Scans from the bottom, so when several instances of cls are present the oldest
                // one pushed is returned.
                if (activity.getClass().equals(cls)) {
                    targetActivity = activity;
                    break;
                }
            }
        return targetActivity;
    }

    /**
     * 结束指定的activity *
     */
    public void finishActivity(Activity activity) {
        // Activities that are already finishing are skipped and stay in the stack.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类型 activity *
     */
    public void finishActivities(Class<?>... cls) {
        for (int i = 0; i < cls.length; ++i) {
            Class<?> clazz = cls[i];
            // Walks from the top down because finishActivity removes entries; going backwards
            // keeps the indices not yet visited valid.
            for (int j = activityStack.size() - 1; j >= 0; --j) {
                Activity activity = activityStack.get(j);
                if (activity != null && activity.getClass().equals(clazz)) {
                    finishActivity(activity);
                }
            }
        }
    }

    /**
     * 结束所有activity *
     */
    public void finishAll() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) != null) {
                finishActivity(activityStack.get(i));
            }
        }
        // Clears the entries the loop skipped, such as null ones or activities that were already
        // finishing.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void exitApp() {
        try {
            finishAll();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
