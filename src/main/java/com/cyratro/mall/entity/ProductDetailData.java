/*
 * Holds everything shown for one product: names, images, units, stock, out-of-stock period,
 * parameters, related products, test reports and a list of other products. Nested types group the
 * stock, the lack period, images by category, parameters, two forms of related-product entry and
 * report links. Several values appear in more than one place, such as description here and in
 * productExtra, mainImg here and in productImgs, and the two related-product lists; nothing keeps
 * these copies in step, so callers pick one source. Fields are set and read without checks, and
 * every reference is null until set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 商品详情
 */
public class ProductDetailData extends BaseData {
    private String id;
    private String pno;
    private String name;
    /**
     * longName and name are separate strings set independently; nothing derives one from the
     * other.
     */
    private String longName;
    private String mainImg;
    /**
     * newHotFlg and myFollowFlg are Strings while customFlg and followFlg are ints, so the first
     * two are compared as text and are null when unset, and the last two read 0.
     */
    private String newHotFlg;
    private String myFollowFlg;
    private int customFlg;
    /**
     * followFlg and myFollowFlg are independent fields; setting one leaves the other unchanged.
     */
    private int followFlg;
    /**
     * Each element is a ProductUnitsData, the same type order lines use in NewOrderData; the
     * setter keeps the caller's list, not a copy.
     */
    private List<ProductUnitsData> productUnits;
    /**
     * Null until set; read amount through it only after a null check, since an absent stock object
     * differs from an amount of 0.
     */
    private StockData stock;
    private ProductLackData productLack;
    private ProductImgsData productImgs;
    private ProductExtraData productExtra;
    /**
     * relatePnos and relate_pnos are two independent lists of different element types; updating
     * one, for example a selected flag, never updates the other.
     */
    private List<RelatePnoData> relatePnos;
    /**
     * Each SgsReportData element holds only a url string.
     */
    private List<SgsReportData> sgsReportNameOrUrl;
    private String description;
    private String intro;
    /**
     * imgs is a list of plain strings, unlike the ImageData wrappers in productImgs.
     */
    private List<String> imgs;
    /**
     * The uppercase field name is mirrored in getQC_imgs and setQC_imgs; the list is kept apart
     * from imgs and from productImgs.
     */
    private List<String> QC_imgs;
    /**
     * A list of ProductData kept beside the product's own fields; nothing here links its entries
     * to relatePnos.
     */
    private List<ProductData> list;
    private List<RelatePnosBean> relate_pnos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public String getMainImg() {
        return mainImg;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public String getNewHotFlg() {
        return newHotFlg;
    }

    public void setNewHotFlg(String newHotFlg) {
        this.newHotFlg = newHotFlg;
    }

    public String getMyFollowFlg() {
        return myFollowFlg;
    }

    public void setMyFollowFlg(String myFollowFlg) {
        this.myFollowFlg = myFollowFlg;
    }

    public int getCustomFlg() {
        return customFlg;
    }

    public void setCustomFlg(int customFlg) {
        this.customFlg = customFlg;
    }

    public int getFollowFlg() {
        return followFlg;
    }

    public void setFollowFlg(int followFlg) {
        this.followFlg = followFlg;
    }

    public List<ProductUnitsData> getProductUnits() {
        return productUnits;
    }

    public void setProductUnits(List<ProductUnitsData> productUnits) {
        this.productUnits = productUnits;
    }

    public StockData getStock() {
        return stock;
    }

    public void setStock(StockData stock) {
        this.stock = stock;
    }

    public ProductLackData getProductLack() {
        return productLack;
    }

    public void setProductLack(ProductLackData productLack) {
        this.productLack = productLack;
    }

    public ProductImgsData getProductImgs() {
        return productImgs;
    }

    public void setProductImgs(ProductImgsData productImgs) {
        this.productImgs = productImgs;
    }

    public ProductExtraData getProductExtra() {
        return productExtra;
    }

    public void setProductExtra(ProductExtraData productExtra) {
        this.productExtra = productExtra;
    }

    public List<RelatePnoData> getRelatePnos() {
        return relatePnos;
    }

    public void setRelatePnos(List<RelatePnoData> relatePnos) {
        this.relatePnos = relatePnos;
    }

    public List<SgsReportData> getSgsReportNameOrUrl() {
        return sgsReportNameOrUrl;
    }

    public void setSgsReportNameOrUrl(List<SgsReportData> sgsReportNameOrUrl) {
        this.sgsReportNameOrUrl = sgsReportNameOrUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getQC_imgs() {
        return QC_imgs;
    }

    public void setQC_imgs(List<String> QC_imgs) {
        this.QC_imgs = QC_imgs;
    }

    public List<ProductData> getList() {
        return list;
    }

    public void setList(List<ProductData> list) {
        this.list = list;
    }

    public List<RelatePnosBean> getRelate_pnos() {
        return relate_pnos;
    }

    public void setRelate_pnos(List<RelatePnosBean> relate_pnos) {
        this.relate_pnos = relate_pnos;
    }

    /**
     * 库存
     */
    public static class StockData extends BaseData {
        private String productId;
        /**
         * An int that reads 0 when unset; the setter takes any value, negative included.
         */
        private int amount;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }
    }

    /**
     * 缺货期
     */
    public static class ProductLackData extends BaseData {
        /**
         * Kept as a String, so any date comparison needs parsing by the caller; null when no
         * period was set.
         */
        private String endTime;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * 按类别分组的商品图片
     */
    public static class ProductImgsData extends BaseData {
        /**
         * Four image lists keyed by category; each stays null until set, so a category with no
         * images may be null rather than empty.
         */
        private List<ImageData> MAIN;
        private List<ImageData> MAINBG;
        private List<ImageData> PHOTO;
        private List<ImageData> DETAIL;

        public List<ImageData> getMAIN() {
            return MAIN;
        }

        public void setMAIN(List<ImageData> MAIN) {
            this.MAIN = MAIN;
        }

        public List<ImageData> getMAINBG() {
            return MAINBG;
        }

        public void setMAINBG(List<ImageData> MAINBG) {
            this.MAINBG = MAINBG;
        }

        public List<ImageData> getPHOTO() {
            return PHOTO;
        }

        public void setPHOTO(List<ImageData> PHOTO) {
            this.PHOTO = PHOTO;
        }

        public List<ImageData> getDETAIL() {
            return DETAIL;
        }

        public void setDETAIL(List<ImageData> DETAIL) {
            this.DETAIL = DETAIL;
        }

        public static class ImageData extends BaseData {
            /**
             * The only field; each category list holds these wrappers rather than bare strings, so
             * reading a link takes getUrl() on each element.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }

    /**
     * 商品参数
     */
    public static class ProductExtraData extends BaseData {
        /**
         * Every parameter is a plain String stored as given; nothing here parses shelfLife,
         * barCode or the others.
         */
        private String description;
        private String attributeName;
        private String standardsName;
        private String saveTypeName;
        private String store;
        private String shelfLife;
        private String place;
        private String barCode;
        private String cookWay;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAttributeName() {
            return attributeName;
        }

        public void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        public String getStandardsName() {
            return standardsName;
        }

        public void setStandardsName(String standardsName) {
            this.standardsName = standardsName;
        }

        public String getSaveTypeName() {
            return saveTypeName;
        }

        public void setSaveTypeName(String saveTypeName) {
            this.saveTypeName = saveTypeName;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getShelfLife() {
            return shelfLife;
        }

        public void setShelfLife(String shelfLife) {
            this.shelfLife = shelfLife;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getCookWay() {
            return cookWay;
        }

        public void setCookWay(String cookWay) {
            this.cookWay = cookWay;
        }
    }

    /**
     * 关联货号
     */
    public static class RelatePnoData extends BaseData {
        /**
         * relateProductId and relatePno are stored separately; nothing here checks that they name
         * the same product.
         */
        private String relateProductId;
        private String relatePno;
        /**
         * A plain boolean that defaults to false; nothing here ties one entry's flag to another's.
         */
        private boolean selected;

        public String getRelateProductId() {
            return relateProductId;
        }

        public void setRelateProductId(String relateProductId) {
            this.relateProductId = relateProductId;
        }

        public String getRelatePno() {
            return relatePno;
        }

        public void setRelatePno(String relatePno) {
            this.relatePno = relatePno;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 关联货号(旧接口)
     */
    public static class RelatePnosBean extends BaseData {
        /**
         * pid is this entry's only identifier, whereas RelatePnoData carries both a
         * relateProductId and a relatePno.
         */
        private String pid;
        /**
         * Same default as in RelatePnoData: false until set, with nothing tying one entry's flag
         * to another's.
         */
        private boolean selected;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * 检测报告
     */
    public static class SgsReportData extends BaseData {
        /**
         * A single url string per report, stored as given with no format check.
         */
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
