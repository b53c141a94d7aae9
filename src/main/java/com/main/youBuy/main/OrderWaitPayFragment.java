/*
 * Shows the orders returned for the status parameter "0" as a paged list in the shared order
 * layout. initData asks for page 1. The scroll listener asks for the next page when scrolling
 * stops on the last row and fewer than mTotalCount orders are held. A "delorder" event restarts
 * from page 1. Each response passes through getOrderList's callback, which replaces or extends
 * productList, records the server total, and either updates the adapter or shows the no-data
 * layout with a button leading to MainActivity.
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

/**
 * @描述: 等待付款
 */
@BindEventBus
public class OrderWaitPayFragment extends BaseFragment {
    /**
     * pageNum starts at 1 and increases through scrolling (back by one when that page fails to load)
     * until a "delorder" event resets it.
     */
    private int pageSize=10,pageNum=1;
    /**
     * Starts empty so the size check in the scroll listener works before the first response.
     */
    private List<OrderBean> productList=new ArrayList<>();
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private ListView vList;
    private OrderAdapter adapter;
    /**
     * Total from the newest successful response. Until one arrives it is 0, and the scroll
     * listener treats the list as complete.
     */
    private int mTotalCount;
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial load in replace mode.
        getOrderList(pageSize,pageNum,false);
    }
    /**
     * The event is handled on the main thread. "delorder" resets paging to page 1 and reloads in
     * replace mode, which rebuilds productList and mTotalCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Events event) {
        if (event.getCode().equals("delorder")) {
            pageSize=10;
            pageNum=1;
            getOrderList(pageSize,pageNum,false);
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
        vGoHome = (TextView) findId(R.id.gohome);
        vList = (ListView)findId(R.id.goodslist);
        // Created without data; getOrderList passes the list in once a response succeeds.
        adapter = new OrderAdapter(getActivity(),null);
        vList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), MainActivity.class);
                // Saves R.id.ra_1 under the key "fragmetID" in the application's static map, then
                // opens MainActivity.
                YouNongApplication.mHashMap.put("fragmetID",R.id.ra_1);
                startActivity(intent);
            }
        });
        vList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;// 当前ListView中最后一个Item的索引

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 滚动到最后一行时，记录最后一个Item的索引
                if (((firstVisibleItem + visibleItemCount) == totalItemCount)
                        && (totalItemCount != 0)) {
                    lastItemIndex = totalItemCount - 1;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only equals lastItemIndex when the bottom row was seen. Example: 30 rows with
                // the last visible gives 29 for both.
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == SCROLL_STATE_IDLE
                        && lastItemIndex == itemsLastIndex) {
                    // 如果数据已经加载完，不再加载
                    if (productList.size() >= mTotalCount) {
                        return;
                    }
                    // Example with pageSize 10 and a total of 12. Page 1 gives 10 < 12, so page 2
                    // is requested and adds 2. Now 12 >= 12, and later scrolls return early.
                    pageNum++;
                    getOrderList(pageSize,pageNum,true);
                }
            }
        });
    }
    /**
     * Same as the OrderFragment request but filtered with status "0". Appending skips entries
     * already in the list by equals; a non-success response leaves the list and views as they
     * were, and takes back the page number of a next-page load.
     */
    private void getOrderList(int pageSize, int pageNum, boolean isLoad) {
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/list")
                .addParams("pageSize",""+pageSize)
                .addParams("pageNo",""+pageNum)
                .addParams("status","0")
                .addHeader("Authorization",BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<OrderBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<OrderBean>> response, int id) {
                        if (!response.error&&response.code==200) {
                            if (isLoad){
                                List<OrderBean> tempList=response.getData();
                                for (int i=0;i<tempList.size();i++) {
                                    // Uses OrderBean.equals, so an order already in the list is
                                    // not appended again.
                                    if (!productList.contains(tempList.get(i))) {
                                        productList.add(productList.size(), tempList.get(i));
                                    }
                                }
                            }else {
                                // The response's list object is kept as productList, and later
                                // appends modify it.
                                productList = response.getData();
                            }
                            // Set on each success, so the stop condition uses the latest count.
                            mTotalCount = response.getCount();
                            // A null or empty result replaces the list view with the no-data
                            // layout.
                            if (productList != null && productList.size() > 0) {
                                vNoDataLayout.setVisibility(View.GONE);
                                vList.setVisibility(View.VISIBLE);
                                adapter.setDataSource(productList);
                                adapter.setData(productList);
                            } else {
                                vNoDataLayout.setVisibility(View.VISIBLE);
                                vList.setVisibility(View.GONE);
                            }
                        } else if (isLoad) {
                            // The field must be named through OrderWaitPayFragment.this because
                            // the parameter pageNum hides it. Decrementing lets the next scroll
                            // retry the same page.
                            OrderWaitPayFragment.this.pageNum--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed next-page load keeps the pages already shown and takes the page
                        // number back, so the next scroll asks for that page again.
                        if (isLoad) {
                            OrderWaitPayFragment.this.pageNum--;
                            return;
                        }
                        // A failed first or replacing load hides the list, even one that was
                        // showing orders.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }
}
