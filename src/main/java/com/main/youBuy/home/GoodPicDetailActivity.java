/*
 * Shows one product's detail page. init sends the goods id from the intent extra in an HTTP GET,
 * and the callback fills the text views, the album gallery and a stack of detail images. The
 * fetched GoodBean is kept in goodInfo, and the shop, customer service, buy and add-to-cart
 * handlers do nothing until it has arrived. Sharing loads the product picture through Glide on a
 * background task and sends it as a WeChat image message through the IWXAPI registered in
 * onCreate. The gallery counter follows the selected album image, and each detail image is resized
 * to screen width as it loads.
 */
package com.main.youBuy.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.main.youBuy.R;
import com.main.youBuy.YouNongApplication;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.home.adapter.ImageAdapter;
import com.main.youBuy.home.entity.GoodBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.StaticConstantClass;
import com.main.youBuy.util.StringUtils;
import com.main.youBuy.util.TranslucentBarUtil;
import com.main.youBuy.view.GalleryFlow;
import com.main.youBuy.view.PublicDialog;
import com.main.youBuy.view.SelectDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;

/**
 * 商品详情页
 *
 */

public class GoodPicDetailActivity extends BaseActivity {

    // 微信
    public static final String WX_APP_ID = StaticConstantClass.APP_ID;

    /**
     * Static, so each new instance's onCreate replaces it with a client built on that instance;
     * ShareImageTask sends through it.
     */
    public static IWXAPI mWXapi;
    /**
     * The session scene sends the share to a chat; nothing in this class changes it.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    private ImageView vBack;
    private ImageView vShare;
    private TextView vIntroduct;
    private TextView vBrandName;
    private TextView vTagName;
    private TextView vPrice;
    private TextView vSale;
    private TextView vCount;
    private LinearLayout vShopCar;
    private TextView vAddShopCar;
    private TextView vBuy;
    private LinearLayout vKeFU;
    private RelativeLayout vShopLayout;

    private ImageView vShopImg;
    private TextView vShopName;
    private TextView vShopDes;
    /**
     * Filled from the comma-separated album string and handed to the gallery adapter; entries are
     * only ever appended.
     */
    private List<String> list = new ArrayList<>();  //商品的图片集合

    private ImageAdapter mImgAdapter;   //轮播图适配器
    /**
     * Number of album images; the selected gallery position is taken modulo this, so the selection
     * listener is set only when it is above one.
     */
    private int mRealNum;
    private LinearLayout vPicLayout;
    private GalleryFlow vGalleryFlow;
    /**
     * Screen width in pixels, read in init; every detail image is scaled to this width.
     */
    private int sereenWidth;

    /**
     * Read from the "event_key_goods_detail" extra in findViews; init passes it to getGoodsDetail,
     * so findViews must run first.
     */
    private String goodId;
    private SelectDialog dialog;
    /**
     * Null until the detail request succeeds; each click handler that needs it checks for null
     * first.
     */
    private GoodBean goodInfo;
    private String token;
    private String tokenHead;
    /**
     * Copied from goodInfo when details load, then used as the share title; null until then.
     */
    private String shareName;
    /**
     * Image URL that ShareImageTask loads; null until details load.
     */
    private String sharePic;

    public GoodPicDetailActivity() {
        super(R.layout.activity_pic_goods_details);
        setmCanFinsh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created and the app id registered here, before any share request can be
        // sent through it.
        mWXapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWXapi.registerApp(WX_APP_ID);
        TranslucentBarUtil.setTranslucentBar(this, true);
    }

    @Override
    protected void findViews() {
        goodId = this.getIntent().getStringExtra("event_key_goods_detail");
        vBack = (ImageView) findView(R.id.good_back);
        vShare = (ImageView) findView(R.id.good_share);
        vIntroduct = (TextView) findView(R.id.introduct);
        vPicLayout = (LinearLayout) findView(R.id.pic_layout);
        vBrandName = (TextView) findView(R.id.shopName);
        vTagName = (TextView) findView(R.id.tagName);
        vPrice = (TextView) findView(R.id.price);
        vSale = (TextView) findView(R.id.sale);
        vGalleryFlow = (GalleryFlow) findView(R.id.galley);
        vShopCar = (LinearLayout) findView(R.id.shop);
        vAddShopCar = (TextView) findView(R.id.go_shop_car);
        vBuy = (TextView) findView(R.id.buy);
        vCount = (TextView) findView(R.id.count);
        vKeFU = (LinearLayout) findView(R.id.kefu);

        vShopImg = (ImageView) findView(R.id.shop_img);
        vShopName = (TextView) findView(R.id.shop_name);
        vShopDes = (TextView) findView(R.id.shop_introduct);
        vShopLayout = (RelativeLayout) findView(R.id.shop_layout);

        //设置轮播图
        mImgAdapter = new ImageAdapter(mContext);
        vGalleryFlow.clearAnimation();
        // The adapter starts empty; initMainGalleryAdsNum fills it once the details arrive.
        vGalleryFlow.setAdapter(mImgAdapter);

    }

