/*
 * Makes two parameterless requests, one for an anonymous auth token as a String and one for
 * InitInfoData, and returns each ApiClient Flowable as is.
 */
package com.cyratro.mall.frame.model;

import io.reactivex.Flowable;

import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.frame.contract.GuideContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

public class GuideModel implements GuideContract.Model {
    @Override
    public Flowable<ResponseData<String>> fetchVisitToken() {
        // No customer id is needed, since the request authenticates anonymously.
        return ApiClient.getInstance().apiService.anonymousAuth();
    }

    @Override
    public Flowable<ResponseData<InitInfoData>> fetchInitInfo() {
        return ApiClient.getInstance().apiService.getInitInfo();
    }
}
