/*
 * Models one purchasable unit of a product as a plain data object: its own ids, counts and flags,
 * plus nested objects for price, stock, the cart entry and the owning product, and a list of
 * market activities. The nested types are static, so each can be built and filled without an outer
 * instance. No setter checks or converts its input, and no getter derives a value, so whatever was
 * stored, including null, comes back unchanged.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 商品的售卖单位(规格)
 */
public class ProductUnitsData extends BaseData {
    /**
     * Object fields start as null, numbers as 0 and the flag as false until a setter runs; nothing
     * here fills in defaults.
     */
    private String id;
    private String productId;
    private String guige;
    private String unit;
    private int perunit;
    private int minimum;
    private String minimumType;
    /**
     * Kept apart from stock.amount: setting either leaves the other unchanged, so code that
     * updates one amount must update the other itself if both are read.
     */
    private int stockAmount;
    /**
     * Likewise separate from productCart.pcount; the class never copies one into the other.
     */
    private int cartCount;
    /**
     * Starts false and is not tied to cartCount, so a unit can be selected while its count is 0.
     */
    private boolean selected;
    private PriceData price;
    private StockData stock;
    private ProductCartData productCart;
    private ProductData product;
    /**
     * Null until set; the setter keeps the given list reference, so later changes to that list
     * show through the getter.
     */
    private List<MarketActiveData> marketActive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGuige() {
        return guige;
    }

    public void setGuige(String guige) {
        this.guige = guige;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getPerunit() {
        return perunit;
    }

    public void setPerunit(int perunit) {
        this.perunit = perunit;
    }

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    public String getMinimumType() {
        return minimumType;
    }

    public void setMinimumType(String minimumType) {
        this.minimumType = minimumType;
    }

    public int getStockAmount() {
        return stockAmount;
    }

    public void setStockAmount(int stockAmount) {
        this.stockAmount = stockAmount;
    }

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public PriceData getPrice() {
        return price;
    }

    public void setPrice(PriceData price) {
        this.price = price;
    }

    public StockData getStock() {
        return stock;
    }

    public void setStock(StockData stock) {
        this.stock = stock;
    }

    public ProductCartData getProductCart() {
        return productCart;
    }

    public void setProductCart(ProductCartData productCart) {
        this.productCart = productCart;
    }

    public ProductData getProduct() {
        return product;
    }

    public void setProduct(ProductData product) {
        this.product = product;
    }

    public List<MarketActiveData> getMarketActive() {
        return marketActive;
    }

    public void setMarketActive(List<MarketActiveData> marketActive) {
        this.marketActive = marketActive;
    }

    /**
     * 价格
     */
    public static class PriceData extends BaseData {
        /**
         * The five prices are independent doubles: finallyPrice is stored as given and is not
         * computed from the others here, so each must be set on its own.
         */
        private double finallyPrice;
        private double specialPrice;
        private double signPrice;
        private double pPrice;
        private double aPrice;
        /**
         * decideType and rawFlg are strings, not booleans or enums, so they are compared with
         * equals and may be null.
         */
        private String decideType;
        private String rawFlg;

        public double getFinallyPrice() {
            return finallyPrice;
        }

        public void setFinallyPrice(double finallyPrice) {
            this.finallyPrice = finallyPrice;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public double getSignPrice() {
            return signPrice;
        }

        public void setSignPrice(double signPrice) {
            this.signPrice = signPrice;
        }

        /**
         * The accessor keeps the field's lowercase first letter; JavaBeans introspection reads
         * getpPrice as property pPrice but getPPrice as PPrice, so renaming it changes the derived
         * property name.
         */
        public double getpPrice() {
            return pPrice;
        }

        public void setpPrice(double pPrice) {
            this.pPrice = pPrice;
        }

        public double getaPrice() {
            return aPrice;
        }

        public void setaPrice(double aPrice) {
            this.aPrice = aPrice;
        }

        public String getDecideType() {
            return decideType;
        }

        public void setDecideType(String decideType) {
            this.decideType = decideType;
        }

        public String getRawFlg() {
            return rawFlg;
        }

        public void setRawFlg(String rawFlg) {
            this.rawFlg = rawFlg;
        }
    }

    /**
     * 库存
     */
    public static class StockData extends BaseData {
        /**
         * This productId is a separate copy from the outer unit's productId; nothing keeps the two
         * equal.
         */
        private String productId;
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
     * 购物车中的数量
     */
    public static class ProductCartData extends BaseData {
        /**
         * This id belongs to the cart entry and is separate from the outer unit's id.
         */
        private String id;
        private int pcount;
        private String recommendId;
        private String fromPage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPcount() {
            return pcount;
        }

        public void setPcount(int pcount) {
            this.pcount = pcount;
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
    }

    /**
     * 所属商品
     */
    public static class ProductData extends BaseData {
        private String pno;
        private String name;
        private String mainImg;
        private String newHotFlg;
        private String myFollowFlg;
        /**
         * customFlg is an int while newHotFlg and myFollowFlg are strings, so the first is tested
         * with == and the others with equals; an unset customFlg reads 0 and an unset string flag
         * reads null.
         */
        private int customFlg;
        /**
         * Null until set, so callers must check it before reading endTime.
         */
        private ProductLackData productLack;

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

        public ProductLackData getProductLack() {
            return productLack;
        }

        public void setProductLack(ProductLackData productLack) {
            this.productLack = productLack;
        }

        /**
         * 缺货期
         */
        public static class ProductLackData extends BaseData {
            /**
             * Kept as text: nothing here parses or checks its format, so comparing two end times
             * needs parsing by the caller.
             */
            private String endTime;

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }
    }
}
