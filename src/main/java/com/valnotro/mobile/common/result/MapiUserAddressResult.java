/*
 * Serializable holder for one address: recipient name, phone and id card number; the province,
 * city and district, each stored as an id plus a name; and the street address. It has no logic or
 * validation, and being Serializable it can be passed whole in a Bundle or Intent extra.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;

public class MapiUserAddressResult implements Serializable {

    private Integer id;
    private String name;
    private String phone;
    /**
     * Stored as given, with no check on length or format.
     */
    private String idcard;
    /**
     * Each region level is stored twice, as an id and as a name, and each setter updates only one
     * side, so a caller changing the province must set both provinceId and province.
     */
    private Integer provinceId;
    private String province;
    private Integer cityId;
    private String city;
    private Integer districtId;
    private String district;
    private String address;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public Integer getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getDistrictId() {
        return districtId;
    }

    public void setDistrictId(Integer districtId) {
        this.districtId = districtId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
