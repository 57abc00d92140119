/*
 * Checks the routes that end in the document viewer and what the viewer then shows. The routes are
 * a chat file message's open button, the alias component names that other code starts, a download
 * inside an H5 web page, and preview intents built by ViewerSupport. Files are written to disk by
 * ViewerSupport helpers and the viewer is opened from the resulting intent. The assertions read
 * the toolbar title, the Word view's plain text and bold runs, and the clipboard.
 */
package com.drarezo.viewer;

import static com.drarezo.viewer.ViewerSupport.bold;
import static com.drarezo.viewer.ViewerSupport.wordView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.branoro.activity.ModuleWebActivity;
import com.branoro.commonui.util.WebHelper;
import com.branoro.web.WebService;
import com.drarezo.base.McTestApplication;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.session.activity.ChatFileActivity;
import com.lanrobex.office.word.ui.contextmenu.WordContextMenu;
import com.lanrobex.office.word.view.WordViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The ways into the viewer, a .docx in the Word view, copying from it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class DocumentViewerActivityTest {

	private static String toolbarTitle(DocumentViewerActivity viewer) {
		// Looks the title up under the toolbar by the id the activity reports, so the tests do not
		// hard-code a layout id.
		return ((TextView) viewer.getToolbar().findViewById(viewer.getToolbarTitleId())).getText().toString();
	}

	/** A file in a chat, opened there, is answered by the viewer (ACTION_VIEW of its content address). */
	@Test
	public void aChatFileOpensInTheViewerUnderItsName() throws Exception {
		// The two text parts end up joined in the document, as the later assertion of "Budget
		// agreed unanimously" shows.
		File docx = ViewerSupport.docx("minutes.docx", "Budget agreed ", "unanimously", null);
		IMMessage message = new IMMessage();
		message.setType(MessageType.MESSAGE_CHAT.getTypeValue());
		message.setSubType(MessageType.SubType.MESSAGE_CHAT_FILE.getValue());
		// The body carries the file name and the real file length as JSON, while the local extra
		// points the message at the file already on disk.
		message.setBody("{\"fname\":\"minutes.docx\",\"fSize\":" + docx.length() + "}");
		message.setLocalExtValue(IMMessage.EXTRA_FILE_PATH, docx.getAbsolutePath());
		ChatFileActivity chat = Robolectric.buildActivity(ChatFileActivity.class,
				new Intent().putExtra("message", message)).setup().get();
		// The click is expected to start an activity; getNextStartedActivity below takes that
		// intent from the chat activity's shadow.
		chat.findViewById(com.branoro.connect.R.id.action_btn).performClick();

		Intent view = shadowOf(chat).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The captured intent is passed to the viewer unchanged, so the test follows the same
		// address the chat screen produced.
		DocumentViewerActivity viewer = ViewerSupport.open(view);
		assertEquals("minutes.docx", toolbarTitle(viewer));
		// 25 is the whole text: "Budget agreed " is 14 characters and "unanimously" is 11.
		assertEquals("Budget agreed unanimously", wordView(viewer).getPlainText(0, 25));
	}

	/** IPluginImpl.openFile starts the viewer under the names it knows (com.lanrobex.WordActivity...) with FILE. */
	@Test
	public void theViewersOtherNamesOpenTheFileTheyAreGiven() throws Exception {
		File txt = ViewerSupport.file("notes.txt");
		Files.write(txt.toPath(), "Agenda\nBudget\n".getBytes(StandardCharsets.UTF_8));
		Context app = RuntimeEnvironment.getApplication();
		// Each of the four names must resolve to an alias whose target is DocumentViewerActivity,
		// so any of them lands in the same viewer.
		for (String name : new String[] { "WordActivity", "SpreadsheetActivity", "PresentationIMGActivity", "PDFActivity" })
			assertEquals(DocumentViewerActivity.class.getName(), app.getPackageManager().resolveActivity(
					new Intent().setComponent(new ComponentName(app, "com.lanrobex." + name)), 0).activityInfo.targetActivity);
		// Starting by the alias with a FILE extra exercises a plain file path rather than a
		// content address.
		DocumentViewerActivity viewer = ViewerSupport.open(new Intent()
				.setComponent(new ComponentName(app, "com.lanrobex.WordActivity")).putExtra("FILE", txt.getAbsolutePath()));
		assertEquals("notes.txt", toolbarTitle(viewer));
		// "Agenda\nBudget\n" is 14 characters; asking for up to 100 is expected to return just the
		// whole text.
		assertEquals("Agenda\nBudget\n", wordView(viewer).getPlainText(0, 100));
	}

	/** A link in an H5 page that the server answers with a document (a download) opens the viewer. */
	@Test
	public void aDocumentDownloadInAnH5PageOpensTheViewer() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		// Binds WebService to a service instance built by Robolectric, so the web activity's bind
		// call gets a real binder in the test.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebService.class),
				Robolectric.setupService(WebService.class).onBind(new Intent()));
		// The page is not needed; the test drives the WebView's download listener directly.
		ModuleWebActivity web = Robolectric.buildActivity(ModuleWebActivity.class,
				new Intent().putExtra(WebHelper.URL_EXTRA, "http://127.0.0.1:1/list.html")).setup().get();
		android.view.ViewGroup container = web.findViewById(com.lemon.live.R.id.container);
		android.webkit.WebView page = null;
		// Keeps the last WebView child of the container; if there is none, page stays null and the
		// shadowOf call below fails.
		for (int i = 0; i < container.getChildCount(); i++)
			if (container.getChildAt(i) instanceof android.webkit.WebView)
				page = (android.webkit.WebView) container.getChildAt(i);
		// The MIME type is the generic octet-stream, so the expected "xlsx" type and the title can
		// only come from the fileName in the content-disposition value.
		shadowOf(page).getDownloadListener().onDownloadStart("http://127.0.0.1:1/files/report", "agent",
				"attachment;fileName=Report 2024.xlsx", "application/octet-stream", 10);
		Intent intent = shadowOf(web).getNextStartedActivity();
		assertEquals("xlsx", intent.getStringExtra("type"));
		assertEquals("Report 2024.xlsx", intent.getStringExtra("title"));
		// The started intent is resolved through the package manager, which checks that it matches
		// the viewer's filter and not just a class name.
		assertEquals(DocumentViewerActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
	}

	/** A .docx from an H5 page shows its text and its bold words. */
	@Test
	public void aDocxFromAPageShowsItsTextAndBoldWords() throws Exception {
		File docx = ViewerSupport.docx("letter.docx", "Dear team, ", "thank you", null);
		// In an H5 preview the toolbar shows the given title ("Letter"), not the file name.
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "docx", docx, "Letter"));
		assertEquals("Letter", toolbarTitle(viewer));
		WordViewImpl view = wordView(viewer);
		assertEquals("Dear team, thank you", view.getPlainText(0, 20));
		// "Dear team, " is 11 characters, so 12 to 15 falls inside "thank you" and 0 to 4 inside
		// the plain "Dear".
		assertTrue(bold(view, 12, 15));
		assertFalse(bold(view, 0, 4));
	}

	/** Selected text is copied from the menu to the clipboard; editing stays behind the licence. */
	@Test
	public void selectedTextIsCopiedAndEditingNeedsALicence() throws Exception {
		File docx = ViewerSupport.docx("copy.docx", "Copy these words", "", null);
		DocumentViewerActivity viewer = ViewerSupport.open(ViewerSupport.preview(ViewerSupport.page(), "docx", docx, "Copy"));
		WordViewImpl view = wordView(viewer);
		// Cut is refused without a licence, and the next assertion checks that the text is
		// unchanged.
		assertFalse(view.onKeyDown(KeyEvent.KEYCODE_X, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X)));
		assertEquals("Copy these words", view.getPlainText(0, 16));
		// Characters 5 to 10 of "Copy these words" are "these"; item 0 of the context menu is
		// expected to copy them.
		view.select(5, 10);
		view.showContextMenuOnSelectionChange();
		WordContextMenu menu = view.getWordContextMenu();
		// The listener field is called directly with a null view at position 0, without going
		// through the menu's layout.
		menu.mWordContextMenuItemClickListener.onItemClick(null, 0);
		ClipboardManager clipboard = (ClipboardManager) viewer.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("these", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void unsupportedTypeClosesTheViewer() {
		// An implicit intent whose action is the package name plus ".DocumentViewerActivity"; with
		// the type "exe" the viewer is expected to finish at once.
		Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".DocumentViewerActivity")
				.putExtra("type", "exe").putExtra("path", "file:///tmp/x.exe");
		assertTrue(ViewerSupport.open(intent).isFinishing());
	}
}
