/*
 * Hosts the found tab and swaps in a list or a web child fragment, depending on the found
 * settings. fetchData first shows the settings last cached as JSON, then fetches fresh ones from
 * the network until a fetch succeeds for the current user. Each successful result is cached and
 * passed to update, which picks the mode, prepares the child and replaces it into fl_fragment.
 * Visibility hints go to whichever child foundMode selects, and a sticky count event sets the tab
 * badge.
 */
package com.drarezo.found.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lemon.live.R;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.LazyFragment;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.widget.badge.Badge;
import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.event.FoundCountEvent;
import com.branoro.map.sdk.rest.result.FoundSetting;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.utils.FragmentUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends LazyFragment implements IShowTipsAop {
	@BindView(android.R.id.text1)
	TextView text1;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	/**
	 * Values of foundMode; NONE means no child has been chosen yet.
	 */
	public static final int FOUND_MODE_NONE = 0;
	public static final int FOUND_MODE_LIST = 1;
	public static final int FOUND_MODE_WEB = 2;
	private int foundMode = FOUND_MODE_NONE;
	private FoundListFragment foundListFragment;
	private FoundWebFragment foundWebFragment;

	@Nullable
	@Override
	protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(com.branoro.connect.R.layout.fragment_found, container, false);
		ButterKnife.bind(this, contentView);
		return contentView;
	}

	@Override
	public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.doOnViewCreated(view, savedInstanceState);
		// On KitKat and above, a white view from StatusBarUtil is inserted as the first child of
		// the toolbar's parent, ahead of the toolbar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup viewGroup = (ViewGroup) toolbar.getParent();
			View header = StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE);
			viewGroup.addView(header, 0);
		}
		text1.setText(com.branoro.wrap.R.string.found);
	}


	@Override
	public void fetchData() {
		// The cache goes first so that a saved layout shows at once; a later network result
		// replaces it through the same update path.
		loadCache();
        loadFindSettingMam();
	}

    public void loadFindSettingMam() {
        // The flag is kept per username. Null or false means no fetch has succeeded for this user
        // yet, so the request is made; once one succeeds, later calls skip it.
        Boolean refresh = ConnectApplication.firstFindSettingHasLoaded.get(MIMClient.getUsername());
        if (refresh == null || !refresh) {
            // The request runs on the io scheduler and the result comes back on the main thread,
            // because update touches views and the fragment manager.
            MamSdk.restClient().getFindSetting().subscribeOn(Schedulers.io ()).compose(new Retry<>())
                    .observeOn(AndroidSchedulers.mainThread ()).subscribe(new MapObserver<Result<FoundSetting>>() {
                @Override
                public void onSuccess(Result<FoundSetting> result) throws Exception {
                    if (result == null)
                        return;
                    // Only a successful result with data is cached, shown and marks the user as
                    // loaded; otherwise the message is logged, the flag stays unset and the next
                    // call fetches again.
                    if (result.isSuccess() && result.getData() != null){
                        cache(result.getData());
                        update(result.getData());
                        ConnectApplication.firstFindSettingHasLoaded.put(MIMClient.getUsername(),true);
                    }else {
                        MLog.e(result.getMsg());
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    MLog.e(throwable);
                }

                @Override
                public boolean showToast(Throwable throwable) {
                    return false;
                }
            });
        }
    }

    @Override
    public void showTips(boolean showTips) {
        // The tip state is passed on only when the current child itself implements IShowTipsAop.
        if (getCurFragment() instanceof IShowTipsAop){
            ((IShowTipsAop) getCurFragment()).showTips(showTips);
        }
    }

    public void update(FoundSetting menu) {
		if (menu == null) {
			return;
		}
		try {
			// 顶部布局先隐藏
			toolbar.setVisibility(View.GONE);
			// Style "1", or a missing or empty menu list, gives list mode. Style "2" is checked
			// only when the list has items, so get(0) below never meets an empty list. Any other
			// style with items leaves foundMode as it was.
			if(TextUtils.equals(menu.getFindStyle(), "1")||menu.getFindMenuList()==null||menu.getFindMenuList().isEmpty()){
				foundMode = FOUND_MODE_LIST;
				if (foundListFragment == null) {
					foundListFragment = new FoundListFragment();
				}
				foundListFragment.update(menu);
			}else if(TextUtils.equals(menu.getFindStyle(), "2")){
				foundMode = FOUND_MODE_WEB;
				if (foundWebFragment == null) {
					foundWebFragment = new FoundWebFragment();
				}
				// Web mode loads only the first item's href; with three menu items, item 0's page
				// is shown.
				String url=menu.getFindMenuList().get(0).getHrefContent();
				foundWebFragment.initByUrl(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When foundMode is still FOUND_MODE_NONE, getCurFragment returns null and nothing is shown.
		Fragment current = getCurFragment();
		if (current != null) {
			FragmentUtil.replaceFragment(getChildFragmentManager(), current, com.branoro.connect.R.id.fl_fragment);
			// The child shows its menu once told it is seen; posted, so that it has its view by then.
			toolbar.post(() -> current.setUserVisibleHint(getUserVisibleHint()));
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		Fragment current = getCurFragment();
		// The child gets the hint only once it is added; before that, the call posted in update
		// passes it on.
		if (current != null && current.isAdded()) {
			current.setUserVisibleHint(isVisibleToUser);
		}
	}
	/**
	 * 获取当前的fragment
	 */
	public Fragment getCurFragment() {
		Fragment fragment = null;
		switch (foundMode) {
			case FOUND_MODE_LIST:
				fragment = foundListFragment;
				break;
			case FOUND_MODE_WEB:
				fragment = foundWebFragment;
				break;
			default:
				break;
		}
		return fragment;
	}
	/**
	 *  首次启动应用先展示缓存的数据
	 */
	private void cache(FoundSetting menu){
		// The whole settings object is stored as JSON under "user_found_cache" for loadCache to
		// read on the next fetchData.
		Gson gson = new Gson();
		String json = gson.toJson(menu);
		ConfigBean.getInstance().config("user_found_cache", json);
	}
	private void loadCache(){
		String json = ConfigBean.getInstance().get("user_found_cache");
		// A missing or empty entry leaves the view as it is until the network result arrives.
		if(!TextUtils.isEmpty(json)) {
			Gson gson = new Gson();
			FoundSetting entity = gson.fromJson(json, FoundSetting.class);
            MLog.i("loadCache :"+new Gson().toJson(entity));
			update(entity);
		}
	}
	/**
	 * Because the subscription is sticky, a count posted before this fragment registered is still
	 * delivered. It runs on the main thread and does nothing when MainTabHelper finds no badge.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onEvent(FoundCountEvent event) {
		Badge badge = MainTabHelper.getBadge(this);
		if (badge != null) {
			badge.setBadgeNumber(event.getCount());
		}
	}
}
