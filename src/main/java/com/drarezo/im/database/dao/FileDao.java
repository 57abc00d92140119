/*
 * Persists file-transfer progress records (FileStateInfo) through an ORMLite Dao and looks them up
 * by taskId, lastSq, filePath or relate_task_id. saveUploadFileState first stores an upload keyed
 * by sq. updateUploadFileState(sq, ...) then binds it to the server's taskId, and later offset,
 * size and state updates are keyed by that taskId. Downloads are created by createDownloadFile or
 * updateRecFileState, and updateReceiveFileState finishes them by renaming the .download file. The
 * error paths reset offset and data size and delete local non-upload files; the mutating methods
 * are synchronized on the instance, and fetchMaxSq and clearSq manage the lastSq column.
 */
package com.drarezo.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.drarezo.im.api.model.FileStateInfo;
import com.drarezo.imfile.api.pb.IMFile;
import com.drarezo.im.api.utils.FileUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.imfile.api.logger.FileLog;

import java.io.File;
import java.sql.SQLException;

public class FileDao {
    /**
     * The single Dao behind every query, reached through getDao; it is set only in the
     * constructor.
     */
    private Dao<FileStateInfo, Integer> dao;

    public FileDao(Dao<FileStateInfo, Integer> dao) {
        this.dao = dao;
    }


    /**
     * Returns the first row whose taskId column equals taskId, or null when none matches. Several
     * methods use it to find an existing record before inserting or deleting.
     */
    public FileStateInfo getFileStateByTaskId(String taskId) throws SQLException {
        Dao<FileStateInfo, Integer> dao = getDao();
        QueryBuilder<FileStateInfo, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("taskId", taskId);
        return queryBuilder.queryForFirst();
    }


    //待上传的文件状态存到库里
    public boolean saveUploadFileState(int sq, String filePath, IMFile.IMSendFileReq sendFileReq) throws SQLException {
        // The new row starts with lastSq = sq and no taskId, so getUploadFileStateBySq finds it
        // until updateUploadFileState(sq, ...) assigns the taskId. Returns true when exactly one
        // row was inserted.
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileState = new FileStateInfo();
        fileState.setLastSq(sq);
        fileState.setFilePath(filePath);
        fileState.setTypeMode(sendFileReq.getTransMode().getNumber());
        fileState.setMd5(sendFileReq.getFileMd5());
        fileState.setFileSize(sendFileReq.getFileSize());
        fileState.setNeedThum(sendFileReq.getFileAction());
        fileState.setTransType(FileStateInfo.TRANS_TYPE.UPLOAD);
        return dao.create(fileState) == 1;
    }


    /**
     * Finds the pending upload by lastSq. Once updateUploadFileState or clearSq sets lastSq to -1,
     * the row no longer matches a positive sq.
     */
    public FileStateInfo getUploadFileStateBySq(int sq) throws SQLException {
        Dao<FileStateInfo, Integer> dao = getDao();
        QueryBuilder<FileStateInfo, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("lastSq", sq);
        return queryBuilder.queryForFirst();
    }

    /**
     * 保存上传信息的taskId
     */
    public synchronized boolean updateUploadFileState(int sq, IMFile.IMSendFileRsp response, FileStateInfo fileState) throws SQLException {
        // Binds the row found by sq to the taskId from the server response and copies sender, name
        // and size into it. A null fileState raises RuntimeException instead of returning false.
        Dao<FileStateInfo, Integer> dao = getDao();
        if (fileState == null) {
            throw new RuntimeException("upload task not found in db!sq:" + sq);
        }
        // Deletes the first row already holding this taskId before this record takes it, so later
        // queryForFirst lookups by taskId are not answered by that older row.
        FileStateInfo fileStateInfo = getFileStateByTaskId(response.getTaskId());
        if (fileStateInfo != null) {
            getDao().delete(fileStateInfo);
        }

        fileState.setTaskId(response.getTaskId());
        fileState.setFromUserId(response.getFromUserId());
        fileState.setFileName(response.getFileName());
        fileState.setFileSize(response.getFileSize());
        // Releasing the sq means getUploadFileStateBySq no longer finds this row, and the row no
        // longer raises the maximum read by fetchMaxSq.
        fileState.setLastSq(-1);

        int update = dao.update(fileState);
        return update == 1;

    }


