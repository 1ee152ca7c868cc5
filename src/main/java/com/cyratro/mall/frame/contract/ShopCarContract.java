/*
 * Declares the cart screen's view, model and presenter: the model fetches and edits the cart,
 * removes items, follows products and fetches an active order, each as a Flowable of ResponseData,
 * and the presenter's abstract methods carry those requests through to the view callbacks. Cart
 * data arrives as ShopCarData and the active order as OrderActiveData, while edits, removals and
 * follows answer with Strings.
 */
package com.cyratro.mall.frame.contract;

import io.reactivex.Flowable;

import com.cyratro.library.base.BaseModel;
import com.cyratro.library.base.BasePresenter;
import com.cyratro.library.base.BaseView;
import com.cyratro.mall.entity.OrderActiveData;
import com.cyratro.mall.entity.OrderCouponData;
import com.cyratro.mall.entity.ShopCarData;
import com.cyratro.mall.net.ResponseData;

import java.util.List;

/**
 * Cart contract. Quantity is the only int argument.
 */
public interface ShopCarContract {
    interface View extends BaseView {
        /**
         * Takes back the requestCode that was given to removeCartItems, so a screen that issues
         * several removals can tell which one finished.
         */
        void showItemsRemoved(int requestCode, String msg);

        void showCart(ShopCarData data);

        void showCartUpdated(String res);

        void showWarning(int code, String msg);

        void showFailure(int code, String msg);

        /**
         * Takes no data; only the success of a follow is signalled.
         */
        void showFollowed();

        void showActiveOrder(OrderActiveData data);
    }

    interface Model extends BaseModel {
        Flowable<ResponseData<ShopCarData>> fetchCart(final String pathId, final String deviceNo, final String customerId);

        /**
         * Identifies a cart line by productId and productUnitId together with the customer and
         * device.
         */
        Flowable<ResponseData<String>> updateCart(String customerId, String deviceNo, final String productId, final String productUnitId, final int amount);

        Flowable<ResponseData<String>> removeCartItem(String itemId);

        /**
         * Follows several products in a single call.
         */
        Flowable<ResponseData<String>> followProducts(final String customerId, final String[] itemIds);

        /**
         * Requests the active order of a customer for the chosen coupons.
         */
        Flowable<ResponseData<OrderActiveData>> fetchActiveOrder(final String customerId, final List<OrderCouponData> datas);
    }

    public abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onDetachView() {
        }

        public abstract void loadShopCar(String pathId, String deviceNo, String customerId);

        public abstract void removeCartItems(int requestCode, String cartIds);

        public abstract void updateCart(String userId, String consignee, String phone, String address, int total);

        public abstract void followProducts(String userId, String[] cartItemIds);

        public abstract void loadOrderActive(String userId, List<OrderCouponData> couponDatas);
    }
}
