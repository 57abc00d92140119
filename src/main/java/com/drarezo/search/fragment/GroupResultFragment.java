/*
 * Search tab that finds group chats by keyword and pages the results into the tab's list.
 * getSearchObservable wraps find, then on the main thread appends each page to the adapter and
 * sets the end-of-data flag; search runs it on the io scheduler. Clicking a group checks the local
 * store to choose between the chat and the join screen, while the nested subclass replaces find
 * with a server search.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.GroupSearchAdapter;
import com.drarezo.session.activity.GroupJoinActivity;
import com.drarezo.session.chat.V5ChatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Search tab for group chats: the user's own groups by name. A group the user is in opens its
 * chat; one found on the server ({@link Remote}) that the user is not in opens the join screen.
 */
public class GroupResultFragment extends SearchResultFragment<TeamInfo> {

    @Override
    protected BaseSearchAdapter<TeamInfo> createAdapter(List<TeamInfo> resultData) {
        GroupSearchAdapter adapter = new GroupSearchAdapter(resultData, env());
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<TeamInfo>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, TeamInfo team) {
                // A team present in the local store counts as joined; the lookup runs on io, and
                // bindToLifecycle drops the answer if the fragment has gone.
                Observable.fromCallable(() -> GroupManager.get().getTeam(team.getTeam_id(), DataFetchType.LOCAL) != null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(member -> {
                            if (member) {
                                // The chat screen takes the team id as both session id and uid.
                                V5ChatActivity.intent(getContext()).sid(team.getTeam_id()).uid(team.getTeam_id()).name(team.getName()).start();
                            } else {
                                GroupJoinActivity.start(getContext(), team.getTeam_id(), team.getName());
                            }
                        }, MLog::e);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean isCheck) {
                if (isCheck) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }

            @Override
            public void onFooterClick() {
                // The footer switches the search screen to this fragment's own tab, found by its
                // position.
                if (env() != null)
                    env().setCurrentTab(getPosition());
            }
        });
        return adapter;
    }

    /** The page of groups whose name holds the keyword. */
    protected List<TeamInfo> find(String keyword, long limit, long offset) throws Exception {
        // Keeps every local team whose non-empty name contains the keyword, ignoring case, then
        // cuts one page out. For 25 matches, offset 20 and limit 10 give subList(20, 25), five
        // teams; offset 30 gives subList(25, 25), an empty page.
        List<TeamInfo> found = new ArrayList<>();
        for (TeamInfo team : GroupManager.get().getTeams(DataFetchType.LOCAL)) {
            if (!TextUtils.isEmpty(team.getName()) && team.getName().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                found.add(team);
            }
        }
        return found.subList((int) Math.min(offset, found.size()), (int) Math.min(offset + limit, found.size()));
    }

    @Override
    public Observable<List<TeamInfo>> getSearchObservable(long limit, long offset) {
        String keyword = env().getKeyword();
        return Observable.fromCallable(() -> find(keyword, limit, offset))
                .observeOn(AndroidSchedulers.mainThread())
                .map(teams -> {
                    // Fewer results than mLimit mark the end; with mLimit 20, a page of 12 stops
                    // further loading. The page is added to the adapter here, on the main thread.
                    setNoMoreData(teams.size() < mLimit);
                    mAdapter.addData(teams);
                    hideListLoading();
                    return teams;
                })
                .compose(this.<List<TeamInfo>>bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean init) {
        getFilterSearchObservable(limit, offset, init)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(init));
    }

    @Override
    public McObserver<List<TeamInfo>> createSearchJob() {
        // Results are already added in getSearchObservable, so onSuccess does nothing; failures
        // are only logged, and onFinal hides the loading state either way.
        return new McObserver<List<TeamInfo>>(getContext()) {
            @Override
            public void onSuccess(List<TeamInfo> teams) {
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable e) {
            }
        };
    }

    /** The server's groups by name (search_teams), joined or not. */
    public static class Remote extends GroupResultFragment {
        @Override
        protected List<TeamInfo> find(String keyword, long limit, long offset) throws Exception {
            // Turns the offset into a 1-based page number: limit 20 with offset 0 asks for page 1,
            // and offset 40 asks for page 3. A null answer becomes an empty list, which ends
            // paging.
            List<TeamInfo> teams = GroupManager.get().search(keyword, (int) (offset / limit + 1), (int) limit);
            return teams == null ? new ArrayList<>() : teams;
        }
    }
}
