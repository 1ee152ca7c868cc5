/*
 * Handles invoice details, image upload and document recognition, each as one model call
 * subscribed through the inherited rxManager. Success goes through a local handleResult to a view
 * method. Failure takes one of three error routes: showError for submit and update,
 * showUploadError for the upload, and showRecognizeError for both recognition calls. The class
 * declares no fields, so an upload result reaches recognizeLicense only if the view passes the URL
 * back in.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.DistinguishData;
import com.cyratro.mall.entity.InvoiceInfoPostData;
import com.cyratro.mall.entity.InvoiceInfoUpdateData;
import com.cyratro.mall.frame.contract.InvoiceHelperContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.io.File;
import java.util.Map;

public class InvoiceHelperPresenter extends InvoiceHelperContract.Presenter {
    /**
     * The id and the post data go to the model as given. The reply string is shown with
     * showMessage, not the showSubmitSuccess that updateInvoiceInfo uses.
     */
    public void submitInvoiceInfo(String invoiceInfoId, InvoiceInfoPostData data) {
        rxManager.subscribe(model.submitInvoiceInfo(invoiceInfoId, data), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showMessage(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Follows the same steps as submitInvoiceInfo but with an update payload, and success reaches
     * showSubmitSuccess.
     */
    public void updateInvoiceInfo(String invoiceId, InvoiceInfoUpdateData data) {
        rxManager.subscribe(model.updateInvoiceInfo(invoiceId, data), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showSubmitSuccess(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * The File goes to the model without checks. The map in the reply is passed whole to
     * showUploadResult, and none of its keys are read here.
     */
    public void uploadInvoiceImage(File file) {
        rxManager.subscribe(model.uploadImage(file), new ResponseSubscriber(new ResponseCallback<Map<String, String>>() {
            @Override
            public void onSuccess(int code, Map<String, String> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, Map<String, String> result) {
                view.showUploadResult(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                // Upload failures use showUploadError rather than showError.
                view.showUploadError(code, message);
            }
        }));
    }
    
    public void recognizeIdCard(String invoiceId, String info) {
        // Both recognition paths share showDistinguishResult on success and showRecognizeError on
        // failure.
        rxManager.subscribe(model.recognizeIdCard(invoiceId, info), new ResponseSubscriber(new ResponseCallback<DistinguishData>() {
            @Override
            public void onSuccess(int code, DistinguishData result) {
                handleResult(code, result);
            }
            
            // The recognized fields arrive as DistinguishData and go to the view without further
            // checks.
            public void handleResult(int code, DistinguishData result) {
                view.showDistinguishResult(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showRecognizeError(code,message);
            }
        }));
    }
    
    public void recognizeLicense(String url) {
        // Recognizes from a URL rather than from an invoice id and text. The outcome reaches the
        // same view methods as recognizeIdCard.
        rxManager.subscribe(model.recognizeLicense(url), new ResponseSubscriber(new ResponseCallback<DistinguishData>() {
            @Override
            public void onSuccess(int code, DistinguishData result) {
                handleResult(code, result);
            }
            
            // The license result reaches the same showDistinguishResult, so the view cannot tell
            // from the call alone which recognition produced it.
            public void handleResult(int code, DistinguishData result) {
                view.showDistinguishResult(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showRecognizeError(code,message);
            }
        }));
    }
    
}
