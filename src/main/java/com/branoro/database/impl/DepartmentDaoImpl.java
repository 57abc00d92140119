/*
 * Stores and queries organization departments in an ORMLite-backed SQLite table, and combines them
 * with user rows to build the levels of a browsable organization tree. Child lookups return raw
 * Android cursors. The list-returning variants parse those cursors through CursorUtils, and tree
 * levels merge the user DAO's cursor, obtained through OrgDaoFactory, with the department cursor.
 * Departments are written either from protobuf beans through raw REPLACE statements or from model
 * objects through an update-then-insert path. Separate per-department timestamp columns are read
 * and written by id, and ancestors are found by following parentId links up to a row flagged as
 * root.
 */
package com.branoro.database.impl;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.drarezo.log.MLog;
import com.drarezo.util.SqlUtil;
import com.branoro.database.CursorUtils;
import com.branoro.database.OrgDatabaseHelper;
import com.branoro.database.dao.DepartmentDao;
import com.branoro.database.dao.DepartmentDaoCompat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.pb.PbOrganizationDept;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DepartmentDaoImpl implements DepartmentDao,DepartmentDaoCompat {
	
	private Context mContext;

    public DepartmentDaoImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public Dao<OrganizationDepart, String> getDao() throws SQLException {
        // Looked up from the shared helper on each call; the table's primary key type is String.
        OrgDatabaseHelper helper = OrgDatabaseHelper.getHelper(mContext);
        return helper.getDao(OrganizationDepart.class);
    }

    @Override
    public int updateDepartmentTimestamp(String deptId,String timestamp) throws SQLException {
        // Returns the number of rows updated, 0 when no department has this id; the value is
        // stored as given, and queryTimeStamp later parses it as a long.
        UpdateBuilder<OrganizationDepart, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("id", deptId);
        updateBuilder.updateColumnValue("modifyTimestamp", timestamp);
        return updateBuilder.update();
    }

    @Override
    public long updateQueryUserTimestamp(@NonNull String deptId, long timestamp) throws SQLException {
        // Same pattern as above for the user-query timestamp; the int row count is widened to long
        // for the return type.
        UpdateBuilder<OrganizationDepart, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("id", deptId);
        updateBuilder.updateColumnValue("queryUserTimestamp", timestamp);
        return updateBuilder.update();
    }

    @Override
    public int updateQueryDeptTimestamp(@NonNull String deptId, long timestamp) throws SQLException {
        UpdateBuilder<OrganizationDepart, String> updateBuilder = getDao().updateBuilder();
        updateBuilder.where().eq("id", deptId);
        updateBuilder.updateColumnValue("queryDeptTimestamp", timestamp);
        return updateBuilder.update();
    }

    @Override
    public List<OrganizationDepart> queryUserDepartTree(String deptId) throws SQLException {
        // queryDepartTreeById adds the department first and its ancestors after it, so reversing
        // puts the root first. Example: for the chain root A, B, C and deptId C, the walk yields
        // [C, B, A] and this returns [A, B, C]. An unknown id gives an empty list.
        List<OrganizationDepart> list = new ArrayList<OrganizationDepart>();
        list = queryDepartTreeById(list, deptId);
        Collections.reverse(list);
        return list;
    }

    @Override
    public long getDeptUserCount(String code) throws SQLException {
        // Counts users whose codeDept starts with the given code, so users in nested departments
        // are counted too; an empty code matches every user with a non-null codeDept.
        QueryBuilder qb = OrgDaoFactory.getUserDao(mContext).getDao().queryBuilder();
        qb.where().like("codeDept", code + "%");
        return qb.countOf();
    }

    @Override
    public long getDeptUserCountByDeptId(String deptId) throws SQLException {
        QueryBuilder<OrganizationDepart, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", deptId);
        OrganizationDepart depart = queryBuilder.queryForFirst();
        // Reads the department's stored empCount instead of counting user rows; a missing
        // department gives 0.
        return depart == null ? 0 : depart.getEmpCount();
    }

    @Override
    public long getChildDeptCount(String code) throws SQLException {
        QueryBuilder<OrganizationDepart, String> qb = getDao().queryBuilder();
        qb.where().like("code", code+ "%");
        // The prefix match also counts the department itself, hence the minus one, and Math.max
        // keeps an unknown code at 0 rather than -1. Example: a code with two descendants matches
        // 3 rows and returns 2.
        return Math.max(0, qb.countOf()-1);
    }

    /**
     * 往上追溯部门，直到根部门
     *
     * @param depts   被追溯部门id
     *
     * */
    private List<OrganizationDepart> queryDepartTreeById(List<OrganizationDepart> lists, String depts) throws SQLException {
        // Each step runs one query; the recursion stops at a row whose isRoot is "1", at a row
        // with an empty parentId, or at an id that has no row.
        Dao<OrganizationDepart, String> dao = getDao();
        OrganizationDepart departs = dao.queryBuilder().where().eq("id", depts).queryForFirst();
        if (departs != null) {
            lists.add(departs);
            if (TextUtils.equals("1", departs.getIsRoot())) {
                return lists;
            } else {
                if (!TextUtils.isEmpty(departs.getParentId())) {
                    depts = departs.getParentId();
                    return queryDepartTreeById(lists, depts);
                }
            }
        }
        return lists;
    }

    @Override
    public List<OrganizationDepart> queryForAll() throws SQLException {
        return getDao().queryForAll();
    }

    @Override
    public Cursor queryForAllByCursor() throws SQLException {
        QueryBuilder<OrganizationDepart, String> qb = getDao().queryBuilder();
        // The raw cursor behind the ORMLite iterator is handed back still open, for the caller to
        // read and close; the cast relies on the Android ORMLite backend.
        AndroidDatabaseResults result = (AndroidDatabaseResults) qb.iterator().getRawResults();
        return result.getRawCursor();
    }

    @Override
    public List<OrganizationNode> getRoot(OrganizationNode parentNode) throws SQLException {
        // Parses the merged root-level cursor into nodes attached to parentNode.
        return CursorUtils.parseAsList(getRootByCursor(), parentNode);
    }

    @Override
    public Cursor getRootByCursor() throws SQLException {
        // A null parent selects the departments flagged isRoot "1", together with whatever the
        // user DAO returns for a null parent; users are passed to merge first.
        Cursor deptCursor = queryChildrenDepartByCursor(null);
        Cursor userCursor = OrgDaoFactory.getUserDao(mContext).getDeptUser(null);
        return CursorUtils.merge(userCursor, deptCursor);
    }

    @Override
    public <T extends OrganizationNode> T queryForId(String id) throws SQLException {
        // Unchecked cast: the caller chooses T, but the row is an OrganizationDepart, so asking
        // for another subtype fails with a ClassCastException where the result is used.
        return (T) getDao().queryForId(id);
    }

    @Override
    public <T extends OrganizationNode> List<T> queryChildrenDepart(OrganizationNode parentNode) throws SQLException {
        return CursorUtils.parseAsList(queryChildrenDepartByCursor(parentNode), parentNode);
    }

    @Override
    public List<OrganizationDepart> queryChildrenDepart2(OrganizationNode parentNode) throws SQLException {
        // Same cursor as queryChildrenDepart, parsed without a parent node.
        return CursorUtils.parseAsList(queryChildrenDepartByCursor(parentNode));
    }

    @Override
    public Cursor queryChildrenDepartByCursor(OrganizationNode parentNode) throws SQLException {
        QueryBuilder<OrganizationDepart, String> qb = getDao().queryBuilder();
        Where<OrganizationDepart, String> where = qb.where();
        // A parent with a non-empty id lists its direct children; otherwise the root departments
        // are listed. Either way, only visible rows are kept.
        if (parentNode != null && !TextUtils.isEmpty(parentNode.getId())) {
            where.eq("parentId", parentNode.getId());
        } else {
            where.eq("isRoot", "1");
        }
        where.and().eq("visible", true);
        // Multiplying by 1 makes SQLite compare displayId as a number, so "10" sorts after "9"
        // instead of between "1" and "2".
        qb.orderByRaw("displayId * 1 ASC ");
        AndroidDatabaseResults result = (AndroidDatabaseResults) qb.iterator().getRawResults();
        return result.getRawCursor();
    }

    @Override
    public List<OrganizationNode> queryChildrenForId(OrganizationNode parentNode) throws SQLException {
        return CursorUtils.parseAsList(queryChildrenForIdByCursor(parentNode), parentNode);
    }

    @Override
    public List<OrganizationUser> queryDepartmentUsers(OrganizationNode parentNode) throws SQLException {
        // This and the next two methods hand the work to the user DAO, which reads the user table.
        return OrgDaoFactory.getUserDao(mContext).queryDepartmentUsers(parentNode);
    }

    @Override
    public List<OrganizationUser> queryDepartmentAllUsers(OrganizationNode parentNode) throws SQLException {
        return OrgDaoFactory.getUserDao(mContext).queryDepartmentAllUsers(parentNode);
    }

    @Override
    public long queryDepartmentUserCount(OrganizationNode parentNode) throws SQLException {
        return OrgDaoFactory.getUserDao(mContext).queryDepartmentUserCount(parentNode);
    }

    @Override
    public Cursor queryChildrenForIdByCursor(OrganizationNode parentNode) throws SQLException {
        Cursor deptCursor = queryChildrenDepartByCursor(parentNode);
        Cursor userCursor = OrgDaoFactory.getUserDao(mContext).getDeptUser(parentNode);
        // In the merged cursor the users come first, followed by the child departments of the same
        // parent.
        return CursorUtils.merge(userCursor, deptCursor);
    }

    @Override
    public int deleteAll() throws SQLException {
        // There is no where clause, so every department row is removed.
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        return deleteBuilder.delete();
    }

    @Override
    public int deleteDepartment(String id) throws SQLException {
        DeleteBuilder deleteBuilder = getDao().deleteBuilder();
        deleteBuilder.where().eq("id", id);
        return deleteBuilder.delete();
    }

    @Override
    public int deleteDepartmentByParentId(String parentId) throws SQLException {
        int count = 0;
        // A null parentId skips the delete and returns 0.
        if (parentId != null) {
            DeleteBuilder deleteBuilder = getDao().deleteBuilder();
            deleteBuilder.where().eq("parentId", parentId);
            count = deleteBuilder.delete();
        }
        return count;
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept deptBean,Boolean isRoot) throws SQLException {
        Dao<OrganizationDepart, String> tkDao = getDao();
        // REPLACE removes any row that conflicts on a unique or primary key and then inserts this
        // one, so the same call both inserts and overwrites. The 21 placeholders match the 21
        // columns in order. The code column is filled from the bean's id path, and visible is
        // always "1". A null isRoot keeps the bean's own flag; otherwise true and false become "1"
        // and "0".
        return tkDao.executeRaw("REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                deptBean.getDepartmentName(),
                deptBean.getDepartmentNumber(),
                deptBean.getDisplayId(),
                deptBean.getDisplayName(),
                isRoot == null ? deptBean.getIsRoot() : (isRoot? "1" : "0"),
                deptBean.getMail(),
                deptBean.getModifytimestamp(),
                deptBean.getOstyle(),
                deptBean.getParentId(),
                deptBean.getParentName(),
                deptBean.getPersonIncharge(),
                deptBean.getDeptIdPath(),
                deptBean.getDisplayNameEn(),
                deptBean.getEmpCount()+"",
                deptBean.hasHasSubs() ? "1" : "0",
                deptBean.getId()+"",
                deptBean.getDepartmentNameEn()+"",
                deptBean.getDepartmentPathName()+"",
                deptBean.getDepartmentPathNameEn()+"",
                deptBean.getMultiLang()+"",
                "1");
    }

    @Override
    public int insertDepartment(PbOrganizationDept.Dept deptBean, boolean isRoot) throws SQLException {
        Dao<OrganizationDepart, String> tkDao = getDao();
        return tkDao.executeRaw("REPLACE INTO \"main\".\"OrganizationDepartTable\" (\"departmentName\", \"departmentNumber\", \"displayId\", \"displayName\", \"isRoot\", \"mail\", \"modifytimestamp\", \"ostyle\", \"parentId\", \"parentName\", \"personIncharge\", \"code\", \"displayNameEn\", \"empCount\", \"hasSubs\",\"id\",\"departmentNameEn\",\"departmentPathName\",\"departmentPathNameEn\",\"multiLang\",\"visible\") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                deptBean.getDepartmentName(),
                deptBean.getDepartmentNumber(),
                deptBean.getDisplayId(),
                deptBean.getDisplayName(),
                deptBean.getIsRoot(),
                deptBean.getMail(),
                deptBean.getModifytimestamp(),
                deptBean.getOstyle(),
                deptBean.getParentId(),
                deptBean.getParentName(),
                deptBean.getPersonIncharge(),
                deptBean.getDeptIdPath(),
                deptBean.getDisplayNameEn(),
                deptBean.getEmpCount()+"",
                deptBean.hasHasSubs() ? "1" : "0",
                deptBean.getId()+"",
                deptBean.getDepartmentNameEn()+"",
                deptBean.getDepartmentPathName()+"",
                deptBean.getDepartmentPathNameEn()+"",
                deptBean.getMultiLang()+"",
                isRoot ? "1" : "0");
    }

    @Override
    public void insertDepartment(@NonNull OrganizationDepart depart) throws SQLException {
        // createIfNotExists leaves an existing row with the same id unchanged.
        getDao().createIfNotExists(depart);
    }

    @Override
    public int insertDepartment(@NonNull List<OrganizationDepart> departs) throws SQLException {
        // Uses ORMLite's create for a collection and returns the number of rows created.
        return getDao().create(departs);
    }

    @Override
    public long queryTimeStamp(@NonNull String deptId) throws SQLException {
        QueryBuilder<OrganizationDepart, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", deptId);
        OrganizationDepart depart = queryBuilder.queryForFirst();
        long timestamp = 0L;
        if(depart != null){
            try {
                // A missing department, or a stored value that does not parse as a long (null
                // included), leaves the result at 0.
                timestamp = Long.parseLong(depart.getModifytimestamp());
            }catch (NumberFormatException e){

            }
        }
        return timestamp;
    }

    @Override
    public long queryUserTimestamp(@NonNull String deptId) throws SQLException {
        QueryBuilder<OrganizationDepart, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", deptId);
        OrganizationDepart depart = queryBuilder.queryForFirst();
        // Gives 0 when the department is missing.
        return depart != null ? depart.getQueryUserTimestamp() : 0L;
    }

    @Override
    public long queryDeptTimestamp(@NonNull String deptId) throws SQLException {
        QueryBuilder<OrganizationDepart, String> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("id", deptId);
        OrganizationDepart depart = queryBuilder.queryForFirst();
        return depart != null ? depart.getQueryDeptTimestamp() : 0L;
    }

    @Override
    public void updateOrInsertDepartment(@NonNull OrganizationDepart depart) throws SQLException {
        // A department flagged as removed is deleted by its id instead of being written.
        if (depart.isRemoved()) {
            getDao().delete(depart);
            return;
        }

        // Raw UPDATE of every column except id. The name and path name come from the Original
        // getters, visible is written as "1" or "0", and the numeric fields are bound as strings.
        String sql = "UPDATE \"main\".\"OrganizationDepartTable\" SET departmentName=?,departmentNumber=?,displayId=?,displayName=?,isRoot=?,mail=?,modifyTimestamp=?,ostyle=?,parentId=?,parentName=?,personIncharge=?,code=?,visible=?,displayNameEn=?,empCount=?,hasSubs=?,departmentNameEn=?,departmentPathName=?,departmentPathNameEn=?,multiLang=? WHERE id=?";
        int effectedRows = getDao().executeRaw(sql,
                depart.getDepartmentNameOriginal(),
                depart.getDepartmentNumber(),
                depart.getDisplayId(),
                depart.getDisplayName(),
                depart.getIsRoot(),
                depart.getMail(),
                depart.getModifytimestamp(),
                depart.getOstyle(),
                depart.getParentId(),
                depart.getParentName(),
                depart.getPersonIncharge(),
                depart.getDeptIdPath(),
                depart.isVisible() ? "1" : "0",
                depart.getDisplayNameEn(),
                String.valueOf(depart.getEmpCount()),
                String.valueOf(depart.getHasSubs()),
                depart.getDepartmentNameEn(),
                depart.getDepartmentPathNameOriginal(),
                depart.getDepartmentPathNameEn(),
                depart.getMultiLang(),
                depart.getDeptId());
        // No row has this id, so the department is new and gets inserted.
        if (effectedRows == 0) {
            getDao().createIfNotExists(depart);
        }
    }

    @Override
    public List<OrganizationDepart> queryListByKeyword(String keywords, long limit, long page) {
        try {
            // The order of this select list fixes the array positions read below: 0 displayName, 1
            // departmentName, 2 displayId, 3 id, 4 code, 5 empCount, 6 the parent's displayName.
            List<String> str = new ArrayList<>();
            str.add("`T`.displayName");
            str.add("`T`.departmentName");
            str.add("`T`.displayId");
            str.add("`T`.id");
            str.add("`T`.code");
            str.add("`T`.empCount");
            str.add("`P`.displayName as parentName");
            Dao<OrganizationDepart, String> dao = getDao();
            QueryBuilder<OrganizationDepart, String> builder = dao.queryBuilder().setAlias("P");
            // The table is joined to itself, with alias T as the matched department and alias P as
            // its parent through T.parentId = P.id. LEFT keeps root departments, whose parentName
            // is then null. page is passed to offset unchanged, so it counts rows to skip, not
            // pages.
            QueryBuilder<OrganizationDepart, String> query = dao.queryBuilder().selectRaw(str.toArray(new String[str.size()])).setAlias("T")
                    .join("parentId", "id",
                            builder,
                            QueryBuilder.JoinType.LEFT,
                            QueryBuilder.JoinWhereOperation.AND)
                    .limit(limit)
                    .offset(page)
                    .orderBy("displayId", true);
            // The keyword is bound as the LIKE pattern's argument (QueryBuilder.queryRaw would bind none).
            query.where().raw("`T`.`displayName` LIKE ? ESCAPE '/'");
            // The keyword is wrapped in % on both sides, so it matches anywhere in displayName.
            GenericRawResults<String[]> rawParentResults = dao.queryRaw(query.prepareStatementString(), "%" + SqlUtil.sqliteEscape(keywords) + "%");

            List<String[]> resultsParents = rawParentResults.getResults();
            List<OrganizationDepart> list = new ArrayList<OrganizationDepart>();
            for (String[] arr : resultsParents) {
                OrganizationDepart he = new OrganizationDepart();
                he.setDisplayName(arr[0]);
                he.setDepartmentName(arr[1]);
                he.setDisplayId(arr[2]);
                he.setDeptId(arr[3]);
                he.setDeptIdPath(arr[4]);
                // Integer.valueOf throws on a null or non-numeric empCount, and the catch below
                // then turns the whole call into an empty list.
                he.setEmpCount(Integer.valueOf(arr[5]));
                he.setParentName(arr[6]);
                list.add(he);
            }
            return list;
        } catch (Exception e) {
            // Every failure, whether from SQL or from parsing, is logged and returns an empty list
            // instead of an exception, so callers see the same result as for no match.
            MLog.e(e);
        }
        return new ArrayList<>();
    }
}
