/*
 * Serializable holder for a logged-in user's name, icon, cart count, token head and token, all
 * kept as Strings. The first three use plain setters, while setTokenHead and setToken return this
 * so those two can be chained.
 */
package com.main.youBuy.login.entiry;

import java.io.Serializable;

public class LoginBean implements Serializable {
    private String name;
    private String icon;
    private String cartNum;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCartNum() {
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    private String tokenHead;

    public String getTokenHead() {
        return tokenHead;
    }

    /**
     * Returns this, unlike the setters above, so a token head and token can be set in one
     * expression.
     */
    public LoginBean setTokenHead(String tokenHead) {
        this.tokenHead = tokenHead;
        return this;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public LoginBean setToken(String token) {
        this.token = token;
        return this;
    }
}
