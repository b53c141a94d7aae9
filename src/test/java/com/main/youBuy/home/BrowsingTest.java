/*
 * Drives the shopping screens under Robolectric against the MallServer obtained from TestSupport,
 * and checks what each screen shows once its replies have arrived. Each test launches or builds
 * activities, then alternates user actions with TestSupport.idle and settle so that posted work
 * and server replies are processed before any assertion. The private helpers open a screen with
 * one extra, tap and settle, synthesise drag and swipe gestures, page a list to its end, and
 * collect texts from view trees or adapter rows. cartQuantity reads the cart back through the
 * server's API so that side effects can be checked. tearDown calls TestSupport.close after every
 * test.
 */
package com.main.youBuy.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.main.youBuy.R;
import com.main.youBuy.TestSupport;
import com.main.youBuy.base.MainActivity;
import com.main.youBuy.home.entity.GoodsAttrBean;
import com.main.youBuy.net.Consts;
import com.main.youBuy.order.SubmitOrderActivity;
import com.main.youBuy.search.SearchActivity;
import com.main.youBuy.search.SearchListActivity;
import com.main.youBuy.shopping.entiry.ShopGoodInfoBean;
import com.main.youBuy.shopping.entiry.ShopInfoBean;
import com.main.youBuy.view.CWaterPullView;
import com.main.youBuy.view.Floor33011HorizontalSV;
import com.main.youBuy.view.GalleryFlow;
import com.main.youBuy.view.ShopMultipleTextView;
import com.main.youBuy.view.StaggeredGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mall.MallServer;


