/*
 * Takes an optional course from the intent, saves it through the shared DownloadBean and starts a
 * download for each entry whose file is neither stored nor already downloading. It then lists
 * every course from CourseDao in an expandable list whose play callback opens a file. On destroy
 * it releases the adapter and clears the bean's shown flag.
 */
package com.branoro.course.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import com.drarezo.log.MLog;
import com.branoro.activity.McBaseActivity;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.course.adapter.ExpandableListAdapter;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.database.CourseDao;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;

/**
 * 课程下载：保存页面传入的课程并下载其文件，列出已保存的课程，下载完成的文件可播放或打开
 */
public class DownloadActivity extends McBaseActivity {

    private DownloadBean downloadBean;
    private ExpandableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_download);
        setToolbarTitle(R.string.course_download_title);
        downloadBean = DownloadBean.getInstance(this);
        CourseInfo courseInfo = (CourseInfo) getIntent().getSerializableExtra("courseInfo");
        if (courseInfo != null && courseInfo.getList() != null) {
            downloadBean.saveCourse(courseInfo);
            for (CourseEntityInfo entity : courseInfo.getList()) {
                // Skipping stored and in-progress files means that reopening the page with the
                // same course starts no duplicate download.
                if (entity != null && !downloadBean.exitCourseFile(entity.getFileID())
                        && !downloadBean.isFileDownloading(entity.getFileID())) {
                    downloadBean.download(entity);
                }
            }
        }
        adapter = new ExpandableListAdapter(this);
        adapter.setPlayListener(this::play);
        ExpandableListView listView = findViewById(R.id.course_list);
        listView.setAdapter(adapter);
        try {
            // A failing query is only logged, and the page still opens.
            adapter.setCourseInfoList(CourseDao.getInstance(this).queryAll());
        } catch (Exception e) {
            MLog.e(e);
        }
        adapter.notifyDataSetChanged();
    }

    private void play(CourseEntityInfo entity) {
        if (entity == null) {
            return;
        }
        String type = entity.getType() == null ? "" : entity.getType();
        // A type containing video or audio, such as video/mp4, plays the stored file. Anything
        // else, including a missing type, opens in a web page, using the recorded local copy or
        // else the remote url.
        if (type.contains("video") || type.contains("audio")) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra(VideoPlayActivity.EXTRA_URL, downloadBean.getFilePath(entity.getFileID()));
            startActivity(intent);
        } else {
            String localPath = downloadBean.getLocalUrl(entity.getFileID());
            WebHelper.intent(this).from(From.WEB).title(entity.getFilename())
                    .url(TextUtils.isEmpty(localPath) ? entity.getUrl() : localPath).start();
        }
    }

    @Override
    protected void onDestroy() {
        adapter.onDestroy();
        downloadBean.setDownloadActivityShown(false);
        super.onDestroy();
    }
}
