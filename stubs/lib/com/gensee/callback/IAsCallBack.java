// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// Listener of the room's screen sharing; a local room shares no screen, so it is never called.
package com.gensee.callback;
public interface IAsCallBack {
}
