/*
 * Request body for a team search, serialized by Gson under the keys given in @SerializedName.
 * Those keys equal the field names, so renaming a field leaves the JSON unchanged.
 */
package com.drarezo.im.model;

import com.google.gson.annotations.SerializedName;

public class SearchTeamsReq {
    @SerializedName("app_key")
    public String app_key;
    /**
     * The date bounds and paging fields are primitives, so Gson always writes them and sends 0
     * when they are not set.
     */
    @SerializedName("createdate_from")
    public long createdate_from;
    @SerializedName("createdate_to")
    public long createdate_to;
    @SerializedName("desc")
    public String desc;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("orderby")
    public String orderby;
    @SerializedName("owner")
    public String owner;
    @SerializedName("pageno")
    public int pageno;
    @SerializedName("pagesize")
    public int pagesize;
    @SerializedName("type")
    public String type;
}
