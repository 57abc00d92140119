/*
 * Backs a ListView of meeting participants, one item_schedule_person row each with a profile
 * picture, name and position name. Rows are inflated with the Context given at construction rather
 * than the parent's. Each PersonResult's icon value is what the picture loader receives.
 */
package com.branoro.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.R;
import com.branoro.schedule.rest.result.PersonResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The participants of a meeting: picture, name and position.
 */
public class PersonAdapter extends BaseAdapter {
    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    private final Context context;
    private List<PersonResult> data = new ArrayList<>();

    public PersonAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PersonResult> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PersonResult getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions; they say nothing about which person a row holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_schedule_person, parent, false);
        }
        PersonResult person = getItem(position);
        // The icon string goes in the same argument where AttendPersonAdapter passes a uid.
        CommonApplication.getApp().loadProfilePicture((ImageView) convertView.findViewById(R.id.person_icon), person.getIcon(), null);
        ((TextView) convertView.findViewById(R.id.person_name)).setText(person.getName());
        ((TextView) convertView.findViewById(R.id.person_position)).setText(person.getPositionName());
        return convertView;
    }
}
