/*
 * Hosts GroupFragment in group_layout and adds a menu with a "more" action and a find-group
 * action. The "more" action opens a multi-select contact chooser. A team listener registered
 * against the lifecycle opens the chat for a newly created team. It does so only while isStop is
 * false, that is between onResume and onStop.
 */
package com.drarezo.session.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.fragment.GroupFragment;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.utils.FragmentUtil;

public class GroupActivity extends McBaseActivity {

    /**
     * Returns the menu captured in onPrepareOptionsMenu. It is null until the menu has been
     * prepared once.
     */
    public Menu getmMenu() {
        return mMenu;
    }

    public static final int RQC_CREATE_GROUP = 1010;
    private Menu mMenu;   // 菜单
    private boolean isShowMore = true;  // 是否显示更多按钮
    /**
     * Read from the "quantity" extra, with 0 when the extra is absent.
     */
    private int quantity;

    /**
     * Cleared in onResume and set in onStop. A screen that is paused but not yet stopped still
     * counts as active.
     */
    private boolean isStop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        ButterKnife.bind(this);
        quantity = getIntent().getIntExtra("quantity", 0);
        isShowMore = getIntent().getBooleanExtra("isShowMore", true);
        afterViews();
    }


    private void afterViews() {
        disableToolbarElevation();
        GroupFragment fragment = GroupFragment.newInstance();

        FragmentUtil.replaceFragment(getSupportFragmentManager(), fragment, R.id.group_layout);

        // Registered with this activity's lifecycle. The created callback ignores a null team and
        // any team created while the screen is stopped.
        MIMClient.registerListener(getLifecycle(), new TeamListener() {
            @Override
            public void created(TeamInfo teamInfo) {
                if (!isStop) {
                    if (teamInfo != null) {
                        V5ChatActivity.intent(GroupActivity.this)
                                .uid(teamInfo.getTeam_id())
                                .name(teamInfo.getName())
                                .sid(teamInfo.getTeam_id())
                                .rollback(1)
                                .start();
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.group_and_discussion, menu);
        // Shown only when the "isShowMore" extra allows it (default true) and the user has group
        // access.
        menu.findItem(com.lemon.live.R.id.action_more).setVisible(isShowMore && UserAppAccess.hasGroupAccess());
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the latest menu so getmMenu can hand it out.
        mMenu = menu;
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.lemon.live.R.id.action_more) {
            // Opens the chooser with action type 4, requiring at least two selections with
            // multi-select forced on.
            ChooseActivity.intent(getActivity())
                    .actionType(4)
                    .minSelectedCount(2).forceMulti(true).supportCustomerTitle(true)
                    .start();
            return true;
        }
        if (item.getItemId() == R.id.action_find_group) {
            // Groups on the server by name; one the user is not in opens the join screen.
            V5SearchActivity.searchRemoteGroup(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.group_title;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
    }
}
