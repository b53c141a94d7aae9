/*
 * Shows the shopping cart: initUI binds the views and builds the adapter, and initData loads the
 * cart from the cart/list endpoint. An Events message with code goodsdetail reloads the cart. The
 * edit and done buttons switch between pay mode and delete mode. The adapter's delete callback
 * sends the selected ids to cart/delete, and on success the cart is reloaded and the screen
 * returns to pay mode. getList stores the token fields that del reuses, and initListener uses the
 * adapter that initUI creates, so initUI must run first.
 */
package com.main.youBuy.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseFragment;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.shopping.adapter.ShoppingCarAdapter;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.BindEventBus;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 购物车
 */
@BindEventBus
public class ShoppingFragment extends BaseFragment {
	/**
	 * The checkbox, money button, count text and delete button are passed to the adapter; this
	 * class only toggles their visibility and resets them after a delete.
	 */
	private AppCompatCheckBox checkbox;
	private TextView vMoneyBtn;
	private TextView vCountMoney;
	private ExpandableListView vList;
	private TextView vDel;
	private TextView vEdit;
	private TextView vDone;

	private ShoppingCarAdapter adapter;
	/**
	 * These are set only in getList, so del sends whatever pair the last list load read.
	 */
	private String token;
	private String tokenHead;

	private RelativeLayout vNoDataLayout;

	private TextView vGoHome;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initUI() {
		super.initUI();
		checkbox = (AppCompatCheckBox) findId(R.id.shop_check);
		vMoneyBtn = (TextView) findId(R.id.shop_money);
		vCountMoney = (TextView) findId(R.id.shop_count);
		vList = (ExpandableListView) findId(R.id.shop_list);
		vDel = (TextView) findId(R.id.shop_del);
		vEdit = (TextView) findId(R.id.shop_edit);
		vDone = (TextView) findId(R.id.shop_done);
		vNoDataLayout = (RelativeLayout) findId(R.id.null_layout);
		vGoHome = (TextView) findId(R.id.gohome);
		// The adapter gets the views it updates before it is attached to the list.
		adapter = new ShoppingCarAdapter(getActivity(),checkbox,vMoneyBtn,vCountMoney,vDel);

		vList.setAdapter(adapter);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(Events msg)
	{
		// Any other event code is ignored.
		if (msg.getCode().equals("goodsdetail")){
			getList();
		}
	}

	@Override
	protected void initData() {
		super.initData();
		getList();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.fragment_shopping;
	}

	@Override
	protected void initListener() {
		vEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Entering delete mode hides the money button and shows done and delete in its
				// place; the done listener below reverses each of these four changes.
				vEdit.setVisibility(View.GONE);
				vDone.setVisibility(View.VISIBLE);
				vDel.setVisibility(View.VISIBLE);
				vMoneyBtn.setVisibility(View.GONE);
			}
		});

		vDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				vEdit.setVisibility(View.VISIBLE);
				vDone.setVisibility(View.GONE);
				vDel.setVisibility(View.GONE);
				vMoneyBtn.setVisibility(View.VISIBLE);
			}
		});

		adapter.setOnDeleteListener(new ShoppingCarAdapter.OnDeleteListener() {
			@Override
			public void onDelete(List<String> ids) {
				// The ids are joined with commas and no trailing separator, so ["3","7","9"]
				// becomes "3,7,9". An empty list gives an empty string, which is still posted.
				StringBuilder str = new StringBuilder();
				for (int i = 0; i < ids.size(); i++) {
					str.append(ids.get(i));
					if (i < ids.size() - 1) {
						str.append(",");
					}
				}
				del(str.toString());
			}
		});

		vGoHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),MainActivity.class);
				// The key is stored under the spelling "fragmetID" with R.id.ra_1 before
				// MainActivity starts.
				YouNongApplication.mHashMap.put("fragmetID",R.id.ra_1);
				startActivity(intent);
			}
		});

	}

	private void getList(){
		// The token pair is read again on each load, so a login after the tab was first shown
		// counts. getList and del build their Authorization header from these fields as
		// tokenHead, a space, then token.
		token = BusinessSPUtil.getInstance(getContext()).getLoginToken();
		tokenHead = BusinessSPUtil.getInstance(getContext()).getLoginTokenHead();
		OkHttpUtils.get()
				.url(Consts.baseUrl+"cart/list")
				.addHeader("Authorization",tokenHead + " " + token)
				.build()
				.execute(new ResponseCallback<ResultData<List<ShopInfoBean>>>() {
					@Override
					public void onResponse(ResultData<List<ShopInfoBean>> response, int id) {
						// When the response reports an error, the list and the empty layout are
						// left as they were.
						if (!response.error) {
							initExpandableListViewData(response.getData());
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// A failed request shows the empty layout even if cart rows were shown
						// before.
						vNoDataLayout.setVisibility(View.VISIBLE);
						vList.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 初始化数据（关于ExpandableListView的adapter设置数据通用套路）
	 * 这里会初始化二级数据，用于显示二级列表
	 * @param shopList 商品数据
	 */
	private void initExpandableListViewData(List<ShopInfoBean> shopList) {
		// A null or empty list takes the else branch, which shows the empty layout.
		if (null != shopList && shopList.size() > 0) {
			//仅当有数据的时候移除空页面并显示列表
			vNoDataLayout.setVisibility(View.GONE);
			vList.setVisibility(View.VISIBLE);
			adapter.setData(shopList);
			// 默认展开所有组
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				vList.expandGroup(i);
			}
			// ListView 组 item 点击事件监听
			vList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				// Returning true consumes the group click, so the expanded groups cannot be
				// collapsed.
				@Override
				public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
					return true; // 拦截单击事件
				}
			});
		} else {
			//无数据，显示空页面并隐藏列表
			adapter.setData(shopList);
			// Only this branch calls notifyDataSetChanged explicitly; the data branch relies on
			// setData alone.
			adapter.notifyDataSetChanged();
			vNoDataLayout.setVisibility(View.VISIBLE);
			vList.setVisibility(View.GONE);
		}
	}

	private void del(String ids){
		// The ids go as a single form parameter, with the same Authorization header that getList
		// builds.
		OkHttpUtils.post()
				.url(Consts.baseUrl+"cart/delete")
				.addParams("ids",ids)
				.addHeader("Authorization",tokenHead + " " + token)
				.build()
				.execute(new ResponseCallback<ResultData<Integer>>() {
					@Override
					public void onResponse(ResultData<Integer> response, int id) {
						if(!response.error){
							// After a successful delete, the cart is reloaded and the screen is
							// reset to pay mode. The total is cleared and the checkbox is
							// unchecked, so nothing from the old selection remains.
							getList();
							vEdit.setVisibility(View.VISIBLE);
							vDone.setVisibility(View.GONE);
							vDel.setVisibility(View.GONE);
							vMoneyBtn.setVisibility(View.VISIBLE);
							vCountMoney.setText("");
							checkbox.setChecked(false);
							Toast.makeText(getActivity(),"删除成功",Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						super.onError(call, e, id);
						// A failed delete only shows a toast, so delete mode and the current
						// selection stay as they are.
						Toast.makeText(getActivity(),"删除失败",Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
