/*
 * Used as an RxJava map, it turns the completion of a request into the stored ModuleInfo, so later
 * steps see the database copy of the module.
 */
package com.drarezo.start.bean

import android.content.Context
import com.drarezo.http.result.Result
import com.branoro.map.sdk.database.dao.ModuleDao
import com.branoro.map.sdk.model.ModuleInfo
import io.reactivex.functions.Function
import java.sql.SQLException

/**
 * Ignores the network result and reloads the module by identifier from the local database.
 */
internal class ShortcutHelperReloadModule(private val context: Context, private val identifier: String) : Function<Result<ModuleInfo>, ModuleInfo> {

    /**
     * The SQLException is declared for Java callers; thrown inside an RxJava map, it reaches the
     * error consumer.
     */
    @Throws(SQLException::class)
    override fun apply(t: Result<ModuleInfo>): ModuleInfo {
        // Whatever the DAO returns here flows straight to the next step.
        return ModuleDao.getInstance(context).queryForIdentifier(identifier)
    }
}
