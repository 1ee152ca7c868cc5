/*
 * Declares the order payment contract: the model lists pay accounts, fetches finance data, pays
 * from balance, prepares Alipay and WeChat payments, requests a UnionPay payment and sends a
 * WeChat message, each returning a Flowable of ResponseData. Alipay and WeChat prepay return
 * strings, which showAlipayOrder and showWechatPayOrder take, while the union call returns
 * UnionData for showUnionPay. The abstract presenter declares one entry point per model call.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * 订单支付契约类
 */

public interface OrderPaymentContract {

    interface View extends BaseView {
        void showPayAccounts(List<PayAccountData> data);

        void showFinance(FinanceData data);

        /**
         * Payment errors carry code before the message.
         */
        void showPayError(int code, String msg);

        void showBalancePaid(String type);

        void showWechatMessageSent(String msg);

        void showWechatPayOrder(String info);

        void showUnionPay(UnionData data);

        void showAlipayOrder(String type);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<List<PayAccountData>>> fetchPayAccounts();

        Flowable<ResponseData<String>> payWithBalance(String url);

        /**
         * Takes ssoId and a primitive double amount; the presenter's prepayAlipay names the string
         * userToken.
         */
        Flowable<ResponseData<String>> prepayAlipay(String ssoId, double amount);

        /**
         * After customerId come double, double and int. An int fits a double slot by widening, so
         * misplaced arguments can still compile.
         */
        Flowable<ResponseData<UnionData>> requestUnionPay(String customerId, double price, double orderPrice, int payType, String orderId);

        /**
         * Adds clientIp after the amount, and it is the only prepay call that takes one.
         */
        Flowable<ResponseData<String>> prepayWechat(String ssoId, double amount, String clientIp);

        /**
         * Takes a url and an int; the presenter's sendWechatMessage names them statusFlag and
         * amount.
         */
        Flowable<ResponseData<String>> sendWechatMessage(String url, int data);

        Flowable<ResponseData<FinanceData>> fetchFinance(String orderId, String opAccount);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void prepayAlipay(String userToken, double amount);

        public abstract void prepayWechat(String token, double amount, String clientIp);

        /**
         * Same parameter list as the model's requestUnionPay.
         */
        public abstract void requestUnionPay(String customerId, double price, double orderPrice, int payType, String orderId);

        public abstract void payWithBalance(String token);

        public abstract void fetchPayAccounts();

        public abstract void sendWechatMessage(String statusFlag, int amount);

        public abstract void getFinance(String orderId, String opAccount);
    }

}
