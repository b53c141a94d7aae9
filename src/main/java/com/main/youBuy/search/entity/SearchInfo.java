/*
 * Carries a list of hot-key strings as a serializable value; setHotKey keeps the given list
 * reference and returns this for chaining.
 */
package com.main.youBuy.search.entity;

import java.io.Serializable;
import java.util.List;

public class SearchInfo implements Serializable {
    private List<String> hotKey;

    public List<String> getHotKey() {
        return hotKey;
    }

    public SearchInfo setHotKey(List<String> hotKey) {
        this.hotKey = hotKey;
        return this;
    }
}
