/*
 * Shows one meeting's details in a MeetingInfoFragment and offers edit and delete actions from a
 * popup menu. onCreate reads the meeting from the "fdid" extra, or builds a minimal one from the
 * "calendarId" and "userId" extras, and then afterViews places the fragment. onResume asks the
 * fragment to load data by the meeting's calendar id each time the activity comes to the front.
 * Both menu actions go ahead only when the meeting's user id equals the app's last uid; otherwise
 * a toast is shown. The item field is exposed through getFdID and is handed to MeetingEditActivity
 * for editing.
 */
package com.branoro.schedule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daasuu.bl.BubbleLayout;
import com.daasuu.bl.BubblePopupHelper;
import com.drarezo.base.BaseActivity;
import com.branoro.commonui.CommonApplication;
import com.branoro.schedule.R;
import com.branoro.schedule.R2;
import com.branoro.schedule.fragment.MeetingInfoFragment;
import com.branoro.schedule.rest.result.CalendarInfoResult;
import com.branoro.schedule.util.FragmentUtil;

public class MeetingEditInfoActivity extends BaseActivity<CommonApplication> {
    @BindView(R2.id.container_meeting_info)
    View container_meeting_info;
    @BindView(R2.id.container_meeting_edit)
    View container_meeting_edit;
    /**
     * Created in afterViews, which runs inside onCreate, so it exists before onResume calls
     * getData on it.
     */
    private MeetingInfoFragment meetingInfoFragment;

    /**
     * Meeting being shown; after onCreate it is not null, since a missing extra is replaced with a
     * newly built object.
     */
    CalendarInfoResult.DataBean.CalendarsBean.UnitsBean item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_edit_info);
        ButterKnife.bind(this);
        item = (CalendarInfoResult.DataBean.CalendarsBean.UnitsBean) getIntent().getSerializableExtra("fdid");
        if (item == null) {
            // Service-account messages open the meeting by "calendarId" and "userId".
            item = new CalendarInfoResult.DataBean.CalendarsBean.UnitsBean();
            // With no "calendarId" extra the id falls back to 0.
            item.setUcalendarid(getIntent().getIntExtra("calendarId", 0));
            item.setUserid(getIntent().getStringExtra("userId"));
        }
        afterViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.more, menu);
        return super.onCreateOptionsMenu(menu);
    }

    void afterViews(){
        setToolbarTitle(getString(R.string.meeting_info));
        meetingInfoFragment=new MeetingInfoFragment();
        // Puts the new fragment into container_meeting_info, replacing whatever that container
        // held.
        FragmentUtil.replaceFragment(getSupportFragmentManager(),meetingInfoFragment,R.id.container_meeting_info);
    }

    /**
     * Returns the meeting set in onCreate, or null if called before it.
     */
    public CalendarInfoResult.DataBean.CalendarsBean.UnitsBean getFdID(){
        if(item!=null){
            return item;
        }
        return null;
    }
    @Override
    protected void onResume() {

        // This runs on every resume, so returning from the editor reloads the details.
        meetingInfoFragment.getData(item.getUcalendarid());
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_more) {
            // The popup view is inflated fresh on each tap of the more action, so its listeners
            // are attached anew every time.
            final BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(R.layout.view_more_menu, null);

            bubbleLayout.findViewById(R.id.edit_meeting).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ownership check: TextUtils.equals treats two nulls as equal and a null
                    // against a non-null as different, so a meeting with no user id passes only
                    // when the last uid is also null.
                    if(TextUtils.equals(MeetingEditInfoActivity.this.item.getUserid(), CommonApplication.getApp().getLastUid())) {
                        Intent intent = new Intent(getContext(), MeetingEditActivity.class);//To MeetingEditActivity
                        // Passes the same Serializable meeting on under the same "fdid" key that
                        // this activity reads in onCreate.
                        intent.putExtra("fdid",MeetingEditInfoActivity.this.item);
                        startActivity(intent);
                        // Hides the popup content after the editor is launched.
                        bubbleLayout.setVisibility(View.GONE);
                    }else{
                        Toast.makeText(getApplicationContext(), "您不是该日程的创建者,无法修改!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            bubbleLayout.findViewById(R.id.cancle_meeting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.equals(MeetingEditInfoActivity.this.item.getUserid(), CommonApplication.getApp().getLastUid())) {
                        // The delete itself is carried out by the fragment's clickDelete.
                        meetingInfoFragment.clickDelete();
                    }else{
                        Toast.makeText(getApplicationContext(), "您不是该日程的创建者,无法修改!", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Anchors the popup under the toolbar view with the action_more id, found through the
            // decor view.
            BubblePopupHelper.create(this, bubbleLayout)
                    .showAsDropDown(getWindow().getDecorView().findViewById(R.id.action_more));
            // Returning true marks the click as handled; every other item goes to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



}
