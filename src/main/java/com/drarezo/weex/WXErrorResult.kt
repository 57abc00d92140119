/*
 * An error result with a code and message; the one-argument constructor uses code 1.
 */
package com.drarezo.weex

open class WXErrorResult(code: Int, msg: String?) : WeexResult(code, msg) {
    constructor(msg: String?) : this(1, msg)
}
