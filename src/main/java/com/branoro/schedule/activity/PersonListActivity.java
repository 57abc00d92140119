/*
 * Lists the people whose ids arrive in the "jids" string-list extra. initData resolves each id
 * through the application's getUserByUid and copies the uid, cn and position name into a
 * PersonResult for the adapter. Ids with no matching user are skipped. A missing extra shows the
 * empty view and hides the list instead.
 */
package com.branoro.schedule.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.UserInfo;
import com.branoro.schedule.R;
import com.branoro.schedule.R2;
import com.branoro.schedule.adapter.PersonAdapter;
import com.branoro.schedule.rest.result.PersonResult;

import java.util.ArrayList;

public class PersonListActivity extends BaseActivity {
    @BindView(R2.id.listView)
    ListView listView;
    /**
     * Set in afterViews before initData runs, since initData needs it for the lookups.
     */
    CommonApplication application;
    PersonAdapter adapter;
    @BindView(R2.id.empty_tv)
    View empty_tv;

    ArrayList<String> jids;
    ArrayList<String> iconList;
    ArrayList<String> nameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_list);
        ButterKnife.bind(this);
        jids = getIntent().getStringArrayListExtra("jids");
        afterViews();
    }

    void afterViews() {
        application = (CommonApplication) getApplication();
        adapter = new PersonAdapter(getContext());
        setToolbarTitle("参与人");
        listView.setAdapter(adapter);
        initData();
    }

    void initData() {
        showLoading();
        ArrayList<PersonResult> list = new ArrayList<PersonResult>();
        if (jids != null) {
            for (String jid:
                 jids) {
                UserInfo user = application.getUserByUid(jid);
                if (user!=null){
                    PersonResult p = new PersonResult();
                    p.setIcon(user.getUid());
                    p.setName(user.getCn());
                    p.setPositionName(user.getPositionName());
                    list.add(p);
                }
            }

            // Runs even when no id resolved, which gives the adapter an empty list while the list
            // view stays visible.
            showUi(list);

        } else {
            // This path dismisses the loading shown above and shows the empty view.
            hideTipsDialog();
            empty_tv.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    void showUi(ArrayList<PersonResult> list) {
        hideTipsDialog();
        // notifyDataSetChanged after setData makes the ListView redraw with the new rows.
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
}
