package com.drarezo.session.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drarezo.base.McTestApplication;
import com.drarezo.im.ImTestSupport;
import com.drarezo.im.ShadowSQLiteGlobal;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.type.AidType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.im.server.ImServerStub;
import com.drarezo.session.activity.V5AidActivity;
import com.drarezo.session.adapter.holder.V5SessionAdapterHolder;
import com.google.gson.JsonPrimitive;
import com.branoro.connect.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class, shadows = ShadowSQLiteGlobal.class, instrumentedPackages = "com.tencent.wcdb")
public class V5SessionFragmentTest extends ImTestSupport {

    /** J10: a received message lists its conversation with an unread badge; it can be pinned, then deleted. */
    @Test
    public void conversationIsListedPinnedAndDeleted() throws Exception {
        connect(ALICE, "token-a");
        assertTrue(await(() -> MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS, 20000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V5AidActivity.class).putExtra(V5AidActivity.AID_TYPE_EXTRA, AidType.TYPE_NONE);
        V5AidActivity activity = Robolectric.buildActivity(V5AidActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.session_recycler);
        try (ImServerStub.Peer bob = new ImServerStub.Peer(server.port(), BOB, "token-b")) {
            bob.sendMsg("alice|bob", ALICE, BOB, 1, 1, new JsonPrimitive("lunch?"));
            assertTrue(await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1, 20000));
        }
        V5SessionAdapterHolder row = (V5SessionAdapterHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(1, row.getBadge().getBadgeNumber());
        row.getActionStickyTop().performClick();
        assertTrue(await(() -> ((V5SessionAdapterHolder) list.findViewHolderForAdapterPosition(0)).getItemLayout().isSelected(), 20000));
        ((V5SessionAdapterHolder) list.findViewHolderForAdapterPosition(0)).getActionDelete().performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0, 20000));
    }
}
