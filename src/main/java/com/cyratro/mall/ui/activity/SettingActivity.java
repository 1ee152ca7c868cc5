/*
 * Runs the account settings screen, where onClick sends each row tap either to a local action or
 * to a MinePresenter request. The local actions are dialogs, the clipboard, the app store, cache
 * clearing and sharing. The presenter answers through the MineContract.View callbacks further
 * down, which update labels and the shared fields. loadData starts the user-info and WeChat-bind
 * requests, whose replies land in showNewUser and showWechatBindInfo. regCheck decides what a tap
 * on tv_bind does, businessCheckId from showNewUser goes to the business-type dialog, and a
 * confirmed business-type change sets modifySuccess, which onDestroy turns into result code 132.
 */
package com.cyratro.mall.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.UserUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.share.LoginManager;
import com.cyratro.library.share.ShareManager;
import com.cyratro.mall.AppContext;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.R;
import com.cyratro.mall.util.AppUpdater;
import com.cyratro.mall.util.CacheUtils;
import com.cyratro.mall.util.LogUtil;
import com.cyratro.mall.util.PrefsHelper;
import com.cyratro.mall.base.BaseMvpActivity;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MineContract;
import com.cyratro.mall.frame.model.MineModel;
import com.cyratro.mall.frame.presenter.MinePresenter;
import com.cyratro.mall.ui.dialog.AlertDialog;
import com.cyratro.mall.ui.fragment.BusinessDialogFragment;
import com.cyratro.mall.ui.fragment.ShareFragment;
import com.baidu.mobstat.StatService;
import com.m7.imkfsdk.QimoKefuManager;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<MinePresenter, MineModel> implements MineContract.View {
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;

    /**
     * Set only by showBusinessTypeChanged and read in onDestroy to report the change to the
     * calling screen.
     */
    boolean modifySuccess = false;
    /**
     * Non-null means a WeChat account is bound. showWechatBindInfo and showWechatBound set it, and
     * showWechatUnbound clears it.
     */
    RegCheckData regCheck;
    /**
     * Business type code of the current user, taken from showNewUser. It stays null until user
     * info arrives and is passed to the selection dialog as "business_check_id".
     */
    String businessCheckId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // White status bar with the green back icon; the toolbar divider is hidden for this
        // screen.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        setBackIcon(R.mipmap.ic_back_green);
        setTitleText(getResources().getString(R.string.setting));
        toolbarDivider.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        super.loadData();
        try {
            // The size covers both the internal and the external cache directory. If a path lookup
            // or the size calculation throws, the error is printed and the cache label keeps its
            // layout text.
            File cacheDir = new File(CacheUtils.getInternalCachePath(this));
            File extCacheDir = new File(CacheUtils.getExternalCachePath(this));
            String fileSize = CacheUtils.getFormattedCacheSize(cacheDir, extCacheDir);
            tvCache.setText(fileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A version name of 2.1.0, for example, shows as "v 2.1.0".
        tvVersion.setText("v " + UserUtils.getVersionName(this));
        // One loading indicator covers both requests. showNewUser dismisses it; showWechatBindInfo does
        // not.
        showLoading(R.string.loading);
        // Both requests call getId on getUserData(), so a logged-in user must exist when this
        // screen loads.
        presenter.loadUserInfo(getUserData().getId());
        presenter.loadWechatBindInfo(getUserData().getId());
    }

    @OnClick({R.id.tv_exit, R.id.ll_cache, R.id.ll_score, R.id.ll_share, R.id.tv_bind, R.id.ll_setting_pw, R.id.ll_about, R.id.ll_business_setting, R.id.ll_version, R.id.ll_wechat_subscrip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.ll_business_setting:
                // showBusinessTypes dismisses this spinner, including when the returned list is
                // empty.
                showLoading(R.string.loading);
                presenter.loadBusinessTypes("0");
                StatService.onEvent(this, "business_change", "设置页业态修改");
                break;
            case R.id.ll_setting_pw:
                startActivity(new Intent(this, ResetPasswordActivity.class));
                break;
            case R.id.ll_version:
                // No spinner is shown here; the reply goes through showVersion to checkVersion.
                presenter.checkAppVersion();
                break;
            case R.id.ll_cache:
                // Both caches are cleared only after confirmation. The label is then set to "0KB"
                // directly instead of being measured again.
                AlertDialog.create(this, 2)
                        .setPositiveText(getResources().getString(R.string.confirm))
                        .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContentStyled(getResources().getString(R.string.sure_clear), Gravity.CENTER, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                //确定
                                CacheUtils.clearInternalCache(SettingActivity.this);
                                CacheUtils.clearExternalCache(SettingActivity.this);
                                ToastUtils.show(SettingActivity.this, "清除缓存成功");
                                dialog.dismiss();
                                tvCache.setText("0KB");
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.ll_share:
                // Channel 0 shares to a WeChat chat, 1 to the WeChat timeline and 2 to QQ. Any
                // other value still records the statistics event but shares nothing.
                ShareFragment shareFragment = new ShareFragment();
                shareFragment.show(getFragmentManager(), "dialog_fragment_tag");
                shareFragment.setShareChannelListener(new ShareFragment.ShareChannelListener() {
                    @Override
                    public void onChannelSelected(int channel) {
                        StatService.onEvent(SettingActivity.this, "product_share", "分享APP");
                        switch (channel) {
                            case 0:
                                // Each channel initialises ShareManager for its platform before
                                // sharing, and all three report to the same shareListener.
                                ShareManager.getInstance(SettingActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWXFriend("http://a.app.qq.com/o/simple.jsp?pkgname=com.cyratro.mall",
                                                "鲜达商城",
                                                "全程冷链，急速送达，品牌有实力，售后有保障。",
                                                "http://img.shop.example/app/share_logo.png");
                                break;
                            case 1:
                                ShareManager.getInstance(SettingActivity.this)
                                        .initWechat("YOUR_WECHAT_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToWxCircle("http://a.app.qq.com/o/simple.jsp?pkgname=com.cyratro.mall",
                                                "鲜达商城",
                                                "全程冷链，急速送达，品牌有实力，售后有保障。",
                                                "http://img.shop.example/app/share_logo.png");
                                break;
                            case 2:
                                ShareManager.getInstance(SettingActivity.this)
                                        .initQQ("YOUR_QQ_APP_ID")
                                        .setOnShareListener(shareListener)
                                        .shareToQQFriend(SettingActivity.this,
                                                "http://a.app.qq.com/o/simple.jsp?pkgname=com.cyratro.mall",
                                                "鲜达商城",
                                                "全程冷链，急速送达，品牌有实力，售后有保障。",
                                                "http://img.shop.example/app/share_logo.png");
                                break;
                        }
                    }
                });
                break;
            case R.id.ll_wechat_subscrip:
                // The app name is copied as soon as the row is tapped, before the dialog appears,
                // so it is on the clipboard whichever button is pressed.
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                copy.setText(getString(R.string.app_name));
                AlertDialog.create(this, 2)
                        .setPositiveText(getResources().getString(R.string.copy))
                        .setNegativeStyled(getResources().getString(R.string.cancel_later), R.color.medium_gray)
                        .setContentStyled(getResources().getString(R.string.copy_content), Gravity.CENTER, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                //确定
                                try {
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    // Opens WeChat's launcher activity by explicit component. If
                                    // WeChat is not installed, startActivity throws
                                    // ActivityNotFoundException and a toast is shown; the dialog
                                    // is dismissed in both cases.
                                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cmp);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    ToastUtils.show(SettingActivity.this, "检查到您手机没有安装微信，请安装后使用该功能");
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.ll_score:
                try {
                    StatService.onEvent(this, "product_share", "APP评分");
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException anf) {
                    Toast.makeText(this, "未找到可用应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_exit:
                AlertDialog.create(this, 2)
                        .setPositiveText(getResources().getString(R.string.confirm))
                        .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                        .setContentStyled(getResources().getString(R.string.sure_quit), Gravity.CENTER, 0)
                        .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                            @Override
                            public void onPositiveClick(AlertDialog dialog) {
                                // "0" is the fallback when no push token was stored. The token is
                                // sent to logoutPushToken only when AppConstants.DEBUG is false.
                                String mPushToken = PrefsHelper.getString("push_token", "0");
                                if (!AppConstants.DEBUG) {
                                    presenter.logoutPushToken("0", mPushToken);
                                }
                                // Logout order: clear both caches and the stored keys, then drop
                                // the in-memory address, user data and cart counts. Next it shuts
                                // down QimoKefuManager's service and calls AppContext.register
                                // with this screen, and only then finishes and restarts
                                // MainActivity.
                                CacheUtils.clearInternalCache(SettingActivity.this);
                                CacheUtils.clearExternalCache(SettingActivity.this);

                                // Removes the stored user, login data, push token and the saved
                                // login name and password entries together, so none of them is
                                // read back later.
                                PrefsHelper.removeKeys(new String[]{"user_data", "login_data",
                                        "push_token", "sp_path_id",
                                        "login_name", "login_pwd", "is_login_pwd"});
                                AppContext.getInstance().setAddress((NewAddressData) null);
                                AppContext.getInstance().setUserData((NewUserData) null);
                                AppContext.getInstance().getCartCounts().clear();
                                QimoKefuManager.getInstance().destroyQimoKefuService();
                                AppContext.getInstance().register(SettingActivity.this);
                                finish();
                                // Posts "0" to subscribers of the "event_tab_count" tag and resets
                                // MainActivity.hasUnreadMessage before MainActivity is started
                                // again.
                                EventBus.getDefault().post("0", "event_tab_count");
                                MainActivity.hasUnreadMessage = false;
                                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                // The extra tells MainActivity which tab to select, here the home
                                // tab.
                                intent.putExtra("tab_main_change", new String[]{"tab_home"});
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_bind:
                // When bound, the user confirms and unbindWechat unbinds; the reply lands in
                // showWechatUnbound. When unbound, a WeChat login starts.
                if (regCheck != null) {
                    // The confirmation text includes the bound nickname from regCheck, which is
                    // non-null on this branch.
                    AlertDialog.create(this, 2)
                            .setTitleText(getString(R.string.sure_unbind_title))
                            .setPositiveText(getResources().getString(R.string.confirm))
                            .setNegativeStyled(getResources().getString(R.string.cancel), R.color.medium_gray)
                            .setContentStyled(getResources().getString(R.string.sure_unbind_content, regCheck.getNickName()), Gravity.CENTER, 0)
                            .setButtonClickListener(new AlertDialog.ButtonClickListener() {
                                @Override
                                public void onPositiveClick(AlertDialog dialog) {
                                    // Unbinding is keyed on the logged-in user's account mobile,
                                    // and no spinner is shown for this request.
                                    presenter.unbindWechat(getUserData().getAccountMobile());
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    LoginManager.getInstance(this).initWechat("YOUR_WECHAT_APP_ID").login(loginListener);
                    // The statistics event is recorded when the bind flow starts, whether or not
                    // the login later completes.
                    StatService.onEvent(this, "bind_type", "微信设置绑定");
                }
                break;
        }
    }

    /**
     * Receives the outcome of the WeChat login started from tv_bind. Only onComplete continues the
     * bind; error and cancel are only logged.
     */
    private LoginManager.LoginListener loginListener = new LoginManager.LoginListener() {
        @Override
        public void onComplete(String code) {
            // The login code is sent with the account mobile to bind the account.
            // showWechatBound handles the reply.
            presenter.bindWechat(getUserData().getAccountMobile(), code);
            // This spinner is dismissed in showWechatBound.
            showLoading(R.string.loading);
        }

        @Override
        public void onError() {
            LogUtil.log("devtag", "onError");
        }

        @Override
        public void onCancel() {
            LogUtil.log("devtag", "onCancel");
        }
    };

    /**
     * Shared by all three share channels. Only a successful share is reported to the user;
     * failures and cancels stay silent.
     */
    private ShareManager.OnShareListener shareListener = new ShareManager.OnShareListener() {
        @Override
        public void onSuccess() {
            ToastUtils.show(SettingActivity.this, "分享成功！");
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {

        }
    };

    // Hides the middle four digits of an 11-digit mobile number; other lengths give ""
    private String maskMobile(String mobile) {
        // For example, 12345678901 becomes 123****8901, while a 10-digit number returns "".
        // showNewUser then falls back to showing the number unchanged.
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
        } else {
            return "";
        }
    }

    @Override
    public void showBusinessTypes(List<BusinessTypeData> businessTypes) {
        // Ends the spinner started by the business row tap. A null or empty list shows nothing
        // else.
        dismissLoading();
        if (businessTypes != null && businessTypes.size() > 0) {
            BusinessDialogFragment dialogFragment = new BusinessDialogFragment();
            dialogFragment.setContext(this);
            dialogFragment.show(getFragmentManager(), "dialog_fragment_tag");
            dialogFragment.setOnBusinessSelectedListener(new BusinessDialogFragment.OnBusinessSelectedListener() {
                @Override
                public void onBusinessSelected(String selectedValue, String selectedText) {
                    // The label changes as soon as a type is picked, before the server confirms
                    // the update.
                    tvBusinessName.setText(selectedText);
                    showLoading(R.string.processing);
                    presenter.updateBusinessType(getUserData().getId(), selectedValue);
                }
            });
            // The dialog receives the current type code and the full list as arguments. The cast
            // requires the list object to be Serializable at runtime.
            Bundle bundle = new Bundle();
            bundle.putString("business_check_id", businessCheckId);
            bundle.putSerializable("business_type_list", (Serializable) businessTypes);
            dialogFragment.setArguments(bundle);
        }
    }

    /**
     * Required by MineContract.View; this screen shows nothing for coupons, followed products or
     * invoice info.
     */
    @Override
    public void showCouponTotal(String status) {
    }

    @Override
    public void showFollowProducts(List<FollowProductListData> result) {

    }

    @Override
    public void showInvoiceInfo(InvoiceInfoData invoiceInfo) {
    }

    /**
     * Marks modifySuccess and reloads user info so the labels refresh.
     */
    @Override
    public void showBusinessTypeChanged() {
        dismissLoading();
        modifySuccess = true;
        ToastUtils.show(this, getString(R.string.modify_success));
        // The reload comes back through showNewUser, which refreshes businessCheckId and the
        // business label from the server.
        presenter.loadUserInfo(getUserData().getId());
    }

    @Override
    public void showNewUser(NewUserData newUser) {
        dismissLoading();
        if (newUser != null) {
            // The fresh user object is saved under "user_data", the same key the logout flow
            // removes.
            PrefsHelper.putObject("user_data", newUser);
            // The account mobile is preferred, and the contact mobile is used when it is empty.
            // Either one is shown masked when it has 11 characters and unchanged otherwise.
            if (!TextUtils.isEmpty(newUser.getAccountMobile())) {
                if (!TextUtils.isEmpty(maskMobile(newUser.getAccountMobile()))) {
                    tvUserName.setText(maskMobile(newUser.getAccountMobile()));
                } else {
                    tvUserName.setText(newUser.getAccountMobile());
                }
            } else {
                if (!TextUtils.isEmpty(maskMobile(newUser.getContactMobile()))) {
                    tvUserName.setText(maskMobile(newUser.getContactMobile()));
                } else {
                    tvUserName.setText(newUser.getContactMobile());
                }
            }
            // This value is what the business-type dialog later receives as the current selection
            // code.
            businessCheckId = newUser.getBusinessType();
            tvBusinessName.setText(newUser.getBusinessTypeName());
        }
    }

    @Override
    public void showWechatBindInfo(RegCheckData regCheck) {
        // A null reply shows the unbound label but leaves any earlier regCheck value in place.
        if (regCheck != null) {
            this.regCheck = regCheck;
            tvBind.setText(regCheck.getNickName());
        } else {
            tvBind.setText(getString(R.string.unbind));
        }
    }

    @Override
    public void showWechatBound(RegCheckData regCheck) {
        // Ends the spinner from loginListener.onComplete. The success toast appears even when the
        // reply carries no bind data.
        dismissLoading();
        if (regCheck != null) {
            this.regCheck = regCheck;
            tvBind.setText(regCheck.getNickName());
        }
        ToastUtils.show(this, getString(R.string.bind_wechat_success));
    }

    @Override
    public void showWechatUnbound(String message) {
        // The message argument is unused. Clearing regCheck makes the next tv_bind tap start a new
        // WeChat login instead of the unbind dialog.
        tvBind.setText(getString(R.string.unbind));
        ToastUtils.show(this, getString(R.string.unbind_wechat_success));
        regCheck = null;
    }

    @Override
    public void showVersion(VersionData version) {
        checkVersion(version);
    }

    @Override
    public void showError(int code, String error) {
        // Every presenter failure goes to the base class handleError, with 2 as its fixed third
        // argument.
        handleError(code, error, 2);
    }

    private void checkVersion(VersionData update) {
        // A null reply does nothing, not even the up-to-date toast.
        if (update != null) {
            String deleteFlg = update.getDeleteFlg();
            String forceFlg = update.getForceFlg();
            int versionCode = update.getVersionCode();
            // An update is offered only when deleteFlg is "0" and the server versionCode is
            // greater than the installed one. For example, server 12 against installed 10 opens
            // the dialog, while 10 against 10 shows the up-to-date toast. A forceFlg of "1" passes
            // true as the last argument to showUpdateDialog; any other value passes false.
            if ("0".equals(deleteFlg) && versionCode > UserUtils.getVersionCode(this)) {
                boolean update2 = "1".equals(forceFlg) ? true : false;
                String message = update.getMessage();
                String url = update.getUrl();
                String version = update.getVersion();
                AppUpdater.create(this).showUpdateDialog(url, version, message, update2);
            } else {
                ToastUtils.show(this, "当前已是最新版本");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base class handles it, every result is also forwarded to ShareManager, the
        // object the share channels in onClick use.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Result code 132 is set only after a successful business-type change during this visit.
        if (modifySuccess) {
            setResult(132);
        }
    }

}
