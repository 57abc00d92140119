// Stand-in for the Weex SDK (no JS engine is available here): the start-up options the app hands to the engine
// (with no engine to render pages, the image adapter is not kept).
package com.taobao.weex;

import com.taobao.weex.adapter.IWXImgLoaderAdapter;

public class InitConfig {
    public static class Builder {
        public Builder setImgAdapter(IWXImgLoaderAdapter imgAdapter) {
            return this;
        }

        public InitConfig build() {
            return new InitConfig();
        }
    }
}
