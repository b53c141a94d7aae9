package com.main.youBuy.net;

/**
 * The envelope of every reply: code, message and error from BaseBean, the data, and the total row count of a
 * paged query.
 */
public class ResultData<T> extends BaseBean {

    private T data;
    private int count;

    public T getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}
