/*
 * Downloads course files to local storage with resume support, tracks each file's state in memory,
 * stores progress as JSON in the entity's extra field, and posts EventBus events for every change.
 * A single instance comes from getInstance, which runs afterInject to set up the DAOs and the
 * disposables, log the schema, and start a background scan that marks finished files as done.
 * download and reDownload check the entity, reload it from the database, and hand it to
 * downloadInBackground, which copies the HTTP stream into a file named by the MD5 of the file id.
 * The stateMap is shared between download threads and pause(), so a paused file stops at its next
 * chunk. Finished ZIP files are then unpacked.
 */
package com.branoro.course.bean;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.Toast;

import com.google.gson.Gson;
import com.j256.ormlite.dao.ForeignCollection;
import com.drarezo.log.MLog;
import com.drarezo.util.FileType;
import com.drarezo.util.FileUtils;
import com.branoro.commonui.util.MD5Util;
import com.branoro.course.R;
import com.branoro.course.database.CourseDao;
import com.branoro.course.database.CourseEntityDao;
import com.branoro.course.database.OutDatabaseHelper;
import com.branoro.course.event.CourseEvent;
import com.branoro.course.model.CourseEntityInfo;
import com.branoro.course.model.CourseInfo;
import com.branoro.course.model.DownloadStateType;
import com.branoro.course.util.OutUnZipTask;
import com.branoro.course.util.TimeUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;

public class DownloadBean {

    /**
     * Created lazily by getInstance and cleared by onDestroy or destroy; the check-then-create is
     * not synchronized.
     */
    private static DownloadBean instance;
    /**
     * Maps a file id to its live state. A download thread puts DOWNLOADING before copying and
     * removes the entry when it ends or fails. pause() writes PAUSE, which the copy loop reads
     * before each chunk, and isFileDownloading only tests whether an entry is present.
     */
    private ConcurrentHashMap<String, DownloadStateType> stateMap;

    private CourseEntityDao courseEntityDao;
    private CourseDao  courseDao;

    /**
     * Only read and written through the synchronized accessors at the end of the class.
     */
    private boolean isDownloadActivityShown = false;

    /**
     * getInstance always passes the application context, so the long-lived singleton does not hold
     * an Activity.
     */
    private Context context;

    /**
     * Holds the startup scan and every download subscription. onDestroy disposes it and sets it to
     * null, so init and downloadInBackground only work on an instance that has not been destroyed.
     */
    private CompositeDisposable compositeDisposable;


