/*
 * Shows a rotating advertisement banner card fed from two sources: a cached copy in encrypted MMKV
 * storage and a fresh home-page request. renderView builds the banner once and passes both sources
 * through handlerBannerData, which keeps only ads inside their time window, turns each ad's media
 * into banner items and reports render success to the callback. The network result is written back
 * to the same cache key for the next render. The card counts as visible only once the banner
 * adapter holds items.
 */
package com.drarezo.app.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.MMKVExtension;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WPlaceBannerCard extends WPlaceCardView {
    private BannerViewOneAdapter bannerAdp;
    @BindView(R.id.bv_main)
    BannerViewOne bv_main;
    @BindView(R.id.banner_layout)
    View banner_layout;
    @BindView(R.id.ll_bv_guide)
    LinearLayout ll_bv_guide;

    public WPlaceBannerCard(CardViewManager manager, ModuleInfo moduleInfo, CardViewRenderCallBack cardViewRenderCallBack) {
        super(manager, moduleInfo, cardViewRenderCallBack);
    }

    @Override
    public void renderView() {
        // Everything below runs only on the first render; later calls keep the existing banner and
        // its subscriptions unchanged.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.p_workplace_card_banner, null);
            ButterKnife.bind(this, contentView);
            bv_main.initial(10000);
            bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
            bannerAdp = new BannerViewOneAdapter(null);
            bv_main.setMyOnClickListener(v -> {
                // Clicks are ignored when the card has no activity or the clicked view carries no
                // banner item tag.
                if (getContext() == null) {
                    return;
                }
                if (v.getTag() != null) {
                    BannerViewOneAdapter.BannerItem item = (BannerViewOneAdapter.BannerItem) v.getTag();
                    // Any type other than 2 opens linkUrl as a web page, titled with the item
                    // title or, when that is empty, a fixed default title. Type 2 treats linkUrl
                    // as a module identifier and passes the item's extra along. In both cases an
                    // empty linkUrl does nothing.
                    if (item.type != 2) {
                        if (!TextUtils.isEmpty(item.linkUrl)) {
                            if (TextUtils.isEmpty(item.title)) {
                                item.title = "广告";
                            }
                            WebHelper.intent(getContext()).url(item.linkUrl)
                                    .from(From.WEB)
                                    .userAgent(UserAgentType.AppStore)
                                    .title(item.title)
                                    .start();
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.linkUrl)) {
                            WebHelper.intent(getContext()).identifier(item.linkUrl)
                                    .from(From.MAIN)
                                    .userAgent(UserAgentType.AppStore)
                                    .extra(item.extra)
                                    .start();
                        }
                    }
                }
            });
            bannerAdp.attach(bv_main);
            // Cached source: the JSON string stored under user_app_ad in the employee's encrypted
            // MMKV store is read on an IO thread. An empty string emits nothing, so the card
            // renders without cached ads.
            Observable<Result<AdPage>> localObservable = Observable.fromCallable(() -> MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", ""))
                    .subscribeOn(Schedulers.io())
                    .filter(s -> !TextUtils.isEmpty(s))
                    .map((Function<String, Result<AdPage>>) s -> {
                        Type type = new TypeToken<Result<AdPage>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    });
            handlerBannerData(localObservable);

            // Fresh source: the home-page result, retried through Retry, is cached under the same
            // key before it reaches the banner, so the next render can start from it.
            handlerBannerData(
                    MamSdk.restClient().getHomePage().subscribeOn(Schedulers.io())
                            .compose(new Retry<>())
                            .map(result -> {
                                MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
                                return result;
                            }));

            // Touches on the banner are also passed to the fragment's card list, so the list
            // receives the gesture too.
            bv_main.setOnTouchEventDelegate(new BannerViewOne.OnTouchEventDelegate() {
                @Override
                public void onTouchEvent(MotionEvent ev) {
                    ((RecyclerView) manager.getFragment().getView().findViewById(R.id.card_list)).onTouchEvent(ev);
                }
            });
        }
    }

    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
        item.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        item.backResId = R.drawable.p_app_default_app_banner;
        return item;
    }

    /**
     * Both sources come through here, and each result that passes replaces the banner list. Render
     * success is reported when a stream completes or fails, so the callback can fire once per
     * source.
     */
    private void handlerBannerData(Observable<Result<AdPage>> localObservable) {
        localObservable.observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> cardViewCallBack.onRenderSuccess(this))
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public void onSuccess(Result<AdPage> result) throws Exception {
                        // Ads appear only when the response enables them and the build flag does
                        // not hide the banner; otherwise the current banner list stays as it is.
                        if (result.getData().isAdDisplay() && !BuildConfig.F_DEFAULT_HIDE_APP_BANNER) {
                            //广告滚动
                            List<AdPage.Advertisement> adslist = new ArrayList<>();
                            long todayTime = System.currentTimeMillis();
                            for (AdPage.Advertisement item : result.getData().getAdList()) {
                                try {
                                    // Start and end are parsed as long values and compared
                                    // strictly with the current millisecond time. An ad whose
                                    // times fail to parse is printed and skipped, and the loop
                                    // goes on.
                                    if (todayTime > Long.parseLong(item.getStartTime()) && todayTime < Long.parseLong(item.getEndTime())) {
                                        adslist.add(item);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            refreshBanners(adslist);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        // Returns false for every error; onFailed only logs it.
                        return false;
                    }
                });
    }

    @NonNull
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(List<AdPage.Advertisement> advertisements) {
        List<BannerViewOneAdapter.BannerItem> items = new ArrayList<>();
        if (advertisements == null) {
            return items;
        }
        for (AdPage.Advertisement advertisement : advertisements) {
            for (AdPage.Media media : advertisement.getMedias()) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = media.getUrl();
                item.linkUrl = media.getLink();
                item.type = media.getType();
                item.title = advertisement.getTitle();
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public boolean visible() {
        return bannerAdp != null && bannerAdp.getCount() > 0;
    }

    private void refreshBanners(List<AdPage.Advertisement> adList) {
        List<BannerViewOneAdapter.BannerItem> bannerItems = toBannerItem(adList);
        bannerAdp.setDataList(bannerItems);
    }
}
