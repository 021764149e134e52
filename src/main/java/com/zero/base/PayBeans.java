/*
 * Holds one pending order in a static slot that the game fills before paying and that stays until
 * replaced or cleared. Each order's id, product, name and price are fixed at construction.
 */
package com.zero.base;

/** 待支付订单, 由游戏设置; 没有时为 null */
public class PayBeans {
    /**
     * Shared by every caller. setBean(null) empties it, and getBean then returns null until the
     * next setBean.
     */
    private static PayBeans bean;

    private final String orderId;
    private final String productId;
    private final String productName;
    /**
     * Price in currency units as a double, for example 4.99.
     */
    private final double price;

    public PayBeans(String orderId, String productId, String productName, double price) {
        this.orderId = orderId;
        this.productId = productId;
        this.productName = productName;
        this.price = price;
    }

    public static PayBeans getBean() {
        return bean;
    }

    public static void setBean(PayBeans payBeans) {
        bean = payBeans;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }
}
