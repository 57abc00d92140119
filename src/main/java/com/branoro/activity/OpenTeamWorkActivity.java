/*
 * Screen that loads a group's members and lets an allowed member open team work for that group
 * through a REST call. onCreate reads the extras, wires the OK button, builds teamBean and then
 * starts the member load. getTeamMembers fills members and sets the button state from the current
 * user's role. A click then runs openTeamWork on a background thread, which sends that same
 * members list with the group name.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.TeamBean;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.result.CreateTeamResult;
import com.branoro.utils.AppUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@Deprecated
public class OpenTeamWorkActivity extends McBaseActivity {

  /**
   * Intent extra keys read by injectExtras; sid identifies the group and name becomes the team
   * name sent to the server.
   */
  public static final String SID_EXTRA = "sid";
  public static final String FROM_EXTRA = "from";
  public static final String NAME_EXTRA = "name";
  private Gson mGson = new Gson();
  @BindView(R.id.ok_btn)
   Button okButton;

  private String sid;
  private String name;
  /**
   * Stays null until the loaded list contains the current user; until then the button keeps its
   * layout state.
   */
  private Member currentMember;
  /**
   * Empty until the load succeeds, so a click before that sends an empty member list.
   */
  private List<Member> members = new ArrayList<>();
  private int from;
  private TeamBean teamBean;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_team_work);
    ButterKnife.bind(this);
    injectExtras();
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Observable.empty completes as soon as it is subscribed on the app pool, so doOnTerminate
        // runs showLoading and the blocking openTeamWork on that pool thread.
        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(new Action() {
          @Override
          public void run() throws Exception {
            showLoading();
            openTeamWork();
          }
        }).subscribe();
      }
    });

    setToolbarTitle(getString(R.string.label_open_team_work));
    teamBean = TeamBean.getInstance(BuildConfigHelper.Companion.trackingApi());

    getTeamMembers();
  }

  /**
   * Absent keys leave the defaults in place: sid and name stay null and from stays 0.
   */
  private void injectExtras() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      if (bundle.containsKey(SID_EXTRA)) {
        sid = bundle.getString(SID_EXTRA);
      }
      if (bundle.containsKey(NAME_EXTRA)) {
        name = bundle.getString(NAME_EXTRA);
      }
      if (bundle.containsKey(FROM_EXTRA)) {
        from = bundle.getInt(FROM_EXTRA);
      }
    }
  }

  private void getTeamMembers() {
    showLoading();
    // The local-then-remote fetch runs on the io scheduler, results come back on the main thread,
    // and bindToLifecycle ties the subscription to this activity.
    Flowable.fromCallable(() -> GroupManager.get().getMembers(sid, DataFetchType.LOCAL_REMOTE))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(members -> {
          hideTipsDialog();
          this.members = members;
          // The loop does not stop at the first match, so with duplicate accounts the last match
          // wins and the button is updated once per match.
          for (Member member : this.members) {
            if (member.getAccount().equals(MucSdk.uid())) {
              currentMember = member;
              updateOpenButton();
            }
          }
        }, throwable -> {
          MLog.e(throwable);
          hideTipsDialog();
        });
  }

  void updateOpenButton() {

    // TextUtils.equals accepts null, so a member with no role falls into the disabled branch with
    // the role hint text.
    if (TextUtils.equals(currentMember.getRole(), "1") || TextUtils.equals(currentMember.getRole(), "2")) {
      okButton.setEnabled(true);
      okButton.setText(R.string.label_open_team_work);
    } else {
      okButton.setEnabled(false);
      okButton.setText(R.string.label_open_team_work_role);
    }
  }


  /**
   * Runs on a background thread and blocks on execute(); success closes the loading dialog, and any
   * failure is logged, closes the loading dialog and shows the message as a toast.
   */
  private void openTeamWork() {
    try {
      // Only members that are non-null and found in the local organization table are sent; others
      // are dropped silently.
      List<TeamMember> list = new ArrayList<>();
      for (Member member : members) {
        if (member != null) {
          TeamMember teamMember = new TeamMember();
          teamMember.setUserId(member.getAccount());
          OrganizationUser organizationUser = OrganizationUserDao.getInstance().searchUserByUid(member.getAccount(), member.getAccountApp());
          if (organizationUser != null) {
            teamMember.setUserName(organizationUser.getCn());
            list.add(teamMember);
          }
        }
      }

      TeamTaskmngInfo teamTaskmngInfo = new TeamTaskmngInfo();
      teamTaskmngInfo.setTeamName(name);
      teamTaskmngInfo.setCreateUserId(MucSdk.uid());
      teamTaskmngInfo.setCreateUserName(MucSdk.curUserInfo().getName());

      // Gson writes the private fields of both holders, so their field names become the JSON keys
      // the server receives.
      String groupInfo = mGson.toJson(teamTaskmngInfo);
      String memberInfo = mGson.toJson(list);
      MLog.i(groupInfo);
      MLog.i(memberInfo);

      Call<CreateTeamResult> call = teamBean.getRestClient().
          createTeam(groupInfo, memberInfo, sid, MucSdk.accessToken());
      // execute blocks the calling thread until the HTTP exchange completes or throws.
      Response<CreateTeamResult> response = call.execute();
      // Success needs an HTTP success code, a non-null body and the body's own success flag;
      // anything else throws open_fail into the shared catch.
      if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
        hideTipsDialog();
      } else {
        throw new IllegalArgumentException(getString(R.string.open_fail));
      }
    } catch (Exception e) {
      MLog.e(e);
      hideTipsDialog();
      // For a rejected response this toasts the open_fail text; for other errors it shows the
      // exception's own message, which may be null.
      ToastUtils.showShort(getContext(), e.getMessage());
    }
  }

  /**
   * One element of the member JSON array: account id plus the display name from the organization
   * table.
   */
  private static class TeamMember implements Serializable {
    private String userId;
    private String userName;


    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    public String getUserName() {
      return userName;
    }

    public void setUserName(String userName) {
      this.userName = userName;
    }
  }


  /**
   * Group description sent as JSON alongside the member list.
   */
  private static class TeamTaskmngInfo implements Serializable {
    private String teamName;

    /**
     * Both flags default to 1 and no setter changes them, so every request sends 1 for each.
     */
    private int isSystemIcon = 1;
    private int isUseRandomIcon = 1;

    private String createUserId;
    private String createUserName;


    public String getTeamName() {
      return teamName;
    }

    public void setTeamName(String teamName) {
      this.teamName = teamName;
    }

    public String getCreateUserId() {
      return createUserId;
    }

    public void setCreateUserId(String createUserId) {
      this.createUserId = createUserId;
    }

    public String getCreateUserName() {
      return createUserName;
    }

    public void setCreateUserName(String createUserName) {
      this.createUserName = createUserName;
    }
  }
}
