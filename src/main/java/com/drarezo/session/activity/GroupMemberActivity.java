/*
 * Lists one group's members. GroupMemberBean loads them, and they are kept in models, which the
 * sticky-header adapter, the A-Z sidebar and the role checks all read. Every member change
 * (transfer, removal, admin toggle) goes through run(), which calls GroupManager off the main
 * thread and then reloads with fetch(true). The menu items and row buttons depend on the current
 * user's own entry in models, so show() rebuilds the menu after each load. Transfer mode is a flag
 * set from the menu, and it changes what a tap on a member does.
 */
package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.log.MLog;
import com.drarezo.session.bean.GroupMemberBean;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.utils.AppUtil;
import com.branoro.widget.Sidebar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * A group's members, owner and admins first, then by name with an A-Z index. The owner and admins
 * add and remove members; the owner appoints admins and can hand the group over to another member.
 */
public class GroupMemberActivity extends McBaseActivity {
    /**
     * Intent extra key for the group's sid; start() writes it and onCreate reads it.
     */
    static final String SID_EXTRA = "sid";
    /**
     * Menu item ids, matched in onOptionsItemSelected.
     */
    static final int MENU_ADD = 1;
    static final int MENU_TRANSFER = 2;

    PullToRefreshStickyListHeadersListView groupMemberList;
    Sidebar sidebar;
    View emptyLayout;
    TextView dialogTv;
    RecyclerView selected;
    TextView ok;
    View confirmLayout;

    /**
     * Group id from the intent, used by every fetch and every GroupManager call.
     */
    String sid;
    /**
     * Transfer mode. While it is true, a tap on another member asks to hand the group over, and
     * the set-admin buttons are hidden.
     */
    boolean transAble;
    final GroupMemberBean groupMemberBean = new GroupMemberBean();
    /**
     * Current sorted list. Row positions, sidebar jumps, header ids and the role checks all index
     * into or scan it, so it changes only through show() or handleData().
     */
    final List<GroupMemberSortModel> models = new ArrayList<>();
    final MemberAdapter adapter = new MemberAdapter();

