package com.drarezo.imfile.db;

import java.sql.SQLException;

/**
 * Storage of IMFileStateInfo rows, keyed by file key; the host app supplies it.
 */
public interface IFileDBHelper {
    void create(IMFileStateInfo fileInfo) throws SQLException;

    /**
     * The key is the file key, which is the id column of IMFileStateInfo.
     */
    IMFileStateInfo queryForId(String key) throws SQLException;

    void save(IMFileStateInfo fileInfo) throws SQLException;
}
