/*
 * Shows a list of contact groups, each as its own collapsible section under a search header. Taps
 * and check changes are passed on to the shared choose environment. doOnViewCreated builds the
 * search view, a separate search adapter and one click listener that the search adapter and every
 * group adapter share. fetchData then loads the groups from the organization service and wraps one
 * adapter per group with the header. Running a search swaps the list's adapter from the grouped
 * header adapter to the search header adapter, and clearing the search text swaps it back. Both
 * header adapters wrap the same search view object.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.SpecialContactsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialContactsFragment extends McChooseFragment {

    /**
     * Assigned directly by the binding class in createView, so it must not be private.
     */
    @BindView(R.id.contacts_list)
    RecyclerView contactsList;

    /**
     * Stays null until the first non-empty fetch succeeds, which is why notifyDataSetChanged and
     * the clear-search path check it.
     */
    private HeaderAdapter headerAdapter;
    /**
     * Wraps only the search results, with the same search view as the grouped list; it is set on
     * the list only after a search returns.
     */
    private HeaderAdapter searchHeaderAdapter;


    private McEmptyLayout emptyLayout;
    private McSearchView searchView;
    /**
     * Holds one adapter per contact group, with index i matching group i of the fetch result; null
     * until a non-empty result arrives.
     */
    private SpecialContactsAdapter[] contactsAdapters;
    private SpecialContactsAdapter searchAdapter;
    /**
     * Created once in doOnViewCreated and attached to the search adapter and to each group
     * adapter, so all of them report to the same env.
     */
    SpecialContactsAdapter.OnItemClickListener onItemClickListener;

    public static SpecialContactsFragment newInstance() {
        SpecialContactsFragment fragment = new SpecialContactsFragment();
        return fragment;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and bound only on the first call and then reused, so later calls
        // return the same contactsList instance.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_special_contacts, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final StickyHeadersLinearLayoutManager manager = new StickyHeadersLinearLayoutManager(getContext());
        contactsList.setHasFixedSize(true);
        contactsList.setLayoutManager(manager);


        // The search view is created first because both header adapters wrap it, and it is
        // inflated with contactsList as its layout parent.
        searchView = createSearchView();

        searchAdapter = new SpecialContactsAdapter(env());

        searchHeaderAdapter = new HeaderAdapter(searchView, searchAdapter);
        onItemClickListener = new SpecialContactsAdapter.OnItemClickListener() {
            @Override
            public void onTitleClickListener(SpecialContactsAdapter adapter, boolean isCollapse) {
                // A title click toggles collapse only on the adapter that sent it.
                adapter.setCollapse(isCollapse);
            }

            @Override
            public void onItemClick(SpecialContactsAdapter.ItemHolder holder, SelectedItem item) {
                if (env() != null) {
                    env().setResult(item);
                }

            }

            @Override
            public void onCheckChangeListener(SpecialContactsAdapter.ItemHolder holder, SelectedItem item, boolean isSelected) {
                // A checked item is added to the env's selected set and an unchecked one is
                // removed, which keeps that set in step with the check boxes.
                if (isSelected) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }


            }
        };
        searchAdapter.setOnItemClickListener(onItemClickListener);
        // The empty layout is bound to searchAdapter, so its no-result tip and image, registered
        // for state 3, follow the search results and not the grouped list.
        emptyLayout = McEmptyLayout.bindTarget(contactsList);
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        emptyLayout.bindAdapter(searchAdapter);
        // Starts with the list shown rather than the empty state.
        emptyLayout.requestShowTargetView();

    }


    @Override
    public void fetchData() {
        fetchContactsData();
    }


    @Override
    public void notifyDataSetChanged() {
        if (null != this.headerAdapter) {
            this.headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        // Stops at the first adapter whose notifyItemChange returns true, so a user listed in
        // several groups is refreshed only in the first group that handles it.
        if (contactsAdapters != null) {
            for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                if (contactsAdapter.notifyItemChange(item)) {
                    return;
                }
            }
        }


    }

    @Override
    public void setMultiMode(boolean isMultiMode) {
        // Only adapters that already exist get the mode; a later fetch builds new adapters without
        // calling this.
        if (contactsAdapters != null) {
            for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                contactsAdapter.setMultiple(isMultiMode);
            }
        }
    }

    private void fetchContactsData() {
        // Requests groups with department and position names in both languages plus contact
        // extras, and shows the loading dialog on subscribe.
        Organization.getInstance(getContext()).getListContactsGroup(OrgRequestHeaderBuilder.min().withDepartmentName()
                .withDepartmentNameEn().withPositionName().withPositionNameEn().withContactExtras())
                .doOnSubscribe(disposable -> showLoading())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new OrgObserver<Result<List<ContactGroup>>>(getContext()) {
            @Override
            public void onSuccess(Result<List<ContactGroup>> result) throws Exception {
                // An empty result returns early, so the adapters and the list's current adapter
                // are left as they were.
                if (result.getData().size() == 0) {
                    return;
                }

                contactsAdapters = new SpecialContactsAdapter[result.getData().size()];

                for (int i = 0; i < result.getData().size(); i++) {
                    ContactGroup group = result.getData().get(i);
                    List<UserSelectedItem> list = new ArrayList<UserSelectedItem>();
                    if (group.getContactUserMaps().size() > 0) {
                        List<ContactUserMap> userMaps = group.getContactUserMaps();
                        for (ContactUserMap map : userMaps) {
                            UserSelectedItem selectedItem = new UserSelectedItem(map.getUser());
                            list.add(selectedItem);
                        }
                    }
                    // Each member's user is wrapped in a UserSelectedItem in server order; a group
                    // with no members gets an empty list.
                    contactsAdapters[i] = new SpecialContactsAdapter(group.getName(), list, env());
                    contactsAdapters[i].setOnItemClickListener(onItemClickListener);

                }
                // Each successful fetch builds a new header adapter and replaces the one on the
                // list.
                headerAdapter = new HeaderAdapter(searchView, contactsAdapters);
                contactsList.setAdapter(headerAdapter);
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                // Hides the loading dialog shown in doOnSubscribe.
                hideTipsDialog();
            }
        });
    }


    private McSearchView createSearchView() {
        McSearchView mcSearchView = (McSearchView) LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_recycle_header_search, contactsList, false);
        mcSearchView.setInputEnable(true);
        mcSearchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing alone never filters; only an emptied field restores the grouped list. The
                // empty layout is hidden because its state follows the search adapter.
                if (s.length() == 0) {
                    if (headerAdapter != null) {
                        emptyLayout.setVisibility(View.GONE);
                        contactsList.setAdapter(headerAdapter);
                    }
                }
            }
        });
        mcSearchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A search action on empty text returns false and is not consumed; non-empty text
                // filters the list and closes the keyboard.
                if (v.getText().length() > 0) {
                    filterByKeyword(v.getText().toString());
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
            }
            return false;
        });
        return mcSearchView;
    }


    private void filterByKeyword(String keyword) {
        // Builds the match list on an IO thread from the group adapters' current contact lists.
        Observable.fromCallable(() -> {
            List<UserSelectedItem> list = new ArrayList<UserSelectedItem>();
            //查找匹配
            if (contactsAdapters != null) {
                for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                    if (contactsAdapter != null) {
                        for (UserSelectedItem item : contactsAdapter.getContactList()) {
                            String name = item.getUser().getName();
                            if (!TextUtils.isEmpty(name)) {
                                // Matching is a case-sensitive substring test on the user's name.
                                // For example, "an" matches "Jane" but not "Anna". Users without a
                                // name are skipped, and a user found in two groups is added twice.
                                if (name.contains(keyword)) {
                                    list.add(item);
                                }
                            }
                        }
                    }
                }
            }

            return list;
        }).subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<List<UserSelectedItem>>(getContext()) {
            @Override
            public void onSuccess(List<UserSelectedItem> selectedItems) throws Exception {
                // The results replace the search adapter's data before the list switches adapters.
                // When the results are empty, the bound empty layout can show its no-result state.
                searchAdapter.setData(selectedItems);
                contactsList.setAdapter(searchHeaderAdapter);
            }

            @Override
            public void onFailed(Throwable e) {

            }

            @Override
            public void report(Context context, Throwable e) {

            }
        });
    }
}
