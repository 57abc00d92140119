/*
 * Fills three link slots under the login form, first from the cached list, then from the server.
 * getLoginHref starts both loads. The server path keeps only successful results, sorts them by seq
 * and stores them as JSON under CACHE_KEY. Both paths end in refresh on the main thread, which
 * clears every slot and adds each link whose position is 0 to 2. Both loads run asynchronously,
 * and whichever finishes last decides what is shown. init must come before getLoginHref, because
 * refresh calls removeAllViews on every slot.
 */
package com.drarezo.start.bean;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.decorate.WebLinkHelperKt;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.LoginHref;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

/**
 * The links under the login form (help, privacy, ...): shown from the cache at once, then
 * refreshed from the app-management server. Each link goes into the left, center or right slot its
 * position names and opens its page when tapped.
 */
public class LoginHrefBean {
    /**
     * ConfigBean key under which the last successful, seq-sorted list is kept as Gson JSON.
     */
    private static final String CACHE_KEY = "sys_login_href_cache";
    private final Context context;
    // Index order (center, left, right) matches the position numbers the server sends.
    private final LinearLayout[] layouts = new LinearLayout[3];

    public LoginHrefBean(Context context) {
        this.context = context;
    }

    /**
     * Stores the views in server position order: position 0 goes to center, 1 to left and 2 to
     * right. Returns this for chaining.
     */
    public LoginHrefBean init(LinearLayout left, LinearLayout center, LinearLayout right) {
        layouts[0] = center;
        layouts[1] = left;
        layouts[2] = right;
        return this;
    }

    public void getLoginHref() {
        loadCache();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A new client is built on every call. Both interceptors are network interceptors on that
        // client.
        builder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
        MapRestClient restClient = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(BuildConfigHelper.Companion.mamApi())
                .build(MapRestClient.class);
        restClient.getLoginHref(ConnectApplication.getInstance().getBaseAppKey())
                .filter(Result::isSuccess)
                .map(result -> {
                    List<LoginHref> list = result.getData();
                    // Ascending by seq: seqs 3, 1, 2 become 1, 2, 3. add appends, so links in one
                    // slot appear in that order.
                    Collections.sort(list, (o1, o2) -> o1.getSeq() - o2.getSeq());
                    // The cache is written before refresh, and only for a successful result.
                    ConfigBean.getInstance().config(CACHE_KEY, new Gson().toJson(list));
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refresh, MLog::e);
    }

    private void loadCache() {
        Single.just(CACHE_KEY)
                .map(s -> ConfigBean.getInstance().get(s, ""))
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> (List<LoginHref>) new Gson().fromJson(s, new TypeToken<List<LoginHref>>() {
                }.getType()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refresh, MLog::e);
    }

    private void refresh(List<LoginHref> hrefs) {
        // Clearing every slot first keeps a second refresh from duplicating the views of the
        // first.
        for (LinearLayout layout : layouts) {
            layout.removeAllViews();
        }
        if (hrefs == null) {
            return;
        }
        for (LoginHref href : hrefs) {
            // Positions outside 0 to 2 are skipped; a link with position 3 is not shown.
            if (href.getPosition() >= 0 && href.getPosition() < layouts.length) {
                add(href);
            }
        }
    }

    private void add(LoginHref href) {
        // Inflated without a parent, so the layout params are set by hand before the view is
        // added.
        View view = View.inflate(context, R.layout.p_start_login_href_item, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv = view.findViewById(R.id.icon);
        TextView tv = view.findViewById(R.id.tv_href_name);
        tv.setText(href.getHrefName());
        // With no icon URL the image view is gone, so only the name takes space.
        if (!TextUtils.isEmpty(href.getIcon())) {
            GlideApp.with(context).load(href.getIcon()).into(iv);
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> WebLinkHelperKt.toWeb(href.getHrefContent(), context, false, null));
        // The position chooses the slot through the order set in init; e.g. 1 puts the view in
        // left.
        layouts[href.getPosition()].addView(view);
    }
}
