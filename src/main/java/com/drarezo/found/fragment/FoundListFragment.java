/*
 * Shows the found menu items as a vertical list, with a scan button in the title bar. update only
 * sorts and stores the menu list. The adapter receives it, and the empty layout is toggled, only
 * when the fragment is told it is visible, which is why FoundFragment posts that hint after
 * replacing it in. A RefreshFoundCountEvent can later put a non-empty list straight into the
 * adapter.
 */
package com.drarezo.found.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.live.R;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.found.adapter.FoundAdapter;
import com.drarezo.found.event.RefreshFoundCountEvent;
import com.drarezo.util.ResUtils;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CaptureActivity;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.fragment.McBaseFragment;
import com.branoro.map.sdk.rest.result.FoundMenu;
import com.branoro.map.sdk.rest.result.FoundSetting;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 发现类目fragment，管理发现控件
 */

public class FoundListFragment extends McBaseFragment implements IShowTipsAop, UserAppAccess.Observer {

	@BindView(com.branoro.connect.R.id.mc_common_title)
	TextView mc_common_title;
	@BindView(R.id.empty_layout)
	View empty_layout;
	@BindView(com.branoro.connect.R.id.mc_common_title_left)
	TextView mc_common_title_left;
	@BindView(com.branoro.connect.R.id.mc_common_title_right_ibtn)
	ImageButton mc_common_title_right_ibtn;
	@BindView(com.branoro.connect.R.id.found_app_list)
	RecyclerView found_app_list;
	private FoundAdapter foundAdapter;
	/**
	 * Starts empty so that the adapter built in init has a list. update replaces this reference
	 * instead of filling it, so the adapter sees new items only after setData.
	 */
	private List<FoundMenu> data = new ArrayList<>();
	boolean firstLoad = true;


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The observer is registered against this fragment's lifecycle.
		UserAppAccess.addObserver(getLifecycle(), this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(com.branoro.connect.R.layout.fragment_found_list, container, false);
		ButterKnife.bind(this, contentView);
		init();
		return contentView;
	}

	private void init() {
		mc_common_title.setText(com.branoro.wrap.R.string.found);
		mc_common_title_left.setVisibility(View.GONE);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		foundAdapter = new FoundAdapter(data);
		found_app_list.setLayoutManager(layoutManager);
		found_app_list.setAdapter(foundAdapter);
		initScan();


	}

	private void initScan() {
		mc_common_title_right_ibtn.setImageResource(com.branoro.connect.R.drawable.mc_ic_scanning);
		mc_common_title_right_ibtn.setVisibility(View.VISIBLE);
		// The scan icon is tinted with the theme's actionbarIconColor; SRC_IN keeps the icon's
		// shape and replaces its colour.
		mc_common_title_right_ibtn.setColorFilter(ResUtils.getAttrColor(getContext(), R.attr.actionbarIconColor), PorterDuff.Mode.SRC_IN);
		mc_common_title_right_ibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera permission request is tied to this fragment through bindToLifecycle.
				// If permission is granted, CaptureActivity opens; if it is denied, a toast is
				// shown.
				RxPermissionsUtils.request(getContext(), Manifest.permission.CAMERA)
						.compose(bindToLifecycle())
						.subscribe(new Consumer<Boolean>() {
							@Override
							public void accept(Boolean granted) throws Exception {
								if (granted) {
									Intent intent = new Intent();
									intent.setClass(mActivity, CaptureActivity.class);
									startActivity(intent);
								} else {
									Toast.makeText(mActivity, com.branoro.wrap.R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
								}

							}
						});

			}
		});
	}

	/**
	 * 只有显示的时候才更新数量
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// foundAdapter is null until onCreateView runs, so an earlier hint is ignored. After that,
		// each visible hint pushes the current data and shows the empty layout only when the
		// adapter has no items.
		if (isVisibleToUser && foundAdapter != null) {
			firstLoad = false;
			foundAdapter.setData(data);
			if (foundAdapter.getItemCount() == 0) {
				empty_layout.setVisibility(View.VISIBLE);
			} else {
				empty_layout.setVisibility(View.GONE);
			}
			if (data != null && data.size() > 0) {
				refreshCount(data);
			}
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		if (foundAdapter != null && data != null && data.size() > 0) {
			refreshCount(data);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(RefreshFoundCountEvent event) {
		List<FoundMenu> list = event.getLists();
		// Null and empty lists are ignored, so an event cannot clear the list shown.
		if (list != null) {
			if (list.size() > 0) {
				foundAdapter.setData(list);
				foundAdapter.notifyDataSetChanged();
			}
		}
	}

	public void update(FoundSetting response) {
		if (response.getFindMenuList() != null) {
			// Sorts the caller's list in place, by group first and then by seq ascending. For two
			// items in the same group with seq 3 and 1, the compare gives 3 - 1 = 2, so seq 1
			// comes first.
			Collections.sort(response.getFindMenuList(), new Comparator<FoundMenu>() {
				@Override
				public int compare(FoundMenu o1, FoundMenu o2) {
					int cp = o1.getFindMenuGroup().compareTo(o2.getFindMenuGroup());
					if (cp != 0) {
						return cp;
					}
					return o1.getSeq() - o2.getSeq();
				}
			});
			// The list is only stored here and is not shown until the next visible hint. When the
			// menu list is null, the previous data stays.
			data = response.getFindMenuList();
		}
	}

	@Override
	public void refreshAccess() {
	}

	private void refreshCount(List<FoundMenu> data) {
	}

	@Override
	public void showTips(boolean show) {
	}
}
