/*
 * Holder for one product in a user's list, with display fields, a sale flag and two selection
 * flags. It has no logic; the Integer fields stay null until set, and every boolean starts as
 * false.
 */
package com.valnotro.mobile.common.result;

public class MapiUserItemResult {

    /**
     * isSel and isShowSel are two separate flags, and setting one never changes the other.
     */
    private boolean isSel;
    private boolean isShowSel;
    private Integer id;
    private String style;
    private String title;
    private String brandName;
    private String image;
    private Integer salePrice;
    private boolean sale;

    public boolean isSel() {
        return isSel;
    }

    /**
     * The accessors are named isSel/setIsSel and isShowSel/setIsShowSel, so bean tools that look
     * for a getter matching the setter name must use these exact forms.
     */
    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    public boolean isShowSel() {
        return isShowSel;
    }

    public void setIsShowSel(boolean isShowSel) {
        this.isShowSel = isShowSel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }
}
