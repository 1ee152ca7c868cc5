package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.frame.contract.ShopCarContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 购物车界面 Presenter
 */
public class ShopCarPresenter extends ShopCarContract.Presenter {

    @Override
    public void loadShopCar(String userId,String type,String from) {
        // Load failures go to showShopCarError, while every other call in this presenter reports
        // through showOperationError.
        rxManager.subscribe(model.fetchCart(userId,type,from),
                new ResponseSubscriber<>(new ResponseCallback<ShopCarData>() {

                    @Override
                    public void onSuccess(int status, ShopCarData data) {
                        view.showCart(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showFailure(status, msg);
                    }
                }));
    }

    @Override
    public void updateCartItem(final int itemId, String cartId) {
        rxManager.subscribe(model.removeCartItem(cartId),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        view.showError(itemId, msg);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    @Override
    public void submitOrder(String userId,String consignee,String phone,String address, int total) {
        rxManager.subscribe(model.addToCart(userId,consignee,phone,address,total),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String data) {
                        view.showMessage(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    @Override
    public void deleteCartItems(String userId, String[] cartItemIds) {
        // Deletes several items in one request. onCartItemsDeleted takes no arguments, so the
        // success message and the ids are not passed back to the view.
        rxManager.subscribe(model.removeCartItems(userId, cartItemIds),
                new ResponseSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(int status, String msg) {
                        view.hideLoading();
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }

    @Override
    public void loadOrderActive(String userId,List<OrderCouponData> couponDatas) {
        // The coupon list goes to the model together with the user id, and the whole
        // OrderActiveData result goes to the view in one call.
        rxManager.subscribe(model.fetchActiveOrder(userId, couponDatas),
                new ResponseSubscriber<>(new ResponseCallback<OrderActiveData>() {
                    @Override
                    public void onSuccess(int status, OrderActiveData data) {
                        view.showActiveOrder(data);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                        view.showWarning(status, msg);
                    }
                }));
    }
}
