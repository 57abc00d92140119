/*
 * Loads IMSession rows through an ORMLite cipher cursor loader. The loader is registered with the
 * fragment's LoaderManager, using the filter type's value as its id, and parsed lists go to the
 * builder's listener on the main thread. The first result is parsed at once, while later ones pass
 * through a SessionLoaderObservable that keeps only the newest per 200 ms. Parsing drops results
 * from stale ids, closed cursors and overlapping runs. When loading or parsing fails, the DAO and
 * the loader registration are revalidated.
 */
package com.drarezo.im.api.loader

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.Loader

import com.j256.ormlite.android.AndroidCipherCompiledStatement
import com.j256.ormlite.android.compat.OrmLiteCipherCursorLoader
import com.j256.ormlite.stmt.StatementBuilder
import com.drarezo.im.api.manager.AndroidManager
import com.drarezo.im.api.manager.SessionManager
import com.drarezo.im.api.model.IMSession
import com.drarezo.im.api.type.SessionFilterType
import com.drarezo.im.api.utils.ImTextUtils
import com.drarezo.im.database.ImSQLiteOpenHelper
import com.tencent.wcdb.Cursor

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class SessionCursorLoader(builder: SessionLoader.Builder)
    : OrmLiteCipherCursorLoader<IMSession>(builder.fragment.context, ImSQLiteOpenHelper.getHelper().sessionDao, null)
    , LoaderManager.LoaderCallbacks<Cursor>, BaseLoader {

    private val loaderManager: LoaderManager = builder.fragment.loaderManager
    var builder: SessionLoader.Builder = builder
    /**
     * Stays true until the first onLoadFinished, which parses directly instead of going through
     * the throttle.
     */
    private var firstLoad: Boolean = false
    private var hasRegistered = false
    private var disposable = CompositeDisposable()
    private var loaderObservable = SessionLoaderObservable()
    /**
     * Set while a cursor is being converted and cleared when that parse ends; results arriving in
     * the meantime are dropped by parse's filter.
     */
    private var parsingCursor = false

    init {
        firstLoad = true
        if (!hasRegistered) {
            hasRegistered = true
            loaderManager.initLoader(builder.filterType.value, null, this)
        }

        // Throttles later results to the newest per 200 ms: three results within one window yield
        // one parse of the last cursor.
        disposable.add(loaderObservable
                .throttleLast(200, TimeUnit.MILLISECONDS)
                .doOnNext { loaderInfo -> parse(loaderInfo.loader, loaderInfo.data) }
                .subscribeOn(builder.scheduler ?: AndroidManager.get().io())
                .subscribe())
        setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType))
    }

    override fun load() {

    }

    override fun load(filterType: SessionFilterType) {
        // The old id's loader must be destroyed before filterType changes, because the id is
        // derived from it.
        loaderManager.destroyLoader(builder.filterType.value)
        builder.filterType = filterType

        loaderManager.initLoader(builder.filterType.value, null, this)

        setQuery(SessionQuery.createQuery(filterType, builder.aidType))
        SessionManager.get().notifyChanged()
    }

    override fun release() {
        loaderManager.destroyLoader(builder.filterType.value)
        disposable.dispose()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return this as Loader<Cursor>
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        if (firstLoad) {
            firstLoad = false
            parse(loader, data)
        } else {
            loaderObservable.notifyChange(loader, data)
        }
    }

    @SuppressLint("CheckResult")
    private fun parse(loader: Loader<Cursor>, data: Cursor?) {
        // The filter drops a result if a parse is already running, the loader id no longer matches
        // the current filter, or the cursor is closed.
        Flowable.just(data)
                .filter { cursor ->
                    return@filter !parsingCursor && loader.id == builder.filterType.value && !cursor.isClosed
                }
                .map { cursor ->
                    parsingCursor = true
                    val list= ArrayList<IMSession>()
                    // An empty cursor still produces an empty list, which is delivered to
                    // onFinished.
                    if (cursor.count > 0 && cursor.moveToFirst()){
                        do {
                            val session=SessionQuery.parseCursor(cursor)
                            list.add(session)
                        }while (cursor.moveToNext())
                    }
                    return@map list
                }
                .subscribeOn(builder.scheduler ?: AndroidManager.get().io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after both success and error, so a failed parse does not block later
                    // ones.
                    parsingCursor = false
                }
                .subscribe({ list ->
                    if (null != list) {
                        builder.loaderListener.onFinished(loader.id, list)
                    }
                }, { _ ->
                    checkDaoAvailable()
                    checkLoaderAvailable()
                })
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Resets of loaders for another filter id are not forwarded.
        if (loader.id == builder.filterType.value) {
            builder.loaderListener.onReset(loader.id)
        }
    }

    override fun loadInBackground(): android.database.Cursor? {
      // If the base load throws, a SELECT for the rebuilt query is compiled on a read-only
      // connection and its cursor becomes the result.
      try {
          return super.loadInBackground()
      } catch (e :RuntimeException){
          checkLoaderAvailable()
          checkDaoAvailable()

          setQuery(SessionQuery.createQuery(builder.filterType, builder.aidType));
          val connectionSource = dao.connectionSource
          val databaseConnection = connectionSource.getReadOnlyConnection(dao.tableName)
          val compiledStatement =query.compile(
                  databaseConnection,
                  StatementBuilder.StatementType.SELECT
          )
          this.cursor = (compiledStatement as AndroidCipherCompiledStatement).cursor
      }
        return this.cursor
    }

    override fun onStartLoading() {
        checkDaoAvailable()
        super.onStartLoading()
    }

    /**
     * Fetches a fresh DAO from the helper when the current one is null, has no connection source
     * or table name, or has a closed read-only connection.
     */
    private fun checkDaoAvailable() {
        if ( dao==null
                || dao.connectionSource==null
                || ImTextUtils.isEmpty(dao.tableName)
                || dao.connectionSource.getReadOnlyConnection(dao.tableName).isClosed
            ){
            dao = null
            dao = ImSQLiteOpenHelper.getHelper().getDao(IMSession::class.java)
        }
    }

    private fun checkLoaderAvailable(){
        // Restarts the loader under the current filter id when the LoaderManager holds none or it
        // was abandoned.
        val currentLoader = loaderManager.getLoader<Cursor>(builder.filterType.value)
        if (currentLoader == null ||currentLoader.isAbandoned){
            loaderManager.restartLoader(builder.filterType.value, null, this)
        }
    }

    override fun onContentChanged() {
        // Loader registration and the DAO are revalidated before the base class reloads on a
        // content change.
        checkLoaderAvailable()
        checkDaoAvailable()
        super.onContentChanged()
    }
}
