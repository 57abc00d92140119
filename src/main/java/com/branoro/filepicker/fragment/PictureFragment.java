/*
 * Shows the images indexed in MediaStore's external image table as a four-column grid, newest
 * first. onCreateView builds the grid and starts getData, whose background task reads each image's
 * id, path and size, then either fills the adapter or shows a no-data message. A long press opens
 * a menu whose first item opens the file and whose second shows its path, size and modification
 * time. The Context captured in onCreate serves the background query, the string lookups and the
 * file opening.
 */
package com.branoro.filepicker.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.filepicker.R;
import com.branoro.filepicker.activity.FilePickerAcitivty;
import com.branoro.filepicker.adapter.GalleryGridAdapter;
import com.branoro.filepicker.model.FileInfo;
import com.branoro.filepicker.utils.OpenFilesUtil;
import com.branoro.filepicker.utils.PickerUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片
 */

public class PictureFragment extends Fragment {

    private Context context;

    /**
     * Sort clause for the query: most recently added images first.
     */
    static final String ORDER_GRID_MEDIA = MediaStore.Images.Media.DATE_ADDED + " DESC";
    /**
     * doInBackground reads these columns by index 0, 1, 2, so reordering the array changes which
     * value lands in id, data and size.
     */
    public static final String[] COLUMNS_GRID_MEDIA = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE};

    public static final String[] COLUMNS_TYPE_MEDIA = new String[]{
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
    };

    static final Uri URI_MEDIA = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private GalleryGridAdapter galleryGridAdapter;
    private RecyclerView picture_recycle_view;
    private TextView category_commom_loading;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, null);

        picture_recycle_view = (RecyclerView) view.findViewById(R.id.picture_recycle_view);
        category_commom_loading = (TextView) view.findViewById(R.id.category_commom_loading);

        galleryGridAdapter = new GalleryGridAdapter(context);
        // Both the decoration and the layout manager use 4 columns; the decoration derives each
        // item's column from position % 4, so the two numbers must stay equal.
        picture_recycle_view.addItemDecoration(new GridSpacingItemDecoration(4, 5, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        picture_recycle_view.setLayoutManager(gridLayoutManager);
        picture_recycle_view.setAdapter(galleryGridAdapter);
        galleryGridAdapter.setOnItemLongClickListener(new GalleryGridAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, final FileInfo fileInfo) {
                //长按

                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle(null);
                String[] modes = context.getResources().getStringArray(R.array.file_picker_long);

                dialog.setItems(modes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        // Indices follow the order of the file_picker_long string array; any index
                        // past 1 does nothing.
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
                dialog.setNegativeButton(null, null);
                dialog.setPositiveButton(null, null);
                dialog.show();

            }
        });
        galleryGridAdapter.setActivity((FilePickerAcitivty) getActivity());

        // Null selection and arguments query every row of the image table.
        getData(null, null);

        return view;
    }


    private void onClickOpenItem(FileInfo fileInfo) {
        File file = new File(fileInfo.getData());
        OpenFilesUtil.open(context, file);
    }

    private void onClickDetailItem(FileInfo fileInfo) {
        File file = new File(fileInfo.getData());
        String str = context.getString(R.string.file_picker_file_detail);
        AlertDialog.Builder dialog_detail = new AlertDialog.Builder(getActivity());
        dialog_detail.setTitle(R.string.file_picker_file_info);
        // The detail string takes three arguments in this order: path, formatted size,
        // modification time.
        dialog_detail.setMessage(String.format(str, file.getPath(), PickerUtil.formatFileSize(file.length()), formatDateToYMDHM(file.lastModified())));
        dialog_detail.setPositiveButton(R.string.file_picker_iknow, null);
        dialog_detail.show();

    }

    public String formatDateToYMDHM(long time) {
        // Formats milliseconds since the epoch to minute precision on a 24-hour clock, in the
        // default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(time);
    }

    @SuppressLint("StaticFieldLeak")
    private void getData(final String selection, final String[] selectionArgs) {

        new AsyncTask<Object, Object, List<FileInfo>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected List<FileInfo> doInBackground(Object... params) {
                Cursor cursor = null;
                List<FileInfo> list = new ArrayList<>();
                try {

                    // Runs on the background thread; the resolver may return null, which the check
                    // below treats as no rows.
                    cursor = context.getContentResolver().query(URI_MEDIA,
                            COLUMNS_GRID_MEDIA,
                            selection,
                            selectionArgs,
                            ORDER_GRID_MEDIA
                    );
                    if (cursor != null && cursor.moveToFirst()) {

                        do {
                            FileInfo fileInfo = new FileInfo();
                            // Column positions are looked up by name each row, so they follow the
                            // projection rather than a fixed order.
                            fileInfo.setId(cursor.getInt(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[0])));
                            fileInfo.setData(cursor.getString(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[1])));
                            fileInfo.setSize(cursor.getInt(cursor.getColumnIndex(COLUMNS_GRID_MEDIA[2])));
                            list.add(fileInfo);
                        } while (cursor.moveToNext());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }

                }
                return list;
            }

            @Override
            protected void onPostExecute(List<FileInfo> list) {
                super.onPostExecute(list);
                // doInBackground never returns null, so an empty list here means no rows or a
                // failed query, and the grid is swapped for the no-data text.
                if (list == null || list.isEmpty()) {
                    picture_recycle_view.setVisibility(View.GONE);
                    category_commom_loading.setVisibility(View.VISIBLE);
                    category_commom_loading.setText(R.string.file_picker_no_data);
                } else {
                    galleryGridAdapter.setList(list);
                    galleryGridAdapter.notifyDataSetChanged();
                    picture_recycle_view.setVisibility(View.VISIBLE);
                    category_commom_loading.setVisibility(View.GONE);
                }

            }
        }.execute();
    }

    /**
     * Spaces grid cells evenly: each cell's side offsets are cut so that neighbouring offsets add
     * up to spacing, and with includeEdge the outer edges also get the full spacing.
     */
    private class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer math with spanCount 4, spacing 5 gives left/right per column 5/1, 4/2,
                // 3/3, 2/5; each inner pair (1+4, 2+3, 3+2) adds up to 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset; lower rows are spaced by the bottom offset
                // of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 4 and spacing 5 give left/right per column 0/4, 1/3,
                // 2/2, 3/0, so outer edges get nothing and each inner gap still totals 5.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // The first row touches the top edge, so only rows after it get spacing above.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
