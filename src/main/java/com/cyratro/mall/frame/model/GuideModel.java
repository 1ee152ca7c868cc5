package com.cyratro.mall.frame.model;

import c.a.f_2;

import com.cyratro.mall.entity.InitInfoData;
import com.cyratro.mall.frame.contract.GuideContract;
import com.cyratro.mall.net.ApiClient;
import com.cyratro.mall.net.ResponseData;

/**
 * Both calls take no arguments and return the service result unchanged.
 */
public class GuideModel implements GuideContract.Model {
    @Override
    public f_2<ResponseData<String>> checkGuideStatus() {
        return ApiClient.getInstance().apiService.checkGuideStatus();
    }

    @Override
    public f_2<ResponseData<InitInfoData>> fetchInitInfo() {
        return ApiClient.getInstance().apiService.fetchInitInfo();
    }
}
