/*
 * Describes one catalogue product: identity and names, images, status and flag fields, process and
 * tax settings, its sale units, stock and lack period, and follow and recommendation markers. It
 * also carries a second group of fields in an older naming style (unit_list, recommend, mainimg).
 * The nested ProductLackData, StockData and UnitListData hold those sub-records. It is a mutable
 * bean with no logic: int fields default to 0 and reference fields to null until set, and no field
 * is derived from another.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

public class ProductData extends BaseData {
    /**
     * The newer unit list; unit_list below is a separate list of a different type and is not kept
     * in step with this one.
     */
    private List<ProductUnitsData> productUnits;
    private String id;
    private String pno;
    private String name;
    private String longName;
    private String mainImg;
    private String mainBgImg;
    private String status;
    /**
     * The int flags here (customFlg, process, deleteFlg and the others) read 0 when never set,
     * which cannot be told apart from an explicit 0.
     */
    private int customFlg;
    /**
     * A String, unlike the int flags around it, so compare it as text.
     */
    private String newHotFlg;
    private int process;
    private int processInvoice;
    private int processPrice;
    private int processContent;
    /**
     * 税率%
     */
    private int taxRate;
    private String pyAll;
    private String pyCode;
    private ProductLackData productLack;
    /**
     * customerIds, productExtra and productImgs are typed Object, so callers must check the
     * runtime type before casting.
     */
    private Object customerIds;
    private String businessTypeIds;
    private Object productExtra;
    private Object productImgs;
    private int deleteFlg;
    private String createTime;
    /**
     * Null if no stock record was set; if a record exists but its amount was never set, the amount
     * reads 0.
     */
    private StockData stock;
    private String businessTypeName;
    /**
     * recommendId and fromPage also exist on OrderProductData; nothing here copies them across.
     */
    private String recommendId;
    private String fromPage;
    /**
     * Kept as a String, not a boolean, so compare it as text.
     */
    private String myFollowFlg;
    /**
     * 旧接口字段：单位列表、推荐语与主图
     */
    private List<UnitListData> unit_list;
    private String recommend;
    /**
     * Differs from mainImg only in case; they are two distinct fields with their own getters, and
     * setting one leaves the other untouched.
     */
    private String mainimg;

    public String getMyFollowFlg() {
        return myFollowFlg;
    }

    public void setMyFollowFlg(String myFollowFlg) {
        this.myFollowFlg = myFollowFlg;
    }

    public String getBusinessTypeIds() {
        return businessTypeIds;
    }

    public void setBusinessTypeIds(String businessTypeIds) {
        this.businessTypeIds = businessTypeIds;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCustomFlg() {
        return customFlg;
    }

    public void setCustomFlg(int customFlg) {
        this.customFlg = customFlg;
    }

    public Object getCustomerIds() {
        return customerIds;
    }

    public void setCustomerIds(Object customerIds) {
        this.customerIds = customerIds;
    }

    public int getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(int deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public String getMainBgImg() {
        return mainBgImg;
    }

    public void setMainBgImg(String mainBgImg) {
        this.mainBgImg = mainBgImg;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNewHotFlg() {
        return newHotFlg;
    }

    public void setNewHotFlg(String newHotFlg) {
        this.newHotFlg = newHotFlg;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getProcessContent() {
        return processContent;
    }

    public void setProcessContent(int processContent) {
        this.processContent = processContent;
    }

    public int getProcessInvoice() {
        return processInvoice;
    }

    public void setProcessInvoice(int processInvoice) {
        this.processInvoice = processInvoice;
    }

    public int getProcessPrice() {
        return processPrice;
    }

    public void setProcessPrice(int processPrice) {
        this.processPrice = processPrice;
    }

    public Object getProductExtra() {
        return productExtra;
    }

    public void setProductExtra(Object productExtra) {
        this.productExtra = productExtra;
    }

    public Object getProductImgs() {
        return productImgs;
    }

    public void setProductImgs(Object productImgs) {
        this.productImgs = productImgs;
    }

    public ProductLackData getProductLack() {
        return productLack;
    }

    public void setProductLack(ProductLackData productLack) {
        this.productLack = productLack;
    }

    public String getPyAll() {
        return pyAll;
    }

    public void setPyAll(String pyAll) {
        this.pyAll = pyAll;
    }

    public String getPyCode() {
        return pyCode;
    }

    public void setPyCode(String pyCode) {
        this.pyCode = pyCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StockData getStock() {
        return stock;
    }

    public void setStock(StockData stock) {
        this.stock = stock;
    }

    /**
     * A whole percent per the field comment, so 13 stands for 13%; an int cannot hold a rate such
     * as 6.5.
     */
    public int getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(int taxRate) {
        this.taxRate = taxRate;
    }

    public List<ProductUnitsData> getProductUnits() {
        return productUnits;
    }

    public void setProductUnits(List<ProductUnitsData> productUnits) {
        this.productUnits = productUnits;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public List<UnitListData> getUnit_list() {
        return unit_list;
    }

    public void setUnit_list(List<UnitListData> unit_list) {
        this.unit_list = unit_list;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getMainimg() {
        return mainimg;
    }

    public void setMainimg(String mainimg) {
        this.mainimg = mainimg;
    }

    /**
     * Static nested record with a productId and start and end times kept as strings; nothing
     * checks their format or that endTime follows startTime.
     */
    public static class ProductLackData extends BaseData {
        /**
         * An int here, but a String in StockData and in the outer product's id, so comparing them
         * needs a conversion.
         */
        private int productId;
        private String startTime;
        private String endTime;

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * Static nested stock record whose amount is a primitive int.
     */
    public static class StockData extends BaseData {
        private String productId;
        private int amount;

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * 旧接口的售卖单位
     */
    public static class UnitListData extends BaseData {
        /**
         * guige is kept as a plain string, saleprice as a double, and selected is a boolean that
         * starts false.
         */
        private String guige;
        private double saleprice;
        private boolean selected;

        public String getGuige() {
            return guige;
        }

        public void setGuige(String guige) {
            this.guige = guige;
        }

        public double getSaleprice() {
            return saleprice;
        }

        public void setSaleprice(double saleprice) {
            this.saleprice = saleprice;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
