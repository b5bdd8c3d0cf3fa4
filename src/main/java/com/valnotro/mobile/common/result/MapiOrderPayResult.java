/*
 * Holder for a payment hand-off: order id, pay type and an order info string, all stored
 * unchanged.
 */
package com.valnotro.mobile.common.result;

public class MapiOrderPayResult {

    private Integer orderId;
    private String payType;
    /**
     * Kept as one opaque string that nothing here parses or checks.
     */
    private String orderInfo;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
