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
         * Payment errors carry pageNo before the message.
         */
        void showPayError(int pageNo, String msg);

        void showPayResult(String type);

        void showRefundResult(String msg);

        void showMessage(String info);

        void showUnionPay(UnionData data);

        void showPaySuccess(String type);

        void showError(int code, String msg);
    }

    interface Model extends BaseModel {

        Flowable<ResponseData<List<PayAccountData>>> fetchPayAccounts();

        Flowable<ResponseData<String>> cancelPayment(String url);

        /**
         * amount is a primitive double.
         */
        Flowable<ResponseData<String>> recharge(String ssoId, double amount);

        /**
         * After ssoId come double, double and int. An int fits a double slot by widening, so
         * misplaced arguments can still compile.
         */
        Flowable<ResponseData<UnionData>> requestUnionPay(String ssoId, double sourceId, double result, int deviceId, String product);

        Flowable<ResponseData<String>> withdraw(String ssoId, double amount, String deviceId);

        /**
         * The second argument is an int.
         */
        Flowable<ResponseData<String>> confirmPayment(String url, int data);

        Flowable<ResponseData<FinanceData>> fetchFinance(String url, String ssoId);
    }

    /**
     * onStart is empty.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void requestPaymentId(String userToken, double amount);

        public abstract void requestPaymentUrl(String token, double amount, String synRoot);

        public abstract void requestUnionPay(String outTradeNo, double amount, double fee, int couponId, String token);

        public abstract void fetchPaymentStatus(String token);

        public abstract void fetchPayAccounts();

        public abstract void fetchPaymentResult(String statusFlag, int amount);

        public abstract void getFinance(String token, String statusFlag);
    }

}
