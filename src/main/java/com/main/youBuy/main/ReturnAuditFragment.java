/*
 * Lists the user's return requests with status "1" in pages of ten, loading page 1 from initData
 * and adding the next page when the list comes to rest on its last row. The scroll listener and
 * the reply callback share pageNum, isLoading, mTotalCount and productList. The listener asks for
 * a page only while fewer items are held than the server's total and no page is on its way. The
 * callback replaces the list on a first load or appends new items on a later page, stores the
 * total, and switches between the list and the empty layout. A failed later page sets pageNum back
 * so the same page is asked for next time.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnAuditFragment extends BaseFragment {


    /**
     * Total count from the last successful reply, compared with productList's size to decide
     * whether more pages exist.
     */
    private int mTotalCount;
    /**
     * Set when a later page is requested and cleared in both callbacks, so one page is fetched at
     * a time.
     */
    private boolean isLoading;
    private ReturnAdapter adapter;
    private int pageSize = 10;
    private int pageNum = 1;
    private ListView vList;
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;

    private List<ReturnBean> productList = new ArrayList<ReturnBean>();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_return;
    }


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
        // The adapter starts with no data; rows appear once the first reply sets its data source.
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
                // The id is left in the application's shared map under "fragmetID" for
                // MainActivity to read before it is started.
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_1);
                startActivity(intent);
            }
        });
        vList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Index of the last visible row, kept by onScroll only while the list is scrolled to
            // its end.
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 10 rows the last index is 9, so a new page is asked for only when row 9 is
                // visible as scrolling stops.
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == SCROLL_STATE_IDLE && lastItemIndex == itemsLastIndex) {
                    // mTotalCount is 0 until a response arrives, so no further page is requested
                    // before then, nor while the page before is still on its way.
                    if (productList.size() >= mTotalCount || isLoading) {
                        return;
                    }
                    // pageNum grows before the request and is reduced again if that request fails.
                    pageNum++;
                    isLoading = true;
                    getReturnList(pageSize, pageNum, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible 5 and 5 visible in 10 rows gives 10, which equals the
                // total, so lastItemIndex becomes 9.
                if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount != 0) {
                    lastItemIndex = firstVisibleItem + visibleItemCount - 1;
                }
            }
        });
    }


    /**
     * The pageNum parameter hides the field, so the callbacks below reach the field through
     * ReturnAuditFragment.this.
     */
    private void getReturnList(int pageSize, int pageNum, boolean isLoad) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(Consts.baseUrl + "returnApply/list")
                .addParams("pageSize", pageSize + "")
                .addParams("pageNo", pageNum + "")
                .addParams("status", "1");
        builder.addHeader("Authorization", BusinessSPUtil.getInstance(getContext()).getLoginTokenHead() + " " + BusinessSPUtil.getInstance(getContext()).getLoginToken());
        builder.build().execute(new ResponseCallback<ResultData<List<ReturnBean>>>() {
            @Override
            public void onResponse(ResultData<List<ReturnBean>> response, int id) {
                isLoading = false;
                // A later page that the reply refuses is asked for again.
                if (isLoad && (response.error || response.code != 200)) {
                    // For example, the scroll raised the field to 3; a refused page 3 sets it back
                    // to 2, so the next scroll asks for page 3 again.
                    ReturnAuditFragment.this.pageNum = pageNum - 1;
                }
                if (!response.error) {
                    if (response.code == 200) {
                        if (isLoad) {
                            List<ReturnBean> adds = response.getData();
                            for (int i = 0; adds != null && i < adds.size(); i++) {
                                // contains relies on ReturnBean's equals, so an entry matching one
                                // already held is not added a second time when pages overlap.
                                if (!productList.contains(adds.get(i))) {
                                    productList.add(productList.size(), adds.get(i));
                                }
                            }
                        } else {
                            // A first load replaces the list with the reply's list, which may be
                            // null; the check below then shows the empty layout.
                            productList = response.getData();
                        }
                        // The total is stored after both first loads and later pages, so the
                        // scroll check uses the server's latest figure.
                        mTotalCount = response.getCount();
                        if (productList != null && productList.size() > 0) {
                            vNoDataLayout.setVisibility(View.GONE);
                            vList.setVisibility(View.VISIBLE);
                            // The adapter's data source and the stored list refer to the same list
                            // that later pages append to.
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
                // A failed first load shows the empty layout. A failed later page leaves the
                // earlier pages on screen and is asked for again at the next scroll to the end.
                super.onError(call, e, id);
                isLoading = false;
                if (isLoad) {
                    ReturnAuditFragment.this.pageNum = pageNum - 1;
                    return;
                }
                vNoDataLayout.setVisibility(View.VISIBLE);
                vList.setVisibility(View.GONE);
            }
        });
    }

}
