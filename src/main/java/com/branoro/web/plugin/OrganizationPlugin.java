/*
 * Opens native organization pickers and returns the chosen users, groups, sessions or departments
 * to the page as JSON. execute stores the callback and sends each action its own way:
 * "orgSelector" and "transformSelector" launch ChooseActivity by class name, "chooseDepart"
 * launches an implicit DepartChooseActivity intent, and "fetchDepart" answers at once from
 * OrganizationDepartDao. Launched pickers answer later in onActivityResult, which picks a parser
 * by request code and replies on the stored callback. The fields limit, withChild, withUser and
 * deptId carry options from execute to result handling and keep their values between calls.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.log.MLog;
import com.branoro.database.dao.OrganizationDepartDao;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationPlugin extends CordovaPlugin {

    /**
     * Request codes matched in onActivityResult. The chooseDepart code 1 is compared there as a
     * literal.
     */
    private static final int FLAG_GET_USER_LIST = 100;
    private static final int FLAG_DEPART_CHOOSE = 101;
    private static final int ACTIVITY_RESULT_CHOOSE_DEPART = 1;
    private static final int FLAG_TRANSFORM_CHOSSE = 102;

    /**
     * Every execute call overwrites this, so a newer call takes over the reply a pending picker
     * would send.
     */
    private CallbackContext mCallbackContext;
    private int limit = 1;
    /**
     * These keep their values from the last call that set them. A "chooseDepart" or "fetchDepart"
     * sent with no arguments reuses them, and onActivityResult applies the values current when the
     * picker returns.
     */
    private boolean withChild = false;
    private boolean withUser = false;
    /**
     * Starts empty, so "fetchDepart" with no arguments and no earlier id fails with "departId is
     * null".
     */
    private String deptId = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        switch (action) {
            case "orgSelector":
                orgSelector(args, callbackContext);
                return true;
            case "chooseDepart": {
                // limit resets to 1 on each call. A missing "limit" reads as 0 and a value such as
                // -3 is below 1, so both end as 1.
                limit = 1;
                if (args.length() > 0) {
                    try {
                        // Any exception while reading the options is printed, and options not yet
                        // read keep their earlier values.
                        JSONObject jsonObject = args.optJSONObject(0);
                        limit = jsonObject.optInt("limit");
                        if (limit <= 0) {
                            limit = 1;
                        }
                        withChild = jsonObject.optBoolean("withChild");
                        withUser = jsonObject.optBoolean("withUser");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cordova.setActivityResultCallback(this);
                // Launched under code 1. The picker's "choose_depart" JSON is expanded with
                // withChild and withUser when it returns.
                Intent intent = buildDepartChooser(limit);
                cordova.startActivityForResult(this, intent, ACTIVITY_RESULT_CHOOSE_DEPART);
                return true;
            }
            case "fetchDepart": {
                // Missing keys read as "" or false through the opt getters, so passing an object
                // clears any earlier values.
                if (args.length() > 0) {
                    try {
                        JSONObject jsonObject = args.optJSONObject(0);
                        deptId = jsonObject.optString("departId");
                        withChild = jsonObject.optBoolean("withChild");
                        withUser = jsonObject.optBoolean("withUser");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                cordova.setActivityResultCallback(this);
                try {
                    // fetchDepart's RuntimeException messages, such as "depart not exist", are
                    // sent to the page as the error text.
                    String resultStr = fetchDepart(deptId, withChild, withUser);
                    callbackContext.success(resultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
                return true;
            }

            case "transformSelector":
                transformSelector(args, callbackContext);
                return true;
        }
        return super.execute(action, args, callbackContext);
    }

    /**
     * A missing first argument throws a JSONException, which becomes the error reply. min, max and
     * chooseMe default to 1, 1 and true; for example max 5 gives isSingle false and forceMulti
     * true. The result comes back under FLAG_TRANSFORM_CHOSSE and is parsed like a user selection.
     */
    private void transformSelector(JSONArray args, CallbackContext context){
        try {
            JSONObject option = args.getJSONObject(0);
            int min = option.optInt("min", 1);
            int max = option.optInt("max", 1);
            boolean chooseMe = option.optBoolean("chooseMe", true);
            String title = option.optString("indexTitle");//搜索框对接的原生页面的title
            boolean  isSingle = max==1; // 单选 or 多选
            Intent pIntent = new Intent().setClassName(cordova.getActivity(), "com.drarezo.contacts.choose.ChooseActivity");
            pIntent.putExtra("actionType", 9);
            pIntent.putExtra("mimSelectedCount", min);
            pIntent.putExtra("maxSelectedCount", max);
            pIntent.putExtra("isSingle", isSingle);
            pIntent.putExtra("forceMulti", !isSingle);
            pIntent.putExtra("canChooseOwn", chooseMe);
            pIntent.putExtra("title", title);
            pIntent.putExtra("supportFileTransfer","yes");
            pIntent.putExtra("canChooseGroup","yes");
            cordova.setActivityResultCallback(this);
            cordova.startActivityForResult(this, pIntent,FLAG_TRANSFORM_CHOSSE);
        } catch (JSONException e) {
            context.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 组织选择
     */
    private void orgSelector(JSONArray args, CallbackContext callbackContext) {
        // Any exception in here, including a missing options object, is sent to the page as the
        // error.
        try {
            JSONObject option = args.getJSONObject(0);
            int min = option.optInt("min", 1);
            int max = option.optInt("max", 1);
            // optString gives "" when "type" is missing, which reaches the default branch and the
            // "unKnow type:" error.
            String type = option.optString("type");
            final boolean singleModel = max == 1;

            JSONArray chooseList = option.optJSONArray("chooseList");
            JSONArray chooseListNotDel = option.optJSONArray("chooseListNotDel");

            // A non-empty chooseList makes the preselection removable and is used as the
            // preselected list. Otherwise chooseListNotDel is used with cancelAble false; for
            // example an empty chooseList and chooseListNotDel [{"uid":"a"}] preselect "a" and set
            // cancelAble false.
            boolean cancelAble = ((chooseList != null && chooseList.length() > 0) ? true : false);
            JSONArray choosedList = cancelAble ? chooseList : chooseListNotDel;

            String navDeptId = option.optString("navDeptId");

            Intent pIntent = new Intent().setClassName(cordova.getActivity(), "com.drarezo.contacts.choose.ChooseActivity");
            pIntent.putExtra("actionType", 9);
            pIntent.putExtra("mimSelectedCount", min);
            pIntent.putExtra("maxSelectedCount", max);
            pIntent.putExtra("isSingle", singleModel);
            pIntent.putExtra("forceMulti", !singleModel);
            pIntent.putExtra("cancelAble", cancelAble);
            pIntent.putExtra("navDeptId", navDeptId);
            // type chooses both the extras and the request code: "user" uses FLAG_GET_USER_LIST
            // and "depart" uses FLAG_DEPART_CHOOSE.
            switch (type) {
                case "user": {
                    boolean canChooseOwn = option.optBoolean("chooseMe", true);

                    pIntent.putExtra("canChooseOwn", canChooseOwn);

                    if (choosedList != null) {
                        ArrayList<String> choosedUidList = new ArrayList<>();
                        // An entry without "uid" adds an empty string. An empty id list is not
                        // attached to the intent.
                        for (int i = 0; i < choosedList.length(); i++) {
                            JSONObject obj = choosedList.getJSONObject(i);
                            String uid = obj.optString("uid");
                            choosedUidList.add(uid);
                        }
                        if (!choosedUidList.isEmpty()) {
                            pIntent.putStringArrayListExtra("uids", choosedUidList);
                        }
                    }
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, pIntent, FLAG_GET_USER_LIST);
                    break;
                }
                case "depart":
                    pIntent.putExtra("chooseDepart", true);
                    if (choosedList != null) {
                        ArrayList<String> choosedDepartList = new ArrayList<>();
                        // Same as the user branch, but reads "departId" and sends the ids as
                        // "departIds".
                        for (int i = 0; i < choosedList.length(); i++) {
                            JSONObject obj = choosedList.getJSONObject(i);
                            String departId = obj.optString("departId");
                            choosedDepartList.add(departId);
                        }
                        if (!choosedDepartList.isEmpty()) {
                            pIntent.putStringArrayListExtra("departIds", choosedDepartList);
                        }
                    }
                    cordova.setActivityResultCallback(this);
                    cordova.startActivityForResult(this, pIntent, FLAG_DEPART_CHOOSE);
                    break;
                default:
                    callbackContext.error("unKnow type:"+type);
                    break;
            }



        } catch (Exception e) {
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    private Intent buildDepartChooser(int limit) {
        // An implicit intent whose action is the app package name plus ".DepartChooseActivity", so
        // it reaches whichever activity declares that action in its intent filter.
        Intent intent = new Intent(cordova.getActivity().getPackageName() + ".DepartChooseActivity");
        intent.putExtra("limit", limit);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is parsed. Every other result code goes to the cancel branch below.
        if (resultCode == Activity.RESULT_OK) {
            // Gson returns null for a null "choose_depart" string, which leads to "no choose".
            // Each department becomes a map from fillDepart, and one failing lookup ends the whole
            // reply with an error.
            if (requestCode == 1) { // choose depart!
                Gson gson = new Gson();
                String departJsonArray = intent.getStringExtra("choose_depart");
                OrganizationDepart[] OrganizationDeparts = gson.fromJson(departJsonArray, OrganizationDepart[].class);
                if (OrganizationDeparts != null && OrganizationDeparts.length > 0) {
                    try {
                        List<Map<String, Object>> list = new ArrayList<>();
                        for (OrganizationDepart d : OrganizationDeparts) {
                            Map<String, Object> map = fillDepart(d, withChild, withUser);
                            list.add(map);
                        }
                        String resultStr = gson.toJson(list);
                        mCallbackContext.success(resultStr);
                        MLog.i("chooseDepart : " + resultStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCallbackContext.error(e.getMessage());
                    }

                } else {
                    mCallbackContext.error("no choose");
                }
            } else if (requestCode == FLAG_GET_USER_LIST||requestCode == FLAG_TRANSFORM_CHOSSE) {
                try {
                    JSONObject result = new JSONObject();
                    Bundle bundle = intent.getExtras();
                    boolean flag = intent.getBooleanExtra("EXTRA_CHOOSE_RESULT",false);
                    if (bundle!=null&& bundle.containsKey("EXTRA_CHOOSE_USER")) {
                        String usersStr = intent.getStringExtra("EXTRA_CHOOSE_USER");
                        result.put("result", flag);
                        JSONArray usersJsonArray = new JSONArray(usersStr);
                        result.put("users",usersJsonArray);
                    } else {
                        result.put("result", flag);
                        // An empty JSON array is stored under "users".
                        result.put("users", new JSONArray());
                    }
                    // "groups" and "sessions" are added only when EXTRA_CHOOSE_LIST has items. A
                    // group becomes its team info serialized by Gson, a session becomes
                    // {"sessionid": sid}, and items of other types are skipped.
                    if (bundle!=null &&bundle.getSerializable("EXTRA_CHOOSE_LIST")!=null) {
                        ArrayList<?> list= (ArrayList<?>) bundle.getSerializable("EXTRA_CHOOSE_LIST");
                        if (list!=null&&list.size()>0){
                            JSONArray groupsJsonArray = new JSONArray();
                            JSONArray sessionsJsonArray = new JSONArray();
                            for (Object selectedItem : list){
                                if (selectedItem instanceof GroupSelectedItem){
                                    GroupSelectedItem groupSelectedItem = (GroupSelectedItem) selectedItem;
                                    String json = new Gson().toJson(groupSelectedItem.getTeamInfo());
                                    groupsJsonArray.put(new JSONObject(json));
                                }
                                if (selectedItem instanceof SessionSelectedItem){
                                    SessionSelectedItem sessionSelectedItem = (SessionSelectedItem) selectedItem;
                                    Map<String,String > map = new HashMap<>();
                                    map.put("sessionid",sessionSelectedItem.getSession().getSid());
                                    String json =new Gson().toJson(map);
                                    sessionsJsonArray.put(new JSONObject(json));
                                }
                            }
                            result.put("groups",groupsJsonArray);
                            result.put("sessions",sessionsJsonArray);
                        }
                    }
                    if (mCallbackContext != null) {
                        mCallbackContext.success(result);
                    }
                } catch (JSONException e) {
                    MLog.e(e.getLocalizedMessage());
                    mCallbackContext.error(e.getMessage());
                }

            }else if(requestCode == FLAG_DEPART_CHOOSE){
                try {
                    // Each chosen node becomes {"orgId","orgName"} under "departs" with "result"
                    // true. A missing or empty list is sent as an error carrying empty "departs"
                    // and "result" false.
                    ArrayList<OrganizationNode> departList = (ArrayList<OrganizationNode>) intent.getSerializableExtra("chooseDepart");
                    if (departList != null && departList.size() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        for (OrganizationNode o : departList) {
                            JSONObject object = new JSONObject();
                            object.put("orgId",o.getOrgId());
                            object.put("orgName",o.getName());
                            jsonArray.put(object);
                        }
                        JSONObject result = new JSONObject();
                        result.put("departs", jsonArray);
                        result.put("result", true);
                        mCallbackContext.success(result);
                        MLog.i("chooseDepart : " + result.toString());
                    } else {
                        JSONObject result = new JSONObject();
                        result.put("departs", new JSONArray());
                        result.put("result", false);
                        mCallbackContext.error(result);
                        MLog.i("chooseDepart : empty");
                    }
                } catch (Exception e) {
                    JSONObject result = new JSONObject();
                    mCallbackContext.error("error occurred:" + e.getMessage());
                    e.printStackTrace();
                }
            }
        } else {
            // On cancel, the code-1 picker answers with the message from the picker, and the
            // ChooseActivity pickers answer with a cancel error.
            if (requestCode == 1) { // choose depart!
               // choose canceled
                String msg = intent != null ? intent.getStringExtra("msg") : null;
                // msg is null when no intent came back, so the error then has no message.
                mCallbackContext.error(msg);
            } else if ((requestCode == FLAG_GET_USER_LIST || requestCode == FLAG_DEPART_CHOOSE
                    || requestCode == FLAG_TRANSFORM_CHOSSE) && mCallbackContext != null) {
                mCallbackContext.error("canceled");
            }
        }
    }

    /**
     * Builds a map with the department under "chooseDepart", plus "children" and "users" from the
     * DAO when asked. DAO exceptions propagate to the caller.
     */
    private Map<String, Object> fillDepart(OrganizationDepart child, boolean withChild, boolean withUser) throws Exception {
        Map<String, Object> temp = new HashMap<>();
        temp.put("chooseDepart", child);
        if (withChild) {
            List<OrganizationDepart> childrenList = OrganizationDepartDao.getInstance().queryChildrenDepart2(child);
            temp.put("children", childrenList);
        }
        if (withUser) {
            List<OrganizationUser> userList = OrganizationDepartDao.getInstance().queryDepartmentUsers(child);
            temp.put("users", userList);
        }
        return temp;
    }

    /**
     * Gives the same shape as fillDepart, but looks the department up by id and returns JSON, for
     * example {"chooseDepart":{...},"children":[...]} when only withChild is set. An empty id or
     * an unknown department throws a RuntimeException whose message reaches the page.
     */
    private String fetchDepart(String deptId, boolean withChild, boolean withUser) throws Exception {
        if (TextUtils.isEmpty(deptId)) {
            throw new RuntimeException("departId is null");
        }

        Map<String, Object> map = new HashMap<>();
        OrganizationDepart depart = (OrganizationDepart) OrganizationDepartDao.getInstance().queryForId(deptId);
        if (depart == null) {
            throw new RuntimeException("depart not exist");
        }
        map.put("chooseDepart", depart);
        if (withChild) {
            List<OrganizationDepart> childrenList = OrganizationDepartDao.getInstance().queryChildrenDepart2(depart);
            map.put("children", childrenList);
        }
        if (withUser) {
            List<OrganizationUser> userList = OrganizationDepartDao.getInstance().queryDepartmentUsers(depart);
            map.put("users", userList);
        }
        String resultStr = new Gson().toJson(map);

        MLog.i("chooseDepart : " + resultStr);
        return resultStr;
    }

}