    public static void start(Context context, String sid) {
        context.startActivity(new Intent(context, GroupMemberActivity.class).putExtra(SID_EXTRA, sid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_group_member);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra(SID_EXTRA);
        setToolbarTitle(R.string.p_session_group_members);
        groupMemberList.getRefreshableView().setAdapter(adapter);
        // The row position is used directly as an index into models.
        groupMemberList.getRefreshableView().setOnItemClickListener((parent, view, position, id) -> onMemberClick(models.get(position).getMember()));
        groupMemberList.getRefreshableView().setOnItemLongClickListener((parent, view, position, id) -> onMemberLongClick(models.get(position).getMember()));
        // Pull-to-refresh forces a reload; the first load in getData does not.
        groupMemberList.setOnRefreshListener(refreshView -> fetch(true));
        sidebar.setDialog(dialogTv);
        // Jumps to the first row whose section letter equals the touched letter. Example: with
        // rows lettered A, A, B, touching B selects row 2. If no row matches, the list stays where
        // it is.
        sidebar.setOnTouchingChangedListener(letter -> {
            for (int i = 0; i < models.size(); i++) {
                if (TextUtils.equals(models.get(i).getSortModel().getLetters(), letter)) {
                    groupMemberList.getRefreshableView().setSelection(i);
                    return;
                }
            }
        });
        // The team listener gets this activity and is tied to its lifecycle.
        MIMClient.listener(new GroupMemberActivityTeamListener(this)).lifecycle(getLifecycle()).register();
        getData();
    }

    /**
     * First load, without forcing a refresh, so GroupMemberBean may answer from what it already
     * has.
     */
    void getData() {
        fetch(false);
    }

    /**
     * Results are delivered on the main thread, and bindToLifecycle ties delivery to this
     * activity's lifecycle. doOnTerminate ends the refresh spinner on success and on error. An
     * error is only logged, and the old list stays on screen.
     */
    void fetch(boolean forceRefresh) {
        groupMemberBean.fetch(this, sid, forceRefresh)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doOnTerminate(() -> groupMemberList.onRefreshComplete())
                .subscribe(this::show, MLog::e);
    }

    /**
     * Re-sorts changed members; notify false only keeps the list for the next draw.
     */
    void handleData(List<Member> members, boolean notify) {
        List<GroupMemberSortModel> sorted = groupMemberBean.sortMembers(members);
        if (notify) {
            show(sorted);
        } else {
            models.clear();
            models.addAll(sorted);
        }
    }

    void show(List<GroupMemberSortModel> list) {
        models.clear();
        models.addAll(list);
        adapter.notifyDataSetChanged();
        // A LinkedHashSet keeps letters in list order and drops repeats, so rows lettered A, A, B,
        // D give the sidebar A, B, D. Empty letters are left out.
        LinkedHashSet<String> letters = new LinkedHashSet<>();
        for (GroupMemberSortModel model : models) {
            if (!TextUtils.isEmpty(model.getSortModel().getLetters())) {
                letters.add(model.getSortModel().getLetters());
            }
        }
        sidebar.setLetter(letters.toArray(new String[0]));
        emptyLayout.setVisibility(models.isEmpty() ? View.VISIBLE : View.GONE);
        // The add and transfer items depend on the current user's role in the new list, so the
        // menu is rebuilt.
        invalidateOptionsMenu();
    }

    /**
     * Finds the current user's entry by account name. It returns null when models is empty or the
     * user is not listed, and then every management action is hidden.
     */
    Member me() {
        for (GroupMemberSortModel model : models) {
            if (TextUtils.equals(model.getMember().getAccount(), MIMClient.getUsername())) {
                return model.getMember();
            }
        }
        return null;
    }

    boolean canManage() {
        Member me = me();
        return me != null && (me.isOwner() || me.isManager());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adding members needs the owner or an admin; transfer needs the owner.
        if (canManage()) {
            menu.add(0, MENU_ADD, 0, R.string.p_contacts_add_group_member).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        if (me() != null && me().isOwner()) {
            menu.add(0, MENU_TRANSFER, 0, R.string.p_session_group_transfer).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // The chooser receives the whole current membership as selected items.
            List<SelectedItem> members = new ArrayList<>();
            for (GroupMemberSortModel model : models) {
                members.add(UserSelectedItem.compact(model.getMember().getAccount(), model.getMember().getAccountApp()));
            }
            ChooseActivity.intent(this).actionType(3).sid(sid).selectedItems(members).forceMulti(true).start();
            return true;
        } else if (item.getItemId() == MENU_TRANSFER) {
            // Only the mode and the title change here; the next tap on another member opens the
            // transfer confirmation.
            transAble = true;
            setToolbarTitle(R.string.p_session_group_transfer);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onMemberClick(Member member) {
        // In transfer mode a tap on oneself does nothing. Outside transfer mode any tap opens that
        // member's card with uid and appkey.
        if (transAble && !TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.p_session_group_transfer_confirm, nameOf(member)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> run(() ->
                            GroupManager.get().transferManager(MIMClient.getUsername(), sid, member.getAccount(), false)))
                    .show();
        } else if (!transAble) {
            startActivity(new Intent(this, V5VCardActivity.class).putExtra("uid", member.getAccount()).putExtra("appkey", member.getAccountApp()));
        }
    }

    /**
     * The owner and admins may remove anyone but the owner and themselves.
     */
    boolean onMemberLongClick(Member member) {
        if (!canManage() || member.isOwner() || TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
            return false;
        }
        new AlertDialog.Builder(this).setMessage(getString(R.string.p_session_group_remove_confirm, nameOf(member)))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> run(() ->
                        GroupManager.get().removeMembers(MIMClient.getUsername(), sid, new String[]{member.getAccount()}, null)))
                .show();
        // Returning true consumes the long press; false lets it pass on for rows that cannot be
        // removed.
        return true;
    }

    /**
     * Lets run() take GroupManager calls that return a value and may throw a checked exception.
     */
    interface Call {
        Object call() throws Exception;
    }

    /**
     * Runs the call on AppUtil.appPool(), then reloads on the main thread with fetch(true) so the
     * list shows the change. A failure is only logged and nothing reloads. In RxJava 2 a null
     * result from fromCallable also counts as a failure.
     */
    void run(Call call) {
        Observable.fromCallable(call::call).subscribeOn(AppUtil.appPool()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> fetch(true), MLog::e);
    }

    /**
     * Matches by identity, so a Member object that is no longer in models falls back to its
     * account.
     */
    String nameOf(Member member) {
        for (GroupMemberSortModel model : models) {
            if (model.getMember() == member) {
                return model.getSortModel().getName();
            }
        }
        return member.getAccount();
    }

    /**
     * Draws rows and sticky headers straight from models, which the activity replaces before it
     * calls notifyDataSetChanged.
     */
    class MemberAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public GroupMemberSortModel getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is refilled completely, including the visibility of the role label
            // and the button, so no state from a previous member carries over.
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_member_item, parent, false);
            GroupMemberSortModel model = models.get(position);
            ((TextView) view.findViewById(R.id.name_tv)).setText(model.getSortModel().getName());
            GlideUtil.createContactHead(view.findViewById(R.id.icon_iv), model.getMember().getAccount());
            ((TextView) view.findViewById(R.id.subtitle_tv)).setText(model.getSortModel().getPositionName());
            TextView role = view.findViewById(R.id.note_tv);
            // An owner row shows the owner text. Any other row whose label is visible belongs to
            // an admin, because the label is hidden for plain members.
            role.setText(model.getMember().isOwner() ? R.string.member_type_owner : R.string.member_type_admin);
            role.setVisibility(model.getMember().isOwner() || model.getMember().isManager() ? View.VISIBLE : View.GONE);
            // The owner appoints and removes admins from the list.
            Member member = model.getMember();
            TextView setAdmin = view.findViewById(R.id.set_admin);
            // Shown only to the owner, never on the owner's row, and never in transfer mode.
            setAdmin.setVisibility(me() != null && me().isOwner() && !member.isOwner() && !transAble ? View.VISIBLE : View.GONE);
            setAdmin.setText(member.isManager() ? R.string.p_session_group_admin_remove : R.string.p_session_group_admin_add);
            // isManager is read at click time, so the same button either removes an admin or
            // appoints one; the reload from run() then redraws its text.
            setAdmin.setOnClickListener(v -> run(() -> member.isManager()
                    ? GroupManager.get().removeManager(MIMClient.getUsername(), sid, new String[]{member.getAccount()}, new String[]{member.getAccountApp()})
                    : GroupManager.get().addManager(MIMClient.getUsername(), sid, new String[]{member.getAccount()}, new String[]{member.getAccountApp()})));
            return view;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_item_header, parent, false);
            ((TextView) view.findViewById(R.id.index)).setText(models.get(position).getSortModel().getLetters());
            view.findViewById(R.id.group_arrow).setVisibility(View.GONE);
            return view;
        }

        @Override
        public long getHeaderId(int position) {
            String letters = models.get(position).getSortModel().getLetters();
            // Rows with the same first letter share a header. Example: "B" gives id 66. An empty
            // letter gives 0, so all such rows share one header.
            return TextUtils.isEmpty(letters) ? 0 : letters.charAt(0);
        }
    }
}