    /**
     * 保存上传信息的 offset 和数据大小
     */
    public synchronized boolean updateUploadFileState(IMFile.IMFilePullDataReq response) throws SQLException {
        // Records the offset and size the peer asked for next and marks the upload TRANSING. A
        // missing taskId row raises RuntimeException rather than returning false.
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileState = dao.queryBuilder().where().eq("taskId", response.getTaskId()).queryForFirst();
        if (fileState == null) {
            throw new RuntimeException("upload task not found in db!taskId:" + response.getTaskId());
        }
        fileState.setLastSq(-1);
        fileState.setOffset(response.getOffset());
        fileState.setDataSize(response.getDataSize());
        fileState.setTransState(FileStateInfo.TRANS_STATE.TRANSING);
        int update = dao.update(fileState);
        return update == 1;
    }

    /**
     * 上传文件发生的一些状态变化,请留意传输过程中的错误变化
     *
     * @param response CLIENT_FILE_CANCEL,      #用户主动取消
     *                 CLIENT_FILE_PAUSE,       #用户主动暂停
     *                 CLIENT_FILE_RESUME,      #用户主动恢复
     *                 CLIENT_FILE_DONE        # 客户端上传完毕
     */
    public synchronized boolean updateUploadFileState(IMFile.IMFileState response) throws SQLException {
        // Maps the four client states listed above to stored states. Any other state goes to
        // updateFileError, which zeroes progress and sets ERROR, and that result is returned
        // directly.
        Dao<FileStateInfo, Integer> dao = getDao();
        String taskId = response.getTaskId();
        FileStateInfo fileState = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        switch (response.getState()) {
            case CLIENT_FILE_DONE:
                fileState.setTransState(FileStateInfo.TRANS_STATE.DONE);
                break;
            case CLIENT_FILE_CANCEL:
                fileState.setTransState(FileStateInfo.TRANS_STATE.CANCEL);
                break;
            case CLIENT_FILE_PAUSE:
                fileState.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                break;
            case CLIENT_FILE_RESUME:
                fileState.setTransState(FileStateInfo.TRANS_STATE.RESUME);
                break;
            default:
                return updateFileError(taskId);

        }
        return dao.update(fileState) == 1;
    }

