/*
 * Holds the name of one search-history entry as a serializable value, and its setter returns the
 * object so calls can be chained.
 */
package com.main.youBuy.search.entity;

import java.io.Serializable;

public class SearchHistoryInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public SearchHistoryInfo setName(String name) {
        this.name = name;
        return this;
    }
}
