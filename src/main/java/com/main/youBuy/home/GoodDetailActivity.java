/*
 * Shows one product's details, fetched by the id in the launching intent, with its pictures in a
 * gallery and a "current/total" counter. getGoodsDetail fills the text views and passes the
 * picture list to initMainGalleryAdsNum, which loads the adapter and then calls initMainGallery to
 * wire the counter. The bottom buttons open the main screen, open order submission, or post an
 * add-to-cart request. That request is authorised with the login token that init reads.
 */
package com.main.youBuy.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.home.adapter.ImageAdapter;
import com.main.youBuy.home.entity.GoodBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StringUtils;
import com.main.youBuy.util.TranslucentBarUtil;
import com.main.youBuy.view.GalleryFlow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodDetailActivity extends BaseActivity {

    private GalleryFlow vGalleryFlow;

    private String goodId;
    private TextView vIntroduct;
    private TextView vBrandName;
    private TextView vTagName;
    private ImageAdapter mImgAdapter;

    private TextView vPrice;
    private TextView vSale;
    private LinearLayout vShopCar;
    private TextView vAddShopCar;
    private TextView vBuy;
    /**
     * Both are read in init and sent together as "tokenHead token" in the Authorization header of
     * the cart request.
     */
    private String token;
    private String tokenHead;
    /**
     * Number of pictures parsed; gallery positions are reduced modulo this value to drive the
     * counter.
     */
    private int mRealNum;
    /**
     * Picture URLs for the gallery, appended to by initMainGalleryAdsNum.
     */
    private List<String> list = new ArrayList<>();
    private TextView vCount;
    private GoodBean goodInfo;

    public GoodDetailActivity() {
        super(R.layout.activity_goods_details);
        setmCanFinsh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TranslucentBarUtil.setTranslucentBar(this, true);
    }

    @Override
    protected void findViews() {
        Intent intent = getIntent();
        // The product id is passed under the extra key "event_key_goods_detail" and is used as the
        // id query parameter of the detail request.
        goodId = intent.getStringExtra("event_key_goods_detail");
        vIntroduct = (TextView) findView(R.id.introduct);
        vGalleryFlow = (GalleryFlow) findView(R.id.galley);
        vBrandName = (TextView) findView(R.id.shopName);
        vTagName = (TextView) findView(R.id.tagName);
        vPrice = (TextView) findView(R.id.price);
        vSale = (TextView) findView(R.id.sale);
        vShopCar = (LinearLayout) findView(R.id.shop);
        vAddShopCar = (TextView) findView(R.id.go_shop_car);
        vBuy = (TextView) findView(R.id.buy);
        vCount = (TextView) findView(R.id.count);

        mImgAdapter = new ImageAdapter(mContext);
        vGalleryFlow.clearAnimation();
        vGalleryFlow.setAdapter(mImgAdapter);
    }

    @Override
    protected void setListeners() {
        vShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GoodDetailActivity.this, MainActivity.class);
                // The entry is put into the application-wide map before MainActivity starts; this
                // screen then finishes.
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_3);
                startActivity(intent);
                finish();
            }
        });
        vBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts order submission without passing any extras from this screen.
                startActivity(new Intent(GoodDetailActivity.this, SubmitOrderActivity.class));
            }
        });

        vAddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addShop("1", "1");
            }
        });
    }

    @Override
    protected void init() {
        token = BusinessSPUtil.getInstance(this).getLoginToken();
        tokenHead = BusinessSPUtil.getInstance(this).getLoginTokenHead();
        getGoodsDetail(goodId);
    }

    private void getGoodsDetail(String id) {
        OkHttpUtils
                .get()
                .url(Consts.baseUrl + "home/getProduct?id=" + id)
                .build()
                .execute(new ResponseCallback<ResultData<GoodBean>>() {
                    @Override
                    public void onResponse(ResultData<GoodBean> response, int id) {
                        // Both checks must pass; otherwise nothing on the screen is filled in and
                        // goodInfo stays unset.
                        if (!response.error && response.getData() != null) {
                            goodInfo = response.getData();
                            initMainGalleryAdsNum(response.getData().getAlbumPics());
                            vIntroduct.setText(response.getData().getSubTitle());
                            vBrandName.setText(response.getData().getBrandName());
                            vTagName.setText(response.getData().getTagName());
                            // Price and original price are joined with "~" after a prefix
                            // character.
                            vPrice.setText("\uffe5" + response.getData().getPrice() + "~" + response.getData().getOriginalPrice());
                            // Fills the good_sale string resource with the sale value as its
                            // format argument.
                            vSale.setText(getResources().getString(R.string.good_sale, response.getData().getSale()));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    private void addShop(String attrId, String count) {
        OkHttpUtils
                .post()
                .url(Consts.baseUrl + "cart/add")
                .addParams("productAttrId", attrId)
                .addParams("quantity", count)
                .addHeader("Authorization", tokenHead + " " + token)
                .build()
                .execute(new ResponseCallback<ResultData<Integer>>() {
                    @Override
                    public void onResponse(ResultData<Integer> response, int id) {
                        // Only an unflagged response with code 200 shows the toast; any other
                        // result shows nothing here.
                        if (!response.error && response.code == 200) {
                            Toast.makeText(GoodDetailActivity.this, "成功加入购物车", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }


    private void initMainGalleryAdsNum(String picUrl) {
        // Returns early when StringUtils.isEmpty reports no pictures, which leaves the counter and
        // gallery untouched.
        if (StringUtils.isEmpty(picUrl))
            return;
        // drop the trailing separator before splitting the picture list
        String substring = picUrl.substring(0, picUrl.length() - 1);
        System.out.println(substring);
        // Example: "a.jpg,b.jpg," becomes "a.jpg,b.jpg", then two entries, so mRealNum is 2 and
        // the counter reads "1/2".
        for (String ss : substring.split(",")) {
            list.add(ss);
        }
        mRealNum = list.size();
        // The counter starts at 1, matching the setSelection(0) call made after the listener is
        // set up.
        vCount.setText(1 + "/" + mRealNum);
        mImgAdapter.setItemNum(mRealNum);
        mImgAdapter.setImageUrlList(list);
        mImgAdapter.notifyDataSetChanged();
        initMainGallery();
        vGalleryFlow.setSelection(0);
    }

    private void initMainGallery() {
        // The selection listener is attached only when there are at least two pictures; with one
        // it is removed, so the counter stays at "1/1".
        if (mRealNum > 1) {
            vGalleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Example: with 3 pictures, position 7 gives 7 % 3 = 1, so the counter shows
                    // "2/3".
                    int realPosition = position % mRealNum;
                    vCount.setText((realPosition+1)+"/"+mRealNum);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            vGalleryFlow.setCallbackDuringFling(false);
        } else {
            vGalleryFlow.setOnItemSelectedListener(null);
        }
    }
}
