package com.drarezo.im.api.loader

/**
 * @desc 刷新消息列表未读消息数观察者
 */
class RefreshUnreadObservable : SessionNotifyObservable()
