/*
 * Shows the signed-in user's orders that the server returns for status "2" as a paged list, or an
 * empty panel when there are none. Page 1 is requested from initData and again on each "delorder"
 * event, which resets paging and replaces the list. The scroll listener requests the next page
 * when the list stops on its last row and fewer orders are held than the server's total.
 * getOrderList replaces or appends to productList and gives it to the adapter through
 * setDataSource and setData. pageNum is raised before a load-more and lowered again if that load
 * fails.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseFragment;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class OrderWaitTakeFragment extends BaseFragment {

    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private ListView vList;
    private int pageSize = 10;
    /**
     * 1-based page index; the scroll listener raises it, a failed load-more lowers it, and a
     * "delorder" event resets it to 1.
     */
    private int pageNum = 1;
    private OrderAdapter adapter;
    private List<OrderBean> productList = new ArrayList<>();
    /**
     * Total from the last successful response; paging stops once productList.size() reaches it.
     */
    private int mTotalCount; // 总的数据

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        super.initData();
        getOrderList(pageSize, pageNum,false);
    }

    /**
     * 收到消息的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events eventbus) {
        // Handled on the main thread per ThreadMode.MAIN; other codes do nothing.
        if (eventbus.getCode().equals("delorder")) {
            pageSize = 10;
            pageNum = 1;
            // loadmore false makes the reply replace productList, dropping rows from later pages.
            getOrderList(pageSize, pageNum, false);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
        vGoHome = (TextView) findId(R.id.gohome);
        vList = (ListView) findId(R.id.goodslist);
        // The adapter gets no data until a successful, non-empty response arrives.
        adapter = new OrderAdapter(getActivity(), null);
        vList.setAdapter(adapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }


    @Override
    protected void initListener() {
        super.initListener();
        vGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_1);
                startActivity(intent);

            }
        });

        vList.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Written by onScroll only while the list's end is visible, so it keeps the bottom
            // value after scrolling back up.
            private int lastItemIndex;//当前ListView中最后一个Item的索引

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example with pageSize 10 and a total of 12: stopping on index 9 of 10 rows
                // matches 9 == 9 and 10 < 12, so page 2 is fetched; with 12 held, 12 >= 12 stops
                // further requests.
                int itemsLastIndex = adapter.getCount() - 1; //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == itemsLastIndex) {
                    //所有数据都已加载，不再请求下一页
                    if (productList.size() >= mTotalCount) {
                        return;
                    }
                    pageNum = pageNum + 1;
                    getOrderList(pageSize, pageNum, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int visibleEnd = firstVisibleItem + visibleItemCount;
                // Only when the last row is visible; an empty list is skipped since visibleEnd
                // would also be 0.
                if (visibleEnd == totalItemCount && totalItemCount != 0) {
                    //控制滚动到底部后，尾部的位置
                    lastItemIndex = visibleEnd - 1;
                }
            }
        });

    }

    /**
     * pg is the page size and pn the page number; loadmore chooses append or replace, and whether
     * a failure rolls back pageNum or shows the empty panel.
     */
    private void getOrderList(int pg, int pn, final boolean loadmore) {

        // Posts the paging params and status "2" with an Authorization header of the stored token
        // prefix, a space and the token.
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "order/list")
                .addParams("pageSize", pg + "")
                .addParams("pageNo", pn + "")
                .addParams("status", "2")
                .addHeader("Authorization", BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<OrderBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<OrderBean>> response, int id) {
                        // Undoes the page increment of a failed load-more so the next scroll
                        // retries the same page.
                        if (loadmore && (response.error || response.code != 200)) {
                            pageNum = pageNum - 1;
                        }
                        if (!response.error) {
                            if (response.code == 200) {

                                if (loadmore) {
                                    List<OrderBean> pageList = response.getData();
                                    // Adds only orders that productList's contains check
                                    // (OrderBean equality) does not find, so an order returned
                                    // again on a later page is not listed twice.
                                    for (int loopIndex = 0; loopIndex < pageList.size(); loopIndex++) {
                                        if (!productList.contains(pageList.get(loopIndex))) {
                                            productList.add(productList.size(), pageList.get(loopIndex));
                                        }
                                    }
                                } else {
                                    // The response's list object replaces productList and may be
                                    // null, which the check below covers.
                                    productList = response.getData();
                                }

                                mTotalCount = response.getCount();
                                if (productList != null && productList.size() > 0) {
                                    vNoDataLayout.setVisibility(View.GONE);
                                    vList.setVisibility(View.VISIBLE);
                                    adapter.setDataSource(productList);
                                    // Both adapter setters are given the same list object.
                                    adapter.setData(productList);

                                } else {
                                    vNoDataLayout.setVisibility(View.VISIBLE);
                                    vList.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed load-more keeps the rows already shown; only a failed first
                        // load shows the empty panel.
                        if (loadmore) {
                            pageNum = pageNum - 1;
                            return;
                        }
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }

}
