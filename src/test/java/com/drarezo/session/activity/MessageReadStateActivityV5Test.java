/*
 * Logs in to the IM stub, then stores a group message in the local database with two mentioned
 * accounts, one of whom has read it. It opens the read-state screen for that message id. The
 * screen fills two list adapters, read and unread, which the test waits on together before
 * checking who lands where and the count in the unread title. The SQLite shadow and the
 * instrumented package in the config let the database run under Robolectric.
 */
package com.drarezo.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.drarezo.base.McTestApplication;
import com.drarezo.im.ImTestSupport;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.adapter.MessageReadedAdapter;
import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class MessageReadStateActivityV5Test extends ImTestSupport {

    /** The read receipts of a group message list who of the mentioned people read it and who has not yet. */
    @Test
    public void mentionedPeopleSplitIntoReadAndUnread() throws Exception {
        connect(ALICE, "token-a");
        // Waiting here means the message is saved only after the client has logged in.
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        IMMessage message = new IMMessage();
        message.setSId("team-1");
        message.setMid("mid-1");
        message.setFId(ALICE);
        message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
        message.setSubType(MessageType.SubType.MESSAGE_CHAT_COMMON.getValue());
        message.setBody("@bob @carol kick-off at nine");
        // Mentions and readers are stored as JSON arrays of accounts. The unread list is expected
        // to hold the mentioned accounts that are not among the readers: here one of two.
        message.setAtIds("[\"bob\",\"carol\"]");
        message.setReadIds("[\"bob\"]");
        MessageManager.get().createOrUpdate(message);

        // The screen is given the message's mid as msgId.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageReadStateActivityV5.class).putExtra("msgId", "mid-1");
        // The lifecycle is driven through create, start and resume before the adapters are read.
        MessageReadStateActivityV5 activity = Robolectric.buildActivity(MessageReadStateActivityV5.class, intent).create().start().resume().get();
        MessageReadedAdapter read = (MessageReadedAdapter) ((ListView) activity.findViewById(R.id.read_list)).getAdapter();
        MessageReadedAdapter unread = (MessageReadedAdapter) ((ListView) activity.findViewById(R.id.unread_list)).getAdapter();
        // The two counts are awaited as a sum because the lists may fill at different times: 1
        // read plus 1 unread gives 2.
        assertTrue(await(() -> read.getCount() + unread.getCount() == 2, 20000));
        assertEquals("bob", read.getItem(0).getAccount());
        assertEquals("carol", unread.getItem(0).getAccount());
        // The title carries the unread count in parentheses.
        assertEquals("Not read yet (1)", ((TextView) activity.findViewById(R.id.unread_title)).getText().toString());
    }
}
