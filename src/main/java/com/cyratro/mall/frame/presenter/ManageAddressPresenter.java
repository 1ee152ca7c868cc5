package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.NewAddressData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.frame.contract.ManageAddressContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.List;

/**
 * 收货地址管理逻辑
 */

public class ManageAddressPresenter extends ManageAddressContract.Presenter {

    /**
     * Load failures and delete failures go to separate view methods, so each can be handled on its
     * own.
     */
    @Override
    public void loadAddresses(String userId) {
        rxManager.subscribe(model.fetchAddressList(userId), new ResponseSubscriber(new ResponseCallback<List<NewAddressData>>() {
            @Override
            public void onSuccess(int requestCode, List<NewAddressData> response) {
                handleAddressList(requestCode, response);
            }

            public void handleAddressList(int requestCode, List<NewAddressData> addresses) {
                view.showAddressList(addresses);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * shipTo is passed to the model unchanged. The reply text goes to onAddressDeleted.
     */
    @Override
    public void deleteAddress(String shipTo) {
        rxManager.subscribe(model.deleteAddress(shipTo), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showMessage(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showDeleteError(requestCode, exceptionMsg);
            }
        }));
    }

    /**
     * isDefault is the only int argument. All values reach the model in this order.
     */
    @Override
    public void saveAddress(String shipTo, String contactPerson, String mobile, String country, String state, String city, int isDefault, String detailedAddr) {
        rxManager.subscribe(model.saveAddress(shipTo,contactPerson,mobile,country,state,city,isDefault,detailedAddr), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showDeleteSuccess(text);
            }

            // A failed save is reported to the view through showDeleteError, which pairs with
            // showDeleteSuccess.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showDeleteError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadAddressUser(String userId) {
        rxManager.subscribe(model.fetchNewUser(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData newUser) {
                view.showNewUser(newUser);
            }

            // A failed user load here is silent too, so showAddressUser is called only on success.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }
}
