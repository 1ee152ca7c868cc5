/*
 * Provides a base fragment that wraps each subclass layout in a shared frame holding an optional
 * toolbar, the content and a loading/empty/error panel, and tracks whether the view exists and is
 * visible. onCreateView builds the frame once, binds views, then calls initView and initData, and
 * later calls reuse the cached root. Visibility changes through setUserVisibleHint or
 * onHiddenChanged call onUserVisible, and the panel's positive button re-runs initData through
 * onRetry. It also reads login, user and area data from preferences, shows one shared loading
 * dialog, maps request errors to panels or toasts, registers with the event bus while resumed, and
 * routes permission checks to granted or denied hooks.
 */
package com.cyratro.mall.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyratro.library.util.ToastUtils;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.ui.widget.LoadingDialog;
import com.cyratro.mall.ui.widget.LoadingLayout;
import com.cyratro.mall.util.PermissionUtils;
import com.cyratro.mall.util.PrefsHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, so each subclass gets its own value without overriding.
     */
    protected final String tag = getClass().getSimpleName();
    /**
     * Holds the inflater from the most recent onCreateView call.
     */
    protected LayoutInflater inflater;

    private LinearLayout contentLayout;
    private LoadingLayout loadLayout;
    private LinearLayout toolbarLayout;
    /**
     * Kept across onCreateView calls, so once it is set, later calls skip building the frame and
     * skip initView and initData.
     */
    private View rootView;

    //标记视图是否已经初始化完成
    protected boolean viewCreated = false;
    //标记当前Fragment是否可见
    protected boolean visibleToUser = false;
    private Unbinder unbinder;
    protected Activity activity;
    /**
     * Created lazily by showLoading and set back to null by dismissLoading.
     */
    private LoadingDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, because this cast throws ClassCastException for
        // any other context.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every onCreateView call, even when the cached root is reused.
        beforeCreateView();
        this.inflater = inflater;
        // When the fragment's view is created again, for example on return from the back stack,
        // rootView is already set, so the same view is returned and nothing is initialised twice.
        if (rootView == null) {
            // The frame is only built when the subclass supplies a non-zero layout id.
            if (getLayoutId() != 0) {
                this.rootView = inflater.inflate(R.layout.fragment_base, container, false);
                View childView = inflater.inflate(getLayoutId(), container, false);
                contentLayout = rootView.findViewById(R.id.ll_root_layout);
                loadLayout = rootView.findViewById(R.id.view_loading);
                // The child fills the content area with match_parent in both directions.
                contentLayout.addView(childView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadLayout.setOnActionPositiveListener(new LoadingLayout.OnActionPositiveListener() {
                    @Override
                    public void onPositiveClick() {
                        onRetry();
                    }
                });
                loadLayout.setOnActionNegativeListener(new LoadingLayout.OnActionNegativeListener() {
                    @Override
                    public void onNegativeClick() {
                        onActionNegative();
                    }
                });
                // The toolbar container is only made visible and filled when a subclass overrides
                // getToolbarLayoutId with a non-zero id.
                if (getToolbarLayoutId() != 0) {
                    toolbarLayout = rootView.findViewById(R.id.ll_toolbar_layout);
                    toolbarLayout.setVisibility(View.VISIBLE);
                    View toolbarView = inflater.inflate(getToolbarLayoutId(), container, false);
                    toolbarLayout.addView(toolbarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
            // Binding happens after the child and toolbar are attached, so bound views can be
            // found in either one; initView and then initData follow in that order.
            unbinder = ButterKnife.bind(this, rootView);
            initView(savedInstanceState, rootView);
            initData();
        }
        // The hint is refreshed each time a view is returned, and viewCreated is set last so that
        // setUserVisibleHint only calls onUserVisible once a view exists.
        visibleToUser = getUserVisibleHint();
        viewCreated = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
        // A hint that arrives before the view is created only updates the flag and does not call
        // onUserVisible.
        if (!viewCreated) return;
        if (isVisibleToUser) {
            onUserVisible();
        }
    }

    /**
     * Hook called when the fragment becomes visible in a pager or is shown again after being
     * hidden; onCreateView does not call it.
     */
    protected void onUserVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visibleToUser = true;
            onUserVisible();
        } else {
            visibleToUser = false;
        }
    }

    protected boolean isLogin() {
        // Counts as logged in whenever an object is stored under "login_data"; its contents are
        // not checked.
        LoginData loginData = PrefsHelper.getObject("login_data", LoginData.class);
        return loginData != null ? true : false;
    }

    /**
     * Never returns null: a missing user, balance or default contact is replaced by an empty
     * object, so callers can chain getters without null checks.
     */
    protected NewUserData getUserData() {
        NewUserData userData = PrefsHelper.getObject("user_data", NewUserData.class);
        if (userData == null) {
            userData = new NewUserData();
            userData.setCustomerBalance(new NewUserData.CustomerBalanceData());
            userData.setDefaultCustomerContact(new NewAddressData());
        } else {
            if (userData.getCustomerBalance() == null) {
                userData.setCustomerBalance(new NewUserData.CustomerBalanceData());
            }
            if (userData.getDefaultCustomerContact() == null) {
                userData.setDefaultCustomerContact(new NewAddressData());
            }
        }
        return userData;
    }

    /**
     * Prefers the in-memory address from AppContext and only falls back to "sp_path_id" (empty
     * string if absent) when there is none; an address whose path id is null yields null.
     */
    protected String getAreaPathId() {
        NewAddressData data = AppContext.getInstance().getAddress();
        String areaPathId;
        if (data != null) {
            areaPathId = data.getAreapathid();
        } else {
            areaPathId = PrefsHelper.getString("sp_path_id", "");
        }
        return areaPathId;
    }

    protected void beforeCreateView() {

    }

    /**
     * Return 0 to skip building the frame.
     */
    protected abstract int getLayoutId();

    protected int getToolbarLayoutId() {
        return 0;
    }

    protected abstract void initView(Bundle savedInstanceState, View rootView);

    protected void initData() {
    }

    /**
     * Hides the panel and reloads, so a subclass that loads its data in initData gets retry
     * behaviour without extra code.
     */
    protected void onRetry() {
        showContent();
        initData();
    }

    protected void onActionNegative() {

    }

    public void showLoading(@StringRes int resId) {
        // The dialog takes the first resId it is given. While the dialog exists, later calls reuse
        // it, so a different resId has no effect until dismissLoading clears it.
        if (dialog == null) {
            dialog = new LoadingDialog(activity, resId);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoading() {
        // Only a dialog that is showing is dismissed and cleared; a dialog that exists but is not
        // showing keeps its old text for the next showLoading.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // 关闭加载对话框
        dismissLoading();
        // The dialog is closed before super.onDestroy so it does not outlive the fragment.
        super.onDestroy();
    }

    /**
     * These panel methods use contentLayout and loadLayout, so they only work after onCreateView
     * has built the frame with a non-zero layout id.
     */
    public void showContent() {
        contentLayout.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.GONE);
        // Each of the three panel methods passes its own status value to the layout: 3 here, 1 in
        // showErrorView and 2 in showEmptyViewWithAction.
        loadLayout.setStatue(3);
    }

    public void showEmptyView(String emptyMessage, int ic, String retry) {
        // Delegates with null negative text, so only the message, icon and positive label are
        // supplied.
        showErrorView(emptyMessage, ic, null, retry);
    }

    public void showErrorView(String errorMessage, int ic, String cancel, String positive) {
        loadLayout.setMessage(errorMessage, ic);
        loadLayout.setActionNegativeButton(cancel);
        loadLayout.setActionPositiveButton(positive);
        contentLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        loadLayout.setStatue(1);
    }

    /**
     * 内容为空或请求发生异常的提示，只带一个操作按钮
     */
    public void showEmptyViewWithAction(String emptyMessage, int emptyIc, String retry) {
        // Unlike showErrorView, this does not set the negative button.
        loadLayout.setMessage(emptyMessage, emptyIc);
        loadLayout.setActionPositiveButton(retry);
        contentLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.VISIBLE);
        loadLayout.setStatue(2);
    }

    /**
     * 网络或超时 统一提示
     */
    public void handleRequestError(int code, String msg, int type) {
        // The loading dialog is closed first, whatever the error is.
        dismissLoading();
        if (code == ResponseSubscriber.errorNetwork) {
            // A type of 1 replaces the page with a panel that has a retry button; any other type
            // only shows a toast.
            if (type == 1) {
                showEmptyViewWithAction(getString(R.string.http_fail_msg), R.mipmap.ic_internet_null, getString(R.string.refresh));
            } else {
                ToastUtils.show(activity, getString(R.string.http_fail_msg));
            }
        } else if (code == ResponseSubscriber.errorTimeout) {
            if (type == 1) {
                showEmptyViewWithAction(getString(R.string.time_out_msg), R.mipmap.ic_internet_null, getString(R.string.repeat));
            } else {
                ToastUtils.show(activity, getString(R.string.time_out_msg));
            }
        } else {
            // For codes other than network and timeout, the server message is toasted whatever the
            // type.
            ToastUtils.show(activity, msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause means events arrive only while the
        // fragment is resumed, and the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    public void checkPermissions(int requestCode, String... permissions) {
        // When the permissions are already held, onPermissionGranted is called at once and no
        // system dialog appears.
        if (PermissionUtils.hasPermissions(activity, permissions)) {//权限已经赋予
            onPermissionGranted(requestCode);
        } else {
            //缺少权限 需要由系统对话框进行申请
            List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(activity, permissions);
            // Only the denied permissions are requested, and the answer comes back through
            // onRequestPermissionsResult with the same request code.
            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtils.isAllGranted on the results decides which hook gets the request code.
        if (PermissionUtils.isAllGranted(grantResults)) {
            onPermissionGranted(requestCode);
        } else {
            onPermissionDenied(requestCode);
        }
    }

    /**
     * 权限申请ok
     */
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * 权限申请失败
     */
    public void onPermissionDenied(int requestCode) {

    }
}
