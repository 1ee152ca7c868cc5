package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.AdvertPopData;
import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.entity.MessagesData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.entity.VersionData;
import com.cyratro.mall.net.ResponseData;

/**
 * 主页契约类
 */

public interface MainContract {

    interface View extends BaseView {
        void showVersion(VersionData data);

        void showShopCart(ShopCarData data);

        void showMessage(String msg);

        void showAdvertPopup(AdvertPopData data);

        void showInitInfo(InitInfoData data);

        void showMessages(MessagesData data);

        void showNewUser(NewUserData data);

        void showSignResult(String result);

        /**
         * Update errors have their own callback, separate from showError, and both carry a numeric
         * code.
         */
        void showUpdateError(int code, String msg);

        void showTokenResult(String token);

        void showNotice(String info);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<VersionData>> fetchVersion();

        Flowable<ResponseData<NewUserData>> fetchNewUser(String userId);

        Flowable<ResponseData<String>> submitFeedback(String url, String version);

        Flowable<ResponseData<String>> saveUserSetting(String sourceId, String version, String deviceId);

        /**
         * Four strings in the order sourceId, userId, userType, totalType.
         */
        Flowable<ResponseData<ShopCarData>> fetchShopCart(String sourceId, String userId, String userType, String totalType);

        /**
         * Six string arguments in a fixed order. Any misordering still compiles.
         */
        Flowable<ResponseData<String>> submitRecord(String type, String ssoId, String time, String orderSnapshot, String unionId, String orderId);

        /**
         * pageNo is the only int among the seven arguments, and the rest are strings.
         */
        Flowable<ResponseData<String>> submitOrderRecord(String token, String orderId, String channel, String time, int pageNo, String interval, String remark);

        /**
         * Takes no arguments, unlike the logout in MineContract, which takes ssoId.
         */
        Flowable<ResponseData<String>> logout();

        Flowable<ResponseData<String>> markRead(String url);

        Flowable<ResponseData<InitInfoData>> fetchInitInfo();

        Flowable<ResponseData<MessagesData>> fetchMessages(String url);

        Flowable<ResponseData<AdvertPopData>> fetchAdvertPopup(String url);

    }

    /**
     * onStart is empty.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void loadNewUserInfo(String userId);

        public abstract void loadShopCart(String userId, String userToken, String shopId, String currencyCode);

        public abstract void loadSettingText(int settingType, String userId);

        public abstract void submitFeedback(String languageType, String userId, String shopId, String currencyCode, int feedbackType, String feedbackText, String custTel);

        public abstract void submitPushToken(String currencyCode, String fcmToken);

        public abstract void loadMessages(String userId);

        public abstract void checkVersion();

        public abstract void loadAppText();

        public abstract void loadInitInfo();

        public abstract void loadAdvertPopup(String userId);

        public abstract void loadAgreementText(String id, String languageType, String webSite);

        public abstract void submitPayment(String id, String languageType, String webSite, String payCode, String orderId, String remark);
    }

}
