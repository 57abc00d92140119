/*
 * Holds the session list as LiveData. The first getList call creates it and calls loadList once,
 * and later calls return that same instance.
 */
package com.drarezo.session.model

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.drarezo.im.api.model.IMSession

class SessionModel : ViewModel() {

    /**
     * This is lateinit, so getList must check isInitialized before reading it.
     */
    private lateinit var list: MutableLiveData<List<IMSession>>

    override fun onCleared() {
        super.onCleared()
    }

    fun getList(): LiveData<List<IMSession>> {
        if (!::list.isInitialized) {
            list = MutableLiveData()
            loadList()
        }
        return list
    }

    private fun loadList() {

    }

    fun refresh(list: List<IMSession>) {
    }

}
