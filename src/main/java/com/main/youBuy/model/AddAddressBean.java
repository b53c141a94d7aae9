/*
 * Holds a delivery address as public string fields, with the same fields as AddressBean but
 * without implementing Serializable.
 */
package com.main.youBuy.model;

public class AddAddressBean {

    public String cityCode;
    public String detailAddress;
    public String memberId;
    public String name;
    public String phoneNumber;
    public String provinceCode;
    public String regionCode;
    public String id;
    public String defaultStatus;
    public String province;
    public String city;
    public String region;
    public String postCode;
}
