/*
 * Unchecked RuntimeException subclass that only passes its nullable message to the superclass.
 */
package com.drarezo.im.api.exception

class ImInitException(message: String?) : RuntimeException(message) {


}
