package com.branoro.rest;

import com.branoro.rest.result.CreateTeamResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The team space server: opens a team for a group chat.
 */
public interface TeamRestClient {

    /**
     * groupInfo and memberInfo are JSON (the team's name and creator, and its members).
     */
    @FormUrlEncoded
    @POST("team/createTeam")
    Call<CreateTeamResult> createTeam(@Field("groupInfo") String groupInfo, @Field("memberInfo") String memberInfo,
                                      @Field("sid") String sid, @Field("accessToken") String accessToken);
}
