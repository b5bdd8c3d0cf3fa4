/*
 * Holds a whole cart: its line items, payment entries, price totals, coupon and address. It
 * carries no logic, and the totals are stored as given rather than recomputed from the items.
 * BasicFrag passes it on to the hosting activity to update the cart count.
 */
package com.valnotro.mobile.common.result;

import java.util.List;
import java.util.Map;

public class MapiCartResult {

    private List<MapiCartItemResult> items;
    /**
     * Each payment entry is an untyped String-to-Object map, so readers must cast the values and
     * check for missing keys.
     */
    private List<Map<String, Object>> payments;
    private Integer itemPrice;
    private Integer taxPrice;
    private Integer orderPrice;
    private String coupon;
    /**
     * Nested address holder, null when none was set.
     */
    private MapiUserAddressResult address;

    public List<MapiCartItemResult> getItems() {
        return items;
    }

    public void setItems(List<MapiCartItemResult> items) {
        this.items = items;
    }

    public List<Map<String, Object>> getPayments() {
        return payments;
    }

    public void setPayments(List<Map<String, Object>> payments) {
        this.payments = payments;
    }

    public Integer getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Integer itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(Integer taxPrice) {
        this.taxPrice = taxPrice;
    }

    public Integer getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Integer orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public MapiUserAddressResult getAddress() {
        return address;
    }

    public void setAddress(MapiUserAddressResult address) {
        this.address = address;
    }
}
