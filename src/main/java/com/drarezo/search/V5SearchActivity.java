/*
 * Runs a tabbed search screen that can also pick contacts, departments and other items and return
 * them to the caller. Intent extras, usually set through IntentBuilder, choose the tab menu,
 * whether picking is on, single or multiple choice, count limits and any preset or locked items.
 * Typed keywords go to the current tab's SearchResultFragment through the pager adapter, and
 * recent keywords are saved per user as JSON in preferences and shown as tappable chips. In
 * picking mode, SelectedAdapter holds the live selection: the SearchEnv add and remove callbacks
 * update it, refresh every result fragment, and keep the bottom bar's count and confirm button
 * current.
 */
package com.drarezo.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.design.widget.TabLayout;
import android.support.transition.TransitionManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.SelectedBottomDialogFragment;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.adapter.TabPagerAdapter;
import com.drarezo.search.fragment.SearchResultFragment;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McSearchView;
import com.branoro.ConnectApplication;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.PreferencesBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.widget.guideview.GuideUiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V5SearchActivity extends McBaseActivity implements SearchEnv {

    public static final String MULTI_SELECT_EXTRA = "isMulti";

    public static final int MAX_HISTORY_COUNT = 20;
    public static final int PAGE_SIZE = 15;
    /**
     * TYPE_* values are single bits that callers may OR together; createTabMenu matches only
     * certain exact combinations.
     */
    public static final int TYPE_CONTACTS = 0x00000001;// 联系人
    public static final int TYPE_DEPT = 0x00000002;//组织架构
    public static final int TYPE_GROUP = 0x00000004;//群聊
    public static final int TYPE_CHAT_RECORD = 0x00000008;//聊天记录
    public static final int TYPE_APP = 0x00000010;//应用
    public static final int TYPE_SUBSCRIPTION = 0x00000020;//公众号

    /**
     * Zero means no type bits are set and selects the full default tab menu.
     */
    public static final int TYPE_ALL = 0;//搜索全部
    /**
     * Keeps the low eight bits of the type extra before createTabMenu's switch compares it.
     */
    public static final int TYPE_MASK = 0x000000FF;

    public static final String FINAL_SELECTED_ITEMS_EXTRA = "finalSelectedItems";
    public static final String SELECTED_ITEMS_EXTRA = "selectedItems";
    public static final String SELECT_ACTION_TYPE = "selectActionType";
    public static final String MIN_SELECTED_COUNT_EXTRA = "mimSelectedCount";
    public static final String MAX_SELECTED_COUNT_EXTRA = "maxSelectedCount";
    public static final String SELECT_EXTRA = "select";
    public static final String CAN_CHOOSE_OWN_EXTRA = "canChooseOwn";
    public static final String TAB_POSITION_EXTRA = "tabPosition";
    private static final String TYPE_EXTRA = "type_extra";
    private static final String MENU_EXTRA = "menu_extra";

    @BindView(R2.id.search_view)
    McSearchView searchView;


    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R2.id.pager)
    ViewPager pager;

    @BindView(R2.id.label)
    TextView label;
    @BindView(R2.id.history_list)
    FlexboxLayout historyList;
    @BindView(R2.id.history_group)
    Group historyGroup;
    @BindView(R2.id.history_layout)
    ConstraintLayout historyLayout;
    @BindView(R2.id.icon_description)
    TextView iconDescription;
    @BindView(R2.id.multiple_bottom_bar)
    View multipleBottomBar;
    @BindView(R2.id.scale_button)
    View scaleButton;
    @BindView(R2.id.selected_list)
    RecyclerView selectedList;
    @BindView(R2.id.selected_count)
    TextView selectedCount;
    @BindView(R2.id.ok_btn)
    TextView okBtn;

    private TabPagerAdapter pagerAdapter;

    private SelectedAdapter mSelectedAdapter;
    /**
     * Recent keywords, newest first, capped at MAX_HISTORY_COUNT by addHistory; getSearchHistory
     * may swap in a list parsed from preferences.
     */
    private List<String> mHistory = new ArrayList<>();
    private SelectHandler mSelectHandler;
    /**
     * Set handed to SelectedAdapter at creation; it is filled from SELECTED_ITEMS_EXTRA or from
     * the view model's selection.
     */
    private Set<SelectedItem> originalSelectedItemSet;
    /**
     * Locked items from FINAL_SELECTED_ITEMS_EXTRA, or a copy of the view model's read-only items;
     * checkSelected refuses to toggle any of them.
     */
    private Set<SelectedItem> finalSelectedItemSet;

    /**
     * True until the first-search guide has been recorded as shown in ConfigBean.
     */
    private boolean showGuide = false;
    public static void start(Context context) {
        Intent intent = new Intent(context, V5SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * MENU_EXTRA wins over TYPE_EXTRA in createTabMenu, so these launchers pin an exact tab menu
     * resource.
     */
    public static void searchGroup(Context context) {
        Intent intent = new Intent(context, V5SearchActivity.class);
        intent.putExtra(MENU_EXTRA, R.menu.p_search_menu_group);
        context.startActivity(intent);
    }

    public static void searchRemoteGroup(Context context) {
        Intent intent = new Intent(context, V5SearchActivity.class);
        intent.putExtra(MENU_EXTRA, R.menu.p_search_menu_remote_group);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_search_activity_index);
        ButterKnife.bind(this);

        // The stored flag means the guide was already shown, so it is negated here.
        showGuide = !ConfigBean.getInstance().getBoolean("show_first_search_guide");

        // Everything in this block needs the SELECT_EXTRA flag; without it mSelectedAdapter stays
        // null and the bottom bar is never set up.
        if (selectable()) {
            // getSelectHandler creates the handler once and caches it, so the call on the next
            // lines returns this same object.
            mSelectHandler = getSelectHandler();
            multipleBottomBar.setVisibility(isMultiple() ? View.VISIBLE : View.GONE);
            // The handler decides whether the starting selection comes from the extras; otherwise
            // the view model's current selection is used as is.
            boolean fromExtra = getSelectHandler().initSelectItemsFromExtra(getIntent().getExtras());
            if (fromExtra) {
                // A LinkedHashSet keeps the caller's order and drops duplicates; elements that are
                // not SelectedItem are skipped.
                originalSelectedItemSet = new LinkedHashSet<>();
                ArrayList<Object> selectedItems = (ArrayList<Object>) getIntent().getSerializableExtra(SELECTED_ITEMS_EXTRA);
                if (selectedItems != null && selectedItems.size() > 0) {
                    for (Object object : selectedItems) {
                        if (object instanceof SelectedItem) {
                            originalSelectedItemSet.add((SelectedItem) object);
                        }
                    }
                }
            } else {
                originalSelectedItemSet = getViewModel().getSelectedItems();
            }
            // With no FINAL_SELECTED_ITEMS_EXTRA the locked set is copied from the view model, so
            // later changes to that source do not change it.
            if (getIntent().hasExtra(FINAL_SELECTED_ITEMS_EXTRA)) {
                finalSelectedItemSet = new LinkedHashSet<>();
                ArrayList<Object> finalSelectedItems = (ArrayList<Object>) getIntent().getSerializableExtra(FINAL_SELECTED_ITEMS_EXTRA);
                if (finalSelectedItems != null && finalSelectedItems.size() > 0) {
                    for (Object object : finalSelectedItems) {
                        if (object instanceof SelectedItem) {
                            finalSelectedItemSet.add((SelectedItem) object);
                        }
                    }
                }
            } else {
                finalSelectedItemSet = new LinkedHashSet<>(getViewModel().getReadOnlySelectedItems());
            }
            mSelectedAdapter = new SelectedAdapter(this, originalSelectedItemSet);
            mSelectedAdapter.showFileTransfer(supportFileTransfer());
            selectedList.setAdapter(mSelectedAdapter);
            // A horizontal list with reversed layout, stacked from the end, so chips fill in from
            // the far side of the bar.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            linearLayoutManager.setReverseLayout(true);
            linearLayoutManager.setStackFromEnd(true);
            selectedList.setLayoutManager(linearLayoutManager);
            selectedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Glide requests pause only while a fling settles and resume in every other
                    // scroll state, which limits image loading during fast scrolls.
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        Glide.with(recyclerView.getContext()).pauseRequests();
                    } else {
                        Glide.with(recyclerView.getContext()).resumeRequests();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Inserts and removals are passed to onChanged, so any change to the adapter's data
            // refreshes the count and the confirm button.
            mSelectedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateBottomBar();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    onChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    onChanged();
                }
            });

            // The selection is returned only when the caller sent SELECTED_ITEMS_EXTRA; a new
            // ArrayList makes it a serializable extra.
            okBtn.setOnClickListener(v -> {
                Intent data = new Intent();
                if (getIntent().hasExtra(SELECTED_ITEMS_EXTRA)) {
                    data.putExtra(SELECTED_ITEMS_EXTRA, new ArrayList<>(getSelectedItemSet()));
                }
                setResult(RESULT_OK, data);
                finish();
            });

            scaleButton.setOnClickListener(v -> showSelected());
            // Sets the first count straight from the adapter before any observer fires; later
            // updates go through totalCount().
            selectedCount.setText(mSelectedAdapter.getItemCount() + "");

        }

        searchView.setInputEnable(true);
        searchView.showCancelButton(true);
        searchView.setOnCancelListener(v -> onBackPressed());

        // Empty text shows the history and hides the pager; any text hides the history and shows
        // the pager.
        RxTextView.afterTextChangeEvents(searchView.getEditText()).subscribe(textViewAfterTextChangeEvent -> {
            historyLayout.setVisibility(textViewAfterTextChangeEvent.view().length() != 0 ? View.GONE : View.VISIBLE);
            if (textViewAfterTextChangeEvent.view().length() == 0) {
                //clear result data
                if (pagerAdapter != null) {
                    // The map is looked up by Integer key i, so this reaches the fragments keyed 0
                    // to size minus 1 and empties their results.
                    for (int i = 0; i < pagerAdapter.getFragmentArrayMap().size(); i++) {
                        SearchResultFragment fragment = pagerAdapter.getFragmentArrayMap().get(i);
                        if (fragment != null) {
                            fragment.clearData();
                        }
                    }
                }
                // INVISIBLE, not GONE, so the pager keeps its place in the layout while hidden.
                pager.setVisibility(View.INVISIBLE);
            } else {
                pager.setVisibility(View.VISIBLE);
            }
        });

        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action with non-empty text starts a search: the keyword
            // is saved, the current tab loads page size 15 from offset 0, and returning true
            // consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                addHistory();
                getSelectedFragment().search(PAGE_SIZE, 0, true);
                KeyboardUtils.hideSoftInput(v);
                return true;
            }
            return false;
        });
        Menu menu = createTabMenu();
        pagerAdapter = new TabPagerAdapter(getActivity(), menu);
        // A menu with a single item needs no tab strip; three or fewer tabs use fixed mode to
        // share the width.
        tabLayout.setVisibility(menu.size() > 1 ? View.VISIBLE : View.GONE);
        pager.setAdapter(pagerAdapter);
        if (menu.size() <= 3) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // An offscreen limit equal to the page count keeps every tab's fragment alive, so clearing
        // and refresh loops over the fragment map reach them all.
        pager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(pager);
        iconDescription.setOnClickListener(v -> clearHistory());

        // The starting tab is set before the page listener is added, so this first selection does
        // not start a search.
        pager.setCurrentItem(getIntent().getIntExtra(TAB_POSITION_EXTRA, 0));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Changing tabs with a keyword typed searches the new tab from offset 0 with the
                // flag false, unlike the keyboard action, which passes true.
                if (searchView.getEditText().length() > 0) {
                    getSelectedFragment().search(PAGE_SIZE, 0, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        getSearchHistory();
        showGuideView();
    }


    /**
     * Reuses the confirm button's click handler, so the result is built the same way as a tap on
     * OK.
     */
    @Override
    public void setResultForMulti() {
        okBtn.performClick();
    }

    private void showGuideView() {
        if(!showGuide) {
            return;
        }
        // The flag is stored before the guide appears, so it is shown at most once even if this
        // screen closes early.
        ConfigBean.getInstance().config("show_first_search_guide", true, true);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The listener removes itself on the first layout pass so the guide is shown
                    // once, after tabLayout has been measured; before Jelly Bean the older method
                    // name is required.
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(tabLayout, R.layout.layout_search_guide, V5SearchActivity.this, 10, 0, 16, 4, null);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere in the window hides the soft keyboard before normal dispatch goes on.
        KeyboardUtils.hideSoftInput(this);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // In multi-select mode, Back still returns the current selection, as RESULT_CANCELED, when
        // the caller sent SELECTED_ITEMS_EXTRA.
        if (isMultiple()) {
            Intent data = new Intent();
            if (getIntent().hasExtra(SELECTED_ITEMS_EXTRA)) {
                data.putExtra(SELECTED_ITEMS_EXTRA, new ArrayList<>(getSelectedItemSet()));
            }
            setResult(RESULT_CANCELED, data);
        }
        super.onBackPressed();
    }

    private void updateBottomBar() {
        selectedCount.setText(String.valueOf(totalCount()));
        okBtn.setEnabled(isEnableConfirm());
    }

    /**
     * 搜索历史获取
     */
    private void getSearchHistory() {
        // The empty check runs on the calling thread; preferences are read only on the io
        // scheduler when no history is loaded yet.
        boolean empty = mHistory == null || mHistory.isEmpty();
        Observable.just(empty)
                .doOnNext(aBoolean -> {
                    if (empty) {
                        String s = PreferencesBean.getInstance().getUserPreferences(ConnectApplication.getInstance().getLastUid()).getString("user_search_history", null);
                        // A missing value, or the empty string written by clearHistory, leaves
                        // mHistory as it is.
                        if (TextUtils.isEmpty(s)) return;
                        mHistory = new Gson().fromJson(s, new TypeToken<List<String>>() {
                        }.getType());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new McObserver<Boolean>(this.getContext()) {
                    @Override
                    public void onSuccess(Boolean aBoolean) throws Exception {
                        refreshHistoryUI();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        MLog.e(t);
                    }

                    @Override
                    public void report(Context context, Throwable t) {

                    }
                });
    }

    private void refreshHistoryUI() {
        fillFlexLayout();
        // The constraint set is cloned from the current layout, changed, and then applied after
        // beginDelayedTransition so the show or hide is animated.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(historyLayout);
        constraintSet.setVisibility(R.id.history_group, View.VISIBLE);
        if (mHistory.isEmpty()) {
            label.setText(R.string.p_search_no_search_history);
            constraintSet.setVisibility(R.id.history_group, View.GONE);
        } else {
            label.setText(R.string.p_search_history);
            constraintSet.setVisibility(R.id.history_group, View.VISIBLE);
        }

        TransitionManager.beginDelayedTransition(historyLayout);
        constraintSet.applyTo(historyLayout);
    }


    /**
     * The fragment comes from the tab strip's selected position, which setupWithViewPager keeps in
     * step with the pager.
     */
    private SearchResultFragment getSelectedFragment() {
        return pagerAdapter.getItem(tabLayout.getSelectedTabPosition());
    }


    public void addHistory() {
        String key = searchView.getEditText().getText().toString();
        // Removing the key first moves a repeated keyword to the front instead of adding it twice;
        // for example, with 20 entries a new 21st pushes out index 20, the oldest.
        mHistory.remove(key);
        mHistory.add(0, key);
        if (mHistory.size() > MAX_HISTORY_COUNT) {
            mHistory.remove(MAX_HISTORY_COUNT);
        }
        // The whole list is saved again as a JSON array in the preferences of the last signed-in
        // user.
        PreferencesBean.getInstance().getUserPreferences(getAppContext().getLastUid()).edit().putString("user_search_history", new Gson().toJson(mHistory)).apply();
        refreshHistoryUI();
    }

    private void clearHistory() {
        mHistory.clear();
        refreshHistoryUI();
        // An empty string is stored, not a removal; getSearchHistory treats it as no history.
        PreferencesBean.getInstance().getUserPreferences(getAppContext().getLastUid()).edit().putString("user_search_history", "").apply();
    }

    private void fillFlexLayout() {
        if (mHistory != null && mHistory.size() > 0) {
            for (int i = 0; i < mHistory.size(); i++) {
                // Existing chips are reused by index and only missing ones are created, so a
                // refresh does not rebuild views it already has.
                TextView chip = (TextView) historyList.getChildAt(i);
                if (chip == null) {
                    chip = new TextView(new ContextThemeWrapper(getContext(), R.style.SearchChipStyle));
                    historyList.addView(chip);
                }
                chip.setText(mHistory.get(i));
                // The click reads the chip's text when tapped, fills the search box with the
                // cursor at the end, and searches the current tab.
                chip.setOnClickListener((v) -> {
                    CharSequence text = ((TextView) v).getText();
                    searchView.getEditText().setText(text);
                    searchView.getEditText().setSelection(text.length());
                    getSelectedFragment().search(PAGE_SIZE, 0, true);
                });
            }
        } else {
            historyList.removeAllViews();
        }
    }


    @Override
    @Nullable
    public String getKeyword() {
        return searchView.getEditText().getText().toString();
    }

    @Override
    public ArrayMap<Integer, SearchResultFragment> getFragmentArrayMap() {
        return pagerAdapter.getFragmentArrayMap();
    }

    @Override
    public void setCurrentTab(int index) {
        pager.setCurrentItem(index);
    }


    @Override
    public boolean selectable() {
        return getIntent().getBooleanExtra(SELECT_EXTRA, false);
    }

    @Override
    public boolean isMultiple() {
        return getIntent().getBooleanExtra(MULTI_SELECT_EXTRA, false);
    }

    /**
     * The super call runs the interface's default handling first; the adapter change then fires
     * the data observer, and every fragment refreshes its selection marks.
     */
    @Override
    public void addSelected(SelectedItem item) {
        SearchEnv.super.addSelected(item);
        if (mSelectedAdapter != null) {
            mSelectedAdapter.addSelectedItem(item);
        }
        Iterator<Map.Entry<Integer, SearchResultFragment>> iterator = getFragmentArrayMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SearchResultFragment> next = iterator.next();
            next.getValue().notifyDataSetChange();
        }
    }

    @Override
    public void removeSelected(SelectedItem item) {
        // Besides the adapter observer, the bottom bar is updated here directly, after the adapter
        // removal.
        SearchEnv.super.removeSelected(item);
        if (mSelectedAdapter != null) {
            mSelectedAdapter.removeSelectedItem(item);
        }
        updateBottomBar();
        Iterator<Map.Entry<Integer, SearchResultFragment>> iterator = getFragmentArrayMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SearchResultFragment> next = iterator.next();
            next.getValue().notifyDataSetChange();
        }
    }

    @Override
    public Set<SelectedItem> getSelectedItemSet() {
        return mSelectedAdapter.getSelectedItemSet();
    }

    @Override
    @Nullable
    public Set<SelectedItem> getOriginalSelectedItemSet() {
        return finalSelectedItemSet;
    }

    @Override
    public boolean checkSelected(SelectedItem item) {
        boolean satisfyCountLimit = true;
        // A department counts as its count() members: for example, with 18 chosen, max 20 and a
        // department of 3, 18 + 3 = 21 is refused; if the department is already selected only the
        // current total is checked.
        if (item instanceof DeptSelectedItem) {
            DeptSelectedItem deptSelectedItem = (DeptSelectedItem) item;
            if (getSelectedItemSet().contains(deptSelectedItem)) {
                if (mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount()) <= maxSelectedCount()) {
                    satisfyCountLimit = true;
                } else {
                    satisfyCountLimit = false;
                }
            } else {
                if ((mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount()) + deptSelectedItem.count()) <= maxSelectedCount()) {
                    satisfyCountLimit = true;
                } else {
                    satisfyCountLimit = false;
                }
            }
        } else {
            // Non-department items count as one each against the same total, so at total 19 with
            // max 20 one more is allowed, and at 20 it is refused; a selected item can be removed.
            if (getSelectedItemSet().contains(item)
                    || mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount()) < maxSelectedCount()) {
                satisfyCountLimit = true;
            } else {
                satisfyCountLimit = false;
            }
        }

        if (!satisfyCountLimit) {
            showTips(3, getString(R.string.p_contacts_cannot_select_limit_tip_format, maxSelectedCount()));
            return false;
        }

        boolean canChooseSelf = true;
        if (item instanceof UserSelectedItem) {
            if (!canChooseOwn()) {
                // The own account is matched by the item's unique key against either the SDK user
                // id or the employee id.
                if (TextUtils.equals(item.uniqueKey(), MucSdk.uid()) || TextUtils.equals(item.uniqueKey(), MucSdk.empId())) {
                    canChooseSelf = false;
                }
            }
        }

        if (!canChooseSelf) {
            showTips(3, getString(R.string.p_contacts_cannot_select_yourself_tip));
            return false;
        }

        // When locked items exist, checkSelected returns false for any item in the locked set, so
        // it cannot be toggled.
        boolean removeOrigin = true;

        if (!canRemoveOrigin() && finalSelectedItemSet.contains(item)) {
            removeOrigin = false;
        }

        return removeOrigin;
    }

    @Override
    public boolean canRemoveOrigin() {
        // True only while finalSelectedItemSet is unset; onCreate assigns it whenever selectable()
        // is true.
        return finalSelectedItemSet == null;
    }

    @Override
    public void showSelected() {
        SelectedBottomDialogFragment.newInstance(this).show(getSupportFragmentManager());
    }

    @Override
    public void clearSelected() {
        if (mSelectedAdapter != null) {
            mSelectedAdapter.clear();
        }
        Iterator<Map.Entry<Integer, SearchResultFragment>> iterator = getFragmentArrayMap().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SearchResultFragment> next = iterator.next();
            next.getValue().notifyDataSetChange();
        }
    }

    @Override
    public boolean canChooseOwn() {
        return getIntent().getBooleanExtra(CAN_CHOOSE_OWN_EXTRA, false);
    }

    @Override
    public int minSelectedCount() {
        return getIntent().getIntExtra(MIN_SELECTED_COUNT_EXTRA, 0);
    }

    @Override
    public int maxSelectedCount() {
        // With no extra, the limit falls back to UserAppAccess.getGroupLimit().
        return getIntent().getIntExtra(MAX_SELECTED_COUNT_EXTRA, UserAppAccess.getGroupLimit());
    }

    @Override
    public int totalCount() {
        // Returns 0 when picking is off; otherwise the handler's useSelectedSetCount flag chooses
        // how the adapter totals the selection.
        if (mSelectedAdapter == null) return 0;
        return mSelectedAdapter.getSelectedItemTotalCount(mSelectHandler.useSelectedSetCount());
    }

    @Override
    public boolean onlySelectUser() {
        return mSelectHandler != null && mSelectHandler.onlySelectUser();
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        // Only the visible tab's fragment is refreshed, whatever item is passed.
        SearchResultFragment selectedFragment = getSelectedFragment();
        selectedFragment.notifyDataSetChange();
    }

    @Override
    public void setResult(SelectedItem item) {
        Intent intent = new Intent();
        ArrayList<SelectedItem> selectedItems = new ArrayList<>(1);
        selectedItems.add(item);
        intent.putExtra(SELECTED_ITEMS_EXTRA, selectedItems);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    @NonNull
    public SelectHandler getSelectHandler() {
        // Created on first use from the interface default and cached, so every caller shares one
        // handler.
        if (mSelectHandler == null) {
            mSelectHandler = SearchEnv.super.getSelectHandler();
        }
        return mSelectHandler;
    }

    @Override
    public int getActionType() {
        return getIntent().getIntExtra(SELECT_ACTION_TYPE, 0);
    }

    @SuppressLint("RestrictedApi")
    private Menu createTabMenu() {
        int res = R.menu.p_search_menu_tab;
        // MENU_EXTRA is read first; TYPE_EXTRA is used only when no menu is given, and a type with
        // no matching case keeps the default tab menu.
        if (getIntent().hasExtra(MENU_EXTRA)) {
            res = getIntent().getIntExtra(MENU_EXTRA, R.menu.p_search_menu_tab);
        } else if (getIntent().hasExtra(TYPE_EXTRA)) {
            // For example, TYPE_CONTACTS | TYPE_GROUP is 0x5 and picks the contacts-and-group
            // menu, while TYPE_GROUP alone, 0x4, matches no case.
            int type = getIntent().getIntExtra(TYPE_EXTRA, -1) & TYPE_MASK;
            switch (type) {
                case TYPE_ALL:
                    res = R.menu.p_search_menu_tab;
                    break;
                case TYPE_CONTACTS:
                    res = R.menu.p_search_menu_contacts;
                    break;
                case TYPE_DEPT:
                    res = R.menu.p_search_menu_dept;
                    break;
                case TYPE_CONTACTS | TYPE_DEPT:
                    res = R.menu.p_search_menu_contacts_and_dept;
                    break;
                case TYPE_CONTACTS | TYPE_GROUP:
                    res = R.menu.p_search_menu_contacts_and_group;
                    break;
                case TYPE_APP:
                    res = R.menu.p_search_menu_app;
                    break;
                case TYPE_SUBSCRIPTION:
                    res = R.menu.p_search_menu_suscriptions;
                    break;
            }
        }

        // MenuBuilder is a support-library class marked restricted, which is why RestrictedApi is
        // suppressed; it lets the menu XML be inflated without an action bar.
        MenuBuilder menu = new MenuBuilder(this);
        getMenuInflater().inflate(res, menu);
        return menu;
    }

    @Override
    public BaseActivity context() {
        return this;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }


    /**
     * Fluent builder for launch intents: each setter writes one extra and returns the builder, so
     * calls can be chained before get() or start().
     */
    public static class IntentBuilder {
        private Intent intent;
        private Context context;

        public IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, V5SearchActivity.class);
        }

        public IntentBuilder finalSelectedItems(ArrayList<SelectedItem> finalSelectedItems) {
            intent.putExtra(FINAL_SELECTED_ITEMS_EXTRA, finalSelectedItems);
            return this;
        }

        public IntentBuilder selectedItems(ArrayList<SelectedItem> selectedItems) {
            intent.putExtra(SELECTED_ITEMS_EXTRA, selectedItems);
            return this;
        }

        /**
         * Without this flag the other selection extras have no effect, because the selection setup
         * in onCreate runs only when selectable() is true.
         */
        public IntentBuilder toSelect() {
            intent.putExtra(SELECT_EXTRA, true);
            return this;
        }

        public IntentBuilder type(int type) {
            intent.putExtra(TYPE_EXTRA, type);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean canChooseOwn) {
            intent.putExtra(CAN_CHOOSE_OWN_EXTRA, canChooseOwn);
            return this;
        }

        public IntentBuilder minSelectedCount(int minSelectedCount) {
            intent.putExtra(MIN_SELECTED_COUNT_EXTRA, minSelectedCount);
            return this;
        }

        public IntentBuilder maxSelectedCount(int maxSelectedCount) {
            intent.putExtra(MAX_SELECTED_COUNT_EXTRA, maxSelectedCount);
            return this;
        }

        public IntentBuilder selectActionType(int actionType) {
            intent.putExtra(SELECT_ACTION_TYPE, actionType);
            return this;
        }

        public IntentBuilder tabPosition(int position) {
            intent.putExtra(TAB_POSITION_EXTRA, position);
            return this;
        }

        public IntentBuilder multiSelect(boolean multi) {
            intent.putExtra(MULTI_SELECT_EXTRA, multi);
            return this;
        }

        /**
         * Returns the builder's own intent, so later setter calls still change it.
         */
        public Intent get() {
            return intent;
        }

        /**
         * Launches with the context given to the constructor; a non-activity context may need
         * extra intent flags from the caller.
         */
        public void start() {
            context.startActivity(intent);
        }
    }
}
