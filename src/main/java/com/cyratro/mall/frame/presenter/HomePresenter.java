/*
 * Loads the data behind the home view, with each loader making one model call subscribed through
 * the inherited rxManager. Each callback's onSuccess forwards to a local handleResult that calls
 * one view method. loadTopBusinessTypes first reshapes the flat business type list into a tree
 * with buildBusinessTree. loadBusinessTypes and loadRelationProducts capture a requestCode or
 * position and hand it back with the result. Most failures go to showError, but the advert list,
 * new user and contract loaders call no view method on failure.
 */
package com.cyratro.mall.frame.presenter;

import com.cyratro.mall.entity.AdvertData;
import com.cyratro.mall.entity.AdvertListData;
import com.cyratro.mall.entity.AreaPathData;
import com.cyratro.mall.entity.BusinessTypeData;
import com.cyratro.mall.entity.ContractData;
import com.cyratro.mall.entity.DepotData;
import com.cyratro.mall.entity.NewUserData;
import com.cyratro.mall.entity.ProductData;
import com.cyratro.mall.entity.RelationProductData;
import com.cyratro.mall.frame.contract.HomeContract;
import com.cyratro.mall.net.ResponseCallback;
import com.cyratro.mall.net.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePresenter extends HomeContract.Presenter {
    /**
     * The options map goes straight to the model, so its keys and any null values are whatever the
     * caller put in.
     */
    public void loadProducts(Map<String, Object> options) {
        rxManager.subscribe(model.fetchProducts(options), new ResponseSubscriber(new ResponseCallback<List<ProductData>>() {
            @Override
            public void onSuccess(int code, List<ProductData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<ProductData> result) {
                view.showProducts(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Fetches the advert list for a business type and customer, and the result reaches
     * showAdvertList.
     */
    public void loadHomeAdverts(String businessTypeId, String customerId) {
        rxManager.subscribe(model.fetchAdvertList(businessTypeId, customerId), new ResponseSubscriber(new ResponseCallback<AdvertListData>() {
            @Override
            public void onSuccess(int code, AdvertListData result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, AdvertListData result) {
                view.showAdvertList(result);
            }
            
            // No view method runs on failure, neither showError nor showAdvertList.
            @Override
            public void onFailure(int code, String message) {
            }
        }));
    }
    
    /**
     * The depot for pathId reaches showDepot, and failures go to showError.
     */
    public void loadDepots(final String pathId) {
        rxManager.subscribe(model.fetchDepot(pathId), new ResponseSubscriber(new ResponseCallback<DepotData>() {
            @Override
            public void onSuccess(int code, DepotData result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, DepotData result) {
                view.showDepot(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * requestCode is final so the callback can capture it. It is echoed back with the result, so
     * the view knows which request a late response answers.
     */
    public void loadBusinessTypes(final int requestCode, String parentId) {
        rxManager.subscribe(model.fetchBusinessTypes(parentId), new ResponseSubscriber(new ResponseCallback<List<BusinessTypeData>>() {
            @Override
            public void onSuccess(int code, List<BusinessTypeData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<BusinessTypeData> result) {
                view.showBusinessTypesResult(requestCode, result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    public void updateBusinessType(String customerId, String deviceNo) {
        // On success no result is shown; the view is only told the business type changed.
        rxManager.subscribe(model.modifyBusinessType(customerId, deviceNo), new ResponseSubscriber(new ResponseCallback<String>() {
            @Override
            public void onSuccess(int code, String result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, String result) {
                view.showBusinessTypeChanged();
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * adCode is forwarded as is, and the AreaPathData it yields reaches showAreaPath.
     */
    public void loadAreaPath(String adCode) {
        rxManager.subscribe(model.fetchAreaPath(adCode), new ResponseSubscriber(new ResponseCallback<AreaPathData>() {
            @Override
            public void onSuccess(int code, AreaPathData result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, AreaPathData result) {
                view.showAreaPath(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Success shows the customer record through showNewUser.
     */
    public void loadNewUser(String customerId) {
        rxManager.subscribe(model.fetchNewUser(customerId), new ResponseSubscriber(new ResponseCallback<NewUserData>() {
            @Override
            public void onSuccess(int code, NewUserData result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, NewUserData result) {
                view.showNewUser(result);
            }
            
            // Failure calls no view method, so the view gets neither showNewUser nor showError.
            @Override
            public void onFailure(int code, String message) {
            
            }
        }));
    }
    
    /**
     * The contract list reaches showContracts on success.
     */
    public void loadContracts(String customerId) {
        rxManager.subscribe(model.fetchContracts(customerId), new ResponseSubscriber(new ResponseCallback<List<ContractData>>() {
            @Override
            public void onSuccess(int code, List<ContractData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<ContractData> result) {
                view.showContracts(result);
            }
            
            // As with loadNewUser, a failure calls no view method.
            @Override
            public void onFailure(int code, String message) {
            
            }
        }));
    }
    
    /**
     * Passes an empty parent id to fetchBusinessTypes. Before anything is shown, only the items
     * reachable from the root parent id "0" are kept.
     */
    public void loadTopBusinessTypes() {
        rxManager.subscribe(model.fetchBusinessTypes(""), new ResponseSubscriber(new ResponseCallback<List<BusinessTypeData>>() {
            @Override
            public void onSuccess(int code, List<BusinessTypeData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<BusinessTypeData> result) {
                // The view receives only the root-level items, each carrying its nested children,
                // instead of the flat list.
                view.showBusinessTypeList(buildBusinessTree(result, "0"));
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * Returns the items whose parentId equals parentId, and gives each one, by recursion, a sub
     * list of its own children. Items are changed in place, not copied. Example: A(parent "0"),
     * B(parent A), C(parent B), D(parent X). A call with "0" gives [A]; A's sub list is [B], B's
     * is [C] and C's is empty. D is dropped because no chain from "0" reaches it. Each call scans
     * the whole list, so n items cost about n² checks. An item that is its own ancestor recurses
     * until the stack overflows. list and parentId must be non-null.
     */
    public List<BusinessTypeData> buildBusinessTree(List<BusinessTypeData> list, String parentId) {
        List<BusinessTypeData> businessTypeDataList = new ArrayList<>();
        for (BusinessTypeData businessTypeData : list) {
            String cateId = businessTypeData.getId();
            // equals is called on the argument, not the item, so an item with a null parentId
            // never matches.
            if (parentId.equals(businessTypeData.getParentId())) {
                // The children are built before the parent is added, so its subtree is complete
                // when it enters the result. Sibling order follows the input list.
                businessTypeData.setSubTypeDataList(buildBusinessTree(list, cateId));
                businessTypeDataList.add(businessTypeData);
            }
        }
        return businessTypeDataList;
    }
    
    /**
     * Loads the adverts for one business type. Unlike loadHomeAdverts, failures here go to
     * showError.
     */
    public void loadAdverts(String businessTypeId) {
        rxManager.subscribe(model.fetchAdverts(businessTypeId), new ResponseSubscriber(new ResponseCallback<List<AdvertData>>() {
            @Override
            public void onSuccess(int code, List<AdvertData> result) {
                handleResult(code, result);
            }
            
            public void handleResult(int code, List<AdvertData> result) {
                view.showAdverts(result);
            }
            
            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        }));
    }
    
    /**
     * fromPage is forwarded to the model with the ids and is not read by the presenter.
     */
    public void loadRelationProducts(String pathId, String productId, String contactId,
                                     String customerId, String fromPage, final int position) {
        // position is captured so the view can place the result in the right slot when several
        // relation-product requests are in flight.
        rxManager.subscribe(model.fetchRelationProducts(pathId, productId, contactId, customerId, fromPage),
                new ResponseSubscriber(new ResponseCallback<RelationProductData>() {
                    @Override
                    public void onSuccess(int code, RelationProductData result) {
                        handleResult(code, result);
                    }
                    
                    public void handleResult(int code, RelationProductData result) {
                        view.showRelationProducts(position, result);
                    }
                    
                    @Override
                    public void onFailure(int code, String message) {
                        view.showError(code, message);
                    }
                }));
    }
    
}
