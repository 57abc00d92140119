/*
 * Plain Gson payload that pairs an id with a Member under the keys "id" and "memberinfo". It does
 * not extend BaseInfo, so it sets no cid, sid or sq.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.model.Member;

public class UpdateTeamMemberInfoReq {

    @SerializedName("id")
    private String id;
    @SerializedName("memberinfo")
    private Member memberinfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Member getMemberinfo() {
        return memberinfo;
    }

    public void setMemberinfo(Member memberinfo) {
        this.memberinfo = memberinfo;
    }
}