    @Override
    protected void setListeners() {

        vShopLayout.setOnClickListener(v -> {
            // 进入店铺详情
            Intent intent = new Intent(GoodPicDetailActivity.this, ShopDetailActivity.class);
            // The intent is already built but dropped when details have not loaded, so a tap
            // before then does nothing.
            if (goodInfo == null) {
                return;
            }
            intent.putExtra("shopDetails", goodInfo.getBusinessId());
            startActivity(intent);
        });

        vKeFU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                telephoneDiaglog();
            }
        });

        vShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodPicDetailActivity.this, MainActivity.class);
                // Stores R.id.ra_3 under the key "fragmetID" in the application-wide map before
                // opening MainActivity, then this page finishes.
                YouNongApplication.mHashMap.put("fragmetID", R.id.ra_3);
                startActivity(intent);
                finish();
            }
        });
        vBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single dialog serves both buy and add-to-cart. It keeps the goodInfo it was
                // created with, and setData after show picks the mode: true for buy, false for
                // cart. It is made only once the details have arrived.
                if (goodInfo == null) {
                    return;
                }
                if (dialog == null) {
                    dialog = new SelectDialog(GoodPicDetailActivity.this, goodInfo);
                }
                dialog.show();
                dialog.setData(true);
            }
        });
        vAddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodInfo == null) {
                    return;
                }
                // Uses the same dialog field as the buy button, so whichever button is tapped
                // first creates the dialog and the other reuses it.
                if (dialog == null) {
                    dialog = new SelectDialog(GoodPicDetailActivity.this, goodInfo);
                }
                dialog.show();
                dialog.setData(false);
            }
        });
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login token is read again at tap time rather than from the token field, so a
                // login made after the page opened is seen.
                if (!TextUtils.isEmpty(BusinessSPUtil.getInstance(GoodPicDetailActivity.this).getLoginToken())) {
                    new ShareImageTask().execute();
                } else {
                    Toast.makeText(GoodPicDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void init() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        sereenWidth = outMetrics.widthPixels;
        token = BusinessSPUtil.getInstance(this).getLoginToken();
        tokenHead = BusinessSPUtil.getInstance(this).getLoginTokenHead();
        // Relies on goodId already read in findViews.
        getGoodsDetail(goodId);
    }

    /*
        获取商品详情
         */
    private void getGoodsDetail(String productId) {

        OkHttpUtils.get()
                .url(Consts.baseUrl + "home/getProduct?id=" + productId)
                .build()
                .execute(new ResponseCallback<ResultData<GoodBean>>() {

                    @Override
                    public void onResponse(ResultData<GoodBean> response, int id) {
                        // When error is set or data is null nothing on the page changes and
                        // goodInfo stays null, so the action buttons stay inert.
                        if (!response.error) {
                            if (response.getData() != null) {

                                goodInfo = response.getData();
                                shareName = goodInfo.getName();
                                sharePic = goodInfo.getPic();

                                vIntroduct.setText(response.getData().getName());
                                vBrandName.setText(response.getData().getBrandName());
                                // A tag of "无" hides the label with INVISIBLE, which keeps its
                                // space so the row does not shift; the text is set either way.
                                if ("无".equals(response.getData().getTagName())) {
                                    vTagName.setVisibility(View.INVISIBLE);
                                } else {
                                    vTagName.setVisibility(View.VISIBLE);
                                }
                                vTagName.setText(response.getData().getTagName());

                                vPrice.setText("￥" + response.getData().getPrice());
                                vSale.setText(getResources().getString(R.string.good_sale,
                                        response.getData().getSale()));
                                // The shop card shows the seller's picture, name and description
                                // from the same response.
                                Glide.with(GoodPicDetailActivity.this).load(goodInfo.getBusinessPic()).into(vShopImg);
                                vShopName.setText(goodInfo.getBusinessName());
                                vShopDes.setText(goodInfo.getBussinessDesc());

                                // Album pictures feed the swipe gallery; detail pictures become
                                // the vertical stack below it.
                                initMainGalleryAdsNum(response.getData().getAlbumPics());

                                initDetailsPic(response.getData().getDetailPics());
                            }
                        }
                    }


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures only reach the base callback; the page keeps its empty layout.
                        super.onError(call, e, id);
                    }
                });

    }

    private void initMainGalleryAdsNum(String picUrl) {
        // A null or empty string returns before the counter or adapter are touched.
        if (StringUtils.isEmpty(picUrl)) {
            return;
        }
        // "a.jpg,b.jpg,c.jpg" gives three entries and the counter "1/3"; String.split drops
        // trailing empty strings, so "a.jpg,b.jpg," gives two.
        String[] split = picUrl.split(",");
        for (String s : split) {
            list.add(s);
        }
        mRealNum = list.size();
        vCount.setText("1/" + mRealNum);
        mImgAdapter.setItemNum(mRealNum);
        mImgAdapter.setImageUrlList(list);
        // Count and URL list are both set before the notify, so the gallery redraws with the new
        // data.
        mImgAdapter.notifyDataSetChanged();
        initMainGallery();
        // Starts on the first image, matching the "1/" counter just written.
        vGalleryFlow.setSelection(0);
    }

    private void initMainGallery() {
        // With a single image the listener is removed, so the counter stays at "1/1".
        if (mRealNum > 1) {
            vGalleryFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // 轮播位置对图片数取模得到实际序号
                    int realPosition = position % mRealNum;
                    // With 3 images, position 7 gives 7 % 3 = 1, shown as "2/3".
                    vCount.setText((realPosition + 1) + "/" + mRealNum);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            vGalleryFlow.setCallbackDuringFling(false);
        } else {
            vGalleryFlow.setOnItemSelectedListener(null);
        }
    }

    private void initDetailsPic(String picUrl) {
        List<String> picList = new ArrayList<>();

        if (StringUtils.isEmpty(picUrl)) {
            return;
        }
        String[] split = picUrl.split(",");
        for (String s : split) {
            picList.add(s);

            // One ImageView per URL, added to vPicLayout at once in string order, so on-screen
            // order follows the string even if loads finish out of order.
            final ImageView imgView = new ImageView(this);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The 24 is raw pixels, since LayoutParams margins take pixels, not dp.
            layoutParams.setMargins(0, 24, 0, 0);
            imgView.setLayoutParams(layoutParams);
            imgView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(this)
                    .asBitmap()
                    .load(s)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // False keeps Glide's normal failure handling; the view stays empty
                            // with its wrap-content height.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                            int bitmapWidth = resource.getWidth();
                            int bitmapHeight = resource.getHeight();
                            // Keeps the aspect ratio at full screen width: on a 1080-pixel screen
                            // a 750x1500 bitmap gets 1080 * 1500 / 750 = 2160 pixels of height.
                            // Multiplying before dividing means the integer division truncates
                            // only once.
                            imgView.getLayoutParams().height = sereenWidth * bitmapHeight / bitmapWidth;
                            imgView.getLayoutParams().width = sereenWidth;
                            // False lets Glide go on to put the bitmap into imgView itself; true
                            // would mean this listener had set it.
                            return false;
                        }
                    }).into(imgView);
            vPicLayout.addView(imgView);
        }

    }


    /**
     * Loads the share picture off the main thread, then builds and sends the WeChat request back
     * on the main thread.
     */
    private class ShareImageTask extends AsyncTask<Void, Void, Bitmap> {
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }

            // The full bitmap is the shared image; the 150x150 copy below supplies only the
            // thumbnail bytes.
            WXImageObject imgObj = new WXImageObject(result);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // result is not recycled: Glide keeps it in its cache and gives it back on the next
            // share. bmpToByteArray recycles only the 150x150 copy.
            Bitmap bmp = Bitmap.createScaledBitmap(result, 150, 150, true);
            msg.thumbData = bmpToByteArray(bmp, true);

            // Null when details never loaded, since shareName is set only on a successful
            // response.
            msg.title = shareName;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Each request gets a transaction string of "img" followed by the current
            // milliseconds, so requests can be told apart.
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = mTargetScene;
            // The open id comes from the same stored preferences as the login token.
            req.userOpenId = BusinessSPUtil.getInstance(GoodPicDetailActivity.this).getOpenId();
            mWXapi.sendReq(req);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {
                // get() blocks until the load finishes, which is why it runs here on the
                // background thread; the picture is center-cropped to 500x500.
                return Glide.with(GoodPicDetailActivity.this)
                        .asBitmap()
                        .load(sharePic).centerCrop().
                                into(500, 500).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reached after either exception; onPostExecute then returns early and nothing is
            // shared.
            return null;
        }
    }




    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count; otherwise the type is prepended, as in
        // "img" plus the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling after compress loses nothing because the bytes are already in output;
            // callers passing true must not use bmp afterwards.
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out
            // above.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /*
     * 客服对话框
     */
    private void telephoneDiaglog() {
        // Without the details there is no phone to show yet.
        if (goodInfo == null) {
            return;
        }

        // The business phone becomes the dialog's message, with the cancel and call labels on its
        // two buttons.
        final PublicDialog dialog = new PublicDialog(this, goodInfo.getBusPhone(),
                getString(R.string.del_cancel), getString(R.string.hujiao_ok), true);

         /*
     * 取消按钮实现方法
     */
        dialog.setOkBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener set through setOkBtnClicklistener only closes the dialog.
                dialog.dismiss();
            }
        });
         /*
     * 确定按钮实现方法
     */
        dialog.setCancelBtnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 点击呼叫按钮后打开拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The listener set through setCancelBtnClicklistener does the dialing. ACTION_DIAL
                // opens the dialer with the number filled in and does not place the call, so no
                // call permission is needed.
                intent.setData(Uri.parse("tel:" + goodInfo.getBusPhone()));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        // Shown only after both listeners are attached.
        dialog.show();
    }

}
