/*
 * Tracks which non-mobile login ports are online, in a map shared across the companion keyed by
 * host. parseLoginResponse clears the map and then adds the ports from the login response.
 * parseResponse applies a pushed state, adding ports for state 0 and removing them for state 1.
 * Once a ports array has been parsed, OnlineStatusListener subscribers are told on the UI thread
 * whether any host remains. release empties the map.
 */
package com.drarezo.im.core

import com.google.gson.JsonArray
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.LogManager
import com.drarezo.im.network.ImResponse
import com.drarezo.im.utils.GsonHelper

class ImMultiPortLogin {

    companion object {
        private const val STATE_LOGIN = 0
        private const val STATE_LOGOUT = 1
        /**
         * Each value is the port's full JSON text. A second entry with the same host overwrites
         * the first, so a host is counted once.
         */
        private var pcLoginHost = mutableMapOf<String, String>()

        /**
         * 解析多端登录响应
         */
        private fun parseLoginPorts(state: Int, loginPorts: JsonArray) {
            try {
                for (json in loginPorts) {
                    val host = GsonHelper.getString(json.asJsonObject, "host")
                    // A state other than 0 or 1 leaves the map unchanged, but listeners are still
                    // notified afterwards.
                    if (state == STATE_LOGOUT) {
                        //ports不包含,则从内存中删除
                        pcLoginHost.remove(host)
                    } else if (state == STATE_LOGIN) {
                        //ports包含,添加到内存中
                        val os  = GsonHelper.getString(json.asJsonObject, "os")
                        // The OS is matched case-insensitively, so "iOS" and "Android" are both
                        // skipped. Every other OS value, web included, counts as a host.
                        when(os.lowercase()){
                            "android","ios"-> continue
                            else-> pcLoginHost[host] = json.toString()
                        }
                    }
                }
                 } catch (e: Exception) { LogManager.get().e(e) }
            //主线程通知登陆结果
            ImListeners.builder().flowable(OnlineStatusListener::class.java).ui()
                    .subscribe { t -> (t as OnlineStatusListener).pcChange(hasPcOnline()) }
        }

        /**
         * 解析多端登录响应
         * @param response
         */
        fun parseLoginResponse(response: ImResponse) {
            try {
                // 先删除缓存的端口
                release()
                if (response.data != null) {
                    //获取ports
                    val loginPorts = GsonHelper.getJsonArray(response.data, "loginPorts")
                    //保存端口列表到本地
                    if (loginPorts != null) {
                        parseLoginPorts(STATE_LOGIN, loginPorts)
                    }
                }

            } catch (e: Exception) {
                LogManager.get().e("parseLoginResponse error pase response!")
            }
        }

        /**
         * 服务端会在PC或web登录注销后，推送
         */
        fun parseResponse(response: ImResponse){
            try {
                if (response.data != null) {
                    // The state decides whether the listed hosts are added or removed.
                    val state = GsonHelper.getInt(response.data, "state")
                    //获取ports
                    val loginPorts = GsonHelper.getJsonArray(response.data, "loginPorts")
                    //保存端口列表到本地
                    if (loginPorts != null) {
                        parseLoginPorts(state, loginPorts)
                    }
                }

            } catch (e: Exception) {
                LogManager.get().e("parseLoginResponse error pase response!")
            }
        }

        /**
         * 判断是否有pc端在线
         */
        fun hasPcOnline(): Boolean {
            return pcLoginHost.keys.size > 0
        }

        fun release() {
            pcLoginHost.clear()
        }
    }
}
