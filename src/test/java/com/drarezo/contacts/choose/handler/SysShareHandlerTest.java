/*
 * Checks the chooser as the target of the system send action. Each test first opens the contacts
 * tab so that a user is logged in. Three tests then start ChooseActivity with a send intent aimed
 * at it by class name. Text within the limit reaches the picked person along with the typed note,
 * text over the limit gives a toast and leaves the chooser open, and an unreadable picture gives a
 * toast and closes it. The fourth opens the send-file mode and checks that its handler leaves the
 * event bus and the IM listener list on destroy.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.branoro.connect.R;
import com.drarezo.contacts.ContactsTestSupport;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.core.ImListeners;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Text shared from another app through the system share sheet reaches the chooser; the person
 * picked in the organisation gets it as a chat message, with the note typed beside it; a shared picture that cannot be
 * read is told, and the chooser closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SysShareHandlerTest extends ContactsTestSupport {

    @Test
    public void sharedTextGoesIntoAChatWithThePersonPicked() throws Exception {
        contactsTab();
        Application app = RuntimeEnvironment.getApplication();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Minutes of Monday");
        List<String> targets = new ArrayList<>();
        // The package manager is asked which activities accept a plain-text send, which shows the
        // manifest registers the chooser for it.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(share, 0)) {
            targets.add(info.activityInfo.name);
        }
        assertTrue(targets.toString(), targets.contains(ChooseActivity.class.getName()));

        // setClassName makes the share intent explicit, as it would be once the user has picked
        // this app in the share sheet.
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, share.setClassName(app, ChooseActivity.class.getName())).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        AlertDialog dialog = null;
        // Dialogs of other types are skipped, and the last AlertDialog shown is taken as the
        // confirm dialog raised by picking a person.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) dialog = (AlertDialog) shown;
        }
        assertNotNull(dialog);
        View shown = dialog.getWindow().getDecorView();
        assertTrue(await(() -> find(shown, "Minutes of Monday") != null, 20000));
        ((android.widget.EditText) dialog.findViewById(R.id.input)).setText("see you there");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the note first. After that, the shared text and the note must each be
        // found in a message that toPeer matches.
        assertTrue(await(() -> im.requests.stream().anyMatch(r -> r.toString().contains("see you there")), 20000));
        assertNotNull(toPeer(f -> f.toString().contains("Minutes of Monday")));
        assertNotNull(toPeer(f -> f.toString().contains("see you there")));
    }

    @Test
    public void sharedTextOverTheLengthLimitIsToldAndTheChooserStaysOpen() throws Exception {
        contactsTab();
        Application app = RuntimeEnvironment.getApplication();
        // Four hundred copies of a seven-letter word joined by single spaces give 400*7 + 399 =
        // 3199 characters, above the 3000 limit the toast names.
        String minutes = String.join(" ", java.util.Collections.nCopies(400, "Minutes"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").setClassName(app, ChooseActivity.class.getName())
                .putExtra(Intent.EXTRA_TEXT, minutes);
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, share).setup().get();
        chooser.findViewById(R.id.organization_item).performClick();
        tapRow(chooser, "Sales");
        tapRow(chooser, "Li Si");
        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog) dialog = (AlertDialog) shown;
        }
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected toast is built the same way the app would build it, by formatting 3000 into
        // the tip resource.
        String tooLong = String.format(app.getString(R.string.mc_tip_max_lenght), 3000);
        assertTrue(await(() -> tooLong.equals(ShadowToast.getTextOfLatestToast()), 20000));
        // await returning false after 3 s means isFinishing never turned true, so the chooser
        // stayed open.
        assertFalse(await(chooser::isFinishing, 3000));
    }

    @Test
    public void theSendFileChooserLetsGoOfItsListenersWhenClosed() throws Exception {
        contactsTab();
        // actionType 10 selects the send-file mode, which is checked below by the handler's type.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), ChooseActivity.class).putExtra("actionType", 10);
        ActivityController<ChooseActivity> controller = Robolectric.buildActivity(ChooseActivity.class, send).setup();
        SelectHandler handler = controller.get().getSelectHandler();
        assertTrue(handler instanceof SendFileHandler);
        // The controller runs the full teardown to destroy, after which the handler must no longer
        // be registered on EventBus.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(handler));
        // Listener classes nested in SendFileHandler are matched by their enclosing class, so none
        // of its message listeners may stay registered.
        assertTrue(ImListeners.getInstance().getList(MessageListener.class).stream()
                .noneMatch(l -> l.getClass().getEnclosingClass() == SendFileHandler.class));
    }

    @Test
    public void anUnreadableSharedPictureIsToldAndTheChooserCloses() throws Exception {
        contactsTab();
        Application app = RuntimeEnvironment.getApplication();
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").setClassName(app, ChooseActivity.class.getName())
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(app.getCacheDir(), "deleted.png")));
        ChooseActivity chooser = Robolectric.buildActivity(ChooseActivity.class, share).setup().get();
        assertTrue(await(() -> app.getString(R.string.p_contacts_share_unreadable).equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(chooser.isFinishing());
    }
}
