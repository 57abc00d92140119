/*
 * Browses device storage with two linked lists: a vertical list of the files in the current
 * directory and a horizontal trail of the directories entered so far. onCreate loads the storage
 * roots, and onCreateView then fills the file list from the first root. Tapping a directory lists
 * its files and appends its path to the trail. Tapping a trail entry or calling goBack reloads the
 * files for the trail's last path, or for the first root when one entry is left. Every reload goes
 * through getFiles, which records the listed path in curPath so the sort and hidden-file setters
 * can list that directory again.
 */
package com.branoro.filepicker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.DividerLine;
import com.branoro.filepicker.adapter.PhoneAdapter;
import com.branoro.filepicker.adapter.PhoneDirAdapter;
import com.branoro.filepicker.type.SortType;
import com.branoro.filepicker.utils.PickerUtil;
import com.branoro.filepicker.utils.SDCardScanner;

import java.io.File;
import java.util.List;

public class PhoneFragment extends Fragment {

    private RecyclerView phone_recycler_view;
    private RecyclerView dir_recycler_view;
    /**
     * Storage root paths from SDCardScanner; only the first entry is ever listed, as the starting
     * and fallback directory.
     */
    private List<String> roots;
    private PhoneAdapter phoneAdapter;
    private PhoneDirAdapter phoneDirAdapter;

    private boolean isShowHidden = false;
    private SortType sortType = SortType.NAME;
    /**
     * Directory most recently passed to getFiles, written only there; null until the first
     * listing.
     */
    private String curPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roots = SDCardScanner.getExtSDCardPaths();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone, null);

        phone_recycler_view = (RecyclerView) view.findViewById(R.id.phone_recycler_view);
        dir_recycler_view = (RecyclerView) view.findViewById(R.id.dir_recycler_view);

        // The file list's click listener uses phoneDirAdapter, which is created only in
        // initDirRecyclerView, so both must run before any item can be tapped.
        initPhoneRecyclerView();
        initDirRecyclerView();

        return view;
    }

    private void initPhoneRecyclerView() {
        FilePickerAcitivty activity = (FilePickerAcitivty) getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity) {
            // Turns off predictive item animations for this list.
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        phone_recycler_view.setLayoutManager(layoutManager);
        // With no roots, phoneAdapter stays null, and the update methods below then return early.
        if (roots != null && !roots.isEmpty()) {
            for (String str : roots) {
            }
            phoneAdapter = new PhoneAdapter(activity, getFiles(roots.get(0), sortType));
            phoneAdapter.setActivity(activity);
            phone_recycler_view.setAdapter(phoneAdapter);
            phoneAdapter.setOnItemClickListener(new PhoneAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(File file, int position) {
                    // Plain files are ignored; only directories change the listing and extend the
                    // trail.
                    if (file.isDirectory()) {
                        phoneAdapter.setFiles(getFiles(file.getPath(), sortType));
                        phoneDirAdapter.addDirPath(file.getPath());
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
            });

            DividerLine dividerItemDecoration = new DividerLine(LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setSize(1);
            dividerItemDecoration.setColor(0xffDDDDDD);
            phone_recycler_view.addItemDecoration(dividerItemDecoration);
        }
    }

    private void initDirRecyclerView() {
        FilePickerAcitivty activity = (FilePickerAcitivty) getActivity();
        LinearLayoutManager directoryLinearLayoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        directoryLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        phoneDirAdapter = new PhoneDirAdapter(activity.getBaseContext());
        dir_recycler_view.setLayoutManager(directoryLinearLayoutManager);
        dir_recycler_view.setAdapter(phoneDirAdapter);
        phoneDirAdapter.setOnItemClickListener(new PhoneDirAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<String> paths, int removedSize, int addSize) {
                // The listener's two counts are passed as start position and item count of the
                // trail entries to redraw.
                phoneDirAdapter.notifyItemRangeChanged(removedSize, addSize);
                // With trail [a, a/b] the files of a/b are shown; with the trail down to [a], the
                // first root is listed instead of the trail's own entry.
                if (paths.size() == 1) {
                    phoneAdapter.setFiles(getFiles(roots.get(0), sortType));
                } else {
                    phoneAdapter.setFiles(getFiles(paths.get(paths.size() - 1), sortType));
                }
                phoneAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops the adapter's activity reference so it is not used after this fragment is
        // destroyed.
        if (phoneAdapter != null) {
            phoneAdapter.setActivity(null);
        }
        super.onDestroy();
    }

    /**
     * 返回上一级路径
     */
    public boolean goBack() {
        // Steps back only while the trail holds more than one path; at the root it returns false
        // so the caller can handle back itself.
        if (phoneDirAdapter.getPaths() != null && phoneDirAdapter.getPaths().size() > 1) {
            phoneDirAdapter.removeLast();
            List<String> paths = phoneDirAdapter.getPaths();
            int pathSize = paths.size();
            // After removeLast the new size equals the removed entry's index: from [r, r/a, r/a/b]
            // the size is 2, so item 2 is reported removed and r/a is listed.
            phoneDirAdapter.notifyItemRemoved(pathSize);
            String curPathIfBack = pathSize >= 2 ? paths.get(pathSize - 1) : roots.get(0);
            phoneAdapter.setFiles(getFiles(curPathIfBack, sortType));
            phoneAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * 更新列表
     *
     * @param sortType
     */
    public void updateFileList(SortType sortType) {
        // Stored before the null check so every later getFiles call, including navigation, uses
        // the new order.
        this.sortType = sortType;
        if (phoneAdapter == null) {
            return;
        }
        phoneAdapter.setFiles(getFiles(curPath, sortType));
        phoneAdapter.notifyDataSetChanged();
    }

    /**
     * 显示隐藏文件时，更新文件列表
     *
     * @param isShowHidden
     */
    public void updateFileList(boolean isShowHidden) {
        // Read inside getFiles, so it also applies to directories entered later.
        this.isShowHidden = isShowHidden;
        if (phoneAdapter == null) {
            return;
        }
        phoneAdapter.setFiles(getFiles(curPath, sortType));
        phoneAdapter.notifyDataSetChanged();
    }

    /**
     * 获取文件列表
     *
     * @param curPath
     * @param sortType
     */
    private List<File> getFiles(String curPath, SortType sortType) {
        // Recording the path here keeps curPath equal to whatever directory was last listed,
        // whichever caller did the listing.
        this.curPath = curPath;

        switch (sortType) {
            case NAME:
                return PickerUtil.orderByName(curPath, isShowHidden);
            case TIME:
                return PickerUtil.orderByDate(curPath, isShowHidden);
            case SIZE:
                return PickerUtil.orderByLength(curPath, isShowHidden);
            // Any unmatched sort type falls back to name order.
            default:
                return PickerUtil.orderByName(curPath, isShowHidden);
        }
    }

    public boolean isShowHidden() {
        return isShowHidden;
    }
}
