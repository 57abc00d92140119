/*
 * Maps one member of a team to a row of the Member table, holding the account, role and timestamps
 * as strings. Identity for equals and hashCode is the triple of team_id, account and accountApp,
 * not the generated id. The role string decides whether the member is owner, admin or a plain
 * member. update writes the row back through the member DAO of IUserHelper.
 */
package com.drarezo.im.api.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.IUserHelper;

import java.io.Serializable;
import java.sql.SQLException;

@DatabaseTable(tableName = Member.TABLE_NAME)
public class Member implements Serializable {

    static final String TABLE_NAME = "Member";
    /**
     * Role codes written by the become methods and matched by isOwner and isManager.
     */
    public static final String OWNER = "1";
    public static final String ADMIN = "2";
    public static final String DEFAULT = "3";
    @DatabaseField(generatedId = true)
    private long id;
    @DatabaseField
    private String account;
    @DatabaseField
    private String accountApp;
    @DatabaseField
    private String joined_at;
    @DatabaseField
    private String nick_in_team;
    @DatabaseField
    private String role;
    @DatabaseField
    private String status;
    @DatabaseField
    private String team_id;
    @DatabaseField
    private String updated_at;

    public Member() {
    }


    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getJoined_at() {
        return joined_at;
    }

    public void setJoined_at(String joined_at) {
        this.joined_at = joined_at;
    }

    public String getNick_in_team() {
        return nick_in_team;
    }

    public void setNick_in_team(String nick_in_team) {
        this.nick_in_team = nick_in_team;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }



    public String getAccountApp() {
        return accountApp;
    }

    public void setAccountApp(String accountApp) {
        this.accountApp = accountApp;
    }

    /**
     * Returns null if obtain throws, so callers must handle a null identifier.
     */
    public UserIdentifierInfo getIdentifier() {
        try {
            return UserIdentifierInfo.ConstantPool.obtain(getAccount(), getAccountApp());
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Two rows with different generated ids but the same team, account and app are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Member) {
            return ImTextUtils.equals(getAccount(), ((Member) o).getAccount()) &&
                    ImTextUtils.equals(getAccountApp(), ((Member) o).getAccountApp()) &&
                    ImTextUtils.equals(getTeam_id(), ((Member) o).getTeam_id());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Concatenates the same three fields, so a null part becomes the text null; team t1,
        // account a and app x hash the string t1ax.
        return (getTeam_id() + getAccount() + getAccountApp()).hashCode();
    }


    public boolean isOwner() {
        return ImTextUtils.equals(role, Member.OWNER);
    }

    public boolean isManager() {
        return ImTextUtils.equals(role, Member.ADMIN);
    }

    /**
     * True for role DEFAULT, and also for null or any unknown code.
     */
    public boolean isGroupMember() {
        return !isOwner() && !isManager();
    }

    public void becomeManager() {
        setRole(ADMIN);
    }

    public void becomeOwner() {
        setRole(OWNER);
    }

    public void becomeGroupMember() {
        setRole(DEFAULT);
    }

    /**
     * Inserts or updates by id; an SQLException is printed and swallowed, so the caller gets no
     * sign of failure.
     */
    public void update() {
        try {
            IUserHelper.get().getGroupMemberDao().createOrUpdate(this);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
