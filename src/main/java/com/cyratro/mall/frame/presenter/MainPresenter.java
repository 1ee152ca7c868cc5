package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.frame.contract.MainContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;
import com.cyratro.mall.util.LogUtil;

/**
 * 首页模块逻辑
 */

public class MainPresenter extends MainContract.Presenter {

    /**
     * A failed load is dropped because onFailure is empty. The view gets no error and keeps what
     * it already shows.
     */
    @Override
    public void loadNewUserInfo(String userId) {
        rxHelper.subscribe(model.loadNewUserInfo(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData user) {
                view.showNewUserInfo(user);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadShopCart(String userId, String userToken, String shopId, String currencyCode) {
        rxHelper.subscribe(model.loadShopCart(userId,userToken,shopId,currencyCode), new ResponseSubscriber(new ResponseCallback<ShopCarData>() {
            @Override
            public void onSuccess(int requestCode, ShopCarData response) {
                handleShopCart(requestCode, response);
            }

            public void handleShopCart(int requestCode, ShopCarData shopCar) {
                view.showShopCart(shopCar);
            }

            // A failed cart load is also silent. showShopCart is called only on success.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    /**
     * settingType stays on the client and comes back with the text, so one view method can serve
     * several settings.
     */
    @Override
    public void loadSettingText(final int settingType, String userId) {
        rxHelper.subscribe(model.loadSettingText(userId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showSettingText(settingType, text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * All seven values go to the model in this order. feedbackType is the only int.
     */
    @Override
    public void submitFeedback(String languageType, String userId, String shopId, String currencyCode, int feedbackType, String feedbackText, String custTel) {
        rxHelper.subscribe(model.submitFeedback(languageType,userId,shopId,currencyCode,feedbackType,feedbackText,custTel), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.onFeedbackSubmitted(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * The view is never told the outcome. Success writes a log line and failure does nothing.
     */
    @Override
    public void submitPushToken(String currencyCode, String fcmToken) {
        rxHelper.subscribe(model.submitPushToken(currencyCode,fcmToken), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                // The reply text is ignored and a fixed message is logged.
                LogUtil.log("sohot","提交推送Token成功");
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadMessages(String userId) {
        rxHelper.subscribe(model.loadMessages(userId), new ResponseSubscriber(new ResponseCallback<MessagesData>() {
            @Override
            public void onSuccess(int requestCode, MessagesData response) {
                handleMessages(requestCode, response);
            }

            public void handleMessages(int requestCode, MessagesData messages) {
                view.showMessages(messages);
            }

            // A failed message load leaves the view untouched.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void checkVersion() {
        rxHelper.subscribe(model.checkVersion(), new ResponseSubscriber(new ResponseCallback<VersionData>() {
            @Override
            public void onSuccess(int requestCode, VersionData response) {
                handleVersion(requestCode, response);
            }

            public void handleVersion(int requestCode, VersionData version) {
                view.showVersion(version);
            }

            // A failed version check is silent, so showVersion is never called in that case.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadAppText() {
        rxHelper.subscribe(model.loadAppText(), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showAppText(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * loadAppText, loadInitInfo, loadSettingText, submitFeedback and submitPayment report
     * failures, while the other calls here drop them.
     */
    @Override
    public void loadInitInfo() {
        rxHelper.subscribe(model.loadInitInfo(), new ResponseSubscriber(new ResponseCallback<InitInfoData>() {
            @Override
            public void onSuccess(int requestCode, InitInfoData response) {
                handleInitInfo(requestCode, response);
            }

            public void handleInitInfo(int requestCode, InitInfoData initInfoData) {
                view.showInitInfo(initInfoData);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadAdvertPopup(String userId) {
        rxHelper.subscribe(model.loadAdvertPopup(userId), new ResponseSubscriber(new ResponseCallback<AdvertPopData>() {
            @Override
            public void onSuccess(int requestCode, AdvertPopData response) {
                handleAdvertPopup(requestCode, response);
            }

            public void handleAdvertPopup(int requestCode, AdvertPopData advertPopup) {
                view.showAdvertPopup(advertPopup);
            }

            // A failed advert load is silent, so no popup data reaches the view.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    @Override
    public void loadAgreementText(String id, String languageType, String webSite) {
        rxHelper.subscribe(model.loadAgreementText(id,languageType,webSite), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showAgreementText(text);
            }

            // A failed agreement load is silent as well.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }

    /**
     * Success passes the server text to onPaymentSubmitted, and failure goes to showError.
     */
    @Override
    public void submitPayment(String id, String languageType, String webSite, String payCode, String orderId, String remark) {
        rxHelper.subscribe(model.submitPayment(id,languageType,webSite,payCode,orderId,remark), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.onPaymentSubmitted(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }
}
