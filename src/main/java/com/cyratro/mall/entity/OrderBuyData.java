/*
 * Groups frequently bought items by the order they came from: each instance carries an order id,
 * time and total plus its product lines. A line nests its own unit, price and product types and a
 * list of marketing activities that each hold give conditions, so data is read by walking
 * orderSaPros, then productUnit to product or price, and marketActives to giveCondition. These
 * nested types are separate from the line and unit types in NewOrderData and share no inheritance
 * with them. Nothing is computed, and every reference stays null until set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

import java.util.List;

/**
 * 常购清单(按订单分组)
 */
public class OrderBuyData extends BaseData {
    private String orderId;
    private String createTime;
    private double totalprice;
    /**
     * The setter keeps the caller's list itself; null until set, and nothing here checks that the
     * lines add up to totalprice.
     */
    private List<OrderSaProsBean> orderSaPros;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public List<OrderSaProsBean> getOrderSaPros() {
        return orderSaPros;
    }

    public void setOrderSaPros(List<OrderSaProsBean> orderSaPros) {
        this.orderSaPros = orderSaPros;
    }

    public static class OrderSaProsBean extends BaseData {
        private String productId;
        private String productUnitId;
        private int pcount;
        /**
         * The line's own price, distinct from productUnit.price.finallyPrice; the two are set
         * independently and nothing here chooses between them.
         */
        private double price;
        /**
         * An int, not a boolean; it reads 0 when never set and no other value range is enforced.
         */
        private int giftFlg;
        /**
         * May hold several activities for one line, or be null or empty when none were set; each
         * activity carries its own list of conditions.
         */
        private List<MarketActivesBean> marketActives;
        private ProductUnitBean productUnit;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getProductUnitId() {
            return productUnitId;
        }

        public void setProductUnitId(String productUnitId) {
            this.productUnitId = productUnitId;
        }

        public int getPcount() {
            return pcount;
        }

        public void setPcount(int pcount) {
            this.pcount = pcount;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getGiftFlg() {
            return giftFlg;
        }

        public void setGiftFlg(int giftFlg) {
            this.giftFlg = giftFlg;
        }

        public List<MarketActivesBean> getMarketActives() {
            return marketActives;
        }

        public void setMarketActives(List<MarketActivesBean> marketActives) {
            this.marketActives = marketActives;
        }

        public ProductUnitBean getProductUnit() {
            return productUnit;
        }

        public void setProductUnit(ProductUnitBean productUnit) {
            this.productUnit = productUnit;
        }

        public static class MarketActivesBean extends BaseData {
            private String marketType;
            /**
             * accumulative is kept as a String, unlike the numeric values in GiveConditionBean, so
             * callers compare or parse it as text.
             */
            private String accumulative;
            private String unit;
            /**
             * Each GiveConditionBean pairs a target value with an action value and a pno; the list
             * keeps the order it was set in, and nothing here sorts it by targetValue.
             */
            private List<GiveConditionBean> giveCondition;

            public String getMarketType() {
                return marketType;
            }

            public void setMarketType(String marketType) {
                this.marketType = marketType;
            }

            public String getAccumulative() {
                return accumulative;
            }

            public void setAccumulative(String accumulative) {
                this.accumulative = accumulative;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public List<GiveConditionBean> getGiveCondition() {
                return giveCondition;
            }

            public void setGiveCondition(List<GiveConditionBean> giveCondition) {
                this.giveCondition = giveCondition;
            }

            public static class GiveConditionBean extends BaseData {
                private double targetValue;
                /**
                 * targetValue and actionValue are doubles with no range check; both read 0.0 when
                 * unset, the same as a real zero.
                 */
                private double actionValue;
                /**
                 * A pno string inside a condition, separate from ProductBean.pno of the line's
                 * product; nothing here links the two.
                 */
                private String pno;

                public double getTargetValue() {
                    return targetValue;
                }

                public void setTargetValue(double targetValue) {
                    this.targetValue = targetValue;
                }

                public double getActionValue() {
                    return actionValue;
                }

                public void setActionValue(double actionValue) {
                    this.actionValue = actionValue;
                }

                public String getPno() {
                    return pno;
                }

                public void setPno(String pno) {
                    this.pno = pno;
                }
            }
        }

        public static class ProductUnitBean extends BaseData {
            private String guige;
            private String unit;
            /**
             * An object rather than a number, so reaching the figure takes
             * getPrice().getFinallyPrice() with a null check on the UnitPriceBean first.
             */
            private UnitPriceBean price;
            /**
             * Null until set; the line's name, pno and main image are reached only through this
             * object.
             */
            private ProductBean product;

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

            public UnitPriceBean getPrice() {
                return price;
            }

            public void setPrice(UnitPriceBean price) {
                this.price = price;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public static class UnitPriceBean extends BaseData {
                /**
                 * The only field of this price holder; it reads 0.0 when the holder exists but the
                 * value was never set.
                 */
                private double finallyPrice;

                public double getFinallyPrice() {
                    return finallyPrice;
                }

                public void setFinallyPrice(double finallyPrice) {
                    this.finallyPrice = finallyPrice;
                }
            }

            public static class ProductBean extends BaseData {
                private String pno;
                private String name;
                /**
                 * mainImg is a plain string stored as given; nothing here checks its form.
                 */
                private String mainImg;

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
            }
        }
    }
}
