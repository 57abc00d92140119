package com.drarezo.session.adapter

import com.drarezo.im.api.model.IMSession

import io.reactivex.functions.Predicate

internal class OldVersionCompatibilityPredicate<T> constructor(private val session: IMSession) : Predicate<IMSession> {

    override fun test(it: IMSession): Boolean {
        session.serial()
        return session.message != null
    }

}