    /**
     * The first call builds the instance and runs afterInject. Later calls return the same object
     * and ignore their argument.
     */
    public static DownloadBean getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBean(context.getApplicationContext());
            instance.afterInject();
        }
        return instance;
    }


    /**
     * Only stores the context; afterInject must run before any other method, because the DAOs,
     * stateMap and compositeDisposable are set there.
     */
    public DownloadBean(Context context) {
        this.context = context;
    }

    /**
     * compositeDisposable and the DAOs are assigned before init, because init adds its
     * subscription to the disposable and its scan queries courseDao.
     */
    public void afterInject() {
        compositeDisposable = new CompositeDisposable();
        courseEntityDao = CourseEntityDao.getInstance(context);
        courseDao = CourseDao.getInstance(context);
        outSqliteMaster();

        stateMap = new ConcurrentHashMap<>();
        //检查本地下载记录, 已下载完的标记为完成
        init();
    }

    /**
     * Flowable.empty completes at once, and because doOnComplete comes after observeOn(io), the
     * scan runs on an io thread rather than the caller's. It walks every stored course and passes
     * each non-null entity to checkUndownload.
     */
    public void init() {
        compositeDisposable.add(Flowable.empty()
                .observeOn(Schedulers.io())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        List<CourseInfo> courseInfos = courseDao.queryAll();
                        if (courseInfos != null) {
                            for (CourseInfo courseInfo : courseInfos) {
                                if (courseInfo != null) {
                                    List<CourseEntityInfo> courseEntityInfos = courseInfo.getList();
                                    if (courseEntityInfos != null) {
                                        for (CourseEntityInfo courseEntityInfo : courseEntityInfos) {
                                            if (courseEntityInfo != null) {
                                                checkUndownload(courseEntityInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }).subscribe());
    }


    /**
     * Disposes pending work, closes the shared database helper, and drops the singleton, so the
     * next getInstance builds and initialises a new one.
     */
    public void onDestroy() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
        OutDatabaseHelper.getHelper(context).close();
        instance = null;
    }

    public static void destroy() {
        if (instance != null) {
            instance.onDestroy();
            instance = null;
        }
    }

    /**
     * Reads the JSON that updateExtra writes (size, down_length, and state as an ordinal). A
     * matching size and DONE state is left alone. A matching size with another state, or
     * down_length above size, is marked DONE. When down_length is below size, the file is marked
     * DONE only if its length on disk equals size. For example, size 1000, down_length 600 and a
     * 1000-byte file give DONE, with down_length still stored as 600. An empty extra is skipped.
     */
    private void checkUndownload(CourseEntityInfo courseEntityInfo) {
        String json = courseEntityInfo.getExtra();
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            HashMap<String, String> fromJson = gson.fromJson(json, HashMap.class);
            long size = Long.parseLong(fromJson.get("size"));
            long downLength = Long.parseLong(fromJson.get("down_length"));
            DownloadStateType state = DownloadStateType.getType(Integer.parseInt(fromJson.get("state")));
            if (size == downLength && state == DownloadStateType.DONE) {
                //同步
            } else if (size == downLength && state != DownloadStateType.DONE || downLength > size) {
                // update is true here, so the row is written and DownDoneEvent is posted.
                updateExtra(size, downLength, DownloadStateType.DONE, true, new CourseEvent.DownDoneEvent(courseEntityInfo));

            } else if (downLength < size) {
                File file = getCourseFile(courseEntityInfo.getFileID());
                if (file != null && file.exists() && file.length() == size) {
                    updateExtra(size, downLength, DownloadStateType.DONE, true, new CourseEvent.DownDoneEvent(courseEntityInfo));
                }
            }

        }
    }

    /**
     * 保存课程和课程下的文件列表,有就更新
     *
     * @param info
     */

    public void saveCourse(final CourseInfo info) {
        if (info != null) {
            try {
                // The course row is inserted when no row has its id; otherwise the existing row is
                // updated.
                if (courseDao.query(info.getCourseID()) == null) {
                    //插入
                    courseDao.save(info); //保存课程
                } else {//更新
                    courseDao.getDao().update(info); //仅更新课程的某些属性,如课程标题.
                }

                // Adding or updating entities through an empty foreign collection of the course
                // DAO links each saved entity to this course row.
                ForeignCollection<CourseEntityInfo> entityInfos = courseDao.getDao().getEmptyForeignCollection("courseEntityInfos");
                info.setCourseEntityInfos(entityInfos);
                List<CourseEntityInfo> list = info.getList();

                // Each entity is updated when a row with its file id exists and is added
                // otherwise. An exception stops the loop and is only logged, so entities handled
                // before it stay saved.
                for (CourseEntityInfo entityInfo : list) {
                    if (entityInfo != null) {
                        entityInfo.setCourseInfo(info);
                        if (existCourseEntityInfo(entityInfo)) {//更新课程下的某个文件列表
                            entityInfos.update(entityInfo);
                        } else {
                            entityInfos.add(entityInfo);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
        }
    }

    /**
     * 课程下文件是否存在
     *
     * @param entityInfo
     * @return
     * @throws SQLException
     */
    public boolean existCourseEntityInfo(CourseEntityInfo entityInfo) throws SQLException {
        // Existence is decided only by the file id; a null entity counts as absent.
        return entityInfo != null && courseEntityDao.query(entityInfo.getFileID()) != null;

    }

    /**
     * 打印sqlite_master表
     */
    public void  outSqliteMaster() {
        // A diagnostic dump: it logs type, name, table, root page and SQL for every row of
        // sqlite_master, and the cursor is closed in finally even when a read fails.
        Cursor c = null;
        try {
            String sql = "select * from sqlite_master";
            c = OutDatabaseHelper.getHelper(context).getWritableDatabase().rawQuery(sql, null);
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                String type = c.getString(c.getColumnIndex("type"));
                String name = c.getString(c.getColumnIndex("name"));
                String tbl_name = c.getString(c.getColumnIndex("tbl_name"));
                String rootpage = c.getString(c.getColumnIndex("rootpage"));
                String s_c = c.getString(c.getColumnIndex("sql"));
                MLog.d(type + " " + name + " " + tbl_name + " " + rootpage + " " + s_c);
            }
        } catch (Exception e) {
            MLog.e(e.getLocalizedMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Any entry counts, whether DOWNLOADING or PAUSE.
     */
    public boolean isFileDownloading(String fileId) {
        return stateMap.get(fileId) != null;
    }

    /**
     * Needs a non-null entity with a non-empty zip URL; otherwise it shows a toast, so it must be
     * called on a thread with a Looper, such as the main thread. It also returns false while the
     * file id is still in stateMap.
     */
    private boolean checkFile(CourseEntityInfo entityInfo) {
        if (entityInfo != null && !TextUtils.isEmpty(entityInfo.getZipurl())) {
            return !isFileDownloading(entityInfo.getFileID());
        } else {
            Toast.makeText(context, R.string.out_file_error, Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * 从0开始重新下载
     *
     * @param entityInfo
     */
    public void reDownload(CourseEntityInfo entityInfo) {
        // The row is reloaded by file id, and isReDownload=true makes downloadInBackground ignore
        // the stored progress and request the file from byte 0.
        if (checkFile(entityInfo)) {
            CourseEntityInfo item = null;
            try {
                item = courseEntityDao.query(entityInfo.getFileID());
                downloadInBackground(item, true);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 继续下载
     *
     * @param entityInfo
     */
    public void download(CourseEntityInfo entityInfo) {
        // Same as reDownload, but isReDownload=false lets the stored extra decide where the
        // download resumes.
        if (checkFile(entityInfo)) {
            CourseEntityInfo item = null;
            try {
                item = courseEntityDao.query(entityInfo.getFileID());

                downloadInBackground(item, false);

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新线程里下载
     *
     * @param item
     * @param isReDownload
     */
    void downloadInBackground(final CourseEntityInfo item, final boolean isReDownload) {
        // Flowable.just(1) on a new thread runs the whole transfer off the caller's thread.
        // startPos and endPos are declared outside the try so the catch block can persist the
        // position reached.
        compositeDisposable.add(
                Flowable.just(1)
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(final Integer integer) throws Exception {
                                // 耗时操作
                                String fileID = null;
                                long startPos = 0, endPos = 0;
                                try {
                                    fileID = item.getFileID();
                                    long total = 0; //文件总大小
                                    long current = 0; //上次下载的大小

                                    // The stored size becomes endPos, and down_length is the
                                    // starting point unless the file on disk differs. For example,
                                    // a stored 400 with a 500-byte file resumes from 500.
                                    if (!isReDownload && !TextUtils.isEmpty(item.getExtra())) {
                                        Gson gson = new Gson();
                                        HashMap<String, String> fromJson = gson.fromJson(item.getExtra(), HashMap.class);
                                        total = Long.parseLong(fromJson.get("size"));
                                        endPos = total;
                                        current = Long.parseLong(fromJson.get("down_length"));
                                        startPos = current;
                                        File file = getCourseFile(fileID);
                                        if (file != null && file.exists() && current != file.length()) {
                                            //重新获取
                                            current = file.length();
                                        }
                                        // The resumed range starts at the first byte not yet on
                                        // disk; with 500 bytes stored, current is 500 and the
                                        // request asks for "bytes=500-" up to the stored size.
                                        startPos = current;

                                    } else {
                                        // A fresh download starts at 0 and asks the server for the
                                        // length. That call returns 0 on failure, which later
                                        // forces the PAUSE branch.
                                        total = getDownLoaderFileLen(item.getZipurl());
                                        endPos = total;
                                    }

                                    //连接下载服务器
                                    HttpURLConnection conn = createConnection(item.getZipurl());
                                    // 设置参数
                                    //设置请求服务器哪一部分文件         格式：   bytes=0-文件大小

                                    conn.setRequestProperty("Range",
                                            "bytes=" + startPos + "-" + endPos);
                                    //建立连接
                                    conn.connect();
                                    //获取下载数据的输入流
                                    InputStream is = conn.getInputStream();

                                    //创建一个文件保存源
                                    RandomAccessFile raf = new RandomAccessFile(getFilePath(fileID), "rwd");
                                    //定义变量，表示一次下载多少
                                    int unitSize = 0;

                                    // Unless the server answers with partial content, the stream
                                    // is advanced by startPos bytes with skip() before writing.
                                    // The loop runs until skip has covered the whole offset, or
                                    // until the stream ends.
                                    if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                                        // For example, startPos 500: if skip returns 300, 200
                                        // remain; if skip returns 0, one read consumes a single
                                        // byte and counts as 1.
                                        long current_ = startPos;
                                        long skip = 0;

                                        while (current_ > 0) {
                                            skip = is.skip(current_);
                                            if (skip <= 0) {
                                                if (is.read() == -1) break;
                                                skip = 1;
                                            }
                                            current_ -= skip;

                                        }
                                    }
                                    // Writing starts at startPos, so bytes already on disk stay.
                                    // "rwd" mode writes file content to storage synchronously on
                                    // each write.
                                    raf.seek(startPos);
                                    // The entry is put only after connecting and skipping, so
                                    // isFileDownloading stays false until then; pause() can
                                    // overwrite it from another thread at any time after this.
                                    stateMap.put(fileID, DownloadStateType.DOWNLOADING);
                                    // update=false: the progress event is posted but not written
                                    // to the database.
                                    updateExtra(endPos, startPos, DownloadStateType.DOWNLOADING, false, new CourseEvent.DownLoadingEvent(item));
                                    byte[] buf = new byte[1024 * 100];
                                    int length = buf.length;
                                    // Reads 100 KB at a time. Each chunk is written only while the
                                    // state is still DOWNLOADING; any other state persists PAUSE
                                    // at the current position and leaves the loop. Per-chunk
                                    // progress is posted without a database write.
                                    while ((unitSize = is.read(buf, 0, length)) != -1) {

                                        DownloadStateType state = stateMap.get(fileID);

                                        if (state != null && state == DownloadStateType.DOWNLOADING) {
                                            raf.write(buf, 0, unitSize);
                                            startPos += unitSize;
                                        } else {
                                            updateExtra(endPos, startPos, DownloadStateType.PAUSE, true, new CourseEvent.DownPauseEvent(item));
                                            break;
                                        }
                                        updateExtra(endPos, startPos, DownloadStateType.DOWNLOADING, false, new CourseEvent.DownLoadingEvent(item));
                                    }

                                    // Clamps an overshoot, for example endPos 1000 and startPos
                                    // 1001 become 1000, so the completion test below can succeed.
                                    if (endPos != 0 && startPos > endPos) {
                                        startPos = endPos;
                                    }
                                    // endPos 0 means the length was never known, so the result
                                    // counts as unfinished. 1000 of 1000 bytes takes the done
                                    // branch, while 900 of 1000 is persisted as PAUSE.
                                    if (endPos == 0 || startPos != endPos) {
                                        //未下载完,暂停
                                        updateExtra(endPos, startPos, DownloadStateType.PAUSE, true, new CourseEvent.DownPauseEvent(item));
                                    } else {
                                        //下载完了
                                        final FileType fileType = FileUtils.getType(getFilePath(fileID));
                                        // Only ZIP content is unpacked. The unzip runs as a
                                        // separate task, so DONE is posted without waiting for it.
                                        if (fileType != null) {
                                            switch (fileType) {
                                                case ZIP:
                                                    handleZipFile(item);
                                                    break;
                                            }
                                        }

                                        updateExtra(endPos, startPos, DownloadStateType.DONE, true, new CourseEvent.DownDoneEvent(item));

                                    }
                                    // Removing the entry lets isFileDownloading report false, so
                                    // the same file can be started again.
                                    stateMap.remove(fileID);
                                    raf.close();
                                    is.close();
                                } catch (Exception e) {
                                    // The positions reached so far are persisted as PAUSE, so a
                                    // later download() resumes from them.
                                    updateExtra(endPos, startPos, DownloadStateType.PAUSE, true, new CourseEvent.DownPauseEvent(item));
                                    stateMap.remove(fileID);
                                    e.printStackTrace();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Receives errors from the subscription itself; errors inside the
                            // transfer are handled by the catch above.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );

    }

    /**
     * set state =  pause
     *
     * @param item
     */

    public void pause(CourseEntityInfo item) {
        // Only sets the flag; the download thread notices it when it reads the next chunk, then
        // persists PAUSE and exits.
        if (item != null) {
            stateMap.put(item.getFileID(), DownloadStateType.PAUSE);
        }
    }

    void handleZipFile(CourseEntityInfo item) {
        // OutUnZipTask does the unpacking; this override adds nothing to its result handling.
        OutUnZipTask task = new OutUnZipTask(context, item) {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
            }
        };

        task.execute();

    }

    /**
     * 同步更新到数据库
     *
     * @param endPos
     * @param pos
     * @param type
     */
    public void updateExtra(long endPos, long pos, DownloadStateType type, boolean update, CourseEvent.DownEvent event) {
        // Builds the extra JSON and stores it on the event's item. For example, (1000, 600, PAUSE)
        // gives size "1000", down_length "600" and state as PAUSE's ordinal, which checkUndownload
        // reads back through getType. The row is written only when update is true. The event is
        // posted in finally, so listeners get it even if the write throws.
        CourseEntityInfo item = event.getItem();
        Map<String, String> extra = new HashMap<String, String>();
        extra.put("size", String.valueOf(endPos));
        extra.put("down_length", String.valueOf(pos));
        extra.put("state", String.valueOf(type.ordinal()));
        extra.put("date", TimeUtil.formatDateToYMD(new Date().getTime()));
        Gson gson = new Gson();
        String strJson = gson.toJson(extra);
        item.setExtra(strJson);
        try {
            if (update) {
                try {
                    courseEntityDao.getDao().update(item);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            EventBus.getDefault().post(event);
        }

    }

    /**
     * 获取下载文件的长度
     *
     * @return
     */

    public long getDownLoaderFileLen(String url) {
        // Only a 200 response counts. getContentLength gives -1 when the length is unknown, and
        // the header fallback is tried only when it is 0. A non-200 response or an exception
        // returns 0.
        try {
            HttpURLConnection conn = createConnection(url);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                long len = conn.getContentLength();
                MLog.d("csf", "len=" + len);
                if (len == 0) {
                    String length = conn.getHeaderField("content-length");
                    MLog.d("csf", "length=" + length);
                    if (length != null) {
                        len = Long.parseLong(length);
                    }

                }
                return len;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns an unconnected GET with a 15-second connect timeout and no read timeout. Callers add
     * headers such as Range before calling connect().
     */
    private HttpURLConnection createConnection(String url) throws IOException {
        final HttpURLConnection conn = (HttpURLConnection) new URL(url)
                .openConnection();
        conn.setDoOutput(false);
        conn.setDoInput(true);
        conn.setConnectTimeout(15 * 1000);
        conn.setUseCaches(true);
        conn.setRequestMethod("GET");
        conn.setRequestProperty("Accept", "image/gif,image/jpeg,image/pjpeg,application/x-shockwave-flash,application/xaml+xml,application/vnd.ms-xpsdocument,application/x-ms-xbap,application/x-ms-application,application/vnd.ms-excel,application/vnd.ms-powerpoint,application/msword,*/*");
        conn.setRequestProperty("Accept-Language", "zh-CN");
        conn.setRequestProperty("Referer", url);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("User-Agent", "Mozilla/4.0(compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
        conn.setRequestProperty("Connetion", "Keep-Alive");
        return conn;
    }

    public String getLocalUrl(String name) {
        String url = null;
        try {
            String fileName = getZipOutputDir(name) + File.separator
                    + "scorm.xml";// Set the path of the local resource setup file
            FileInputStream inStream = new FileInputStream(
                    new File(fileName));

            String html = readHtml(inStream);
            inStream.close();
            url = "file://" + getZipOutputDir(name) + File.separator
                    + html;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Scans every tag, so the href of the last item element wins. It returns an empty string when
     * no item is found and closes the stream itself.
     */
    public String readHtml(InputStream inStream) {

        XmlPullParser parser = Xml.newPullParser();
        String html = "";
        try {
            parser.setInput(inStream, "UTF-8");
            int eventType = parser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT://文档开始事件,可以进行xml解析的初始化操作

                        break;
                    case XmlPullParser.START_TAG://开始元素事件
                        String name = parser.getName();
                        if (name.equalsIgnoreCase("item")) {
                            html = parser.getAttributeValue(null, "href");
                        }
                        break;
                    case XmlPullParser.END_TAG://结束元素事件

                        break;
                }
                eventType = parser.next();
            }
            inStream.close();// 关闭输入流
        } catch (Exception e) {
            e.printStackTrace();
        }

        return html;
    }


    public String getZipOutputDir(String fileName) {
        // The suffix is added before hashing, so "abc" maps to the MD5 of "abc_Dir" in the save
        // directory, next to the downloaded file named by the MD5 of "abc".
        return getFilePath(fileName + "_Dir");
    }

    public File getCourseFile(String fileID) {
        return new File(getFilePath(fileID));
    }

    public boolean exitCourseFile(String fileID) {
        return new File(getFilePath(fileID)).exists();
    }


    /**
     * Creates the Courses directory under the cache path on any call where it is missing; the
     * result of mkdirs is not checked.
     */
    public String getSaveDir() {
        File out = new File(com.branoro.common.sdk.util.URL.CACHE_PATH + File.separator + "Courses");
        if (!out.exists()) {
            out.mkdirs();
        }
        return out.getAbsolutePath();
    }

    public String getFilePath(String fileId) {
        // The file name is the MD5 of the id, so the same id always maps to the same path for
        // writing, resuming, and the startup check.
        return getSaveDir() + File.separator + MD5Util.getMd5(fileId);
    }

    public synchronized boolean isDownloadActivityShown() {
        return isDownloadActivityShown;
    }

    public synchronized void setDownloadActivityShown(boolean cancelDownActivityShow) {
        this.isDownloadActivityShown = cancelDownActivityShow;
    }


    /**
     * Returns the live map, not a copy, so a caller that changes it affects running downloads.
     */
    public ConcurrentHashMap<String, DownloadStateType> getStateMap() {
        return stateMap;
    }
}
