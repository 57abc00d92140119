/*
 * Feeds ConferenceUtil.handleConference offline messages built by message and checks what
 * ConfigBean stores under "conference_" plus the chat id.
 */
package com.branoro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drarezo.base.McTestApplication;
import com.drarezo.im.api.model.IMMessage;
import com.branoro.bean.ConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class ConferenceUtilTest {

    /** A conference started in a chat is kept for that chat's banner until that chat's own finish message; a bad status is ignored. */
    @Test
    public void startedConferenceStaysUntilItsChatFinishes() {
        IMMessage start = message("team-1", 0, "start");
        ConferenceUtil.handleConference(start);
        assertEquals(start.getBody(), ConfigBean.getInstance().get("conference_team-1"));

        // A finish from another chat and a finish with status 1 for this chat both leave the
        // stored body untouched.
        ConferenceUtil.handleConference(message("team-2", 0, "finish"));
        ConferenceUtil.handleConference(message("team-1", 1, "finish"));
        assertEquals(start.getBody(), ConfigBean.getInstance().get("conference_team-1"));

        // Only a status-0 "end" for the same chat removes the entry.
        ConferenceUtil.handleConference(message("team-1", 0, "end"));
        assertNull(ConfigBean.getInstance().get("conference_team-1"));
    }

    /**
     * Every message is offline with isTemp 1; only the chat id, status and action vary, and the
     * whole body is what gets stored.
     */
    private static IMMessage message(String sid, int status, String action) {
        IMMessage msg = new IMMessage();
        msg.setSId(sid);
        msg.setOffline(true);
        msg.setBody("{\"status\":" + status + ",\"isTemp\":1,\"result\":{\"action\":\"" + action + "\"}}");
        return msg;
    }
}
