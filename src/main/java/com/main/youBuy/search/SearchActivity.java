/*
 * Search entry screen that loads up to four hot keywords from the server on start, shows a locally
 * saved keyword history, and opens SearchListActivity with the chosen keyword. A keyword can come
 * from the hot list, the history list or the keyboard's search action. Each of these paths calls
 * saveSearchHistory only when the storage permission is already granted on API 23 and above, and
 * below API 23 they do not save. The history is a serialized list of at most ten strings at a
 * fixed path, newest first. onResume reads it back and the delete icon empties it.
 */
package com.main.youBuy.search;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.main.youBuy.R;
import com.main.youBuy.base.BaseActivity;
import com.main.youBuy.net.Consts;
import com.main.youBuy.net.ResponseCallback;
import com.main.youBuy.net.ResultData;
import com.main.youBuy.search.entity.SearchInfo;
import com.main.youBuy.util.StorageUtil;
import com.main.youBuy.util.StringUtils;
import com.main.youBuy.view.MultipleTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity {
    private EditText vSearch;/*搜索*/
    private TextView vCancel;/*取消*/
    private MultipleTextView vHot;//热词
    private LinearLayout vSearchLayout;
    private RelativeLayout vHisLayout;
    private ImageView vDel;/*删除历史记录*/
    private MultipleTextView vHistory;/*历史记录*/
    public SearchActivity() {
        super(R.layout.activity_search);
    }

    @Override protected void findViews() {
        vSearch = (EditText) findView(R.id.search);
        vCancel = (TextView) findView(R.id.cancel);
        vHot = (MultipleTextView) findView(R.id.hot);
        vSearchLayout = (LinearLayout) findView(R.id.search_layout);
        vHisLayout = (RelativeLayout) findView(R.id.history_layout);
        vDel = (ImageView)findView(R.id.del);
        vHistory = (MultipleTextView) findView(R.id.history);
    }

    @Override protected void setListeners() {
        vSearch.setOnEditorActionListener(onEditorActionListener);
        // The keyword travels as the clicked view's tag; an empty or null tag ends the click with
        // nothing opened.
        vHot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String name = (String) v.getTag();
                if (StringUtils.isEmpty(name))
                    return;
                // When the permission is missing, it is requested and the keyword is not saved
                // this time, yet the list screen still opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
                    for (String str : permissions) {
                        if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            requestPermissions(permissions, 101);
                        }else{//已获取存储权限
                            saveSearchHistory(name);
                        }
                    }
                }
                Intent intent  =  new Intent(SearchActivity.this,SearchListActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }
        });

        // Same flow as the hot-list click, fed from the history list.
        vHistory.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String name = (String) v.getTag();
                if (StringUtils.isEmpty(name))
                    return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
                    for (String str : permissions) {
                        if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                            //申请权限
                            requestPermissions(permissions, 101);
                        }else{//已获取存储权限
                            saveSearchHistory(name);
                        }
                    }
                }
                Intent intent  =  new Intent(SearchActivity.this,SearchListActivity.class);
                intent.putExtra("keyword",name);
                startActivity(intent);
            }
        });

        vCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();

            }
        });

        // Writes an empty list to the history file instead of deleting it, then hides the
        // history layout, which holds the list.
        vDel.setOnClickListener((v) -> {
            List<String> info = getSearchHistory();
            info.clear();
            vHistory.setDataSource(info);
            StorageUtil.SerializeToFile(info, StringUtils.HISTORY_COLLECT_PATH);
            vHisLayout.setVisibility(View.GONE);
        });
    }

    @Override protected void init() {
        // Hot words are fetched once per creation, while history is loaded separately in onResume.
        getHotWord();
    }
    /**
     * Set once onResume has asked for the storage permission, so the resume that follows the
     * permission dialog does not ask again.
     */
    private boolean isAsked;
    /**
     * Reloads history on every resume, so a keyword saved before opening the list screen shows up
     * on return. This only happens on API 23 and above with permission granted; without it the
     * permission is asked for on the first resume only.
     */
    @Override protected void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String str : permissions) {
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    if (!isAsked) {
                        isAsked = true;
                        requestPermissions(permissions, 101);
                    }
                }else{//已获取存储权限
                    List<String> hisList = getSearchHistory();
                    // A null read or an empty list hides the whole history block.
                    if (hisList != null && hisList.size() > 0) {
                        vHisLayout.setVisibility(View.VISIBLE);
                        vHistory.setDataSource(hisList);
                    }else
                        vHisLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaced as a whole by the server's list on each successful hot-word reply.
     */
    private List<String> hotList = new ArrayList<>();
    /**
     * 获取热门搜索
     */
    private void getHotWord() {
        // limit=4 caps how many hot keywords are requested. Only a non-error reply with data
        // updates the view, so failures leave the hot area as it was.
        OkHttpUtils.get()
                .url(Consts.baseUrl + "home/getSearch?limit=4")
                .build()
                .execute(new ResponseCallback<ResultData<SearchInfo>>() {
                    @Override
                    public void onResponse(ResultData<SearchInfo> response, int id) {
                        if(!response.error && response.getData() != null) {
                            SearchInfo bean = response.getData();
                            hotList = bean.getHotKey();
                            vHot.setDataSource(hotList);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }

    private String keyword = null;
    /**
     * Reacts only to the keyboard's search action. Returning true consumes the action after the
     * results open; returning false, for other actions or an empty query, leaves the event to the
     * default handling.
     */
    TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming makes an entry of only spaces count as empty, so it shows the prompt
                // instead of searching.
                String keyword = v.getText().toString().trim();
                if (keyword == null || keyword.length() == 0) {
                    Toast.makeText(SearchActivity.this, "请输入搜索商品", Toast.LENGTH_SHORT).show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE};
                        for (String str : permissions) {
                            if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                                //申请权限
                                requestPermissions(permissions, 101);
                            }else{//已获取存储权限
                                saveSearchHistory(keyword);
                            }
                        }
                    }
                    Intent intent  =  new Intent(SearchActivity.this,SearchListActivity.class);
                    intent.putExtra("keyword",keyword);
                    startActivity(intent);
                    return true;
                }
            }
            return false;
        }
    };

    @SuppressWarnings("unchecked")
    public List<String> getSearchHistory() {
        return (List<String>) StorageUtil.FileToObject(StringUtils.HISTORY_COLLECT_PATH);
    }

    @SuppressWarnings("unchecked")
    public void saveSearchHistory(String keyword) {
        // A null keyword is ignored, so null is never written to the file.
        if (keyword == null)
            return;
        String name = StringUtils.HISTORY_COLLECT_PATH;
        // When no history can be read, saving starts from an empty list.
        List<String> list = (List<String>) StorageUtil.FileToObject(name);
        if (list == null)
            list = new ArrayList<>();

        /* 去重 */
        for (int i = 0; i < list.size(); ++i) {
            String info = list.get(i);
            if (info == null)
                continue;
            if (info.equals(keyword)) {
                list.remove(i);
                break;
            }
        }

        // The keyword goes to the front, then the list is cut to ten. Saving b into [a, b, c]
        // gives [b, a, c]; saving k into a full list of ten makes eleven and drops the last,
        // oldest entry.
        list.add(0, keyword);
        List<String> hisList = new ArrayList<>();
        if (list.size() > 10) {
            for (int i = 0; i < 10; ++i) {
                hisList.add(list.get(i));
            }
        }else{
            hisList = list;
        }
        // The whole list overwrites the file on each save.
        StorageUtil.SerializeToFile(hisList, name);
    }
}
