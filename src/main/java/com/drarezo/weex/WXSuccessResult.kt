/*
 * A success result with fixed code 0 and message "success", plus an optional mutable payload.
 */
package com.drarezo.weex

class WXSuccessResult(var data: Any? = null) : WeexResult(0, "success") {

}
