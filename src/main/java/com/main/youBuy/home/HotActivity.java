/*
 * Shows the hot-product list that the home screen passes under the key hot, in a titled ListView
 * whose back button finishes the screen.
 */
package com.main.youBuy.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.home.adapter.HotAdapter;
import com.main.youBuy.home.entity.NewProductInfo;

import java.util.List;

public class HotActivity extends BaseActivity {

    private TextView vTItle;
    private ListView vList;
    private ImageButton vLeft;
    private HotAdapter adapter;

    public HotActivity() {
        super(R.layout.activity_hot);
    }


    @Override
    protected void findViews() {
        vLeft = findViewById(R.id.leftBtn);
        vTItle = findViewById(R.id.title);
        vList = (ListView) findView(R.id.list);
        // Built with no data; the list is supplied in init.
        adapter = new HotAdapter(this, null);
    }

    @Override
    protected void setListeners() {
        vLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void init() {
        vTItle.setText("热销榜");

        // Reads the full hot list that HomeFragment puts under hot and gives it to the adapter as
        // it is.
        List<NewProductInfo> list = (List<NewProductInfo>) getIntent().getSerializableExtra("hot");

        vList.setAdapter(adapter);
        adapter.setDataSource(list);

    }

}
