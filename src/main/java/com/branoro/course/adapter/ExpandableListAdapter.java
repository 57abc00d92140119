/*
 * Binds a two-level list of courses and their course entities to an expandable list, with group
 * selection checkboxes and each entity's download state. Each child view that is drawn is recorded
 * by file ID, together with its group's expanded flag, so download events from EventBus can update
 * the matching row in place without rebinding the list. The constructor registers with EventBus,
 * and onDestroy must be called to unregister. Progress, state and date come from each entity's
 * extra JSON field. Clicks on a row look the entity up again through CourseEntityDao by file ID
 * before pausing it, resuming it or passing it to the play listener.
 */
package com.branoro.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarezo.log.MLog;
import com.drarezo.util.FileUtils;
import com.branoro.course.R;
import com.branoro.course.bean.DownloadBean;
import com.branoro.course.database.CourseEntityDao;
import com.branoro.course.event.CourseEvent;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.model.DownloadStateType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<CourseInfo> courseInfoList;
    /**
     * Maps each file ID to the child view currently showing that file, so event handlers can reach
     * a row directly; it is cleared on every notifyDataSetChanged.
     */
    private ConcurrentHashMap<String, View> cacheItemsView;
    /**
     * Holds two kinds of keys. Each drawn group is stored under its course ID concatenated with
     * the group position, e.g. "c7" at position 2 gives "c72". Each drawn child is stored under
     * its file ID with a copy of its group's flag. Progress is applied only to files whose flag is
     * true.
     */
    private ConcurrentHashMap<String, Boolean> cacheExpandedMap;
    /**
     * Holds group positions rather than course IDs, so a selection refers to whatever course sits
     * at that position.
     */
    private Set<Integer> groupSelectedSet;
    private Set<Integer> childSelectedSet;
    private DownloadBean downloadBean;
    private Gson gson;
    private boolean isGroupSelectMode;
    private CheckListener checkListener;
    private PlayListener playListener;
    /**
     * Format strings read once from resources in the constructor.
     */
    String out_size_down;
    String out_size;
    String out_total_course;

    public ExpandableListAdapter(Context context) {
        this.context = context;
        courseInfoList = new ArrayList<>();
        cacheItemsView = new ConcurrentHashMap<>();
        cacheExpandedMap = new ConcurrentHashMap<>();
        groupSelectedSet = new HashSet<>();
        childSelectedSet = new HashSet<>();
        downloadBean = DownloadBean.getInstance(context);
        gson = new Gson();
        out_size_down = context.getString(R.string.out_size_down);
        out_size = context.getString(R.string.out_size);
        out_total_course = context.getString(R.string.out_total_course);
        // Each instance must be paired with a call to onDestroy, otherwise the bus keeps a
        // reference to the adapter and its context.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void setCourseInfoList(List<CourseInfo> courseInfoList) {
        // Replaces only the reference: the list is not redrawn and the view caches are not reset
        // until notifyDataSetChanged is called.
        this.courseInfoList = courseInfoList;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing both caches makes rows register again during the following getView calls;
        // events that arrive before then find no view and are ignored.
        if (cacheItemsView != null) {
            cacheItemsView.clear();
        }
        if (cacheExpandedMap != null){
            cacheExpandedMap.clear();
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (courseInfoList != null) {
            return courseInfoList.size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (courseInfoList != null) {
            CourseInfo courseInfo = courseInfoList.get(groupPosition);
            if (courseInfo != null) {
                List<CourseEntityInfo> courseEntityInfoList = courseInfo.getList();
                if (courseEntityInfoList != null && !courseEntityInfoList.isEmpty()) {
                    return courseEntityInfoList.size();
                }
            }
        }
        return 0;
    }

    @Override
    public CourseInfo getGroup(int groupPosition) {
        if (courseInfoList != null && !courseInfoList.isEmpty()) {
            return courseInfoList.get(groupPosition);
        }
        return null;
    }

    @Override
    public CourseEntityInfo getChild(int groupPosition, int childPosition) {
        if (courseInfoList != null) {
            CourseInfo courseInfo = courseInfoList.get(groupPosition);
            if (courseInfo != null) {
                List<CourseEntityInfo> courseEntityInfoList = courseInfo.getList();
                if (courseEntityInfoList != null && !courseEntityInfoList.isEmpty()) {
                    return courseEntityInfoList.get(childPosition);
                }
            }
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Position-based IDs change whenever the list changes, which is why hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_out_lesson_header, null);
            GroupViewHolder viewHolder = new GroupViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        GroupViewHolder viewHolder = (GroupViewHolder) convertView.getTag();
        try {
            // Read before any listener or checkbox change, so the view shows the stored selection
            // for this position.
            boolean isGroupSelected = groupSelectedSet.contains(groupPosition);
            if (isGroupSelectMode) {
                // The new listener is attached before setChecked, so a state change on a recycled
                // view is recorded for this group's position, not the position the view showed
                // before. The listener also forwards each change to checkListener.
                viewHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            groupSelectedSet.add(groupPosition);
                        } else {
                            groupSelectedSet.remove(groupPosition);
                        }
                        if (checkListener != null) {
                            checkListener.onClick(isChecked, groupPosition);
                        }
                    }
                });
                viewHolder.checkbox.setChecked(isGroupSelected);
                viewHolder.checkbox.setVisibility(View.VISIBLE);
            } else {
                // Outside select mode, each group's stored selection is discarded as the group is
                // drawn, so leaving select mode clears selections as groups appear.
                if (isGroupSelected) {
                    groupSelectedSet.remove(groupPosition);
                }
                viewHolder.checkbox.setChecked(false);
                viewHolder.checkbox.setVisibility(View.GONE);
            }
            viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MLog.d("CheckBox click");
                }
            });
            CourseInfo courseInfo = getGroup(groupPosition);
            if (courseInfo != null) {
                // Recorded so that getChildView can copy the flag to each child's file ID.
                cacheExpandedMap.put(courseInfo.getCourseID() + groupPosition, isExpanded);
                viewHolder.header.setText(courseInfo.getName());
                viewHolder.count.setTextColor(0xFF444444);
                // When the localized format contains this character, it already includes the unit.
                // Otherwise an English unit is appended that is plural only above one: 3 gives "
                // Coursewares", while 0 or 1 gives " Courseware".
                if(out_total_course.contains("\u4e2a")){
                    viewHolder.count.setText(String.format(out_total_course, getChildrenCount(groupPosition)));
                }else{
                    viewHolder.count.setText(String.format(out_total_course, getChildrenCount(groupPosition)) + (getChildrenCount(groupPosition) > 1 ? " Coursewares" : " Courseware"));
                }

            }

            ImageView expandTagView = convertView.findViewById(R.id.expandTag);
            if (isExpanded) {
                expandTagView.setImageResource(R.drawable.out_arrow_down);
            } else {
                expandTagView.setImageResource(R.drawable.out_arrow_right);
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_out_lesson_item, null);
            ChildViewHolder viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ChildViewHolder viewHolder = (ChildViewHolder) convertView.getTag();
        try {
            CourseInfo courseInfo = getGroup(groupPosition);
            CourseEntityInfo courseEntityInfo = getChild(groupPosition, childPosition);
            // The separator line is shown only above the first child of a group.
            viewHolder.topLine.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
            if (courseEntityInfo != null) {
                if (courseInfo != null) {
                    // Copies the group's expanded flag, recorded by getGroupView, to this file ID;
                    // updateProgressAndStatusView ignores files whose flag is missing or false.
                    cacheExpandedMap.put(courseEntityInfo.getFileID(), cacheExpandedMap.get(courseInfo.getCourseID() + groupPosition));
                }
                // The cache is keyed by file ID; a recycled convertView is first dropped from any
                // file ID it showed before, so it stays registered only for the file it now shows.
                cacheItemsView.values().removeAll(Collections.singleton(convertView));
                cacheItemsView.put(courseEntityInfo.getFileID(), convertView);
                // 扩展字段为空表示尚未下载
                if (!TextUtils.isEmpty(courseEntityInfo.getExtra())) {
                    // The extra JSON must carry size, down_length, date and state as string values
                    // that are parsed to numbers; e.g. "2048" and "1024" give totalBytes 2048 and
                    // currentBytes 1024. The view must be registered above first, because the
                    // update looks it up by file ID.
                    Map<String, String> map = gson.fromJson(courseEntityInfo.getExtra(), HashMap.class);
                    long size = Long.parseLong(map.get("size"));
                    long down_length = Long.parseLong(map.get("down_length"));
                    String date = map.get("date");
                    DownloadStateType stateType = DownloadStateType.getType(Integer.parseInt(map.get("state")));
                    updateProgressAndStatusView(courseEntityInfo, courseEntityInfo.getFileID(), size, down_length, date, stateType, courseEntityInfo.isVideoType());
                } else {
                    ImageView play = convertView.findViewById(R.id.play);
                    // Removes listeners left by an earlier state on a recycled view, so an item
                    // not yet downloaded cannot trigger pause, resume or play.
                    if (convertView.hasOnClickListeners()) {
                        convertView.setOnClickListener(null);
                    }
                    if (play.hasOnClickListeners()) {
                        play.setOnClickListener(null);
                    }
                    play.setImageResource(R.drawable.out_ic_pause);
                    viewHolder.progress.setText(R.string.out_ready_download);
                    viewHolder.progress.setVisibility(View.VISIBLE);
                }
                viewHolder.title.setText(courseEntityInfo.getFilename());

            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setGroupSelectMode(boolean groupSelectMode) {
        isGroupSelectMode = groupSelectMode;
    }

    public Set<Integer> getGroupSelectedSet() {
        return groupSelectedSet;
    }

    public Set<Integer> getChildSelectedSet() {
        return childSelectedSet;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * 更新界面下载的任务状态
     *
     * @param attachment      下载任务
     * @param attachID        下载ID
     * @param totalBytes      总量
     * @param currentBytes    当前量
     * @param date            日期
     * @param type            下载状态
     * @param isOutLesson     是否为视频文件
     */
    void updateProgressAndStatusView(final CourseEntityInfo attachment,
                                       final String attachID, long totalBytes,
                                       long currentBytes, String date,
                                       DownloadStateType type, boolean isOutLesson) {
        try {
            // Returns without change unless the file has a registered row whose group was expanded
            // when last drawn, so events for hidden or never-drawn rows are dropped.
            if (cacheItemsView == null) {
                return;
            }
            View convertView = cacheItemsView.get(attachID);
            if (convertView == null) {
                return;
            }
            Boolean isExpand = cacheExpandedMap.get(attachID);
            if (isExpand == null || !isExpand) {
                return;
            }
            TextView progressView = convertView.findViewById(R.id.progress);
            TextView dateView = convertView.findViewById(R.id.date);
            // The date view is hidden in every state, although its text is still set below.
            dateView.setVisibility(View.INVISIBLE);
            ImageView play = convertView.findViewById(R.id.play);
            String progress = null;
            // States other than START, DOWNLOADING, PAUSE and DONE leave progress null, which
            // clears the progress text.
            switch (type) {
                case START:
                case DOWNLOADING:
                    progress = String.format(out_size_down,
                            FileUtils.byte2FitMemorySize(currentBytes), FileUtils.byte2FitMemorySize(totalBytes));
                    play.setImageResource(R.drawable.out_ic_pause);
                    // At click time the task is read again from CourseEntityDao by file ID, and
                    // the icon changes at once without waiting for a pause event.
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                play.setImageResource(R.drawable.out_ic_download);
                                downloadBean.pause(CourseEntityDao.getInstance(context).query(attachID));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case PAUSE:
                    progress = String.format(out_size_down,
                            FileUtils.byte2FitMemorySize(currentBytes), FileUtils.byte2FitMemorySize(totalBytes));
                    play.setImageResource(R.drawable.out_ic_download);
                    // Mirrors the running case: a click shows the pause icon and resumes the task.
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            play.setImageResource(R.drawable.out_ic_pause);
                            try {
                                downloadBean.download(CourseEntityDao.getInstance(context).query(attachID));
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case DONE:
                    // Once finished, only the total size is shown, and the icon tells video that
                    // can be played apart from files that are opened.
                    progress = String.format(out_size, FileUtils.byte2FitMemorySize(totalBytes));
                    if (isOutLesson) {
                        play.setImageResource(R.drawable.out_ic_play);
                    } else {
                        play.setImageResource(R.drawable.out_ic_open_file);
                    }
                    // Both the whole row and the button pass the freshly queried entity to
                    // playListener, and do nothing when no listener is set.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (playListener != null){
                                    playListener.onClick(CourseEntityDao.getInstance(context).query(attachID));
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (playListener != null){
                                    playListener.onClick(CourseEntityDao.getInstance(context).query(attachID));
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
            }
            progressView.setText(progress);
            dateView.setText(date);
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    /**
     * MAIN thread mode delivers these events on the UI thread, which the view updates need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownLoadingEvent downLoadingEvent) {
        handleEvent(downLoadingEvent.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownDoneEvent downDoneEvent) {
        handleEvent(downDoneEvent.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CourseEvent.DownPauseEvent downPauseEvent) {
        handleEvent(downPauseEvent.getItem());
    }

    /**
     * The event item must carry a non-empty extra with size, down_length, date and state; this
     * parse is not inside a try block.
     */
    private void handleEvent(CourseEntityInfo courseEntityInfo) {
        if (courseEntityInfo != null) {
            Map<String, String> map = gson.fromJson(courseEntityInfo.getExtra(), HashMap.class);
            long size = Long.parseLong(map.get("size"));
            long down_length = Long.parseLong(map.get("down_length"));
            String date = map.get("date");
            DownloadStateType stateType = DownloadStateType.getType(Integer.parseInt(map.get("state")));
            updateProgressAndStatusView(courseEntityInfo, courseEntityInfo.getFileID(), size, down_length, date, stateType, courseEntityInfo.isVideoType());
        }
    }

    /**
     * Receives the new checkbox state and the group position it applies to.
     */
    public interface CheckListener {
        void onClick(boolean isChecked, int groupPosition);
    }

    /**
     * Receives the entity queried by file ID when a finished item's row or button is clicked.
     */
    public interface PlayListener {
        void onClick(CourseEntityInfo courseEntityInfo);
    }

    /**
     * Holds the header's child views and is stored as the convertView tag, so recycled views skip
     * repeated lookups.
     */
    static class GroupViewHolder {
        ImageView expandTag;
        CheckBox checkbox;
        TextView header;
        LinearLayout headerLayout;
        TextView count;

        GroupViewHolder(View convertView) {
            checkbox = convertView.findViewById(R.id.checkbox);
            header = convertView.findViewById(R.id.header);
            count = convertView.findViewById(R.id.count);
            headerLayout = convertView.findViewById(R.id.header_layout);
            expandTag = convertView.findViewById(R.id.expandTag);
        }
    }

    /**
     * Plays the same role for child rows; updateProgressAndStatusView looks its views up again on
     * the cached view instead of using this holder.
     */
    static class ChildViewHolder {
        View topLine;
        TextView title;
        TextView progress;
        TextView date;
        LinearLayout titleLayout;
        ImageView play;
        RelativeLayout itemLayout;

        ChildViewHolder(View convertView) {
            topLine = convertView.findViewById(R.id.top_line);
            title = convertView.findViewById(R.id.title);
            progress = convertView.findViewById(R.id.progress);
            date = convertView.findViewById(R.id.date);
            titleLayout = convertView.findViewById(R.id.title_layout);
            play = convertView.findViewById(R.id.play);
            itemLayout = convertView.findViewById(R.id.item_layout);
        }
    }
}
