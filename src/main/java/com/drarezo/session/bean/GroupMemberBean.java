/*
 * Loads a group's members, fetches organization profiles for them in concurrent batches, and turns
 * both into a display list ordered owners, managers, then everyone else, each block sorted by
 * pinyin. fetch and fetchManager share one Rx pipeline with four stages: a background read of
 * members (all, or managers only), a step that records them and builds the uid and appkey query
 * lists, a flatMap that splits those lists into batches of at most 200 and zips the batch
 * responses, and a final sort. The pipeline writes its results into instance state (members,
 * userList, lists, currentMember). The getters and the one-argument sortMembers read that state,
 * so they reflect the most recent fetch that emitted.
 */
package com.drarezo.session.bean;

import android.content.Context;
import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.connect.BuildConfig;
import com.branoro.core.impl.Organization;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PinyinComparator;
import com.branoro.model.SortModel;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.AppUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberBean {
    private  PinyinComparator pinyinComparator;
    /**
     * Members from the latest fetch, null until a fetch reaches its map step; the sort inside the
     * pipeline reads this field.
     */
    private   List<Member> members;
    /**
     * Profiles gathered by the latest fetch; cleared when each fetch starts and reused by the
     * one-argument sortMembers.
     */
    private  List<OrganizationUser> userList;
    /**
     * Last sorted display list, cleared and refilled in place so getGroupMemberSortModels always
     * hands out the same list object.
     */
    private   List<GroupMemberSortModel> lists;
    /**
     * The member whose account equals the logged-in IM username; keeps its previous value when the
     * fetched list has no such member.
     */
    private Member currentMember;

    public GroupMemberBean(){
        pinyinComparator = new PinyinComparator();
        userList = new ArrayList<>();
        lists = new ArrayList<>();
        needToQueryAppkeyList = new ArrayList<>();
    }

    /**
     * Runs in step with the uid query list: entry i is the appkey for uid i. Both lists are split
     * by the same averageAssign count, so they stay aligned batch by batch.
     */
    private List<String> needToQueryAppkeyList;

    /**
     * Same pipeline as fetch, but only members whose isManager is true are kept.
     */
    public Observable<List<GroupMemberSortModel>> fetchManager(Context context, final String gid , boolean forceRefresh) {
        return fetch(context, gid,forceRefresh,true);
    }

    /**
     * Emits the sorted list for every member of group gid; with forceRefresh the members are read
     * from the server instead of local storage.
     */
    public Observable<List<GroupMemberSortModel>> fetch(Context context, final String gid, boolean forceRefresh) {
        return fetch(context,gid,forceRefresh,false);
    }



    private Observable<List<GroupMemberSortModel>> createMutiUsersObservable(Context context, String gid, boolean forceRefresh,boolean manager){
     return    Observable.fromCallable(() -> {
            // Runs on appPool because of the subscribeOn below; forceRefresh true reads REMOTE,
            // false reads LOCAL.
            List<Member> members = GroupManager.get().getMembers(gid, forceRefresh ? DataFetchType.REMOTE : DataFetchType.LOCAL);
            // Manager mode scans the full list, so currentMember is found even when the user is
            // not a manager, and then drops non-managers.
            if (manager){
                   List<Member> memberList = new ArrayList<>();
                   for (Member member : members) {
                        if (member.isManager())
                            memberList.add(member);
                        if (TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
                            currentMember = member;
                        }
                    }
                    return memberList;
                }
                return  members;
            })
                .subscribeOn(AppUtil.appPool())
                .map(members -> {
                    // Stored before batching because the zip step later sorts against this field
                    // rather than against a parameter.
                    this.members = members;
                    userList.clear();
                    needToQueryAppkeyList.clear();
                    //去服务器 查询数据
                    List<String> needToQueryList = new ArrayList<>();
                    for (Member member : this.members) {
                        boolean contains = false;
                        if(!userList.isEmpty()) {
                            for (OrganizationUser u : userList) {
                                if (TextUtils.equals(u.getUid(), member.getAccount()) && TextUtils.equals(u.getAppkey(), member.getAccountApp())) {
                                    contains = true;
                                    break;
                                }
                            }
                        }
                        if(!contains) {//筛选出需要查的ID
                            needToQueryList.add(member.getAccount());
                            // An empty member appkey falls back to MucSdk.appKey(), so no entry is
                            // skipped that would shift the appkey list against the uid list.
                            needToQueryAppkeyList.add(TextUtils.isEmpty(member.getAccountApp())? MucSdk.appKey():member.getAccountApp());
                        }
                        if (TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
                            currentMember = member;
                        }
                    }
                    return needToQueryList;
                }).flatMap(needToQueryList -> {
                    // Number of batches needed for at most 200 ids each. For 450 ids, 449/200 = 2,
                    // plus 1, gives 3 batches, and 200 ids give 1. For 0 ids Java truncates -1/200
                    // to 0, which also gives 1, an empty batch.
                    int COUNT=(needToQueryList.size() - 1) / 200 + 1;
                    List<Observable<List<OrganizationUser>>> observables = new ArrayList<>(COUNT);
                    List<List<String>> splitList = averageAssign(needToQueryList, COUNT);
                    List<List<String>> splitListMCodes = averageAssign(needToQueryAppkeyList,COUNT);
                    final int count = splitList.size();
                    for (int i = 0; i < count; i++) {//分批次并发查询
                        // The build flag picks the request shape: the new one sends uids with
                        // their appkeys, the old one sends uids only, with a header asking for
                        // position, pinyin and other positions. Each batch subscribes on chatPool,
                        // so the batches run concurrently.
                        if (BuildConfig.F_GETEMPS_NEW) {
                            observables.add(Organization.getInstance(context)
                                            .getUsers(splitList.get(i).toArray(new String[]{}), splitListMCodes.get(i).toArray(new String[]{}), new String[]{})
                                            .subscribeOn(AppUtil.chatPool()));
                        }else{
                            observables.add(Organization.getInstance(context)
                                    .getUsers(OrgRequestHeaderBuilder.max().withPositionName().withPinyin().withOtherPosition()
                                            , splitList.get(i).toArray(new String[]{}))
                                    .subscribeOn(AppUtil.chatPool()));
                        }
                    }
                    MLog.d("Get member request times:" + COUNT);
                    // zip waits for one emission from every batch, then flattens them in batch
                    // order. Results that are not Collections are skipped, and an error in any
                    // batch fails the whole fetch.
                    return Observable.zip(observables, new Function<Object[], List<OrganizationUser>>() {
                        @Override
                        public List<OrganizationUser> apply(Object[] objects) throws Exception {
                            List<OrganizationUser> britishUsers = new ArrayList<>();
                            for (Object obj : objects){
                                if(obj instanceof Collection){
                                    Collection<OrganizationUser> uds = (Collection<OrganizationUser>)obj;
                                    for (OrganizationUser ud : uds){
                                        britishUsers.add(ud);
                                    }
                                }
                            }
                            return britishUsers;
                        }
                    }).map(britishUsers -> {//合并查询到的用户
                            // Profiles are appended to userList so the one-argument sortMembers
                            // can reuse them; this sort uses only the profiles from this fetch.
                            this.userList.addAll(britishUsers);
                            return sortMembers(members,britishUsers);
                        })
                        .doOnNext(groupMemberSortModels -> {
                            // Refilled in place, so a list handed out earlier by
                            // getGroupMemberSortModels shows the new content.
                            lists.clear();
                            lists.addAll(groupMemberSortModels);
                        });
                });
    }
    /**
     * 把列表平均分成 listCount 份，余数依次多分给前面的子列表
     */
    private static <T> List<List<T>> averageAssign(List<T> originlist, int listCount){
        List<List<T>> list = new ArrayList<>();
        int remainder = originlist.size() % listCount; //(先计算出余数)
        int number = originlist.size() / listCount; //然后是商
        int offset = 0;//偏移量
        for(int i = 0; i < listCount; i++){
            List<T> value;
            if(remainder > 0){
                value = originlist.subList(i * number + offset, (i + 1) * number + offset + 1);
                remainder--;
                offset++;
            }else{
                value = originlist.subList(i * number + offset, (i + 1) * number + offset);
            }
            list.add(value);
        }
        return list;
    }

    private Observable<List<GroupMemberSortModel>> fetch(Context context, final String gid, boolean forceRefresh,boolean manager) {
        return createMutiUsersObservable(context,gid,forceRefresh,manager);
    }

    /**
     * Sorts using the profiles cached by the last fetch; before any fetch userList is empty, so
     * only members with a team nickname appear.
     */
    public List<GroupMemberSortModel> sortMembers(List<Member> members){
        return sortMembers(members,userList);
    }
    private List<GroupMemberSortModel> sortMembers(List<Member> members,List<OrganizationUser> userList){
        List<GroupMemberSortModel> result = new ArrayList<>();
        try {
               List<GroupMemberSortModel> s1 = new ArrayList<>();
             //find manager
               List<GroupMemberSortModel> s2 = new ArrayList<>();
               List<GroupMemberSortModel> s3 = new ArrayList<>();
            // When two profiles share a uid, the later one replaces the earlier.
            Map<String, OrganizationUser> collect = new HashMap<>();
            if(userList!=null)
                for (OrganizationUser u : userList) {
                    // Profiles are keyed by uid and looked up by member account.
                    collect.put(u.getUid(), u);
                }

            if (!members.isEmpty()) {
                for(Member member:members){
                    OrganizationUser user=null;
                    boolean isLocal = false;
                    if((user=collect.get(member.getAccount()))!=null) {
                        isLocal = true;
                    }
                    // A member with neither a profile nor a team nickname has no name to show and
                    // is left out of the result.
                    if(TextUtils.isEmpty(member.getNick_in_team())&&user ==null)
                        continue;

                    GroupMemberSortModel sortModel = new GroupMemberSortModel();
                    sortModel.setMember(member);
                    SortModel model = new SortModel();
                    String pinyin="";
                    // With a profile, the name, main position and pinyin come from it. Otherwise
                    // the name is the team nickname and the pinyin is that nickname converted
                    // without tones and upper-cased.
                    if (isLocal) {
                        model.setPositionName(Organization.getMainPosition(user));
                        pinyin = getPyByUser(user);
                        model.setName(user.getName());
                    }else{//new member
                        pinyin = PinyinHelper.convertToPinyinString(member.getNick_in_team(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
                        model.setName(member.getNick_in_team());
                    }
                    String letters = "";
                    // letters is the first character of the pinyin, so "ZHANGSAN" gives "Z"; empty
                    // pinyin leaves letters empty.
                    if (!TextUtils.isEmpty(pinyin) && pinyin.length() > 0) {
                        letters = pinyin.substring(0, 1);
                    }
                    model.setPinyin(pinyin);
                    model.setLetters(letters);
                    sortModel.setSortModel(model);
                    // Owners and managers get "#" in place of their pinyin initial and go into
                    // separate blocks, so they stay on top whatever their names.
                    if (member.isOwner()) {
                        sortModel.getSortModel().setLetters("#");
                        s1.add(sortModel);
                    } else if (member.isManager()) {
                        sortModel.getSortModel().setLetters("#");
                        s2.add(sortModel);
                    } else {
                        s3.add(sortModel);
                    }
                }
            }
            // Each block is sorted on its own with pinyinComparator, then the blocks are joined as
            // owners, managers, others.
            if (!s1.isEmpty()) Collections.sort(s1, (o1, o2) -> pinyinComparator.compare(o1.getSortModel(), o2.getSortModel()));
            if (!s2.isEmpty()) Collections.sort(s2, (o1, o2) -> pinyinComparator.compare(o1.getSortModel(), o2.getSortModel()));
            if (!s3.isEmpty()) Collections.sort(s3, (o1, o2) -> pinyinComparator.compare(o1.getSortModel(), o2.getSortModel()));
            result.addAll(s1);
            result.addAll(s2);
            result.addAll(s3);
        }catch (Exception ex){
            // The exception is logged and result is returned; because the blocks are added only at
            // the end, a failure inside the loop yields an empty list.
            MLog.e(ex);
        }
        return result;
    }

    /**
     * Picks the sort key: the profile's py upper-cased, otherwise cn converted to toneless pinyin
     * and upper-cased, otherwise the raw uid, which is not upper-cased.
     */
    private String getPyByUser(OrganizationUser model){
        String pinyin ;
        if(!TextUtils.isEmpty(model.getPy())){
            pinyin =  model.getPy().toUpperCase();
        }else if(!TextUtils.isEmpty(model.getCn())){
            pinyin = PinyinHelper.convertToPinyinString(model.getCn(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
        }else{
            pinyin =model.getUid();

        }
        return pinyin;
    }
    public List<Member> getMembers() {
        return members;
    }

    /**
     * Returns the cached list itself, so later fetches change its content under the caller.
     */
    public List<GroupMemberSortModel> getGroupMemberSortModels() {
        return lists;
    }

    public Member getCurrentMember() {
        return currentMember;
    }
}
