// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// Listener of the room's medals and praise; a local room awards none, so it is never called.
package com.gensee.callback;
public interface IMedalPraiseCallBack {
}
