/*
 * Shows product categories in a three-column vertical grid, with a search bar that opens
 * SearchActivity. The initUI, initData and initListener overrides and setLayoutId are hooks of
 * BaseFragment. initListener uses vSearch, so it needs initUI to have run first. The category list
 * comes from one GET request, and the adapter and dividers are set only when the reply arrives.
 */
package com.main.youBuy.catogery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseFragment;
import com.main.youBuy.catogery.adapter.CatogeryAdapter;
import com.main.youBuy.catogery.entity.CatogeryBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.search.SearchActivity;
import com.main.youBuy.view.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

public class CatogeryFragment extends BaseFragment {

    private RecyclerView vCatogeryList;
    private CatogeryAdapter adapter;
    private LinearLayout vSearch;
    private ImageView vMsg;

    @Override
    protected void initData() {
        super.initData();

        getCatogeryList();
    }

    @Override
    protected void initUI() {
        super.initUI();

        vCatogeryList = (RecyclerView) findId(R.id.catogery_list);
        vSearch = (LinearLayout) findId(R.id.search_layout);
        vMsg = (ImageView) findId(R.id.message);

        // Three spans per row, and the padding loop in onResponse uses the same number 3.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        vCatogeryList.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {
        vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_catogery;
    }

    private void getCatogeryList() {
        // The list is requested under path segment 0 with no auth header, and the grid has no
        // adapter until the reply arrives.
        OkHttpUtils.get().url(Consts.baseUrl + "home/productCateList/" + "0")
                .build().execute(new ResponseCallback<ResultData<List<CatogeryBean>>>() {
            @Override
            public void onResponse(ResultData<List<CatogeryBean>> response, int id) {

                // A reply without data, or one that comes after the fragment has left its
                // activity, shows nothing.
                if (!response.error && response.getData() != null && getActivity() != null) {
                    List<CatogeryBean> list = response.getData();
                    // Blank beans fill the last row of the three-column grid.
                    while (list.size() % 3 != 0) {
                        // Example: 7 categories get 2 blanks to make 9, which is three full rows,
                        // while an empty list stays empty.
                        list.add(new CatogeryBean());
                    }

                    // Each reply builds a new adapter, which replaces any earlier one.
                    adapter = new CatogeryAdapter(getActivity(), list);
                    vCatogeryList.setAdapter(adapter);

                    // Dividers in both directions, in color cE9E9E9, draw the lines between cells.
                    vCatogeryList.addItemDecoration(SpaceItemDecoration.createVertical(getActivity(), getActivity().getResources().getColor(R.color.cE9E9E9), 2));
                    vCatogeryList.addItemDecoration(SpaceItemDecoration.createHorizontal(getActivity(), getActivity().getResources().getColor(R.color.cE9E9E9), 2));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure falls to ResponseCallback's default handling and leaves the grid
                // empty.
                super.onError(call, e, id);
            }
        });
    }
}
