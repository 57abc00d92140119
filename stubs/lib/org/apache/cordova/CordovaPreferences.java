// Stand-in for Apache Cordova: the <preference> values of config.xml (no caller reads one).
package org.apache.cordova;

/**
 * Holds no values, unlike Cordova's, which answers getBoolean, getInteger and getString lookups.
 */
public class CordovaPreferences {
}
