/*
 * Runs one group-call scenario on top of ContactsTestSupport. A three-member group is set up
 * through groupOf and opened from the groups screen, and the "+" panel's call entry must go
 * through ChooseActivity before a calling toast names the picked account. The peer then posts a
 * message into the group, and its body string must be stored in ConfigBean under "conference_"
 * plus the session id.
 */
package com.drarezo.session.chat;

import android.content.Intent;
import android.view.View;

import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.main.activity.MainActivity;
import com.drarezo.session.activity.GroupActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In a group chat the "+" panel's call entry (the call module is AvChatUtil's stand-in) first
 * picks whom to call among the group's members, and the call goes to them; a video conference
 * started in the chat by a member is kept for the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCallTest extends ContactsTestSupport {

    @Test
    public void aGroupCallPicksItsMembersAndAConferenceIsKept() throws Exception {
        // The IM_WY_AVCHAT right is put into zhangsan's access entry before the contacts tab
        // starts.
        JsonObject rights = new JsonObject();
        rights.addProperty("IM_WY_AVCHAT", "1");
        im.access.put("zhangsan", rights);
        // The returned session id is used both in the injected message and in the ConfigBean key
        // checked at the end.
        String sid = groupOf("lisi", "Call club", "noVerify", "zhangsan", "wangwu");
        MainActivity main = contactsTab();
        GroupActivity groups = tapInContacts(main, R.id.group_layout, GroupActivity.class);
        View list = groups.getWindow().getDecorView();
        // The row title carries the member count, three here: lisi, zhangsan and wangwu. Clicking
        // the title's parent clicks the whole row.
        assertTrue(await(() -> find(list, "Call club (3)") != null, 20000));
        ((View) find(list, "Call club (3)").getParent()).performClick();
        V5ChatActivity chat = next(V5ChatActivity.class);

        chat.findViewById(R.id.chat_bottom_more_btn).performClick();
        tapRow(chat, chat.getString(R.string.chat_activity_av_chat));
        Intent pick = nextIntent(ChooseActivity.class);
        // The picker must be started with actionType 14; it is built here from that intent because
        // Robolectric only records the start.
        assertEquals(14, pick.getIntExtra("actionType", 0));
        ChooseActivity picker = Robolectric.buildActivity(ChooseActivity.class, pick).setup().get();
        assertTrue(await(() -> find(picker.getWindow().getDecorView(), "Wang Wu") != null, 20000));
        ((View) find(picker.getWindow().getDecorView(), "Wang Wu").getParent()).performClick();
        picker.findViewById(R.id.ok_btn).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed back against the same intent, which
        // Robolectric uses to find the original request.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The toast must name the picked account, wangwu, rather than its display name.
        assertTrue(await(() -> chat.getString(R.string.mc_av_chat_calling, "wangwu").equals(ShadowToast.getTextOfLatestToast()), 20000));

        // The body's result field is itself a JSON string. The whole body is sent as one string
        // primitive, and the stored value must equal that exact text.
        JsonObject result = new JsonObject();
        result.addProperty("action", "start");
        result.addProperty("host", "lisi");
        JsonObject body = new JsonObject();
        body.addProperty("status", 0);
        body.addProperty("isTemp", 1);
        body.addProperty("result", result.toString());
        JsonObject msg = new JsonObject();
        msg.addProperty("sId", sid);
        msg.addProperty("toId", sid);
        msg.addProperty("fId", "lisi");
        msg.addProperty("type", 1);
        // A message with subType 23 in the team scene, whose atIds names zhangsan, is the case the
        // final check expects to be kept.
        msg.addProperty("subType", 23);
        msg.addProperty("scene", "team");
        msg.add("body", new JsonPrimitive(body.toString()));
        JsonArray at = new JsonArray();
        at.add("zhangsan");
        msg.add("atIds", at);
        JsonObject send = new JsonObject();
        send.add("msg", msg);
        peer.send("talk", "sendMsg", send);
        assertTrue(await(() -> body.toString().equals(ConfigBean.getInstance().get("conference_" + sid)), 20000));
    }
}
