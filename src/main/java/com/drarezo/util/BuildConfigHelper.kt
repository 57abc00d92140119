/*
 * Every typed getter below goes through str, int or bool down to get, so one lookup order governs
 * all settings, and set writes only the middle source.
 */
package com.drarezo.util

import android.content.Context

/**
 * The app's server addresses and build switches. Each value is read, in this order, from the
 * system property "mc.<key>", from the "mc_build_config" settings (see [set]) and from the
 * defaults below, which point at this machine.
 */
class BuildConfigHelper {
    companion object {
        const val PREFS = "mc_build_config"
        private const val HOST = "127.0.0.1"
        private const val HTTP = "http://$HOST:18080/"

        /**
         * A key missing here makes get return null, which the str getters turn into an empty
         * string.
         */
        private val defaults = mapOf(
                "api" to HTTP,
                "mucApi" to HTTP + "muc/",
                "mamApi" to HTTP + "mam/",
                "immApi" to HTTP + "imm/",
                "mopApi" to HTTP + "mop/",
                "mpmApi" to HTTP + "mpm/",
                "mdmApi" to HTTP + "mdm/",
                "contactsApi" to HTTP + "contacts/",
                "trackingApi" to HTTP + "tracking/",
                "lmApi" to HTTP + "lm/",
                "scheduleApi" to HTTP + "schedule/",
                "walletUrl" to HTTP + "wallet/",
                "walletNewUrl" to HTTP + "wallet-new/",
                "walletWss" to "ws://$HOST:18080/wallet/ws",
                "walletPartner" to "connect",
                "imMsgHost" to HOST,
                "imMsgPort" to "18090",
                "imFileHost" to HOST,
                "imFilePort" to "18091",
                "imFileV5Host" to HOST,
                "imFileV5Port" to "18092",
                "imFileV5Api" to HTTP + "file/",
                "appKey" to "connect-local",
                "pushApi" to HTTP,
                "pushSecret" to "connect-secret",
                "crt" to "",
                "gaodeWebKey" to "",
                "cocoIdentifier" to "")

        /**
         * Without a context the store opens through McPreferences.appContext(); get always takes
         * that path.
         */
        private fun prefs(context: Context? = null) =
                (context ?: McPreferences.appContext()).getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /** Points a setting at another value (e.g. a server on another port), kept across restarts. */
        @JvmStatic
        fun set(context: Context, key: String, value: String?) {
            // commit writes at once and its result is dropped; a null value removes the key, so
            // get falls back to the default again.
            prefs(context).edit().putString(key, value).commit()
        }

        fun get(key: String): String? {
            // A system property such as mc.api beats both a value saved by set and the default.
            System.getProperty("mc.$key")?.let { return it }
            val stored = try {
                prefs().getString(key, null)
            } catch (e: IllegalStateException) {
                // An IllegalStateException from the store counts as no stored value, so the lookup
                // moves on to the defaults.
                null
            }
            return stored ?: defaults[key]
        }

        private fun str(key: String) = get(key) ?: ""
        /**
         * A value that is not a plain decimal integer, including an empty one, makes the port
         * getters throw NumberFormatException.
         */
        private fun int(key: String) = str(key).toInt()

        /** A switch from the settings, else the app BuildConfig's boolean field of that name. */
        fun bool(key: String, defValue: Boolean): Boolean {
            get(key)?.let { return it.toBoolean() }
            // Reached only when get found nothing, since a found value returns above, where only
            // "true" in any letter case gives true; the field is static, hence the null receiver.
            return try {
                Class.forName("com.branoro.connect.BuildConfig").getField(key).getBoolean(null)
            } catch (e: Exception) {
                // A missing class or field, or a non-boolean field, yields defValue.
                defValue
            }
        }

        /**
         * Each call looks its setting up again, so a change through set applies on the next call.
         */
        fun api() = str("api")
        fun mucApi() = str("mucApi")
        fun mamApi() = str("mamApi")
        fun immApi() = str("immApi")
        fun mopApi() = str("mopApi")
        fun mpmApi() = str("mpmApi")
        fun mdmApi() = str("mdmApi")
        fun contactsApi() = str("contactsApi")
        fun trackingApi() = str("trackingApi")
        fun lmApi() = str("lmApi")
        fun scheduleApi() = str("scheduleApi")
        fun walletUrl() = str("walletUrl")
        fun walletNewUrl() = str("walletNewUrl")
        fun walletWss() = str("walletWss")
        fun walletPartner() = str("walletPartner")
        fun imMsgHost() = str("imMsgHost")
        fun imMsgPort() = int("imMsgPort")
        fun imFileHost() = str("imFileHost")
        fun imFilePort() = int("imFilePort")
        fun imFileV5Host() = str("imFileV5Host")
        fun imFileV5Port() = int("imFileV5Port")
        fun imFileV5Api() = str("imFileV5Api")
        fun appKey() = str("appKey")
        fun pushApi() = str("pushApi")
        fun pushSecret() = str("pushSecret")
        fun crt() = str("crt")
        fun gaodeWebKey() = str("gaodeWebKey")
        fun cocoIdentifier() = str("cocoIdentifier")
        /**
         * Neither key has an entry in defaults, so unless set or given as a property they come
         * from BuildConfig, then false.
         */
        fun barCodeFirst() = bool("barCodeFirst", false)
        fun copyRight() = bool("copyRight", false)
    }
}
