/*
 * Bottom sheet that lists the ChooseEnv's current selection grouped by each item's group type.
 * Each type gets its own collapsible SelectedGroupAdapter, and the adapters are merged into one
 * list. Removing an item updates the env first, then tells the env to refresh the item elsewhere,
 * then drops the row. The clear button empties the adapters and the env together, and the confirm
 * button's enabled state is re-read from env.isEnableConfirm() after each removal or clear.
 */
package com.drarezo.contacts.choose;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.live.R;
import com.drarezo.contacts.adapter.SelectedGroupAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.widget.adapter.MergeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SelectedBottomDialogFragment extends BottomSheetDialogFragment {
    private static final String TAG = "SelectedBottomDialog";
    private ChooseEnv env;
    /**
     * This is the env's own set as returned by getSelectedItemSet(), read once when the sheet is
     * built.
     */
    private Set<SelectedItem> selectedItemSet;

    @BindView(com.branoro.connect.R.id.selected_list)
    RecyclerView selectedList;

    @BindView(com.branoro.connect.R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.scale_button)
    View scaleBtn;
    @BindView(R.id.clear_btn)
    View clearBtn;
    private SelectedGroupAdapter[] selectedGroupAdapterArray;
    private MergeAdapter mergeAdapter;
    private TreeMap<Integer, List<SelectedItem>> groupSelectedList;
    private static final int spanCount = 5;

    /**
     * Holds the env and its selected set directly rather than through arguments; a recreated
     * instance takes both from its activity, the env that opened it.
     */
    public static SelectedBottomDialogFragment newInstance(ChooseEnv env) {
        SelectedBottomDialogFragment dialogFragment = new SelectedBottomDialogFragment();
        dialogFragment.env = env;
        dialogFragment.selectedItemSet = env.getSelectedItemSet();
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.branoro.connect.R.layout.p_contacts_dialog_selected_bottom_sheet, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A system-recreated instance arrives without newInstance, so env is null and is taken
        // from the activity. That cast throws ClassCastException if the activity is not a
        // ChooseEnv.
        if (env == null) {
            env = (ChooseEnv) requireActivity();
            selectedItemSet = env.getSelectedItemSet();
        }
        // Confirming hands the multi-select result to the env. The sheet does not dismiss itself
        // here.
        okBtn.setOnClickListener(v -> env.setResultForMulti());
        scaleBtn.setOnClickListener(v -> dismiss());
        selectedList.setLayoutManager(new LinearLayoutManager(requireContext()));
        selectedList.setHasFixedSize(true);


        clearBtn.setOnClickListener(v -> {
            if (selectedGroupAdapterArray != null) {
                for (SelectedGroupAdapter adapter : selectedGroupAdapterArray) {
                    // Adapters are cleared before the env so the rows disappear along with the
                    // selection; the button state is then re-read because the merged-adapter
                    // observer reacts only to removals.
                    adapter.clear();
                }
                env.clearSelected();
                okBtn.setEnabled(env.isEnableConfirm());
            }
        });

        classifySelectedItem();
    }


    @Override
    public void onStart() {
        super.onStart();
        View view = getDialog().findViewById(R.id.design_bottom_sheet);
        // Posting waits until the sheet has been laid out, so getMeasuredHeight() returns the real
        // height. Using that height as the peek height shows the whole content without a drag, and
        // the transparent background lets the layout's own background show.
        view.post(() -> {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) layoutParams.getBehavior();
            int height = view.getMeasuredHeight();
            behavior.setPeekHeight(height);
            view.setBackgroundColor(Color.TRANSPARENT);
        });
    }

    private void classifySelectedItem() {
        // TreeMap orders sections by ascending group type. Adding each item at index 0 reverses
        // iteration order within a section: a set iterating A then B of the same type yields [B,
        // A].
        groupSelectedList = new TreeMap<>();
        for (SelectedItem item : selectedItemSet) {
            List<SelectedItem> list = groupSelectedList.get(item.getGroupType());
            if (list == null) {
                list = new ArrayList<>();
                groupSelectedList.put(item.getGroupType(), list);
            }
            list.add(0, item);
        }
        selectedGroupAdapterArray = new SelectedGroupAdapter[groupSelectedList.size()];
        int idx = 0;
        for (Map.Entry<Integer, List<SelectedItem>> entry : groupSelectedList.entrySet()) {
            selectedGroupAdapterArray[idx] = new SelectedGroupAdapter(entry.getKey(), entry.getValue(), env);
            selectedGroupAdapterArray[idx].setOnItemClickListener(new SelectedGroupAdapter.OnItemClickListener() {
                @Override
                public void onTitleClick(SelectedGroupAdapter adapter, int position, boolean isCollapse) {
                    adapter.setCollapse(isCollapse);
                }

                @Override
                public void onItemClick(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {

                }

                @Override
                public void onItemRemove(SelectedGroupAdapter adapter, SelectedGroupAdapter.ItemHolder holder, SelectedItem item) {
                    // The env is updated before the row is removed, so the removal observer's
                    // isEnableConfirm() check already sees the smaller selection.
                    env.removeSelected(item);
                    env.notifyItemChange(item);
                    adapter.removeItem(item);
                }
            });
            idx++;
        }
        mergeAdapter = new MergeAdapter(selectedGroupAdapterArray);
        // Only range removals re-check the confirm button; insertions and other changes leave its
        // state as last set.
        mergeAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                okBtn.setEnabled(env.isEnableConfirm());
            }
        });
        selectedList.setAdapter(mergeAdapter);
        okBtn.setEnabled(env.isEnableConfirm());
    }


    public void show(FragmentManager fragmentManager) {
        // showNow commits the transaction synchronously, so the dialog is attached when this
        // returns. TAG is used as the fragment tag.
        this.showNow(fragmentManager, TAG);
    }
}
