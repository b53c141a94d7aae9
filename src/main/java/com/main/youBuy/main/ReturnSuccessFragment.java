/*
 * Shows the signed-in user's return applications with status "6" as a paged list, fetched ten rows
 * at a time from the returnApply/list endpoint. initData asks for page 1, and that reply replaces
 * the list. The scroll listener asks for each further page once the last row is in view and the
 * list settles. getReturnList's callbacks merge the rows, update the total and switch between the
 * list and the empty layout. The listener and the callbacks share pageNum, productList,
 * mTotalCount and isLoading: the listener raises pageNum and sets isLoading, and each callback
 * clears isLoading and lowers pageNum again when a later page fails.
 */
package com.main.youBuy.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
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

/**
 * Description:退款成功页面
 */

public class ReturnSuccessFragment extends BaseFragment {
    /**
     * Shown instead of the list when the first load fails or brings back no rows.
     */
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private ListView vList;

    /**
     * Built in initUI with no rows; it gets productList after each accepted reply.
     */
    private ReturnAdapter adapter;
    private int pageSize = 10;
    /**
     * The page last asked for, counting from 1; it is sent as pageNo.
     */
    private int pageNum = 1;
    /**
     * Rows on screen, in page order. A first-page reply replaces this reference with the reply's
     * own list, and later pages are appended to whatever it then holds.
     */
    private List<ReturnBean> productList = new ArrayList<>();
    /**
     * Total rows the server reports for this status. It starts at 0, so before any reply
     * productList.size() >= 0 holds and no later page is asked for.
     */
    private int mTotalCount;
    /**
     * Set only when a later page is requested and cleared by either callback; the first load never
     * sets it.
     */
    private boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initData() {
        super.initData();
        // A view made again, as the tab comes back into reach, starts again from page 1.
        pageNum = 1;
        getReturnList(pageSize, pageNum, false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
        vGoHome = (TextView) findId(R.id.gohome);
        vList = (ListView) findId(R.id.goodslist);
        // Starts with no data; rows arrive only through setDataSource and setData in the response
        // callback.
        adapter = new ReturnAdapter(getActivity(), null);
        vList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // The entry goes into the application-wide map under the key spelled "fragmetID"
                // before MainActivity starts.
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_1);
                startActivity(intent);
            }
        });
        vList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Last row index seen at the bottom of the list, kept by onScroll; it keeps its old
            // value while the bottom is out of view.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 10 rows loaded this is 9, and paging goes on only if onScroll last saw row
                // 9 at the bottom.
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lastItemIndex == itemsLastIndex) {
                        // mTotalCount comes from the latest response, so no request goes out once
                        // every reported row is already held.
                        // Nor while the page before is still on its way.
                        if (productList.size() >= mTotalCount || isLoading) {
                            return;
                        }
                        // pageNum is raised before the request so that the callbacks can lower it
                        // again if this page fails.
                        pageNum++;
                        isLoading = true;
                        getReturnList(pageSize, pageNum, true);
                    }
                }
            }


            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastIndex equals totalItemCount only when the final row is at least partly
                // visible; for example, first 5 plus 6 visible gives 11 of 11 rows.
                int lastIndex = firstVisibleItem + visibleItemCount;
                if (lastIndex == totalItemCount) {
                    // With no rows, lastItemIndex would become -1 and match adapter.getCount() -
                    // 1, so an empty list would start paging.
                    if (totalItemCount == 0) {
                        return;
                    }
                    lastItemIndex = lastIndex - 1;
                }
            }
        });
    }

    /**
     * Posts one page request with pageSize, pageNo, status "6" and an Authorization header made of
     * the stored token prefix, a space and the token. isLoad false means a first load that
     * replaces productList; true means a later page that is merged into it.
     */
    private void getReturnList(int pageSize, int pageNum, final boolean isLoad) {
        OkHttpUtils.post().url(Consts.baseUrl + "returnApply/list")
                .addParams("pageSize", pageSize + "")
                .addParams("pageNo", pageNum + "")
                .addParams("status", "6")
                .addHeader("Authorization", BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<ReturnBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<ReturnBean>> response, int id) {
                        isLoading = false;
                        // A later page that the reply refuses is asked for again.
                        if (isLoad && (response.error || response.code != 200)) {
                            // pageNum here is the parameter, the page just asked for, so the field
                            // drops back to the page before it; for example, a refused page 3 sets
                            // the field to 2.
                            ReturnSuccessFragment.this.pageNum = pageNum - 1;
                        }
                        if (!response.error) { //error=false无错误，true有错误
                            if (response.code == 200) {
                                if (isLoad) {
                                    List<ReturnBean> list = response.getData();
                                    // Rows already present by ReturnBean's equals are skipped, so
                                    // an overlapping page adds only new rows; a null page adds
                                    // nothing.
                                    for (int i = 0; list != null && i < list.size(); i++) {
                                        if (!productList.contains(list.get(i))) {
                                            productList.add(productList.size(), list.get(i));
                                        }
                                    }
                                } else {
                                    productList = response.getData();
                                }
                                // The total is taken from every accepted reply, first or later, so
                                // the stop test uses the latest count.
                                mTotalCount = response.getCount();
                                if (productList != null && productList.size() > 0) {
                                    vNoDataLayout.setVisibility(View.GONE);
                                    vList.setVisibility(View.VISIBLE);
                                    // The adapter is handed the same list object that later pages
                                    // append to.
                                    adapter.setDataSource(productList);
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
                        isLoading = false;
                        // A failed later page leaves the loaded rows on screen and is asked for
                        // again at the next scroll to the end.
                        if (isLoad) {
                            ReturnSuccessFragment.this.pageNum = pageNum - 1;
                            return;
                        }
                        // A failed first load shows the empty layout and hides the list.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_return;
    }
}
