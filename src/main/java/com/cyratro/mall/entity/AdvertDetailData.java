/*
 * Holds an advert detail: a name, a banner picture string and two lists, one of ProductUnitsData
 * and one of the nested DetailPicData, each behind a plain getter and setter.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 广告(专栏)详情
 */
public class AdvertDetailData extends BaseData {
    private String name;
    private String bannerPic;
    /**
     * Both lists are stored and returned as given, without copying. They stay null until a setter
     * is called.
     */
    private List<ProductUnitsData> productunit;
    private List<DetailPicData> detailPic;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public List<ProductUnitsData> getProductunit() {
        return productunit;
    }

    public void setProductunit(List<ProductUnitsData> productunit) {
        this.productunit = productunit;
    }

    public List<DetailPicData> getDetailPic() {
        return detailPic;
    }

    public void setDetailPic(List<DetailPicData> detailPic) {
        this.detailPic = detailPic;
    }

    /**
     * 详情图片
     */
    public static class DetailPicData extends BaseData {
        /**
         * DetailPicData carries only this one string and, like the outer class, extends BaseData.
         */
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
