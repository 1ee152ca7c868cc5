/*
 * The address screen uses these methods to list a user's delivery addresses, delete or save one,
 * and load the user's profile. Each method passes its arguments unchanged to the model and
 * subscribes through rxManager with a ResponseSubscriber around an anonymous ResponseCallback. On
 * success, the result goes to a helper that calls one view method. List-load failures go to
 * showError, while delete and save failures go to showActionError, which keeps action errors apart
 * from load errors. A failed profile load is dropped.
 */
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

    @Override
    public void loadAddresses(String userId) {
        // userId goes to fetchAddressList unchanged. The list is handed to showAddressList as the
        // model returns it.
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
     * contactId is passed to the model unchanged. The reply text goes to onAddressDeleted.
     */
    @Override
    public void deleteAddress(String contactId) {
        rxManager.subscribe(model.deleteAddress(contactId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                // The server's reply text is passed to showDeleteSuccess.
                view.showDeleteSuccess(text);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showActionError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void saveAddress(String contactId, String name, String mobile, String address, String areaPathId, String remark, int isDefault, String deviceId) {
        // All eight values go to the model in the given order. isDefault is the only int and is
        // passed on without any check of its value.
        rxManager.subscribe(model.saveAddress(contactId,name,mobile,address,areaPathId,remark,isDefault,deviceId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int requestCode, String response) {
                handleText(requestCode, response);
            }

            public void handleText(int requestCode, String text) {
                view.showSaveSuccess(text);
            }

            // A failed save is reported to the view through showActionError, which pairs with
            // showSaveSuccess.
            @Override
            public void onFailure(int requestCode, String exceptionMsg) {
                view.showActionError(requestCode, exceptionMsg);
            }
        }));
    }

    @Override
    public void loadAddressUser(String userId) {
        // This uses the same fetchNewUser call as the login and home presenters. A failure leaves
        // the view untouched.
        rxManager.subscribe(model.fetchNewUser(userId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int requestCode, NewUserData response) {
                handleNewUser(requestCode, response);
            }

            public void handleNewUser(int requestCode, NewUserData newUser) {
                view.showNewUser(newUser);
            }

            @Override
            public void onFailure(int requestCode, String exceptionMsg) {

            }
        }));
    }
}
