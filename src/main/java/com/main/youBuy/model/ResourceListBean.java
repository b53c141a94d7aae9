/*
 * One resource record given by id, type, url, pageView and times, with room for a LocalMedia
 * alongside.
 */
package com.main.youBuy.model;

import com.luck.picture.lib.entity.LocalMedia;

public class ResourceListBean {

    public String createTime;
    public String enable;
    public String id;
    public String pageView;
    public String type;
    public String uid;
    public String updateTime;
    public String url;
    public LocalMedia localMedia;
}
