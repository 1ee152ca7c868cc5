package com.cyratro.mall.frame.contract;

import c.a.f_2;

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

        f_2<ResponseData<List<PayAccountData>>> fetchPayAccounts();

        f_2<ResponseData<String>> cancelPayment(String url);

        /**
         * amount is a primitive double.
         */
        f_2<ResponseData<String>> recharge(String ssoId, double amount);

        /**
         * After ssoId come double, double and int. An int fits a double slot by widening, so
         * misplaced arguments can still compile.
         */
        f_2<ResponseData<UnionData>> requestUnionPay(String ssoId, double sourceId, double result, int deviceId, String product);

        f_2<ResponseData<String>> withdraw(String ssoId, double amount, String deviceId);

        /**
         * The second argument is an int.
         */
        f_2<ResponseData<String>> confirmPayment(String url, int data);

        f_2<ResponseData<FinanceData>> fetchFinance(String url, String ssoId);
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
