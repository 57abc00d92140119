/*
 * Stores the five child views of a file row: icon, name, description, selection check box and a
 * trailing image. They are found once when the row is created, so PhoneAdapter can rebind a
 * recycled row without searching the view tree again.
 */
package com.branoro.filepicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.widget.McCheckBox;
import com.branoro.filepicker.R;

class PhoneHolder extends RecyclerView.ViewHolder {
    ImageView file_picker_item_icon;
    TextView file_picker_item_name;
    TextView file_picker_item_desc;
    McCheckBox file_picker_item_check;
    /**
     * PhoneAdapter shows this only on folder rows and hides the check box there. File rows get the
     * opposite.
     */
    ImageView file_picker_item_more;

    public PhoneHolder(View itemView) {
        super(itemView);
        file_picker_item_icon = itemView.findViewById(R.id.file_picker_item_icon);
        file_picker_item_name = itemView.findViewById(R.id.file_picker_item_name);
        file_picker_item_desc = itemView.findViewById(R.id.file_picker_item_desc);
        file_picker_item_check = itemView.findViewById(R.id.file_picker_item_check);
        file_picker_item_more = itemView.findViewById(R.id.file_picker_item_more);
    }
}
