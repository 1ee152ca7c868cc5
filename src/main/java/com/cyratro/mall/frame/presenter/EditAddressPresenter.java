/*
 * Sends address create, update and delete requests through the model and reports each result to
 * the view. Each request is subscribed through the inherited rxManager with a callback that sends
 * success to a view method for that action. Every failure goes to showError with the server code
 * and message.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.frame.contract.EditAddressContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

public class EditAddressPresenter extends EditAddressContract.Presenter {
    /**
     * The eight arguments go to model.updateAddress in the same order. isDefault is an int flag
     * passed through unchanged.
     */
    public void updateAddress(String contactId, String name, String mobile,
                              String address, String areaPathId, String remark,
                              int isDefault, String deviceId) {
        rxManager.subscribe(model.updateAddress(contactId, name, mobile, address, areaPathId, remark,
                isDefault, deviceId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showEditSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Unlike updateAddress, areaPathId comes before address here, both in this signature and in
     * the model call. A caller moving arguments between the two methods must swap those two
     * strings.
     */
    public void addAddress(String customerId, String name, String mobile,
                           String areaPathId, String address, String remark, int isDefault, String deviceId) {
        // Same shape as updateAddress, but it carries the customer id instead of the contact id.
        rxManager.subscribe(model.addAddress(customerId, name, mobile, areaPathId, address, remark,
                isDefault, deviceId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showAddSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Takes only the contact id. The server's result string reaches showDeleteSuccess.
     */
    public void deleteAddress(String cId) {
        rxManager.subscribe(model.deleteAddress(cId), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showDeleteSuccess(result);
            }
            
            // Delete failures share showError with add and update.
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
}
