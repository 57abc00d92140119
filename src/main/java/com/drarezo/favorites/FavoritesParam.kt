/*
 * Builds a string-keyed map of query parameters for favorites requests. The nested builder
 * collects optional values, and build() copies only the non-null ones into a fresh map under fixed
 * keys.
 */
package com.drarezo.favorites

import android.support.v4.util.ArrayMap

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class FavoritesParam private constructor() : ArrayMap<String, Any>() {

    class Builder {
        private var keyword: String? = null
        private var type: Int? = null
        private var subtype: Int? = null
        private var pageNum: Int? = null
        private var pageSize: Int? = null

        fun keyword(keyword: String?): Builder {
            this.keyword = keyword
            return this
        }
        fun type(type: Int?): Builder {
            this.type = type
            return this
        }
        fun subtype(subtype: Int?): Builder {
            this.subtype = subtype
            return this
        }
        fun pageSize(pageSize: Int): Builder {
            this.pageSize = pageSize
            return this
        }
        fun pageNum(pageNum: Int): Builder {
            this.pageNum = pageNum
            return this
        }
        /**
         * Each call creates a new map. Unset or null values leave their key absent, so setting
         * only pageNum(2) yields {pageNum=2}.
         */
        fun build(): FavoritesParam {
            val param = FavoritesParam()
            keyword?.let { param["keyword"] = it }
            type?.let { param["favoriteType"] = it }
            subtype?.let { param["favoriteSubtype"] = it }
            pageSize?.let { param["pageSize"] = it }
            pageNum?.let { param["pageNum"] = it }
            return param
        }
    }
}
