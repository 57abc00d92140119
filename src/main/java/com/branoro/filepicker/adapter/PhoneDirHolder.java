/*
 * Stores the name TextView of a breadcrumb row, found once when the row is created, so binding
 * does not have to search for it each time.
 */
package com.branoro.filepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branoro.filepicker.R;

class PhoneDirHolder extends RecyclerView.ViewHolder {

    TextView file_picker_dir_name;


    public PhoneDirHolder(View itemView) {
        super(itemView);
        file_picker_dir_name = itemView.findViewById(R.id.file_picker_dir_name);
    }
}
