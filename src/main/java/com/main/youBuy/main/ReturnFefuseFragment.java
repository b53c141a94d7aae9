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

/**
 * Lists return applications requested with status "10", ten per page, and loads more as the list
 * is scrolled to its end.
 */
public class ReturnFefuseFragment extends BaseFragment {

    private ListView vList;
    private ReturnAdapter adapter;
    private RelativeLayout vNoDataLayout;
    private TextView vGoHome;
    private int pageSize = 10;
    private int pageNum = 1;
    private List<ReturnBean> productList = new ArrayList<>();
    private int mTotalCount;
    private boolean isLoading;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_return;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load replaces the list; later pages come from the scroll listener with isLoad
        // true. A view made again, as the tab comes back into reach, starts again from page 1.
        pageNum = 1;
        getReturnList(pageSize, pageNum,false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
        vGoHome = (TextView) findId(R.id.gohome);
        vList = (ListView) findId(R.id.goodslist);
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
                // Puts the tab id in the shared map before MainActivity starts, so it is there
                // when MainActivity reads it.
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_1);
                startActivity(intent);
            }
        });
        vList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 根据adapter判断是否滚动到最后一行
                int count = adapter.getCount();
                // A page is requested only after scrolling stops with the final row in view, so
                // one fling sends at most one request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex == count - 1) {
                    // Paging stops once the held items reach the server's last reported total.
                    // Until the first reply arrives, mTotalCount is 0, so no extra page is
                    // requested. Nor is one while the page before is still on its way.
                    if(productList.size()>=mTotalCount || isLoading){
                        return;
                    }
                    // The page number goes up before the reply arrives. With 10 per page, page 3
                    // asks for items 21–30. It goes back if that page fails.
                    pageNum = pageNum + 1;
                    isLoading = true;
                    //加载更多
                    getReturnList(pageSize, pageNum,true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The last index is updated only when the final row is on screen, and never for an
                // empty list, so it cannot become -1.
                lastItemIndex = firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0 ? totalItemCount - 1 : lastItemIndex;

            }
        });
    }

    /**
     * When isLoad is true the reply is appended to the held items. Otherwise it replaces them. The
     * token head and token are joined by one space.
     */
    private void getReturnList(int pageSize, int pageNo, final boolean isLoad) {
        OkHttpUtils.post()
                .url(Consts.baseUrl + "returnApply/list")
                .addParams("pageSize", pageSize + "")
                .addParams("pageNo", pageNo + "")
                .addParams("status", "10")
                .addHeader("Authorization", BusinessSPUtil.getInstance(getContext()).getLoginTokenHead()+" "+ BusinessSPUtil.getInstance(getContext()).getLoginToken())
                .build()
                .execute(new ResponseCallback<ResultData<List<ReturnBean>>>() {
                    @Override
                    public void onResponse(ResultData<List<ReturnBean>> response, int id) {
                        isLoading = false;
                        // A reply with error set, or with a code other than 200, leaves the screen
                        // unchanged, and a later page it refuses is asked for again.
                        if (isLoad && (response.error || response.code != 200)) {
                            pageNum = pageNo - 1;
                        }
                        if (!response.error) {
                            if (response.code == 200) {
                                if (isLoad) {
                                    List<ReturnBean> list = response.getData();
                                    for (int i = 0; list != null && i < list.size(); i++) {
                                        // Items already held (compared with equals) are skipped,
                                        // so overlapping pages do not add the same row twice.
                                        if (!productList.contains(list.get(i))) {
                                            productList.add(productList.size(), list.get(i));
                                        }
                                    }
                                } else {
                                    // The reply's list is taken as is and may be null. The check
                                    // below shows the empty layout in that case.
                                    productList = response.getData();
                                }
                                // The stop check in the scroll listener compares against this
                                // total.
                                mTotalCount = response.getCount();
                                if (productList != null && productList.size() > 0) {
                                    vNoDataLayout.setVisibility(View.GONE);
                                    vList.setVisibility(View.VISIBLE);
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
                        // A failed later page leaves the loaded items on screen and is asked for
                        // again at the next scroll to the end.
                        if (isLoad) {
                            pageNum = pageNo - 1;
                            return;
                        }
                        // A failed first load shows the empty layout and hides the list.
                        vNoDataLayout.setVisibility(View.VISIBLE);
                        vList.setVisibility(View.GONE);
                    }
                });
    }

}
