/*
 * Binds a list of uid strings to RecyclerView rows, one row per uid, each showing that user's
 * profile picture and display name. setData swaps the backing list reference and getItemCount
 * reads its size. Each bind looks the uid up in the application's user directory at that moment.
 */
package com.branoro.schedule.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.UserInfo;
import com.branoro.schedule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendees of a meeting in a row: picture and name of each uid.
 */
public class AttendPersonAdapter extends RecyclerView.Adapter<AttendPersonAdapter.Holder> {
    /**
     * Starts empty, so getItemCount returns 0 before setData is called; setData keeps the caller's
     * list itself, not a copy.
     */
    private List<String> data = new ArrayList<>();

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_attendee, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String uid = data.get(position);
        CommonApplication.getApp().loadProfilePicture(holder.icon, uid, null);
        UserInfo user = CommonApplication.getApp().getUserByUid(uid);
        // When the lookup finds no user for the uid, the raw uid is shown as the name instead.
        holder.name.setText(user != null ? user.getCn() : uid);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            // Both ids must exist in item_schedule_attendee, the layout inflated in
            // onCreateViewHolder.
            icon = itemView.findViewById(R.id.person_icon);
            name = itemView.findViewById(R.id.person_name);
        }
    }
}
