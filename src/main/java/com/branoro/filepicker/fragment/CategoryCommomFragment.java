/*
 * Lists the indexed files of one media category in a RecyclerView. create() puts the category into
 * the arguments, onCreate reads it back and fixes the sort to modified time, and onCreateView
 * builds the list and starts a background query. The query result replaces the adapter's data or,
 * if nothing is left after filtering, a no-data message is shown instead. A long press opens a
 * two-item menu that either opens the file or shows its path, size and modified time.
 */
package com.branoro.filepicker.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.CommonAdapter;
import com.branoro.filepicker.adapter.DividerLine;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.type.CategoryType;
import com.branoro.filepicker.type.SortType;
import com.branoro.filepicker.utils.OpenFilesUtil;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CategoryCommomFragment extends Fragment {
    /**
     * The default applies only when the fragment has no arguments at all.
     */
    private CategoryType categoryType = CategoryType.DOCUMENT;
    private SortType sortType;
    private RecyclerView category_commom_view;
    private CommonAdapter commonAdapter;
    private TextView category_commom_loading;
    private Context context;

    public static CategoryCommomFragment create(CategoryType categoryType) {
        CategoryCommomFragment categoryCommomFragment = new CategoryCommomFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreate.
        bundle.putSerializable("CategoryType", categoryType);
        categoryCommomFragment.setArguments(bundle);
        return categoryCommomFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the bundle lacks this key, getSerializable returns null, and that replaces the
            // default.
            this.categoryType = (CategoryType) bundle.getSerializable("CategoryType");
        }
        sortType = SortType.TIME;
        // The context is saved here because the adapter, the dialogs and the background query all
        // use this field instead of calling getContext() again.
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_commom, null);
        category_commom_view = view.findViewById(R.id.category_commom_view);
        category_commom_loading = view.findViewById(R.id.category_commom_loading);
        commonAdapter = new CommonAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                // Returning false stops the layout manager from running the extra pre-layout pass
                // used for predictive item animations.
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        category_commom_view.setLayoutManager(linearLayoutManager);
        // The adapter needs the picker activity to read and change the selection. The cast fails
        // if the fragment is hosted by any other activity.
        commonAdapter.setActivity((FilePickerAcitivty) getActivity());
        commonAdapter.setOnItemLongClickListener(new CommonAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(final int position, final FileInfo fileInfo) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(null);
                builder.setItems(context.getResources().getStringArray(R.array.file_picker_long), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The order of the file_picker_long array must match these cases: index 0
                        // opens the file and index 1 shows its details.
                        switch (which) {
                            case 0:
                                onClickOpenItem(fileInfo);
                                break;
                            case 1:
                                onClickDetailItem(fileInfo);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // With null text, neither button is shown, so picking an item or dismissing the
                // dialog are the only ways to close it.
                builder.setNegativeButton(null, null);
                builder.setPositiveButton(null, null);
                builder.show();
            }
        });
        category_commom_view.setAdapter(commonAdapter);
        DividerLine lineLine = new DividerLine(1);
        lineLine.setSize(1);
        lineLine.setColor(0xffdddddd);
        category_commom_view.addItemDecoration(lineLine);
        // The query runs on a background thread. Its result comes back to the main thread after
        // this view has already been returned.
        getData();
        return view;
    }

    private void onClickOpenItem(FileInfo itemData) {
        OpenFilesUtil.open(context, new File(itemData.getData()));
    }


    private void onClickDetailItem(FileInfo itemData) {
        File file = new File(itemData.getData());
        String info = context.getString(R.string.file_picker_file_detail);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.file_picker_file_info);
        // The detail template takes three values in order: path, formatted size and modified time.
        // All three are read from the file on disk, not from the MediaStore row.
        builder.setMessage(String.format(info, file.getPath(), PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified())));
        builder.setPositiveButton(R.string.file_picker_iknow, null);
        builder.show();
    }

    public String formatDateToYMDHM(long milliseconds) {
        Format f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return f.format(milliseconds);
    }

    @SuppressLint("StaticFieldLeak")
    private void getData() {
        new AsyncTask<Object, Object, List<FileInfo>>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<FileInfo> doInBackground(Object... objects) {
                List<FileInfo> fileInfos = new ArrayList<>();
                // If the query returns no cursor, the result is an empty list, and the no-data
                // message is shown.
                Cursor cursor = PickerUtil.query(context, categoryType, sortType);
                if (cursor != null) {
                    // The finally block closes the cursor even when reading a column throws
                    // partway through the rows.
                    try {
                        if (cursor.moveToFirst()) {
                            long nowTime = System.currentTimeMillis();
                            do {
                                FileInfo fileInfo = new FileInfo();
                                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                                fileInfo.setId(cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
                                fileInfo.setData(path);
                                fileInfo.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                                // MediaStore keeps DATE_MODIFIED in seconds since the epoch. The
                                // value is stored as it is, without converting it to milliseconds.
                                fileInfo.setModified(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)));
                                File file = new File(path);
                                // A row is kept only if the indexed size is positive and the file
                                // still exists on disk with a nonzero length. An entry indexed at
                                // 2048 bytes whose file has since been deleted is dropped.
                                if (fileInfo.getSize() > 0 && file.exists() && file.length() > 0) {
                                    fileInfos.add(fileInfo);
                                }
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        if (cursor != null)
                            cursor.close();
                    }
                }
                return fileInfos;
            }

            @Override
            protected void onPostExecute(List<FileInfo> fileInfos) {
                super.onPostExecute(fileInfos);
                // A null result or an empty result both hide the list and reuse the loading label
                // to show the no-data text.
                if (fileInfos != null && !fileInfos.isEmpty()) {
                    commonAdapter.setList(fileInfos);
                    commonAdapter.notifyDataSetChanged();
                    category_commom_view.setVisibility(View.VISIBLE);
                    category_commom_loading.setVisibility(View.GONE);
                } else {
                    category_commom_view.setVisibility(View.GONE);
                    category_commom_loading.setVisibility(View.VISIBLE);
                    category_commom_loading.setText(R.string.file_picker_no_data);
                }
            }
        }.execute();
    }
}
