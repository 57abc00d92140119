/*
 * Handles two actions sent from the Cordova web layer: opening course content and opening the
 * download screen. For "coursePlayerOnline", video or audio goes to a native player and other
 * files to a web page, each preferring a local copy over the remote URL. For "courseDownLoad", a
 * flag on the download bean stops a second download screen from opening while the flag stays set.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.ui.DownloadActivity;
import com.branoro.course.ui.VideoPlayActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaCoursePlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        final Activity activity = cordova.getActivity();
        DownloadBean bean = DownloadBean.getInstance(activity);
        switch (action) {
            case "coursePlayerOnline":
                try {
                    JSONObject objects = args.getJSONObject(0);

                    String courseId = objects.optString("fileID");
                    String url = objects.optString("url");
                    String type = objects.optString("type");
                    String title = objects.optString("filename");
                    // Lower-casing lets "Video/MP4" match; a missing type becomes "" and falls
                    // through to the web branch.
                    type = !TextUtils.isEmpty(type) ? type.toLowerCase() : "";

                    if (type.contains("video") || type.contains("audio")) {
                        Intent intent = new Intent(activity, VideoPlayActivity.class);
                        // A downloaded copy of the course file is played instead of streaming the
                        // remote URL.
                        url = bean.exitCourseFile(courseId) ? bean.getFilePath(courseId) : url;
                        intent.putExtra(VideoPlayActivity.EXTRA_URL, url);
                        activity.startActivity(intent);
                    } else {
                        String localPath = bean.getLocalUrl(courseId);
                        // An empty local path falls back to the remote URL.
                        WebHelper.intent(activity).from(From.WEB).title(title).url(TextUtils.isEmpty(localPath) ? url : localPath).start();
                    }
                } catch (Exception e) {
                    MLog.e(e.getMessage());
                }
                break;
            case "courseDownLoad":
                if (!bean.isDownloadActivityShown()) {
                    // The flag is set before the activity starts, so repeated calls are ignored
                    // while it stays true.
                    bean.setDownloadActivityShown(true);
                    String json = args.optString(0);

                    Gson gson = new Gson();
                    CourseInfo courseInfo = gson.fromJson(json, CourseInfo.class);
                    Intent intent = new Intent(activity, DownloadActivity.class);
                    intent.putExtra("courseInfo", courseInfo);
                    activity.startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Returns true for every action, unknown ones included.
        return true;
    }

}
