/*
 * Runs a keyword search over one kind of news and lists the hits. onCreate reads the kind from the
 * intent and wires the adapter, the search button and the row taps. search fetches one result list
 * off the main thread, then hands it and the keyword to the adapter on the main thread. Tapping a
 * hit opens DetailActivity with the ids that the entity carries.
 */
package com.branoro.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.branoro.news.R;
import com.branoro.news.adapter.SearchAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.drarezo.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the titles of one kind of news ("type" extra, as SearchAdapter reads it: "0"
 * recommended, "1" company, "2" industry) and opens a hit in DetailActivity.
 */
public class NewsSearchActivity extends BaseActivity {
    public static final String TYPE_EXTRA = "type";

    private String type;
    private SearchAdapter adapter;
    private View empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        // Null if the extra is absent. search then treats it like any type other than "0" or "2"
        // and asks for delivery "IC".
        type = getIntent().getStringExtra(TYPE_EXTRA);
        EditText input = findViewById(R.id.news_search_input);
        ListView list = findViewById(R.id.news_search_list);
        empty = findViewById(R.id.news_search_empty);
        adapter = new SearchAdapter(this);
        // The adapter is given the type once, here; each search changes only its data and
        // keywords.
        adapter.setType(type);
        list.setAdapter(adapter);
        // The keyword is trimmed, so input made only of spaces is ignored by search.
        findViewById(R.id.news_search_go).setOnClickListener(v -> search(input.getText().toString().trim()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's entity supplies the detail page's extras: fdRelId, fdRelNews
                // and fdLangType, with flag fixed to "0".
                NewsListResult.NewsData.NewsEntity item = adapter.getItem(position);
                startActivity(new Intent(NewsSearchActivity.this, DetailActivity.class)
                        .putExtra("fdID", item.getFdRelId())
                        .putExtra("flag", "0")
                        .putExtra("commentId", item.getFdRelNews())
                        .putExtra("langType", item.getFdLangType()));
            }
        });
    }

    void search(String keyword) {
        // An empty keyword leaves the previous results and the empty view as they were.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The same content list as the tabs: recommended is fdIsNews "Y", the others by delivery.
        boolean recommended = "0".equals(type);
        // Worked: type "0" gives fdIsNews "Y" and no delivery; "2" gives "N" with "EN"; "1" or
        // anything else gives "N" with "IC".
        String delivery = recommended ? null : "2".equals(type) ? "EN" : "IC";
        // The language comes from the device locale: a Chinese locale sends "zh-CN", any other
        // locale sends "en-US".
        NewsBean.getInstance(this).getRestClient().getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal",
                "midea_china_2017-09-29", LanguageUtil.getLangType(), recommended ? "Y" : "N", delivery, "1", "20", keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    adapter.setKeywords(keyword);
                    // A failed answer, or one without data, hands null to the adapter instead of a
                    // list.
                    adapter.setData(result.isSuccess() && result.getData() != null ? result.getData().getList() : null);
                    adapter.notifyDataSetChanged();
                    // The empty view shows exactly when the adapter ends up with no rows.
                    empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                }, throwable -> ((TextView) empty).setText(R.string.network_fail));
    }

    @Override
    public int getActionBarTitle() {
        return R.string.news_search;
    }
}
