/*
 * Shows the orders returned for the status parameter "4" as a paged list, reusing the same layout
 * and adapter as the all-orders screen. Page 1 is loaded from initData. Further pages come from
 * the scroll listener when scrolling stops on the last row, and a "delorder" event restarts from
 * page 1. getOrderList's callback replaces or extends productList, stores the server total in
 * mTotalCount, and either hands the list to the adapter or shows the empty layout. The listener
 * and the callbacks share pageNum, productList and mTotalCount.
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
 * @描述: 已关闭
 */
@BindEventBus
public class OrderWaitCloseFragment extends BaseFragment {
    /**
     * pageNum is raised by the scroll listener before each next-page request and lowered by the
     * callbacks when that request fails.
     */
    private int pageSize=10,pageNum=1;
    /**
     * Starts empty so the scroll listener's size comparison is valid before any response arrives.
     */
    private List<OrderBean> productList=new ArrayList<>();
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private ListView vList;
    private OrderAdapter adapter;
    /**
     * Server total from the last success. While it is still 0, any size satisfies the stop check,
     * so no next page is requested.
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
        // First page, replacing productList.
        getOrderList(pageSize,pageNum,false);
    }
    /**
     * Delivered on the main thread. A "delorder" event reloads page 1 in replace mode, so the list
     * and total are rebuilt; other codes do nothing.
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
        // The adapter begins without data; the first successful response supplies the list.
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
                // Puts R.id.ra_1 under "fragmetID" in the application's static map before
                // MainActivity starts.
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
                // Matches lastItemIndex only when the bottom row was reached. Example: 10 rows,
                // last one visible, so both values are 9.
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == SCROLL_STATE_IDLE
                        && lastItemIndex == itemsLastIndex) {
                    // 如果数据已经加载完，不再加载
                    if (productList.size() >= mTotalCount) {
                        return;
                    }
                    // Example with a total of 15 and pageSize 10. Page 1 gives 10 < 15, so page 2
                    // is asked for. It brings the list to 15, and then the size check above
                    // returns before any further request.
                    pageNum++;
                    getOrderList(pageSize,pageNum,true);
                }
            }
        });
    }
    /**
     * Same request as OrderFragment plus the status parameter "4". isLoad true appends new
     * entries, skipping ones already present by equals; false replaces the list. A non-success
     * response changes nothing but taking back the page number of a next-page load.
     */
    private void getOrderList(int pageSize, int pageNum, boolean isLoad) {
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/list")
                .addParams("pageSize",""+pageSize)
                .addParams("pageNo",""+pageNum)
                .addParams("status","4")
                .addHeader("Authorization",BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<OrderBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<OrderBean>> response, int id) {
                        if (!response.error&&response.code==200) {
                            if (isLoad){
                                List<OrderBean> tempList=response.getData();
                                for (int i=0;i<tempList.size();i++) {
                                    // Compared with OrderBean.equals, so an order the server
                                    // repeats on a later page is added once.
                                    if (!productList.contains(tempList.get(i))) {
                                        productList.add(productList.size(), tempList.get(i));
                                    }
                                }
                            }else {
                                // The response's list object itself becomes productList, and later
                                // pages are appended to it.
                                productList = response.getData();
                            }
                            // Refreshed on each success, so the stop check follows the latest
                            // total.
                            mTotalCount = response.getCount();
                            // Null or empty data shows the no-data layout in place of the list.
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
                            // The qualifier is needed because the pageNum parameter hides the
                            // field. Going back one page lets the next scroll repeat the request.
                            OrderWaitCloseFragment.this.pageNum--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed next-page load keeps the pages already displayed and takes the
                        // page number back, so the next scroll asks for that page again.
                        if (isLoad) {
                            OrderWaitCloseFragment.this.pageNum--;
                            return;
                        }
                        // A failed first or replacing load hides the list, whatever it showed
                        // before.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }
}
