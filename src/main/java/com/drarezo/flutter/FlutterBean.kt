/*
 * Holds a single instance property, TAG, set to the string Flutter.
 */
package com.drarezo.flutter

class FlutterBean{

    //设置标识
    val TAG = "Flutter"
}
