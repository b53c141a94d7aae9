/*
 * Carries one delivery address as public strings; SubmitOrderActivity gets it from the address
 * list or an orderAddress event and sends its id as addressId.
 */
package com.main.youBuy.model;

import java.io.Serializable;

public class AddressBean implements Serializable {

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
