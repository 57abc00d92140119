/*
 * Lists modules in a pull-to-refresh RecyclerView and opens, installs or updates them when
 * clicked. The list is filled only by handleData, which queries ModuleDao.queryForEffective on an
 * IO thread. Pulling to refresh calls ModuleBean.getWidgets. The subscribed refresh, failure,
 * delete and download-interruption events reload the list, while progress events update rows in
 * place. Build the fragment with newInstance so the type argument exists when the view is created.
 */
package com.drarezo.app.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.app.activity.ModuleDetailActivity;
import com.drarezo.app.adapter.AppListAdapter;
import com.drarezo.log.MLog;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.fragment.McBaseFragment;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.util.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppStoreFragment extends McBaseFragment implements AppListAdapter.OnItemClickListener {
    public static final String TYPE_ARG = "type";
    /**
     * With this type the list gets no top padding; any other type adds 5 dp.
     */
    public static final int TYPE_CATEGORY = 1;
    @BindView(com.lemon.live.R.id.empty_layout)
    View emptyLayout;
    /**
     * Not bound by ButterKnife; afterViews takes it from mRefreshLayout.
     */
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    PullToRefreshRecyclerView mRefreshLayout;

    private ModuleDao moduleDao;
    private ModuleBean moduleBean;
    private AppListAdapter mAdapter;

    private int type;

    public static AppStoreFragment newInstance(int type) {
        AppStoreFragment fragment = new AppStoreFragment();
        Bundle arg = new Bundle();
        arg.putInt(TYPE_ARG, type);
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.branoro.connect.R.layout.fragment_app_store, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getArguments is non-null only for instances made through newInstance.
        type = getArguments().getInt(TYPE_ARG);
        afterViews();
    }

    /**
     * Must run after binding, because it reads mRefreshLayout to get the inner RecyclerView before
     * configuring it.
     */
    void afterViews() {
        moduleDao = ModuleDao.getInstance(mContext);
        moduleBean = ModuleBean.getInstance(mContext);
        mRecyclerView = mRefreshLayout.getRefreshableView();
        mAdapter = new AppListAdapter();
        mAdapter.setOnItemClickListener(this);
        if (type != TYPE_CATEGORY)
            mRecyclerView.setPadding(0, SizeUtils.dp2px(getContext(), 5), 0, 0);
        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mRecyclerView.setAdapter(mAdapter);
        // In this class the spinner stops only in refreshView, which runs after a later
        // handleData, for example on RefreshModuleEvent or RefreshModuleFailEvent.
        mRefreshLayout.setOnRefreshListener(refreshView -> moduleBean.getWidgets());
        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Progress goes straight to the adapter; the list itself is not reloaded.
        mAdapter.notifyItemProgress(event);
    }

    void handleData() {
        handleData(false);
    }

    /**
     * When needFixState is true, fixState runs on the IO thread before the query, so both happen
     * off the main thread and in that order.
     */
    void handleData(boolean needFixState) {
        // Results arrive on the main thread, and the lifecycle binding stops them once the
        // fragment is gone.
        Observable.create((ObservableEmitter<List<ModuleInfo>> e) -> {
            if (needFixState) moduleBean.fixState();
            e.onNext(moduleDao.queryForEffective());
            e.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(this::refreshView, MLog::e);
    }

    private void refreshView(List<ModuleInfo> modules) {
        // The check matters because results can arrive after unbind has cleared the bound fields.
        if (mRefreshLayout != null) {
            mRefreshLayout.onRefreshComplete();
            if (modules != null && !modules.isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter.setModules(modules);
            } else {
                // On a null or empty list the adapter keeps its previous modules; only visibility
                // changes.
                emptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(View view, ModuleInfo moduleInfo) {
        // Clicks are routed by the clicked child's id. The action button opens the module, and the
        // name opens the H5 guide when one is set.
        switch (view.getId()) {
            case com.branoro.connect.R.id.button:
                openModule(moduleInfo);
                break;
            case com.branoro.connect.R.id.app_name:
                if (!TextUtils.isEmpty(moduleInfo.getH5GuideUrl())) {
                    WebHelper.intent(mActivity)
                            .from(From.WEB)
                            .url(moduleInfo.getH5GuideUrl())
                            .userAgent(UserAgentType.AppStore)
                            .start();
                    break;
                }
            // Also reached from app_name when the guide URL is empty, because that case has no
            // break outside the if.
            default:
                ModuleDetailActivity.start(getContext(), moduleInfo);
        }
    }


    private void openModule(ModuleInfo moduleInfo) {
        // The order of checks matters. A busy module only shows a toast. A non-favourite is added
        // to favourites after a Wi-Fi check. A favourite in state 3 is opened, and any other
        // favourite is updated.
        if (moduleInfo.isBusy()) {
            ToastUtils.showShort(mContext, com.branoro.connect.R.string.app_installing);
        } else if (!moduleInfo.isFavorite()) {
            showUpdateTipsDialog((dialog, position) -> moduleBean.addFavorite(moduleInfo));
        } else if (moduleInfo.getState() == 3) {
            ModuleUIHelper.handleModuleClick(mActivity, moduleInfo);
        } else {
            moduleBean.update(moduleInfo);
        }
    }

    /**
     * 如果是wifi则下载 如果不是则显示提醒用户
     */
    private void showUpdateTipsDialog(@NonNull DialogInterface.OnClickListener listener) {
        // On Wi-Fi the listener runs at once with a null dialog and position 0, so the listener
        // passed here must not rely on its arguments.
        if (SystemUtil.isWifiConnected(getContext())) {
            listener.onClick(null, 0);
        } else {
            AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setTitle(com.branoro.connect.R.string.dialog_alert_title)
                    .setMessage(com.branoro.connect.R.string.no_wifi_download_tips)
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .setPositiveButton(com.branoro.wrap.R.string.download, listener)
                    .create();
            // The dialog is shown through McDialogFragment and the fragment manager rather than by
            // calling show on it directly.
            McDialogFragment.newInstance(dialog)
                    .show(getFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption downloadInterruption) {
        // This is the only event that repairs module state before reloading.
        handleData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent downloadInterruption) {
        handleData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent refreshModuleEvent) {
        handleData();
    }
}
