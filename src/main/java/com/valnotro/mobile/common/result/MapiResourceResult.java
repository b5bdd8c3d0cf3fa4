/*
 * Holder for one configured resource entry: a title, an image URL and a link URL.
 */
package com.valnotro.mobile.common.result;

public class MapiResourceResult {

    private String title;
    private String imageUrl;
    /**
     * CategoryFrag passes this value to Integer.parseInt as a category id, so there it must hold
     * digits only.
     */
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
