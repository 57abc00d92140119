// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.media;

public interface IVideoIndication {
    enum RenderMode {
        RM_FILL_XY, RM_ADPT_XY, RM_FILL_CENTER_CROP
    }
}
