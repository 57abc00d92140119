/*
 * The base result type, with a mutable code and a nullable message; success uses 0 and errors use
 * 1 or 99.
 */
package com.drarezo.weex

open class WeexResult(var code: Int, var msg: String?) {

}
