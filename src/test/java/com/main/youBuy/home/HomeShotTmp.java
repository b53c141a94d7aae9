package com.main.youBuy.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeShotTmp {
    static void shot(View decor, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("/tmp/shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static <T extends Activity> T open(Class<T> c, String k, String v) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (k != null) i.putExtra(k, v);
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestSupport.idle();
        return a;
    }
    @Test
    public void shots() throws Exception {
        MainActivity main = TestSupport.launch();
        shot(main.getWindow().getDecorView(), "home");
        com.main.youBuy.view.CWaterPullView pull = main.findViewById(R.id.staggeredGridView);
        pull.getContentView().setSelection(1);
        shot(main.getWindow().getDecorView(), "home_grid");
        main.findViewById(R.id.ra_2).performClick();
        TestSupport.idle();
        shot(main.getWindow().getDecorView(), "category");
        GoodsListActivity g = open(GoodsListActivity.class, "event_key_goodId", "3");
        shot(g.getWindow().getDecorView(), "goods_list");
        GoodPicDetailActivity d = open(GoodPicDetailActivity.class, "event_key_goods_detail", "1");
        shot(d.getWindow().getDecorView(), "detail");
        SearchActivity s = open(SearchActivity.class, null, null);
        shot(s.getWindow().getDecorView(), "search");
        ShopDetailActivity sh = open(ShopDetailActivity.class, "shopDetails", "3");
        shot(sh.getWindow().getDecorView(), "shop");
        HotActivity h = new HotActivity();
    }
}
