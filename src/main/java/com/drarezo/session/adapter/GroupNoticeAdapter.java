/*
 * Shows group notification messages in a RecyclerView, one row per IMMessage, with the action text
 * picked by the message sub type and the details read from the message's JSON body. Join requests
 * are filled at once from the body and a local user lookup cached in userMaps, and show accept and
 * reject controls unless a stored result says the request was already handled. Every other sub
 * type goes through render, which builds a TeamInfo on a background scheduler, caches it in
 * teamInfoMaps by message id, and fills the name and head back on the main thread. The list is
 * held by reference, so setData must come before addData, and none of the data methods notify the
 * adapter.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.session.adapter.holder.GroupNoticeHolder;
import com.drarezo.util.TimeUtil;
import com.branoro.ConnectApplication;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.utils.OrgUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeAdapter extends RecyclerView.Adapter<GroupNoticeHolder> {
    private Context context;
    private List<IMMessage> data;
    /**
     * Users looked up for join requests, keyed by uid; a null lookup result is stored too, so a
     * uid missing from the database is searched only once.
     */
    private HashMap<String, OrganizationUser> userMaps;
    /**
     * TeamInfo per message id, filled by render so that rebinding the same message skips parsing
     * its body again.
     */
    private HashMap<Integer, TeamInfo> teamInfoMaps;
    /**
     * Receives accept and reject taps; when null, the taps do nothing.
     */
    private OnActionListener mOnActionListener;

    public GroupNoticeAdapter(Context context) {
        this.context = context;
        userMaps = new HashMap<>();
        teamInfoMaps = new HashMap<>();
    }

    @Override
    public GroupNoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_group_notice_item, parent, false);
        return new GroupNoticeHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupNoticeHolder holder, int position) {
        final IMMessage item = getItem(position);
        if (item != null) {
            // A 13-digit timestamp is taken as milliseconds, any other length as seconds. For
            // example, 1500000000 becomes 1500000000000. render leaves this text as set here.
            holder.tv_notice_time.setText(TimeUtil.formatDateMDHM(String.valueOf(item.getTimestamp()).length() == 13 ? item.getTimestamp() : (item.getTimestamp() * 1000)));
            // Shown only for join requests, and the join request branch below may hide it again
            // when a result is stored.
            holder.view_operation.setVisibility(item.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE ? View.VISIBLE : View.GONE);
            try {
                // A body that is not valid JSON throws here and skips the whole switch, so the
                // row's texts stay as the recycled view had them, while the click listeners below
                // are still set.
                JSONObject values = new JSONObject(item.getBody());
                switch (item.getMessageSubType()) {
                    case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                        //群解散
                        holder.tv_notice_action.setText(R.string.mc_the_gorup_has_been_released);
                        render(holder, item);
                        break;
                    case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:
                        //申请进群
                        String applyResult = null;
                        // optString never yields null, so applyResult is non-null whenever the
                        // local ext is any non-empty JSON, even one without applyTeamResult, and
                        // the controls are then hidden.
                        if (item.getMsgLocalExt()!=null&&!item.getMsgLocalExt().equals("")) {
                            JSONObject localExt = new JSONObject(item.getMsgLocalExt());
                            applyResult = localExt.optString("applyTeamResult");
                        }
                        if (applyResult!=null) {
                            holder.tv_action.setVisibility(View.VISIBLE);
                            holder.view_operation.setVisibility(View.GONE);
                            // Values 1 to 4 each pick a different label; any other value leaves
                            // tv_action visible with whatever text it last had.
                            if (applyResult.equals("1")){
                                holder.tv_action.setText(R.string.mc_agree);
                            }else if (applyResult.equals("2")){
                                holder.tv_action.setText(R.string.mc_other_agree);
                            }else if (applyResult.equals("3")){
                                holder.tv_action.setText(R.string.mc_deny);
                            }else if (applyResult.equals("4")) {
                                holder.tv_action.setText(R.string.mc_other_deny);
                            }
                        }else {
                            holder.tv_action.setVisibility(View.GONE);
                            holder.view_operation.setVisibility(View.VISIBLE);
                        }
                        holder.tv_notice_action.setText(context.getString(R.string.mc_apply_join) + values.optString("teamname"));
                        String uid = values.optString("from");
                        String appKey = values.optString("fapp");
                        // containsKey rather than a null check lets a cached null count as already
                        // searched.
                        if (!userMaps.containsKey(uid)) {
                            OrganizationUser user = OrganizationUserDao.getInstance().searchUserByUid(uid, appKey);
                            userMaps.put(uid, user);
                        }
                        holder.tv_notice_position.setVisibility(View.VISIBLE);
                        // The head is loaded by uid alone, so it does not wait on the user lookup.
                        GlideUtil.createContactHead(holder.img_notice_head, uid);
                        if (userMaps.get(uid) != null) {
                            holder.tv_notice_name.setText(userMaps.get(uid).getCn());
                        } else {
                            holder.tv_notice_name.setText(uid);
                        }
                        // The user passed here may be null when no organization user matched the
                        // uid and app key.
                        OrgUtils.setShowSubtitle(holder.tv_notice_position, userMaps.get(uid));
                        break;
                    case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                        //被邀请进群
                        String owner = values.optString("owner");
                        // The row reads as group creation only when the body's owner is the
                        // current user's uid; any other owner, or a missing one, reads as being
                        // added to the group.
                        if (owner != null && owner.equals(ConnectApplication.getInstance().getLastUid())) {
                            holder.tv_notice_action.setText(R.string.message_you_have_create_group);
                        } else {
                            holder.tv_notice_action.setText(R.string.message_you_have_join_in_group);
                        }
                        render(holder, item);
                        break;
                    case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                    case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED:
                        //从群里被踢出
                        //自己主动退群
                        if (values.optInt("reason") == 1) {
                            holder.tv_notice_action.setText(R.string.message_you_have_be_removed_group);
                        } else {
                            holder.tv_notice_action.setText(R.string.message_you_have_leave_group);
                        }
                        render(holder, item);
                        break;
                    case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                        //群主拒绝加群
                        holder.tv_notice_action.setText(R.string.mc_admin_deny_join);
                        render(holder, item);
                        break;
                    default:
                        holder.tv_notice_action.setText(R.string.mc_group_notice_unknow);
                        render(holder, item);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Set on every bind so a recycled row always reports the message it now shows, not the
            // one it showed before.
            holder.tv_notice_accept.setOnClickListener(v -> {
                if (mOnActionListener != null)
                    mOnActionListener.onAccept(item);
            });
            holder.tv_notice_reject.setOnClickListener(v-> {
                if (mOnActionListener != null)
                    mOnActionListener.onReject(item);
            });
        }
    }

    /**
     * Builds TeamInfo from the message body off the main thread and then fills the holder on the
     * main thread. The holder may have been recycled for another row by the time the result
     * arrives, in which case the result is dropped.
     */
    private void render(final GroupNoticeHolder holder, final IMMessage item) {
        // A cache hit returns the stored TeamInfo without touching the body, so a parse failure
        // can only happen on the first render of a message.
        Flowable.fromCallable(() -> {
            TeamInfo teamInfo = teamInfoMaps.get(item.getId());
            if (teamInfo != null) {
                return teamInfo;
            }
            JSONObject values = new JSONObject(item.getBody());
            teamInfo = new TeamInfo();
            teamInfo.setTeam_id(values.optString("team_id"));
            // Joined notices carry the group name under name, all other sub types under teamname.
            if (item.getMessageSubType() == MessageType.SubType.MESSAGE_NOTIFICATION_GROUP_P2P_JOINED) {
                teamInfo.setName(values.optString("name"));
            } else {
                teamInfo.setName(values.optString("teamname"));
            }
            teamInfoMaps.put(item.getId(),teamInfo);
            return teamInfo;
        }).subscribeOn(AppUtil.sessionPool()).observeOn(AndroidSchedulers.mainThread()).subscribe(teamInfo -> {
            if (!isBoundTo(holder, item)) {
                return;
            }
            GlideUtil.loadGroupHead(holder.img_notice_head, teamInfo);
            holder.tv_notice_name.setText(teamInfo.getName());
            holder.tv_notice_position.setVisibility(View.GONE);
            holder.tv_action.setVisibility(View.GONE);
        }, e -> {
            if (!isBoundTo(holder, item)) {
                return;
            }
            holder.tv_notice_name.setText(item.getSId());
            GlideUtil.loadGroupHead(holder.img_notice_head, "");
            holder.tv_notice_position.setVisibility(View.GONE);
            holder.tv_action.setVisibility(View.GONE);
        });
    }

    /**
     * True only while the holder sits at a valid position whose list entry is this very message
     * object, compared by identity. For example, a holder bound for message A at position 3 and
     * later rebound to message B at position 7 fails, so a late result for A is dropped.
     */
    private boolean isBoundTo(GroupNoticeHolder holder, IMMessage item) {
        int pos = holder.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && data != null && pos < data.size() && data.get(pos) == item;
    }

    /**
     * Empties the list in place, so the list the caller passed to setData is emptied as well.
     */
    public void clearData() {
        if (this.data != null) {
            this.data.clear();
        }
    }

    /**
     * Keeps the caller's list rather than a copy; later changes to that list show up in the
     * adapter.
     */
    public void setData(List<IMMessage> data) {
        this.data = data;
    }

    public void addData(List<IMMessage> data) {
        if (data != null && data.size() > 0) {
            this.data.addAll(data);
        }
    }

    private IMMessage getItem(int position) {
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        if (this.data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * Returns the live list, or null before setData has been called.
     */
    public List<IMMessage> getData() {
        if (this.data != null) {
            return this.data;
        } else {
            return null;
        }
    }

    public void setOnActionClickListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String account);
    }

    /**
     * Each callback gets the message of the row whose accept or reject control was tapped.
     */
    public interface OnActionListener {
        void onAccept(IMMessage message);

        void onReject(IMMessage message);
    }
}
