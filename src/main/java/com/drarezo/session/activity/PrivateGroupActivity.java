/*
 * Collects four digits from an on-screen keypad. Once the fourth is typed, it asks the server for
 * the group tied to those digits and the phone's last position. On success it lists the group's
 * members, hides the keypad and shows the enter button; on failure it clears the digits. enter
 * then applies to that group and opens its chat, with input and team carrying the state between
 * these steps.
 */
package com.drarezo.session.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Face-to-face group: people nearby type the same four digits and land in one group; the screen
 * shows who has joined so far, and "enter" joins it and opens its chat.
 */
public class PrivateGroupActivity extends McBaseActivity {
    /**
     * Four digit slots; also the column count of the member grid.
     */
    static final int DIGITS = 4;

    TextView private_group_num1, private_group_num2, private_group_num3, private_group_num4;
    ImageView oval1, oval2, oval3, oval4;
    View line1, line2, line3, line4;
    View private_group_input_num;
    TextView private_group_same_num_msg;
    TextView private_group_info;
    RelativeLayout view_num_keyboard;
    Button enterBtn;
    View private_group_top;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    TextView num0, num1, num2, num3, num4, num5, num6, num7, num8, num9;
    RelativeLayout deleteBtn;

    final StringBuilder input = new StringBuilder();
    final List<Member> members = new ArrayList<>();
    /**
     * Null until a create call returns a group; delete is blocked, and enter allowed, only once it
     * is set.
     */
    TeamInfo team;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_private_group);
        // Fills the view fields from the layout, so it must run before the listeners below touch
        // them.
        ButterKnife.bind(this);
        setToolbarTitle(R.string.p_session_private_group);
        // Each key types its own label, so the keypad layout decides the digits.
        for (TextView key : new TextView[]{num0, num1, num2, num3, num4, num5, num6, num7, num8, num9}) {
            key.setOnClickListener(v -> type(key.getText().toString()));
        }
        deleteBtn.setOnClickListener(v -> {
            if (input.length() > 0 && team == null) {
                input.deleteCharAt(input.length() - 1);
                showInput();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, DIGITS));
        recyclerView.setAdapter(new MemberAdapter());
        enterBtn.setOnClickListener(v -> enter());
        showInput();
    }

    void type(String digit) {
        // Extra keys are ignored once four digits are in, and reaching exactly four fires create
        // once; after a failed create the input is cleared and the user can type again.
        if (input.length() < DIGITS) {
            input.append(digit);
            showInput();
            if (input.length() == DIGITS) {
                create(input.toString());
            }
        }
    }

    void showInput() {
        TextView[] nums = {private_group_num1, private_group_num2, private_group_num3, private_group_num4};
        ImageView[] ovals = {oval1, oval2, oval3, oval4};
        for (int i = 0; i < DIGITS; i++) {
            boolean typed = i < input.length();
            // A typed slot shows its digit and hides its placeholder oval; an empty slot shows the
            // oval.
            nums[i].setText(typed ? String.valueOf(input.charAt(i)) : null);
            ovals[i].setVisibility(typed ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Everyone nearby with the same digits gets the same group back from the server.
     */
    void create(String digits) {
        // The position is read once here; without one, 0 is sent for both coordinates.
        Location location = lastLocation();
        progressBar.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> {
            // Longitude is passed before latitude, and the user name fills both the first and
            // third arguments.
            PrivateCreateResult result = GroupManager.get().createPrivate(MIMClient.getUsername(), MIMClient.getAppKey(), MIMClient.getUsername(), digits,
                    location == null ? 0f : (float) location.getLongitude(), location == null ? 0f : (float) location.getLatitude());
            // Members are fetched from the server only when a group came back; otherwise the list
            // is empty.
            List<Member> joined = result.getTeam() == null ? new ArrayList<>() : GroupManager.get().getMembers(result.getTeam().getTeam_id(), DataFetchType.REMOTE);
            team = result.getTeam();
            return joined;
        }).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> progressBar.setVisibility(View.GONE))
                .subscribe(joined -> {
                    members.clear();
                    members.addAll(joined);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Once the members are shown, the keypad is hidden and the enter button
                    // appears.
                    view_num_keyboard.setVisibility(View.GONE);
                    private_group_same_num_msg.setVisibility(View.VISIBLE);
                    enterBtn.setVisibility(View.VISIBLE);
                }, e -> {
                    MLog.e(e);
                    // Clears the digits so the user can type a new code.
                    input.setLength(0);
                    showInput();
                });
    }

    void enter() {
        if (team == null) {
            return;
        }
        // Applies to join the group; the returned team opens its chat with the team id as session
        // id and uid, and this screen closes.
        Observable.fromCallable(() -> GroupManager.get().applyPrivate(MIMClient.getUsername(), team.getTeam_id(), MIMClient.getAppKey(), MIMClient.getUsername()))
                .subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(joined -> {
                    V5ChatActivity.intent(this).sid(joined.getTeam_id()).uid(joined.getTeam_id()).name(joined.getName()).start();
                    finish();
                }, MLog::e);
    }

    @SuppressLint("MissingPermission")
    Location lastLocation() {
        try {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Only the network provider is asked; a missing permission or an unknown provider
            // yields null.
            return manager == null ? null : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads the outer members list directly, so create refreshes it with notifyDataSetChanged
     * after replacing the contents.
     */
    class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            // Padding values are in pixels.
            view.setPadding(8, 16, 8, 16);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Member member = members.get(position);
            ((TextView) holder.itemView).setText(member.getNick_in_team() != null ? member.getNick_in_team() : member.getAccount());
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
