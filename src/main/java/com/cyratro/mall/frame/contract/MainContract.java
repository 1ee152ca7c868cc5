package com.cyratro.mall.frame.contract;

import c.a.f_2;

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

        f_2<ResponseData<VersionData>> fetchVersion();

        f_2<ResponseData<NewUserData>> fetchNewUser(String userId);

        f_2<ResponseData<String>> submitFeedback(String url, String version);

        f_2<ResponseData<String>> saveUserSetting(String sourceId, String version, String deviceId);

        /**
         * Four strings in the order sourceId, userId, userType, totalType.
         */
        f_2<ResponseData<ShopCarData>> fetchShopCart(String sourceId, String userId, String userType, String totalType);

        /**
         * Six string arguments in a fixed order. Any misordering still compiles.
         */
        f_2<ResponseData<String>> submitRecord(String type, String ssoId, String time, String orderSnapshot, String unionId, String orderId);

        /**
         * pageNo is the only int among the seven arguments, and the rest are strings.
         */
        f_2<ResponseData<String>> submitOrderRecord(String token, String orderId, String channel, String time, int pageNo, String interval, String remark);

        /**
         * Takes no arguments, unlike the logout in MineContract, which takes ssoId.
         */
        f_2<ResponseData<String>> logout();

        f_2<ResponseData<String>> markRead(String url);

        f_2<ResponseData<InitInfoData>> fetchInitInfo();

        f_2<ResponseData<MessagesData>> fetchMessages(String url);

        f_2<ResponseData<AdvertPopData>> fetchAdvertPopup(String url);

    }

    /**
     * onStart is empty.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }
    }

}
