/*
 * Shows the user's orders as a paged list that grows as the user scrolls, using the stored login
 * token for every request. initData asks for page 1. The scroll listener asks for each further
 * page when scrolling stops on the last row. A "delorder" event starts again from page 1. Every
 * request goes through getOrderList. Its callback either replaces or extends productList, records
 * the server's total in mTotalCount and hands the list to the adapter, or shows the empty layout
 * with its go-home button.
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
 * @描述 订单（全部）
 */
@BindEventBus
public class OrderFragment extends BaseFragment {
    /**
     * Paging state shared by the scroll listener and the request callbacks. The listener raises
     * pageNum before asking for the next page, and a failed load lowers it again.
     */
    private int pageSize=10,pageNum=1;
    /**
     * Orders shown so far, in the order received. It starts empty so the scroll listener's size
     * check works before any response. A replacing load swaps in the response's own list object.
     */
    private List<OrderBean> productList=new ArrayList<>();
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private ListView vList;
    private OrderAdapter adapter;
    /**
     * Total reported by the last successful response, and paging stops once productList holds at
     * least this many. It is 0 until a success arrives, so every list size passes the stop check
     * and no next page is requested before then.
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
        // First page in replace mode.
        getOrderList(pageSize,pageNum,false);
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the views and the paging fields
     * are used. On "delorder", paging restarts: page 1 is fetched in replace mode, which rebuilds
     * the list and refreshes mTotalCount. Other codes are ignored.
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
        // The adapter starts with no data; getOrderList hands it the list once a response arrives.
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
                // Stores R.id.ra_1 under the key "fragmetID" in the application's static map just
                // before MainActivity is started.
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
                // Paired with lastItemIndex from onScroll, this matches only when the bottom row
                // was reached. Example: the last of 20 rows is visible, so lastItemIndex is 19,
                // and an adapter count of 20 gives 19 here too.
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == SCROLL_STATE_IDLE
                        && lastItemIndex == itemsLastIndex) {
                    // 如果数据已经加载完，不再加载
                    if (productList.size() >= mTotalCount) {
                        return;
                    }
                    // Example with pageSize 10 and a total of 25. After page 1 the list holds 10 <
                    // 25, so page 2 is asked for. Page 3 brings it to 25, and the check above
                    // stops any further load.
                    pageNum++;
                    getOrderList(pageSize,pageNum,true);
                }
            }
        });
    }
    /**
     * Loads one page of orders. With isLoad true, the page is appended and entries already present
     * (by equals) are skipped. With isLoad false, the list is replaced. A response that is not a
     * success leaves both the list and the views unchanged, and takes back the page number of a
     * next-page load.
     */
    private void getOrderList(int pageSize, int pageNum, boolean isLoad) {
        // Asynchronous POST. The callback runs later and relies on the isLoad value passed here to
        // decide between appending and replacing.
        OkHttpUtils.post()
                .url(Consts.baseUrl+"order/list")
                .addParams("pageSize",""+pageSize)
                .addParams("pageNo",""+pageNum)
                .addHeader("Authorization",BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<OrderBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<OrderBean>> response, int id) {
                        // Success needs both error false and code 200. Anything else counts as a
                        // failed load.
                        if (!response.error&&response.code==200) {
                            if (isLoad){
                                List<OrderBean> tempList=response.getData();
                                for (int i=0;i<tempList.size();i++) {
                                    // Duplicates are found with OrderBean.equals, so an order
                                    // returned again on a later page is not added a second time.
                                    if (!productList.contains(tempList.get(i))) {
                                        productList.add(productList.size(), tempList.get(i));
                                    }
                                }
                            }else {
                                // The response's own list becomes productList, and later appends
                                // go into that object.
                                productList = response.getData();
                            }
                            // Updated on every success, so the scroll listener's stop check uses
                            // the newest total.
                            mTotalCount = response.getCount();
                            // An empty or null list swaps the list view for the no-data layout.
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
                            // OrderFragment.this is needed because the pageNum parameter hides the
                            // field. Lowering it lets the next scroll ask for the same page again.
                            OrderFragment.this.pageNum--;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // A failed next-page load keeps the list that is already shown and takes
                        // the page number back, so the next scroll asks for that page again.
                        if (isLoad) {
                            OrderFragment.this.pageNum--;
                            return;
                        }
                        // A failed first or replacing load hides the list, even if orders were
                        // shown before.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }
}
