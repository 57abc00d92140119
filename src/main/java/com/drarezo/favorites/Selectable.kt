/*
 * Contract for components whose selection mode can be switched on or off.
 */
package com.drarezo.favorites

interface Selectable {

    fun enableSelect(enable: Boolean)


}
