/*
 * Pairs a region id with its display name; the two setters are independent, so nothing keeps the
 * pair consistent.
 */
package com.valnotro.mobile.common.result;

public class MapiRegionResult {

    private Integer regionId;
    private String regionName;

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
