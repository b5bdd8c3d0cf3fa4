/*
 * Plain holder for one coupon: name, info text, status and cart number, all strings with no
 * parsing or checks.
 */
package com.valnotro.mobile.common.result;

public class MapiCouponResult {

    private String name;
    private String info;
    /**
     * Status is kept as raw text, so any comparison has to match its exact spelling.
     */
    private String status;
    private String cartNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCartNumber() {
        return cartNumber;
    }

    public void setCartNumber(String cartNumber) {
        this.cartNumber = cartNumber;
    }
}
