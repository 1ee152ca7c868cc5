/*
 * Pairs a ProductData (productVO) with a recommendId. This recommendId is separate from
 * productVO's own recommendId, and neither is copied to the other.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class RelationProductData extends BaseData {
    private String recommendId;
    private ProductData productVO;

    public ProductData getProductVO() {
        return productVO;
    }

    public void setProductVO(ProductData productVO) {
        this.productVO = productVO;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }
}
