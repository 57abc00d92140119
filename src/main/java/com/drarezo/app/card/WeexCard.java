/*
 * Card whose content is a Weex page read from external storage under
 * www/<identifier>/card/index.js. renderView looks the module up on an IO thread and asks
 * ModuleBean to update it if it is missing locally or flagged updatable. Back on the main thread,
 * it renders the local script if the file exists. From construction until onDestroy each instance
 * listens on the default EventBus: a progress event with state 3 for its own id re-renders it. The
 * static notify methods broadcast refresh and appear/disappear events, which each card forwards
 * into its Weex page as global events.
 */
package com.drarezo.app.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.drarezo.app.card.event.WeexCardPageAppearEvent;
import com.drarezo.app.card.event.WeexRefreshByUserEvent;
import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeexCard extends WPlaceCardView {
    /**
     * Created on the first render and reused for later renders; destroyed in onDestroy.
     */
    private WXSDKInstance mWXSDKInstance;


    public WeexCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared first so that a pending onViewCreated cannot set contentView or
        // call back after destruction.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.registerRenderListener(null);
            mWXSDKInstance.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setCardData(ModuleInfo cardData) {
        super.setCardData(cardData);
        // Only favourite cards flagged updatable trigger an update, and only while the card still
        // has a context.
        if (getContext() != null&&cardData.isUpdatable()&&cardData.isFavCard()){
            ModuleBean.getInstance(getContext()).update(cardData);
        }
    }

    @Override
    public void renderView() {
        try {
            final McBaseActivity context = getContext();
            // Nothing renders once the manager is gone.
            if (context == null) return;
            final WeexCard card = this;
            Observable.just(cardData.getIdentifier())
                    .map(identifier -> ModuleBean.getInstance(context).getModuleByIdentifier(identifier))
                    .map(moduleInfo -> {
                        if (!ModuleBean.getInstance(context).isExits(moduleInfo) || moduleInfo.isUpdatable()) {//如果本地没有，或者需要更新
                            ModuleBean.getInstance(context).update(moduleInfo);
                        }
                        return moduleInfo;
                    })
                    .subscribeOn(Schedulers.io())
                    .compose(context.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(moduleInfo -> {
                        String weexPath = getWeexPath(context, moduleInfo);
                        // A null path means no index.js exists locally. The progress handler below
                        // calls renderView again when this card's module reports state 3.
                        if (weexPath != null) {
                            card.render(context, weexPath, cardViewCallBack);
                        } else {
                            MLog.e(" weexPath is null : " + moduleInfo.getIdentifier());
                        }
                    }, MLog::e);
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    public static String getWeexPath(Context context, ModuleInfo moduleInfo) {
        // For identifier "news" this builds <external files dir>/www/news/card/index.js. null is
        // returned unless that file exists.
        String weexPath = context.getExternalFilesDir(null).getPath() + "/www/" + moduleInfo.getIdentifier() + "/card/index.js";
        if (new File(weexPath).exists()) {
            return weexPath;
        }
        return null;
    }

    private void render(Context context, String path, CardViewRenderCallBack callBack) {
        try {
            // Each card has one instance and one listener; re-rendering calls renderByUrl again on
            // the same instance.
            if (mWXSDKInstance == null) {
                mWXSDKInstance = new WXSDKInstance(context);
                mWXSDKInstance.registerRenderListener(new IWXRenderListener() {
                    @Override
                    public void onViewCreated(WXSDKInstance instance, View view) {
                        MLog.i("weex onViewCreated : width:" + view.getWidth() + ",height:" + view.getHeight());
                        // contentView is set only here, so it stays null until Weex has created
                        // the root view.
                        contentView = view;
                        callBack.onRenderSuccess(WeexCard.this);
                        // Layout params are set after the callback: full width, with height taken
                        // from the content.
                        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
                        MLog.i("weex onRenderSuccess : width:" + width + ",height:" + height);
                    }

                    @Override
                    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
                        MLog.i("weex onRefreshSuccess : width:" + width + ",height:" + height);
                    }

                    @Override
                    public void onException(WXSDKInstance instance, String errCode, String msg) {
                        MLog.d("weex-->error:" + msg);
                    }
                });
            }
            mWXSDKInstance.renderByUrl(cardData.getIdentifier(), "file://" + path, null, null, WXRenderStrategy.APPEND_ASYNC);
        } catch (Exception e) {
            MLog.e(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        if (event == null) return;
        // Only state 3 for this card's own id re-renders; progress for other modules is ignored.
        if (event.getState() == 3 && TextUtils.equals(event.getModuleId(), getCardId())) {
            renderView();
        }
    }

    /**
     * 通知卡片，用户主动刷新
     */
    public static void notifyRefreshByUser() {
        MLog.i("weex notifyRefreshByUser");
        EventBus.getDefault().post(new WeexRefreshByUserEvent());
    }
    /**
     * 通知weex卡片，页面消失或出现
     */
    public static void notifyCardPageVisible(boolean visible) {
        MLog.i("weex notifyCardPageVisible: " +visible);
        EventBus.getDefault().post(new WeexCardPageAppearEvent(visible));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexRefreshByUserEvent event) {
        // Events reach the page only after onViewCreated has supplied contentView.
        if (mWXSDKInstance != null && contentView != null) {
            mWXSDKInstance.fireGlobalEventCallback("mcCardRefreshEvent",null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeexCardPageAppearEvent event) {
        if (mWXSDKInstance != null&& this.contentView != null) {
            // true sends mcCardAppearEvent, false sends mcCardDisappearEvent.
            if (event.isVisible()){
                mWXSDKInstance.fireGlobalEventCallback("mcCardAppearEvent",null);
            }else {
                mWXSDKInstance.fireGlobalEventCallback("mcCardDisappearEvent",null);
            }

        }
    }


}
