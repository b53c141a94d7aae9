/*
 * Lists return requests with status "8" in a ListView, fetching them from the returnApply/list
 * endpoint ten at a time with the stored login token. initData loads page 1, whose reply replaces
 * productList. Scrolling to the last row while the list is idle asks for the next page, and that
 * page's new items are appended, skipping any already listed. mTotalCount and isLoading stop extra
 * requests, and a failed later page rolls pageNum back so the same page is tried again. An empty
 * list or a failed first load swaps the list for a layout whose link opens MainActivity.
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
import com.main.youBuy.util.BusinessSPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSendFragment extends BaseFragment {
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;//去逛逛
    private ListView vList;
    private ReturnAdapter adapter;
    /**
     * Overwritten with the count from every successful reply, whether it answers the first page or
     * a later one.
     */
    private int mTotalCount;
    /**
     * Set only for later-page requests and cleared in both callbacks, so at most one later page is
     * in flight at a time.
     */
    private boolean isLoading;
    /**
     * pageNum is 1-based, goes back when a later page fails and starts again at 1 with a new view;
     * pageSize stays at 10.
     */
    private int pageSize = 10, pageNum = 1;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    @Override
    protected void initData() {
        super.initData();
        // Resetting to 1 means a repeat of initData fetches from the top and replaces productList
        // instead of appending to it.
        pageNum = 1;
        getReturnList(pageSize, pageNum, false);

    }

    /**
     * Replaced by the first page's list, which may be null, and appended to by later pages.
     */
    private List<ReturnBean> productList = new ArrayList<>();
    @Override
    protected void initUI() {
        super.initUI();
        vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
        vGoHome = (TextView) findId(R.id.gohome);
        vList = (ListView) findId(R.id.goodslist);
        // Rows reach the adapter only through setDataSource and setData in the reply handler.
        adapter = new ReturnAdapter(getActivity(), null);
        vList.setAdapter(adapter);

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
            // Index of the last visible row. It is updated in onScroll only when the bottom of the
            // list is on screen.
            private int lastItemIndex = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int count = adapter.getCount();
                //当滚动状态改为 SCROLL_STATE_IDLE 并且最后一个索引等于集合总长度减一(getCount()-1)时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex == count - 1) {    //加数据
                    // mTotalCount starts at 0, so no extra page is requested before the first
                    // response arrives. After that, paging stops once every counted item is
                    // loaded. Nor is one requested while the page before is still on its way.
                    if (productList.size() >= mTotalCount || isLoading) {
                        return;
                    }
                    // With 10 rows loaded and mTotalCount 23, stopping on index 9 asks for page 2;
                    // at 20 rows page 3 follows, and at 23 rows the size check ends paging.
                    pageNum += 1;
                    isLoading = true;
                    getReturnList(pageSize, pageNum, true);
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑到底部时记录最后一条数据的索引
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    // For rows 5 to 9 visible out of 10, 5 + 5 == 10, so lastItemIndex becomes 9,
                    // which is the last adapter index.
                    lastItemIndex = firstVisibleItem + visibleItemCount - 1;
                }
            }
        });

    }
    private void getReturnList(int pageSize,int pageNo,boolean isLoadMore) {
        // Status is fixed at "8". The callbacks roll back from pageNo, the page actually asked
        // for, rather than from the field.
        OkHttpUtils.post().url(Consts.baseUrl + "returnApply/list")
                .addParams("pageSize",""+pageSize)
                .addParams("pageNo",""+pageNo)
                .addParams("status", "8")
                .addHeader("Authorization", BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken()).build()
                .execute(new ResponseCallback<ResultData<List<ReturnBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<ReturnBean>> response, int id) {
                        // Cleared before any check, so a refused reply does not block the next
                        // scroll request.
                        isLoading = false;
                        // A later page that the reply refuses is asked for again.
                        if (isLoadMore && (response.error || response.code != 200)) {
                            // A refused page 3 sets pageNum back to 2, so the next scroll to the
                            // end asks for page 3 again.
                            pageNum = pageNo - 1;
                        }
                        if (!response.error) {
                            if (response.code == 200) {
                                if(isLoadMore){
                                    List<ReturnBean>    temp=response.getData();
                                    for (int i = 0; temp != null && i <temp.size() ; i++) {
                                        // contains uses ReturnBean's equals, so an item that an
                                        // overlapping page repeats is not added twice.
                                        if (!productList.contains(temp.get(i))){
                                            productList.add(productList.size(),temp.get(i));
                                        }
                                    }
                                }else{
                                    // A first page replaces the list outright, possibly with null,
                                    // and drops any rows from an earlier load.
                                    productList=response.getData();
                                }
                                mTotalCount = response.getCount();
                                if(productList!=null&&productList.size()>0){
                                    vNoDataLayout.setVisibility(View.GONE);
                                    vList.setVisibility(View.VISIBLE);
                                    // The adapter is handed productList itself, the same list
                                    // object that later pages append to.
                                    adapter.setDataSource(productList);
                                    adapter.setData(productList);
                                }else{
                                    // A null or empty list hides the ListView, so no scroll event
                                    // can request another page until a new first load succeeds.
                                    vNoDataLayout.setVisibility(View.VISIBLE);
                                    vList.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        isLoading = false;
                        // A failed later page leaves the loaded rows on screen and is asked for
                        // again at the next scroll to the end.
                        if (isLoadMore) {
                            pageNum = pageNo - 1;
                            return;
                        }
                        // A failed first load shows the empty layout.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        // This layout must hold null_layout, gohome and goodslist, which initUI casts to
        // RelativeLayout, TextView and ListView.
        return R.layout.fragment_return;
    }
}
