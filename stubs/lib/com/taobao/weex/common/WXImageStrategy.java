// Stand-in for the Weex SDK (no JS engine is available here): only the members this app uses.
package com.taobao.weex.common;

public class WXImageStrategy {
}