    /**
     * 接收文件发生的一些状态变化,请留意传输过程中的错误变化
     */
    public synchronized boolean updateReceiveFileState(String taskId, IMFile.ClientFileState state) throws SQLException {
        // Receive-side counterpart of the upload state update; on DONE it also moves the finished
        // download out of its .download name.
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileState = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        switch (state) {
            case CLIENT_FILE_DONE:
                // Example: filePath /d/report.pdf.download is cut at the first .download into
                // /d/report.pdf, the file is moved there and the row points to the new path. A
                // failed move goes to updateFileError, which reloads the row with its old path,
                // deletes that file and marks ERROR.
                if (fileState.getFilePath().contains(".download")) {
                    try {
                        String destFilePath = fileState.getFilePath().substring(0, fileState.getFilePath().indexOf(".download"));
                        FileUtil.moveFile(fileState.getFilePath(), destFilePath);
                        fileState.setFilePath(destFilePath);
                        fileState.setTransState(FileStateInfo.TRANS_STATE.DONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return updateFileError(taskId);
                    }
                }
                // Runs whether or not a rename happened; if isOk reports false, the row is stored
                // as ERROR, replacing the DONE just set.
                if (!fileState.isOk()) {
                    fileState.setTransState(FileStateInfo.TRANS_STATE.ERROR);
                }

                break;
            case CLIENT_FILE_CANCEL:
                fileState.setTransState(FileStateInfo.TRANS_STATE.CANCEL);
                break;
            case CLIENT_FILE_PAUSE:
                fileState.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
                break;

            case CLIENT_FILE_RESUME:
                fileState.setTransState(FileStateInfo.TRANS_STATE.RESUME);
                break;
            default:
                return updateFileError(taskId);

        }
        return dao.update(fileState) == 1;
    }

    /**
     * Inserts a DOWNLOAD row in PREPARATION for a taskId not yet stored and returns ORMLite's
     * create count. Returns 0 without any change when the taskId already has a row; typeMode is 1
     * for a thumbnail and 2 otherwise.
     */
    public int createDownloadFile(String taskId, long fileSize, String fileName, boolean isThumb) throws SQLException {
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileStateInfo = getFileStateByTaskId(taskId);
        if (fileStateInfo == null) {
            fileStateInfo = new FileStateInfo();
            fileStateInfo.setTaskId(taskId);
            fileStateInfo.setTransType(FileStateInfo.TRANS_TYPE.DOWNLOAD);
            fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
            fileStateInfo.setFileSize(fileSize);
            fileStateInfo.setTypeMode(isThumb ? 1 : 2);
            fileStateInfo.setFileName(fileName);
            return dao.create(fileStateInfo);
        }

        return 0;
    }

    /**
     * 接收数据
     */
    public synchronized int updateRecFileState(IMFile.IMReceiveFileRsp response, String downloadDir, boolean isThum) throws SQLException {
        // Creates or refreshes the download row for a receive response and returns 1 whenever no
        // exception is thrown. State and target path are reset only while no path is recorded or
        // the recorded file is missing, so a partial download already on disk keeps its path and
        // state.
        Dao<FileStateInfo, Integer> dao = getDao();
        String fileName = response.getFileName();
        long fileSize = response.getFileSize();
        //taskId 防发重复的消息
        FileStateInfo fileStateInfo = getFileStateByTaskId(response.getTaskId());
        if (fileStateInfo == null) {
            fileStateInfo = new FileStateInfo();
        }
        fileStateInfo.setTaskId(response.getTaskId());
        fileStateInfo.setFromUserId(response.getFromUserId());
        fileStateInfo.setTypeMode(response.getTransMode().getNumber());
        fileStateInfo.setTransType(FileStateInfo.TRANS_TYPE.DOWNLOAD);
        fileStateInfo.setFileSize(fileSize);
        // 如果仍需要下载 则把    .download  后缀加上
        if (ImTextUtils.isEmpty(fileStateInfo.getFilePath()) || !new File(fileStateInfo.getFilePath()).exists()) {
            fileStateInfo.setTransState(FileStateInfo.TRANS_STATE.PREPARATION);
            if (!isThum) {
                fileName = FileUtil.getDownloadFileName(downloadDir, fileName);
                File file = new File(downloadDir + "/" + fileName + ".download");
                fileStateInfo.setFileName(fileName);
                fileStateInfo.setFilePath(file.getAbsolutePath());
            } else {
                String taskId = response.getTaskId();
                fileStateInfo.setFileName(taskId);
                fileStateInfo.setFilePath(new File(downloadDir + "/thums/" + taskId + ".download").getAbsolutePath());
            }
        }

        fileStateInfo.setRelate_task_id(response.getRelateTaskId());
        // Inserts the row when it is new and updates it when it came from getFileStateByTaskId.
        dao.createOrUpdate(fileStateInfo);
        return 1;
    }

    /**
     * 接收文件回执
     */
    public synchronized boolean updateRecFileState(IMFile.IMFilePullDataRsp response) throws SQLException {
        // Stores progress from one data chunk: the response offset, and as dataSize the byte
        // length of that chunk's fileData, marking the row TRANSING and logging the row count
        // written.
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileState = dao.queryBuilder().where().eq("taskId", response.getTaskId()).queryForFirst();
        fileState.setOffset(response.getOffset());
        fileState.setDataSize(response.getFileData().size());
        fileState.setTransState(FileStateInfo.TRANS_STATE.TRANSING);

        int update = dao.update(fileState);
        FileLog.d("recFile:" + update);
        return update == 1;
    }


    private Dao<FileStateInfo, Integer> getDao() {
        return dao;
    }

    /**
     * Marks the row PAUSE, returning false instead of throwing when taskId is empty or no row
     * matches.
     */
    public synchronized boolean updateFilePause(String taskId) throws SQLException {
        if(ImTextUtils.isEmpty(taskId)){
            return false;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileState = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        if(fileState==null){
            return false;
        }
        fileState.setTransState(FileStateInfo.TRANS_STATE.PAUSE);
        int update = dao.update(fileState) ;
        FileLog.d("pause:" + update);
        return update == 1;
    }

    /**
     * 传输中出问题了  把当前共下载的文件大小 和偏移量置为0
     */
    public synchronized boolean updateFileError(String taskId) throws SQLException {
        // Also deletes the local file at filePath for any row that is not an UPLOAD, so a failed
        // download leaves no partial file while an upload's source file is kept. Returns false for
        // an empty taskId.
        if(ImTextUtils.isEmpty(taskId)){
            return false;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        fileInfo.setDataSize(0);
        fileInfo.setOffset(0);
        if (fileInfo.getTransType() != FileStateInfo.TRANS_TYPE.UPLOAD) {
            FileUtil.deleteFile(fileInfo.getFilePath());
        }
        fileInfo.setTransState(FileStateInfo.TRANS_STATE.ERROR);
        return dao.update(fileInfo) == 1;
    }

    /**
     * Variant that also records error_code. When no row has this taskId, it writes a fresh
     * FileStateInfo through createOrUpdate instead of updating; nothing is returned.
     */
    public synchronized void updateFileError(String taskId,int error_code) throws SQLException {
        if(ImTextUtils.isEmpty(taskId)){
            return ;
        }
        Dao<FileStateInfo, Integer> dao = getDao();
        FileStateInfo fileInfo = dao.queryBuilder().where().eq("taskId", taskId).queryForFirst();
        if(fileInfo==null){
            fileInfo = new FileStateInfo();
        }
        fileInfo.setDataSize(0);
        fileInfo.setOffset(0);
        fileInfo.setError_code(error_code);
        if (fileInfo.getTransType() != FileStateInfo.TRANS_TYPE.UPLOAD) {
            FileUtil.deleteFile(fileInfo.getFilePath());
        }
        fileInfo.setTransState(FileStateInfo.TRANS_STATE.ERROR);
        dao.createOrUpdate(fileInfo) ;
    }

    /**
     * Deletes every row of the FileStateInfo table. A SQLException is printed and swallowed, so
     * the caller gets no failure signal.
     */
    public void clearTable(){
        try {
            TableUtils.clearTable(getDao().getConnectionSource(), FileStateInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int update(FileStateInfo fileStateInfo) throws SQLException {
        return getDao().update(fileStateInfo);
    }

    public int create(FileStateInfo fileStateInfo) throws SQLException {
        return getDao().create(fileStateInfo);
    }


    /**
     * Matches both the stored path and the file's current size on disk, so a record is returned
     * only while the file still has the size saved with it. Transfer type is not filtered.
     */
    public FileStateInfo getUploadingFileByFilePath(String path) throws SQLException {
        Dao<FileStateInfo, Integer> dao = getDao();
        long fileSize = FileUtil.getFileSize(path);
        QueryBuilder<FileStateInfo, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.where().eq("filePath", path)
                .and()
                .eq("fileSize",fileSize);
        return queryBuilder.queryForFirst();
    }


    /**
     * 通过关联的taskId获取文件的下载状态
     */
    public FileStateInfo getDownloadFileStateByRelTaskId(String taskId) throws SQLException {

        // Only DOWNLOAD rows qualify, so an upload sharing the same relate_task_id is not
        // returned.
        QueryBuilder<FileStateInfo, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("relate_task_id", taskId).and().eq("transType",FileStateInfo.TRANS_TYPE.DOWNLOAD) ;
        return queryBuilder.queryForFirst();
    }

    /**
     * 通过关联的id获取task id
     */
    public String getOrgTaskId(String relTaskId) throws SQLException {
        // Returns the taskId of the first row whose relate_task_id equals relTaskId, and falls
        // back to relTaskId itself when it is empty or no row references it.
        if(ImTextUtils.isEmpty(relTaskId)){
            return relTaskId ;
        }
        QueryBuilder<FileStateInfo, Integer> queryBuilder = getDao().queryBuilder() ;
        queryBuilder.where().eq("relate_task_id", relTaskId) ;

        FileStateInfo fileStateInfo = queryBuilder.queryForFirst();
        if(fileStateInfo!=null){
            return fileStateInfo.getTaskId() ;
        }
        return  relTaskId ;
    }



    /**
     * Resets lastSq on every row with raw SQL, so no row matches a positive sq afterwards and
     * fetchMaxSq then returns 2.
     */
    public void clearSq() throws SQLException {
       getDao().executeRaw("update FileStateInfo set lastSq = -1");
    }

    /**
     * Next sq is the largest stored lastSq plus one, with a negative maximum first raised to 1.
     * Examples: max 7 gives 8, all rows at -1 give 2, max 0 gives 1.
     */
    public int fetchMaxSq() throws SQLException {
        String query = "SELECT max(lastSq) from filestateinfo" ;
        //首先确保SQ 序列号不会冲突
        int max_id = (int) getDao().queryRawValue(query);
        max_id = max_id < 0 ? 1 : max_id;
        max_id++;
        return max_id ;
    }

    /**
     * Returns the row's relate_task_id, or null when no row exists or the query fails; the
     * SQLException is printed, not thrown.
     */
    public String getRelTaskId(String taskId) {
        String rel_task_id = null ;
        try {
            FileStateInfo fileState = getFileStateByTaskId(taskId) ;
            if(fileState!=null){
                rel_task_id = fileState.getRelate_task_id();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rel_task_id;
    }


}
