package com.drarezo.me.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.model.OrganizationUser;

import java.util.List;

/**
 * The user's positions on the profile screen: one row per department, with the position held there.
 */
public class MePositionAdapter extends RecyclerView.Adapter<MePositionAdapter.PositionHolder> {
    private final List<OrganizationUser> data;

    public MePositionAdapter(List<OrganizationUser> data) {
        // The list is kept, not copied, so later changes to it show only after a notify call.
        this.data = data;
    }

    @NonNull
    @Override
    public PositionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        return new PositionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_me_position, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PositionHolder holder, int position) {
        OrganizationUser user = data.get(position);
        holder.dept.setText(user.getDepartmentname());
        holder.position.setText(user.getPositionname());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class PositionHolder extends RecyclerView.ViewHolder {
        final TextView dept;
        final TextView position;

        PositionHolder(View itemView) {
            super(itemView);
            dept = itemView.findViewById(R.id.me_position_dept);
            position = itemView.findViewById(R.id.me_position_name);
        }
    }
}
