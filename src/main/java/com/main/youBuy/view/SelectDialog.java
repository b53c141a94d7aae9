/*
 * Lets the user pick a spec and a quantity for one good in a bottom dialog, then either opens
 * order submission or posts the item to the cart. onCreate fills the header from the GoodBean and
 * lays out the specs in a ShopMultipleTextView. Tapping a spec marks it selected in the good's
 * attribute list, rebuilds the chips and sets selectNum to that spec's stock. The plus button, the
 * minus button and the number field all write quantity, which the confirm button sends. setData
 * reads vAddShopCar, so it must be called after onCreate has run.
 */
package com.main.youBuy.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.main.youBuy.R;
import com.main.youBuy.home.entity.GoodBean;
import com.main.youBuy.home.entity.GoodsAttrBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.util.BusinessSPUtil;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectDialog extends Dialog {
    private Context mContext;
    private TextView vPrice, vSelName, vName, vCount, vAddShopCar;
    private ImageView vPic, vAdd, vSubtract, vCancel;
    private EditText vDisNum;
    /**
     * The spec picked last through the chips. It stays null until the first tap, and while it is
     * null the confirm button refuses to act.
     */
    private GoodsAttrBean selectedAttr;
    private GoodBean goodInfo;
    /**
     * Chosen quantity, starting at 1; the plus and minus buttons keep it between 1 and the picked
     * spec's stock.
     */
    private int quantity = 1;
    private ShopMultipleTextView vMultip;
    /**
     * The stock shown in vCount. It starts at the good's total stock and moves opposite to
     * quantity on plus and minus.
     */
    private int totalCount;
    /**
     * Both lists are reused and cleared on each buy-now tap, so the order passed on holds one shop
     * with one item.
     */
    private List<ShopGoodInfoBean> listInfo = new ArrayList<>();
    private List<ShopInfoBean> passOrderList = new ArrayList<>();
    //组织数据结构
    private ShopInfoBean shopInfo = new ShopInfoBean();
    private ShopGoodInfoBean shopGoodInfo = new ShopGoodInfoBean();
    /**
     * The good's total stock, parsed once in onCreate. Minus refuses to act while quantity is
     * above it.
     */
    private int counts;
    /**
     * True sends the choice to order submission and false posts it to the cart. setData sets it
     * along with the button label.
     */
    private boolean isBuyNow;
    //当前选择规格库存
    private int selectNum;
    /**
     * Mirrors the number field's value and is written only by the text watcher.
     */
    private int num;

    public SelectDialog(Context context, GoodBean info) {
        super(context, R.style.dialog_float_up);
        mContext = context;
        goodInfo = info;

    }

    public void setData(boolean isBuy) {
        isBuyNow = isBuy;
        if(isBuyNow) {
            vAddShopCar.setText("立即购买");
        } else {
            vAddShopCar.setText("加入购物车");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.select_dialog, null, false);
        vPic = view.findViewById(R.id.pic);
        vCancel = view.findViewById(R.id.cancel);
        vName = view.findViewById(R.id.name);
        vPrice = view.findViewById(R.id.price);
        vSelName = view.findViewById(R.id.sel_name);
        vMultip = view.findViewById(R.id.multiply);
        vAdd = view.findViewById(R.id.iv_edit_add);
        vSubtract = view.findViewById(R.id.iv_edit_subtract);
        vDisNum = view.findViewById(R.id.tv_edit_buy_number);
        vCount = view.findViewById(R.id.count);
        vAddShopCar = view.findViewById(R.id.add_shop);

        vDisNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                 // A failed parse, such as an empty field, keeps the previous num, so quantity
                 // stays at what was last typed.
                 try {
                     num = Integer.parseInt(editable.toString());
                 } catch (NumberFormatException e) {
                     e.printStackTrace();
                 }
                 // Bound by the picked spec's stock; "1" itself is never reset, so the reset
                 // below cannot re-enter here without end.
                 if(num > selectNum && num > 1) {
                    Toast.makeText(mContext,"输入的数量不能大于该商品总数",Toast.LENGTH_SHORT).show();
                     // This setText re-enters afterTextChanged. With stock 5 and 9 typed, the
                     // nested call sets num to 1 before the outer call resumes, so quantity ends
                     // at 1.
                     vDisNum.setText("1");
                 }
                 // The quantity sent is the one shown.
                 quantity = num;

            }
        });

        vAddShopCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a spec first, then a nonzero quantity. A quantity of 0
                // can only come from typing it.
                if (selectedAttr == null) {
                    Toast.makeText(mContext, "请选择规格", Toast.LENGTH_SHORT).show();
                } else if(quantity == 0) {
                    Toast.makeText(mContext, "请选择数量", Toast.LENGTH_SHORT).show();
                }
                else {
                    if (isBuyNow == true) {
                        // The same shopInfo and shopGoodInfo objects are refilled on each tap.
                        // Clearing the lists first keeps repeated taps from stacking the item.
                        listInfo.clear();
                        passOrderList.clear();
                        //组织数据结构
                        shopInfo.setBusinessId(goodInfo.getBusinessId());
                        shopInfo.setBusinessName(goodInfo.getBusinessName());
                        shopGoodInfo.setAttrName(selectedAttr.getName());
                        shopGoodInfo.setAttrId(selectedAttr.getId());
                        // Quantity travels as a string, and the stock is copied as the spec's
                        // string rather than the parsed selectNum.
                        shopGoodInfo.setQuantity(quantity + "");
                        shopGoodInfo.setPrice(selectedAttr.getPrice());
                        shopGoodInfo.setProductPic(goodInfo.getPic());
                        shopGoodInfo.setProductName(goodInfo.getName());
                        shopGoodInfo.setPublishStatus(goodInfo.getPublishStatus());
                        shopGoodInfo.setStockNum(selectedAttr.getStockNum());

                        listInfo.add(shopGoodInfo);
                        shopInfo.setItems(listInfo);
                        passOrderList.add(shopInfo);
                        Intent intent = new Intent(mContext, SubmitOrderActivity.class);
                        // The list goes as a Serializable extra, and the from extra is set to
                        // detail.
                        intent.putExtra("listInfo", (Serializable) passOrderList);
                        intent.putExtra("from", "detail");
                        mContext.startActivity(intent);
                    } else {
                        // On the cart path the dialog stays open until the server answers.
                        addShop(selectedAttr.getId(), quantity);
                    }
                }
            }
        });
        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        vAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quantity never goes past selectNum, the picked spec's stock, so before a spec is
                // picked it stays at 1. Each step moves totalCount the other way: with stock 5, two
                // taps turn quantity 1 into 3 and the shown stock 5 into 3.
                if(quantity >= selectNum) {
                    return;
                }
                quantity += 1;
                totalCount -= 1;
                vDisNum.setText(quantity + "");
                vCount.setText(mContext.getString(R.string.shop_num, totalCount + ""));
            }
        });

        vSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With counts at 0, from a missing good or a stock that does not parse, any
                // quantity of 1 or more returns here.
                if(quantity > counts) {
                    return;
                }
                // Quantity has a floor of 1, so at 1 a tap changes nothing.
                if (quantity > 1) {
                    quantity -= 1;
                    vDisNum.setText(quantity + "");
                    totalCount += 1;
                    vCount.setText(mContext.getString(R.string.shop_num, totalCount + ""));
                }
            }
        });
        vMultip.setOnSingleTouchListener(new ShopMultipleTextView.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(TextView tv) {
                // The tag is the GoodsAttrBean that ShopMultipleTextView set on the chip.
                // Selection is matched by id against the good's own list.
                selectedAttr = (GoodsAttrBean) tv.getTag();
                List<GoodsAttrBean> list = new ArrayList<>();
                for(int i=0; i < goodInfo.getAttrs().size(); i++) {
                    if(selectedAttr.getId().equals(goodInfo.getAttrs().get(i).getId())) {
                        // Each attribute whose id matches is marked selected and every other one
                        // is cleared. The price, the stock text and selectNum come from the match.
                        goodInfo.getAttrs().get(i).setSelect(true);
                        vPrice.setText("￥" + goodInfo.getAttrs().get(i).getPrice());
                        vCount.setText(mContext.getString(R.string.shop_num, goodInfo.getAttrs().get(i).getStockNum()));
                        try {
                            // A stock that does not parse leaves selectNum at its previous value,
                            // which is 0 before any pick.
                            selectNum = Integer.parseInt(goodInfo.getAttrs().get(i).getStockNum());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        goodInfo.getAttrs().get(i).setSelect(false);
                    }
                    list.add(goodInfo.getAttrs().get(i));
                }
                // Rebuilding the chips from the updated flags redraws which one looks selected.
                vMultip.setDataSource(list);
            }
        });
        this.setContentView(view);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = 1400;
        this.setCanceledOnTouchOutside(true);

        // Without a good, or with a stock that does not parse, counts and totalCount stay 0.
        if (goodInfo != null) {
            Glide.with(mContext).load(goodInfo.getPic()).into(vPic);
            vName.setText(goodInfo.getName());
            vPrice.setText("￥" + goodInfo.getPrice());
            vSelName.setText(goodInfo.getProAttribute());
            vMultip.setDataSource(goodInfo.getAttrs());
            vCount.setText(mContext.getString(R.string.shop_num, goodInfo.getStock()));
            try {
                // Both start from the same stock. totalCount is the displayed count that plus and
                // minus move, while counts stays fixed as minus's bound.
                totalCount = Integer.valueOf(goodInfo.getStock());
                counts = Integer.valueOf(goodInfo.getStock());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    private void addShop(String id, int count) {
        // Posts the spec id and quantity to cart/add. The Authorization header joins the stored
        // token type and the token with a space.
        OkHttpUtils.post().url(Consts.baseUrl + "cart/add")
                .addParams("productAttrId", id).addParams("quantity", count + "")
                .addHeader("Authorization", BusinessSPUtil.getInstance(mContext).getLoginTokenHead() + " " +  BusinessSPUtil.getInstance(mContext).getLoginToken())
                .build().execute(new ResponseCallback<ResultData<Integer>>() {
            @Override
            public void onResponse(ResultData<Integer> response, int id) {
                // On a response that is not an error, the dialog closes and a goodsdetail event is
                // sent. The success toast shows only for code 200, and onError only defers to the
                // base callback.
                if (!response.error) {
                    dismiss();
                    EventBusUtils.sendEvent(new Events<>("goodsdetail", true));
                    if (response.code == 200) {
                        Toast.makeText(mContext, "成功加入购物车", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }
}