import static com.main.youBuy.TestSupport.api;
import static com.main.youBuy.TestSupport.follow;
import static com.main.youBuy.TestSupport.settle;
import static com.main.youBuy.TestSupport.text;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing as a member does it: the home and category tabs, the product lists, search, a product and its specs. */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so whatever TestSupport set up for one
        // test does not carry into the next.
        TestSupport.close();
    }

    @Test
    public void homeShowsTheServedSectionsReloadsOnAPullAndPagesToTheEnd() throws IOException {
        MainActivity main = TestSupport.launch();
        // The home sections come from server replies, so nothing is asserted until settle has let
        // them render.
        settle();
        assertEquals("新鲜水果", text(main, R.id.tv_1));
        LinearLayout newRow = main.findViewById(R.id.new_layout);
        assertEquals(Arrays.asList("烟台红富士苹果", "农家小番茄", "黑猪五花肉"), texts(newRow, R.id.new_name));
        assertEquals(Arrays.asList("赣南脐橙", "散养土鸡蛋", "五常稻花香大米"), texts(main.findViewById(R.id.layout_hot), R.id.hot_introduct));

        CWaterPullView pull = main.findViewById(R.id.staggeredGridView);
        View shown = newRow.getChildAt(0);
        // This pulls the grid down 400 px, from y 20 to y 420, which the asserts below expect to
        // trigger a reload.
        drag(pull, 20, 420);
        TestSupport.idle();
        settle();
        // Identity is compared rather than text: the reloaded rows carry the same names, so only
        // new view objects prove that the rows were rebuilt.
        assertNotSame(shown, newRow.getChildAt(0)); // home/content came again and the rows were rebuilt
        assertEquals(0, pull.getChildAt(0).getHeight()); // the refresh header closed

        // the grid opens with a category card, then that category's products
        StaggeredGridView grid = pull.getContentView();
        // After position 1 is selected, the first visible child is the row whose child 0 is the
        // category card and whose child 1 is a product card; the next lines rely on that.
        grid.setSelection(1);
        settle();
        ViewGroup row = (ViewGroup) grid.getChildAt(0);
        row.getChildAt(0).performClick();
        // Robolectric records the intent instead of starting the screen, so its target and extras
        // can be read here.
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("event_key_goodId"));
        assertEquals("赣南脐橙", text(row.getChildAt(1), R.id.home_introduct));

        // scrolled to its end, the grid holds every product the stand-in counts
        scrollToEnd(grid);
        // A first-page request reports the server's total in count, and the list built by paging
        // must match that total.
        int count = api("home/guessLike?pageSize=10&pageNo=1&appSource=android").get("count").getAsInt();
        // names drops empty texts, so cells with a blank name are not counted against the total.
        assertEquals(count, names(grid, R.id.home_introduct).size());
    }

    @Test
    public void categoryTabOpensTheCategorysProductsWhichTheSortTabsReorder() {
        MainActivity main = TestSupport.launch();
        // Switching tabs swaps a fragment that requests the categories; idle and settle let that
        // request reply and the list fill.
        main.findViewById(R.id.ra_2).performClick();
        TestSupport.idle();
        settle();
        RecyclerView categories = main.findViewById(R.id.catogery_list);
        assertEquals("粮油米面", text(categories.getChildAt(2), R.id.catogery_name));
        categories.getChildAt(2).performClick();
        GoodsListActivity list = follow(main, GoodsListActivity.class);
        assertEquals("粮油米面", text(list, R.id.title));
        AdapterView<?> grid = list.findViewById(R.id.goodslist);
        // This is the server's order; the price tab and then the sales tab each re-sort the same
        // three products.
        assertEquals(Arrays.asList("五常稻花香大米", "压榨菜籽油", "石磨全麦面粉"), names(grid, R.id.home_introduct));
        tap(list, R.id.price_layout);
        assertEquals(Arrays.asList("石磨全麦面粉", "压榨菜籽油", "五常稻花香大米"), names(grid, R.id.home_introduct));
        tap(list, R.id.sale);
        assertEquals(Arrays.asList("五常稻花香大米", "压榨菜籽油", "石磨全麦面粉"), names(grid, R.id.home_introduct));
    }

    @Test
    public void homeListsShowNewArrivalsPagedRecommendationsTheHotRankingAndAShop() {
        MainActivity main = TestSupport.launch();
        main.findViewById(R.id.new_more).performClick();
        NewGoodsListActivity arrivals = follow(main, NewGoodsListActivity.class);
        tap(arrivals, R.id.price_layout); // ascending price, then by sales, which are told from the most sold
        tap(arrivals, R.id.sale);
        AdapterView<?> grid = arrivals.findViewById(R.id.goodslist);
        // The first page alone fills the adapter with 10 rows, the page size.
        assertEquals(10, grid.getAdapter().getCount());
        // The cast is needed because scrollToEnd takes an AbsListView, while names works on any
        // AdapterView.
        scrollToEnd((AbsListView) grid);
        List<String> all = names(grid, R.id.home_introduct);
        // That is 19 after paging: the 10 rows of page 1 plus 9 more from the next page.
        assertEquals(19, all.size());
        assertEquals(Arrays.asList("五常稻花香大米", "黑猪五花肉", "农家笋干"), Arrays.asList(all.get(0), all.get(17), all.get(18)));

        main.findViewById(R.id.recommend_more).performClick();
        RecommendGoodsListActivity recommended = follow(main, RecommendGoodsListActivity.class);
        assertEquals(Arrays.asList("五常稻花香大米", "高山红茶", "临安山核桃", "有机西兰花"),
                names(recommended.findViewById(R.id.goodslist), R.id.home_introduct));

        main.findViewById(R.id.hot_more).performClick();
        HotActivity hot = follow(main, HotActivity.class);
        assertEquals(Arrays.asList("赣南脐橙", "散养土鸡蛋", "五常稻花香大米", "压榨菜籽油"),
                names(hot.findViewById(R.id.list), R.id.hot_introduct));

        // The product screen is built directly from the intent extra rather than reached from the
        // home screen.
        GoodPicDetailActivity product = open(GoodPicDetailActivity.class, "event_key_goods_detail", "9");
        product.findViewById(R.id.shop_layout).performClick();
        ShopDetailActivity shop = follow(product, ShopDetailActivity.class);
        assertEquals("山里红土特产店", text(shop, R.id.name));
        AbsListView products = shop.findViewById(R.id.shoplist);
        scrollToEnd(products);
        assertEquals(Arrays.asList("散养土鸡蛋", "高山红茶", "临安山核桃", "农家笋干"), names(products, R.id.home_introduct));
    }

    @Test
    public void searchShowsHotWordsKeepsAndClearsHistoryAndSortsTheResults() {
        TestSupport.server();
        // Storage is granted up front so that the search screen does not stop to ask;
        // searchAsksForStorageOnceWhenItIsDenied covers the ungranted case.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity main = TestSupport.launch();
        main.findViewById(R.id.search_layout).performClick();
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        SearchActivity search = screen.get();
        TestSupport.idle();
        settle();
        ViewGroup hot = search.findViewById(R.id.hot);
        // With NO_ID, texts gathers every TextView under the hot-word group, so each word is one
        // entry.
        assertEquals(Arrays.asList("脐橙", "大米", "土鸡蛋", "红茶"), texts(hot, View.NO_ID));
        hot.getChildAt(1).performClick();
        SearchListActivity results = follow(search, SearchListActivity.class);
        assertEquals(Arrays.asList("五常稻花香大米"), names(results.findViewById(R.id.goodslist), R.id.home_introduct));

        // Clearing history hides its whole section; the keyword saved by the hot-word tap above is
        // gone too.
        search.findViewById(R.id.del).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.history_layout).getVisibility());
        EditText field = search.findViewById(R.id.search);
        field.setText("农家");
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key, which is how
        // this screen submits.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results = follow(search, SearchListActivity.class);
        screen.pause().resume(); // back from the results
        settle();
        // Only the newly typed keyword is listed, because the history was cleared just before.
        assertEquals(Arrays.asList("农家"), texts(search.findViewById(R.id.history), View.NO_ID));
        assertEquals(View.VISIBLE, search.findViewById(R.id.history).getVisibility());

        AdapterView<?> grid = results.findViewById(R.id.goodslist);
        tap(results, R.id.price_layout);
        // A second tap on the price tab flips the order from ascending to descending.
        tap(results, R.id.price_layout);
        assertEquals(Arrays.asList("农家笋干", "农家小番茄"), names(grid, R.id.home_introduct)); // price, highest first
        // A third price tap followed by the sales tab leaves the results ordered by sales.
        tap(results, R.id.price_layout);
        tap(results, R.id.sale);
        assertEquals(Arrays.asList("农家小番茄", "农家笋干"), names(grid, R.id.home_introduct)); // most sold first
    }

    @Test
    public void anEmptyKeywordIsToldAndSearchesNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // A null key leaves the intent without extras.
        SearchActivity search = open(SearchActivity.class, null, null);
        ((EditText) search.findViewById(R.id.search)).setText("  ");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A keyword of only spaces counts as empty: a toast is shown and no results screen is
        // started.
        assertEquals("请输入搜索商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumbnail is a real PNG, under WeChat's 32 KB
    public void productPageShowsPicturesPriceSalesCallsTheShopAndSharesToWeChat() {
        // The product screen is opened as a logged-in member.
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        GoodPicDetailActivity product = open(GoodPicDetailActivity.class, "event_key_goods_detail", "1");
        assertEquals("赣南脐橙", text(product, R.id.introduct));
        assertEquals("￥39.90", text(product, R.id.price));
        assertEquals("已售1280件", text(product, R.id.sale));
        assertEquals("1/2", text(product, R.id.count));
        GalleryFlow gallery = product.findViewById(R.id.galley);
        assertTrue(gallery.getChildCount() > 0);

        product.findViewById(R.id.kefu).performClick();
        // The service button opens a dialog, and the latest dialog shown is taken to be that one.
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("0797-8001001", ((TextView) call.findViewById(R.id.dialog_content)).getText().toString());
        // Confirming the dialog fires an ACTION_DIAL intent whose data is a tel: URI for the
        // shop's number.
        call.findViewById(R.id.dialog_right).performClick();
        Intent dial = shadowOf(product).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0797-8001001", dial.getDataString());

        PackageInfo weChat = new PackageInfo(); // a phone with WeChat on it
        weChat.packageName = "com.tencent.mm";
        // Registering a package with WeChat's package name makes the share find the app installed.
        shadowOf(product.getPackageManager()).installPackage(weChat);
        for (int share = 0; share < 2; share++) { // the second share gets Glide's cached picture back
            product.findViewById(R.id.good_share).performClick();
            Intent toWeChat = null;
            long end = System.currentTimeMillis() + 20000;
            while (toWeChat == null && System.currentTimeMillis() < end) {
                settle();
                SystemClock.sleep(50);
                toWeChat = shadowOf(product).getNextStartedActivity();
            }
            assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        }
    }

    @Test
    public void aPickedSpecGoesToTheCartOrStraightToTheOrderAtTheQuantityShown() throws IOException {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // The count is read before adding, so the assertion checks the increase whatever the cart
        // already held.
        int before = cartQuantity("402");
        GoodPicDetailActivity product = open(GoodPicDetailActivity.class, "event_key_goods_detail", "4");
        product.findViewById(R.id.go_shop_car).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.multiply)).getChildAt(1).performClick(); // 3斤装
        // One tap on plus raises the quantity from 1 to 2, which is why the cart grows by 2.
        dialog.findViewById(R.id.iv_edit_add).performClick();
        dialog.findViewById(R.id.add_shop).performClick();
        // idle lets the add-to-cart request reply before the toast and cart are read.
        TestSupport.idle();
        assertEquals("成功加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, cartQuantity("402"));

        // Buy reuses the same dialog object, now showing the label of the immediate-purchase
        // button.
        product.findViewById(R.id.buy).performClick();
        assertEquals("立即购买", text(dialog.getWindow().getDecorView(), R.id.add_shop));
        dialog.findViewById(R.id.add_shop).performClick();
        Intent order = shadowOf(product).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("detail", order.getStringExtra("from"));
        // The order screen receives a serialised list of shops; the first item of the first shop
        // is the line being bought.
        ShopGoodInfoBean line = ((List<ShopInfoBean>) order.getSerializableExtra("listInfo")).get(0).getItems().get(0);
        assertEquals("402", line.getAttrId());
        assertEquals("39.90", line.getPrice()); // the spec's price, not the product's 15.80
        // The quantity sent with the order equals whatever the dialog's quantity field shows.
        assertEquals(text(dialog.getWindow().getDecorView(), R.id.tv_edit_buy_number), line.getQuantity());
    }

    @Test
    public void theQuantityStaysWithinThePickedSpecsStockAndASpecMustBePicked() throws IOException {
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        GoodPicDetailActivity product = open(GoodPicDetailActivity.class, "event_key_goods_detail", "2");
        product.findViewById(R.id.go_shop_car).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        // Plus is tapped with no spec chosen; the add button then only toasts and adds nothing.
        dialog.findViewById(R.id.iv_edit_add).performClick(); // before any spec is picked
        dialog.findViewById(R.id.add_shop).performClick();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        ViewGroup specs = dialog.findViewById(R.id.multiply);
        specs.getChildAt(1).performClick(); // 10斤装, none in stock
        // With no stock for this spec, plus cannot raise the quantity past 1.
        dialog.findViewById(R.id.iv_edit_add).performClick();
        assertEquals("1", text(decor, R.id.tv_edit_buy_number));

        specs.getChildAt(0).performClick(); // 5斤装, 80 in stock
        ((EditText) dialog.findViewById(R.id.tv_edit_buy_number)).setText("81");
        // 81 exceeds the 80 in stock, so a toast is shown and the field falls back to 1.
        assertEquals("输入的数量不能大于该商品总数", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(decor, R.id.tv_edit_buy_number));
        ((EditText) dialog.findViewById(R.id.tv_edit_buy_number)).setText("3");
        // This plus takes the quantity from 3 to 4; the stock text read next is the value to come
        // back to.
        dialog.findViewById(R.id.iv_edit_add).performClick();
        String stock = text(decor, R.id.count);
        dialog.findViewById(R.id.iv_edit_add).performClick();
        dialog.findViewById(R.id.iv_edit_subtract).performClick(); // one up and one down: the stock shown is back
        assertEquals(stock, text(decor, R.id.count));
        // After 3, plus, plus and minus, the quantity is 4, so the cart for spec 201 grows by
        // exactly 4.
        int before = cartQuantity("201");
        dialog.findViewById(R.id.add_shop).performClick();
        TestSupport.idle();
        assertEquals(before + 4, cartQuantity("201"));
    }

    // ---------------------------------------------------------------- helpers

    private static <T extends Activity> T open(Class<T> screen, String key, String value) {
        // The server is made sure of before the activity is built, so the screen's first requests
        // have something to answer them.
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        // setup takes the activity through create, start and resume, so it is visible and has
        // fired its first requests.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idle();
        settle();
        return activity;
    }

    /**
     * The same click-idle-settle sequence follows every sort-tab tap, so the list is re-sorted
     * before it is read.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        settle();
    }

    /** A finger drawn down (or up) a view from one height to another. */
    private static void drag(View view, float fromY, float toY) {
        // Every event shares the down time t, and moves are spaced 30 ms apart; for y from 20 to
        // 420, move 1 is at y 60 and move 10 at y 420, with x fixed at 50 and the up at t+400. The
        // caller still has to idle for any request the gesture starts.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 50,
                    fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 50, toY, 0));
        settle();
    }

    /** Scrolls a list to its last row and lets go there, as a user does to see more. */
    private static void scrollToEnd(AbsListView list) {
        // The loop runs five rounds so that rows appended by one round get their own scroll to the
        // new end; each round jumps to the last row, drags up a quarter of the list's height to
        // ask for more, then idles and settles.
        for (int i = 0; i < 5; i++) {
            list.setSelection(list.getCount() - 1);
            settle();
            drag(list, list.getHeight() * 3 / 4f, list.getHeight() / 2f);
            TestSupport.idle();
            settle();
        }
    }

    /** The product names a list shows, from its adapter's views, row by row. */
    private static List<String> names(AdapterView<?> list, int id) {
        List<String> names = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // adapter.getView is built for every position with a null convertView, so rows that are
        // off screen are counted as well, not only the visible children.
        for (int i = 0; i < adapter.getCount(); i++) {
            for (String name : texts(adapter.getView(i, null, list), id)) {
                // Empty names are skipped, so rows or cells with a blank name field add nothing.
                if (!name.isEmpty()) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /** The texts of the views with that id (any TextView when NO_ID) under a view, in order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first in pre-order, so the texts come out in layout order; with NO_ID,
        // every TextView subclass counts as well.
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** How many of that spec the member's cart holds, as cart/list tells. */
    private static int cartQuantity(String attrId) throws IOException {
        // Quantities are summed over every shop and every matching item, so a spec listed twice is
        // counted in full; if the spec is absent, the result is 0.
        int quantity = 0;
        for (JsonElement shop : api("cart/list").getAsJsonArray("data")) {
            for (JsonElement item : shop.getAsJsonObject().getAsJsonArray("items")) {
                if (attrId.equals(item.getAsJsonObject().get("attrId").getAsString())) {
                    quantity += item.getAsJsonObject().get("quantity").getAsInt();
                }
            }
        }
        return quantity;
    }

    @Test
    public void thePlusStopsAtThePickedSpecsStock() {
        // No login is needed here, since nothing is added to the cart.
        GoodPicDetailActivity product = open(GoodPicDetailActivity.class, "event_key_goods_detail", "1");
        product.findViewById(R.id.go_shop_car).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.multiply)).getChildAt(1).performClick(); // 10斤装, 60 of the 180 in stock
        ((EditText) dialog.findViewById(R.id.tv_edit_buy_number)).setText("60");
        // At 60 of 60 in stock, plus leaves the quantity at 60.
        dialog.findViewById(R.id.iv_edit_add).performClick();
        assertEquals("60", text(dialog.getWindow().getDecorView(), R.id.tv_edit_buy_number));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void specChipsTakeTheirTextSizeInPixelsAndShareALineWhenMadeInCode() {
        Context context = RuntimeEnvironment.getApplication();
        ShopMultipleTextView sized = new ShopMultipleTextView(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.textSize, "14sp").build());
        sized.setDataSource(Arrays.asList(new GoodsAttrBean().setName("5斤装")));
        assertEquals(28f, ((TextView) sized.getChildAt(0)).getTextSize(), 0.5f);

        // Built from a context only, without attributes, both chips sit on the first line with no
        // top margin.
        ShopMultipleTextView plain = new ShopMultipleTextView(context);
        plain.setDataSource(Arrays.asList(new GoodsAttrBean().setName("5斤装"), new GoodsAttrBean().setName("10斤装")));
        assertEquals(0, ((ViewGroup.MarginLayoutParams) plain.getChildAt(0).getLayoutParams()).topMargin);
        assertEquals(0, ((ViewGroup.MarginLayoutParams) plain.getChildAt(1).getLayoutParams()).topMargin);
    }

    @Test
    public void aTapOnARowScrolledToItsEndIsNoDragForMore() {
        Context context = RuntimeEnvironment.getApplication();
        // Three 100 px children in a 100 px wide row give 300 px of content, so scrolling to x 200
        // brings the last child fully into view.
        Floor33011HorizontalSV row = new Floor33011HorizontalSV(context);
        LinearLayout items = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            items.addView(new View(context), new LinearLayout.LayoutParams(100, 100));
        }
        row.addView(items);
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 100, 100);
        row.scrollTo(200, 0); // the last item, the more view, in sight
        // A one-element array serves as the counter because the lambda cannot reassign a local
        // variable.
        int[] more = {0};
        row.setOnMoveListener(() -> more[0]++);
        // Moving left from x 80 through 50 to 20 is a 60 px drag at the end of the row, and it
        // calls the listener once.
        swipe(row, 80, 50, 20);
        assertEquals(1, more[0]);
        // With a single x there is a down and an up at the same point and no move, so the count
        // must stay at 1.
        swipe(row, 80); // a tap
        assertEquals(1, more[0]);
    }

    @Test
    public void searchAsksForStorageOnceWhenItIsDenied() {
        TestSupport.server();
        // No permission is granted here, so building the search screen makes it request storage.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // A pause and resume stands for the permission dialog closing with the permission refused.
        screen.pause().resume(); // the permission dialog closes, denied
        // The same request object means the resume did not ask again.
        assertSame(asked, shadowOf(screen.get()).getLastRequestedPermission());
    }

    @Test
    public void categoryTabTakesAReplyWithoutDataAndOneAfterItsScreenHasGone() {
        MainActivity main = TestSupport.launch();
        // Pointing the base URL at this path makes the category call get a reply with a code and
        // no data, so no adapter is ever set.
        Consts.baseUrl = TestSupport.server().baseUrl() + "gone/"; // the mall answers with a code and no data
        main.findViewById(R.id.ra_2).performClick();
        TestSupport.idle();
        assertNull(((RecyclerView) main.findViewById(R.id.catogery_list)).getAdapter());

        main = TestSupport.launch();
        main.findViewById(R.id.ra_2).performClick();
        // Committing the tab switch at once makes the category request go out before the screen is
        // destroyed.
        main.getSupportFragmentManager().executePendingTransactions(); // the categories are asked for
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main); // and the user leaves
        // The reply is then delivered to a destroyed screen; the test passes as long as nothing
        // throws.
        TestSupport.idle();
    }

    /** A finger put down on a view, moved across it and lifted where it last was. */
    private static void swipe(View view, float... xs) {
        // y is fixed at 50 and xs gives the path; at least one x is needed, or xs[0] throws.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 50, 0));
        for (int i = 1; i < xs.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, xs[i], 50, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, xs[xs.length - 1], 50, 0));
    }

    @Test
    public void homeRowsLeaveOutAProductTheMallNoLongerHas() {
        MallServer mall = TestSupport.server();
        // 21 names no product any more, so the mall's list holds a null there
        List<String> arrivals = mall.homeSetProducts("newProducts", Arrays.asList("21", "2", "4"));
        List<String> recommended = mall.homeSetProducts("recommandProducts", Arrays.asList("21", "5"));
        try {
            MainActivity main = TestSupport.launch();
            settle();
            // The missing product is left out, so only two of the three ids give a name.
            assertEquals(Arrays.asList("烟台红富士苹果", "农家小番茄"), texts(main.findViewById(R.id.new_layout), R.id.new_name));
            assertEquals(Arrays.asList("五常稻花香大米"), texts(main.findViewById(R.id.recommend_layout), R.id.recommend_name));
        } finally {
            mall.homeSetProducts("newProducts", arrivals);
            mall.homeSetProducts("recommandProducts", recommended);
        }
    }

    @Test
    public void aFailedHomeCallEndsTheRefreshAndAFailedPageComesWithTheNextScroll() {
        MainActivity main = TestSupport.launch();
        settle();
        CWaterPullView pull = main.findViewById(R.id.staggeredGridView);
        // Each home call fails once in turn, and the pull must still close its header whichever
        // call failed.
        for (String call : Arrays.asList("home/content", "home/guessLike")) {
            TestSupport.server().failNext(call);
            drag(pull, 20, 420);
            TestSupport.idle();
            settle();
            assertEquals(call, 0, pull.getChildAt(0).getHeight()); // the refresh header closed
        }
        StaggeredGridView grid = pull.getContentView();
        // Only the page-2 request fails; the later rounds of scrollToEnd ask again, so the full
        // count still arrives.
        TestSupport.server().failNext("home/guessLike"); // page 2
        scrollToEnd(grid);
        int count = api("home/guessLike?pageSize=10&pageNo=1&appSource=android").get("count").getAsInt();
        assertEquals(count, names(grid, R.id.home_introduct).size());
    }

    @Test
    public void aShopsPageThatFailsComesWithTheNextScroll() {
        ShopDetailActivity shop = open(ShopDetailActivity.class, "shopDetails", "1");
        AbsListView products = shop.findViewById(R.id.shoplist);
        TestSupport.server().failNext("home/getProductList"); // page 2
        scrollToEnd(products);
        // The shop's products total 11, page 2 included, even though its first request failed.
        assertEquals(11, names(products, R.id.home_introduct).size());
    }

    @Test
    public void theProductPageTakesTheShopCallAndSpecTapsOnceItsDetailsHaveCome() {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodPicDetailActivity.class);
        intent.putExtra("event_key_goods_detail", "1");
        // only created: the details are still on their way
        GoodPicDetailActivity product = Robolectric.buildActivity(GoodPicDetailActivity.class, intent).create().get();
        product.findViewById(R.id.shop_layout).performClick();
        product.findViewById(R.id.kefu).performClick();
        product.findViewById(R.id.go_shop_car).performClick();
        assertNull(shadowOf(product).getNextStartedActivity());
        TestSupport.idle();
        product.findViewById(R.id.go_shop_car).performClick();
        // Once the details have come, the cart tap opens a dialog offering this product's two
        // specs.
        assertEquals(2, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.multiply)).getChildCount());
    }

    @Test
    public void aBrandOpensOnItsFirstCategoryWhichTheSortTabsReorderAndOneWithNoneOpensEmpty() {
        BrandListActivity brand = open(BrandListActivity.class, "brandId", "1");
        tap(brand, R.id.price_layout);
        // Two taps on the price tab give descending price order, as in the search test.
        tap(brand, R.id.price_layout); // price, highest first
        assertEquals(Arrays.asList("冰糖心苹果", "烟台红富士苹果", "赣南脐橙"),
                names(brand.findViewById(R.id.goodslist), R.id.home_name));
        BrandListActivity none = open(BrandListActivity.class, "brandId", "4"); // nothing of it on sale
        // A brand with nothing on sale opens with an empty list.
        assertEquals(0, ((AdapterView<?>) none.findViewById(R.id.brand_list)).getCount());
    }
}
