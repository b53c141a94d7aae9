/*
 * Holds one text entry returned by common/queryText: an id, a key and a value. Each setter returns
 * the same object so calls can be chained, and the class is Serializable.
 */
package com.main.youBuy.main;

import java.io.Serializable;

public class PrivateInfo implements Serializable{

    private String id;
    private String paramKey;
    private String paramValue;

    public String getId() {
        return id;
    }

    public PrivateInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getParamKey() {
        return paramKey;
    }

    public PrivateInfo setParamKey(String paramKey) {
        this.paramKey = paramKey;
        return this;
    }

    /**
     * PrivacyActivity renders this value as HTML.
     */
    public String getParamValue() {
        return paramValue;
    }

    public PrivateInfo setParamValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }
}
