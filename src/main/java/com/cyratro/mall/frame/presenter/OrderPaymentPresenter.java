package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.FinanceData;
import com.cyratro.mall.entity.PayAccountData;
import com.cyratro.mall.entity.UnionData;
import com.cyratro.mall.frame.contract.OrderPaymentContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseData;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Links OrderPaymentContract's model to its view. Every request except fetchFinance reports
 * failure through showError.
 */
public class OrderPaymentPresenter extends OrderPaymentContract.Presenter {

    /**
     * amount is sent as a double, unrounded, to model.recharge. The returned String goes to
     * showPaySuccess.
     */
    @Override
    public void requestPaymentId(String userToken, double amount) {
        Flowable<ResponseData<String>> flowable = model.recharge(userToken, amount);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showPaySuccess(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * synRoot is sent to model.withdraw together with token and amount. The reply text is shown
     * with showMessage.
     */
    @Override
    public void requestPaymentUrl(String token, double amount, String synRoot) {
        Flowable<ResponseData<String>> flowable = model.withdraw(token, amount, synRoot);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showMessage(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * couponId is an int here, while OrderConfirmPresenter takes coupon ids as Strings, so a
     * caller holding a String id must convert it first.
     */
    @Override
    public void requestUnionPay(String outTradeNo, double amount, double fee, int couponId, String token) {
        Flowable<ResponseData<UnionData>> flowable = model.requestUnionPay(outTradeNo, amount, fee, couponId, token);
        rxManager.subscribe(flowable, new ResponseSubscriber<UnionData>(new ResponseCallback<UnionData>() {
            @Override
            public void onSuccess(int code, UnionData data) {
                view.showUnionPay(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * Only the token is sent to model.cancelPayment. The reply goes to showPayResult.
     */
    @Override
    public void fetchPaymentStatus(String token) {
        Flowable<ResponseData<String>> flowable = model.cancelPayment(token);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showPayResult(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void fetchPayAccounts() {
        Flowable<ResponseData<List<PayAccountData>>> flowable = model.fetchPayAccounts();
        rxManager.subscribe(flowable, new ResponseSubscriber<List<PayAccountData>>(new ResponseCallback<List<PayAccountData>>() {
            @Override
            public void onSuccess(int code, List<PayAccountData> data) {
                view.showPayAccounts(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * amount is an int here, unlike the double amounts in the other payment requests. The reply
     * goes to showRefundResult.
     */
    @Override
    public void fetchPaymentResult(String statusFlag, int amount) {
        Flowable<ResponseData<String>> flowable = model.confirmPayment(statusFlag, amount);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showRefundResult(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * This is the only request in this class that reports failure through showPayError.
     */
    @Override
    public void getFinance(String token, String statusFlag) {
        Flowable<ResponseData<FinanceData>> flowable = model.fetchFinance(token, statusFlag);
        rxManager.subscribe(flowable, new ResponseSubscriber<FinanceData>(new ResponseCallback<FinanceData>() {
            @Override
            public void onSuccess(int code, FinanceData data) {
                view.showFinance(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showPayError(code, message);
            }
        }));
    }

}
