/*
 * The personal-centre screen uses these methods to load and change the business type and to load
 * the user profile, WeChat bind state, app version, coupon total, followed products and invoice
 * info. It also uses them to bind or unbind WeChat, and to send the push token through
 * updateDeviceToken in logoutPushToken. Each method passes its arguments unchanged to the model
 * and subscribes through rxManager with a ResponseSubscriber around an anonymous ResponseCallback.
 * On success, a helper calls one view method, except in logoutPushToken, which only logs. Every
 * failure in this class goes to view.showError with the callback's request code and message.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.FollowProductListData;
import com.cyratro.mall.entity.InvoiceInfoData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.RegCheckData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MineContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.util.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * 我的中心模块逻辑
 */

public class MinePresenter extends MineContract.Presenter {

    @Override
    public void loadBusinessTypes(String parentId) {
        // parentId goes to fetchBusinessTypes unchanged, and the list goes to showBusinessTypes as
        // returned.
        rxManager.subscribe(model.fetchBusinessTypes(parentId), new ResponseSubscriber(new ResponseCallback<List<BusinessTypeData>>() {
            @Override
            public void onSuccess(int requestCode, List<BusinessTypeData> response) {
                handleBusinessTypes(requestCode, response);
            }

            public void handleBusinessTypes(int requestCode, List<BusinessTypeData> businessTypes) {
                view.showBusinessTypes(businessTypes);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * The reply text is dropped. showBusinessTypeChanged takes no argument, so the view learns only that
     * the call succeeded.
     */
    @Override
    public void updateBusinessType(String userId, String businessTypeId) {
        // userId and businessTypeId go to the model in that order.
        rxManager.subscribe(model.updateBusinessType(userId,businessTypeId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showBusinessTypeChanged();
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadUserInfo(String userId) {
        // This is the same fetchNewUser call the other presenters make; here a failure reaches
        // showError.
        rxManager.subscribe(model.fetchNewUser(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData newUser) {
                view.showNewUser(newUser);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * loadWechatBindInfo and bindWechat both return RegCheckData but go to different view
     * methods.
     */
    @Override
    public void loadWechatBindInfo(String userId) {
        // userId goes to fetchWechatBindInfo unchanged, and the bind state arrives as
        // RegCheckData.
        rxManager.subscribe(model.fetchWechatBindInfo(userId), new ResponseSubscriber(new ResponseCallback<RegCheckData>() {
            @Override
            public void onSuccess(int requestCode, RegCheckData response) {
                handleRegCheck(requestCode, response);
            }

            public void handleRegCheck(int requestCode, RegCheckData regCheck) {
                view.showWechatBindInfo(regCheck);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * code is passed through without parsing or checking.
     */
    @Override
    public void bindWechat(String mobile, String code) {
        // mobile and code go to the model in that order.
        rxManager.subscribe(model.bindWechat(mobile,code), new ResponseSubscriber(new ResponseCallback<RegCheckData>() {
            @Override
            public void onSuccess(int requestCode, RegCheckData response) {
                handleRegCheck(requestCode, response);
            }

            public void handleRegCheck(int requestCode, RegCheckData regCheck) {
                view.showWechatBound(regCheck);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void unbindWechat(String mobile) {
        // Unbinding returns text rather than RegCheckData, and that text is passed to
        // showWechatUnbound.
        rxManager.subscribe(model.unbindWechat(mobile), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showWechatUnbound(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void checkAppVersion() {
        // The home presenter drops a failed version check, but here the failure is reported
        // through showError.
        rxManager.subscribe(model.fetchVersion(), new ResponseSubscriber(new ResponseCallback<VersionData>() {
            @Override
            public void onSuccess(int requestCode, VersionData response) {
                handleVersion(requestCode, response);
            }

            public void handleVersion(int requestCode, VersionData version) {
                view.showVersion(version);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void logoutPushToken(String userId, String fcmToken) {
        // This calls updateDeviceToken, the same model method name the home presenter uses to
        // submit a token. Success only writes a log line and the view is not called, while a
        // failure still goes to showError.
        rxManager.subscribe(model.updateDeviceToken(userId,fcmToken), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                LogUtil.log("sohot","退出推送Token成功");
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadCouponTotal(String userId) {
        // The coupon total arrives as text and reaches showCouponTotal without parsing, so any
        // formatting is left to the view.
        rxManager.subscribe(model.fetchCouponTotal(userId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showCouponTotal(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadFollowedProducts(Map<String,String> header) {
        // The header map is handed to the model as it is; this presenter neither reads nor changes
        // its entries.
        rxManager.subscribe(model.fetchFollowProducts(header), new ResponseSubscriber(new ResponseCallback<List<FollowProductListData>>() {
            @Override
            public void onSuccess(int requestCode, List<FollowProductListData> response) {
                handleFollowProducts(requestCode, response);
            }

            public void handleFollowProducts(int requestCode, List<FollowProductListData> followProducts) {
                view.showFollowProducts(followProducts);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadInvoiceInfo(String userId) {
        // userId goes to fetchInvoiceInfo unchanged, and the InvoiceInfoData reply goes to
        // showInvoiceInfo.
        rxManager.subscribe(model.fetchInvoiceInfo(userId), new ResponseSubscriber(new ResponseCallback<InvoiceInfoData>() {
            @Override
            public void onSuccess(int requestCode, InvoiceInfoData response) {
                handleInvoiceInfo(requestCode, response);
            }

            public void handleInvoiceInfo(int requestCode, InvoiceInfoData invoiceInfo) {
                view.showInvoiceInfo(invoiceInfo);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
