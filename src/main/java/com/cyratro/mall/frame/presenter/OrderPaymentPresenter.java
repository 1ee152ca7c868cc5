/*
 * Drives payment. Each method starts one payment-related request on the inherited model,
 * subscribes it through rxManager with a ResponseSubscriber, and shows the payload on a view
 * method named for that request. The Alipay, WeChat, union, balance, account-list and WeChat
 * message requests all report failures through showError, while getFinance uses showPayError. The
 * presenter holds no state, so nothing here links a prepay call to a later finance lookup, and the
 * caller decides the order of calls.
 */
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

public class OrderPaymentPresenter extends OrderPaymentContract.Presenter {

    /**
     * amount is sent as a double, unrounded, to model.prepayAlipay. The returned String goes to
     * showAlipayOrder.
     */
    @Override
    public void prepayAlipay(String userToken, double amount) {
        Flowable<ResponseData<String>> flowable = model.prepayAlipay(userToken, amount);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // The String payload is passed to showAlipayOrder without any parsing.
                view.showAlipayOrder(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    /**
     * clientIp is sent to model.prepayWechat together with token and amount. The reply text is
     * shown with showWechatPayOrder.
     */
    @Override
    public void prepayWechat(String token, double amount, String clientIp) {
        Flowable<ResponseData<String>> flowable = model.prepayWechat(token, amount, clientIp);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                // WeChat and Alipay prepay both report failures with showError, so the error
                // callback alone does not show which provider failed.
                view.showWechatPayOrder(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void requestUnionPay(String customerId, double price, double orderPrice, int payType, String orderId) {
        // price and orderPrice are passed as separate doubles together with payType and orderId.
        // The two amounts are not compared or rounded here, and the UnionData result goes to
        // showUnionPay.
        Flowable<ResponseData<UnionData>> flowable = model.requestUnionPay(customerId, price, orderPrice, payType, orderId);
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
     * Only the token is sent to model.payWithBalance. The reply goes to showBalancePaid.
     */
    @Override
    public void payWithBalance(String token) {
        // No amount is sent from here, only the token.
        Flowable<ResponseData<String>> flowable = model.payWithBalance(token);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showBalancePaid(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void fetchPayAccounts() {
        // The account-list request takes no arguments. The returned List goes unchanged to
        // showPayAccounts, and failures go to showError.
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
     * goes to showWechatMessageSent.
     */
    @Override
    public void sendWechatMessage(String statusFlag, int amount) {
        // statusFlag is passed as given, and failures share showError with the other payment
        // requests.
        Flowable<ResponseData<String>> flowable = model.sendWechatMessage(statusFlag, amount);
        rxManager.subscribe(flowable, new ResponseSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String data) {
                view.showWechatMessageSent(data);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }

    @Override
    public void getFinance(String orderId, String opAccount) {
        // orderId and opAccount are passed unchanged, and the FinanceData payload goes to
        // showFinance.
        Flowable<ResponseData<FinanceData>> flowable = model.fetchFinance(orderId, opAccount);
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
