// Stand-in for the ORMLite cipher fork's cursor loader: ormlite-android's support-library cursor loader (a prepared
// query of a dao, reloaded when the dao's table changes) under the fork's name.
package com.j256.ormlite.android.compat;

import android.content.Context;

import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

public class OrmLiteCipherCursorLoader<T> extends OrmLiteCursorLoader<T> {
    public OrmLiteCipherCursorLoader(Context context, Dao<T, ?> dao, PreparedQuery<T> query) {
        super(context, dao, query);
    }
}
