/*
 * Reads the whole region list once in onCreate and then filters it in memory for each level:
 * children returns the records of a given type whose parentCode matches. A tap on a province or a
 * city marks it selected, records it in addAddressBean, updates the path line and switches the
 * list to the next level down. A tap on a district completes the bean, posts it and closes the
 * dialog. show needs the data that onCreate loads, and Dialog.show runs onCreate on the first
 * call.
 */
package com.main.youBuy.address;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.main.youBuy.R;
import com.main.youBuy.base.EfficientAdapter;
import com.main.youBuy.model.AddAddressBean;
import com.main.youBuy.model.AreaBean;
import com.main.youBuy.util.EventBusUtils;
import com.main.youBuy.util.Events;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet that picks province, city and district, in that order, from the region list in
 * assets/area.json (type "1", "2", "3"; each record points to its parent by parentCode). The pick
 * is posted as Events("address", AddAddressBean). Each show starts again at the provinces.
 */
public class SelectAddressDialog extends Dialog {

    private Context mContext;
    /**
     * Holds all levels in one list; it is empty when the asset cannot be read or parsed.
     */
    private List<AreaBean> allAreas;
    private AreaAdapter adapter;
    private TextView vPath;
    /**
     * Created fresh on each show and filled one level per tap.
     */
    private AddAddressBean addAddressBean;

    public SelectAddressDialog(Context context) {
        super(context, R.style.dialog_float_up);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_address);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is in pixels; the width spans the screen.
        lp.height = 900;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        vPath = findViewById(R.id.area_path);
        ListView vList = findViewById(R.id.area_list);
        findViewById(R.id.area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        try {
            InputStreamReader reader = new InputStreamReader(mContext.getAssets().open("area.json"), "UTF-8");
            allAreas = new Gson().fromJson(reader, new TypeToken<List<AreaBean>>() {
            }.getType());
            reader.close();
        } catch (Exception e) {
            allAreas = new ArrayList<>();
        }
        adapter = new AreaAdapter(mContext);
        vList.setAdapter(adapter);
        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(adapter.getItem(position));
            }
        });
    }

    @Override
    public void show() {
        // On the first show, Dialog runs onCreate inside super.show(), so vPath and adapter exist
        // by the next line.
        super.show();
        addAddressBean = new AddAddressBean();
        vPath.setText("");
        // Provinces are the type "1" records whose parentCode is "0".
        adapter.setDataSource(children("1", "0"));
    }

    private void onAreaClick(AreaBean area) {
        for (AreaBean bean : allAreas) {
            // Compares by reference, so only the tapped record is highlighted, and any highlight
            // left from an earlier level or an earlier show is cleared.
            bean.isSelect = bean == area;
        }
        if ("1".equals(area.type)) {
            addAddressBean.province = area.name;
            addAddressBean.provinceCode = area.code;
            vPath.setText(area.name);
            adapter.setDataSource(children("2", area.code));
        } else if ("2".equals(area.type)) {
            addAddressBean.city = area.name;
            addAddressBean.cityCode = area.code;
            vPath.setText(addAddressBean.province + "/" + area.name);
            adapter.setDataSource(children("3", area.code));
        } else {
            addAddressBean.region = area.name;
            addAddressBean.regionCode = area.code;
            // The posted bean is not touched again, because the next show creates a new one.
            EventBusUtils.sendEvent(new Events<>("address", addAddressBean));
            dismiss();
        }
    }

    private List<AreaBean> children(String type, String parentCode) {
        List<AreaBean> list = new ArrayList<>();
        for (AreaBean bean : allAreas) {
            // Example: after a tap on a province with code P1, children("2", "P1") keeps only the
            // type "2" records whose parentCode is "P1".
            if (type.equals(bean.type) && parentCode.equals(bean.parentCode)) {
                list.add(bean);
            }
        }
        return list;
    }

    private class AreaAdapter extends EfficientAdapter<AreaBean> {

        AreaAdapter(Context context) {
            // Starts with no data; show supplies the first list.
            super(context, null);
        }

        @Override
        protected int getItemLayout() {
            return R.layout.item_select_area;
        }

        @Override
        protected void initView(View convertView, int position) {
        }

        @Override
        protected void bindView(View convertView, AreaBean data, int position) {
            TextView vName = convertView.findViewById(R.id.area_name);
            vName.setText(data.name);
            // The selected area shows in the main colour and every other area in black.
            vName.setTextColor(mContext.getResources().getColor(data.isSelect ? R.color.main_color : R.color.black));
        }
    }
}
