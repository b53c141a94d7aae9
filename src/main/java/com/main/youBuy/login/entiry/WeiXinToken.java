/*
 * Serializable holder for token fields: access and refresh tokens, expiry, openid, scope and
 * unionid, all kept as Strings. Each setter stores its argument unchecked and returns this, so a
 * token can be filled in one chained expression.
 */
package com.main.youBuy.login.entiry;

import java.io.Serializable;

public class WeiXinToken implements Serializable {
    private String access_token;
    /**
     * Kept as a String like the other fields, so no numeric check happens here; a caller that
     * needs a number must parse it and handle null or bad text itself.
     */
    private String expires_in;
    private String refresh_token;
    private String openid;
    private String scope;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public WeiXinToken setAccess_token(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public WeiXinToken setExpires_in(String expires_in) {
        this.expires_in = expires_in;
        return this;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public WeiXinToken setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public WeiXinToken setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getScope() {
        return scope;
    }

    public WeiXinToken setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public String getUnionid() {
        return unionid;
    }

    public WeiXinToken setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }
}
