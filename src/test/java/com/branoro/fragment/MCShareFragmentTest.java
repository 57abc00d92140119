/*
 * Hosts MCShareFragment in a bare FragmentActivity, shows it with a title, a URL and a share
 * range, and lets pending main-looper work run. It then checks the dialog's rows, panel colour,
 * label text and icon. Next it clicks the copy-link row and checks that the URL is on the
 * clipboard and the fragment has been removed. Visible and gone states are compared on each target
 * row's layout, not on its children.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branoro.connect.R;
import com.branoro.luckymoney.ModulesTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class MCShareFragmentTest {

    @Test
    public void withoutPlatformKeysOnlyInAppTargetsShowReadablyAndCopyLinkFillsTheClipboard() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(MCShareFragment.TITLE_EXTRA, "Holiday plan");
        args.putString(MCShareFragment.URL_EXTRA, "http://127.0.0.1/plan");
        args.putInt(MCShareFragment.SHARE_RANGE_EXTRA, 2);
        MCShareFragment share = MCShareFragment.Companion.newInstance(args);
        share.show(host.getSupportFragmentManager());
        // Idling the main looper lets the show transaction commit, so getDialog returns a built
        // dialog.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = share.getDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.share_connect_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.share_weixin_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.share_qq_layout).getVisibility());
        // The sheet is an opaque panel whose labels stand out from it, and "Share to colleagues" has its icon.
        int panel = ((ColorDrawable) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground()).getColor();
        TextView toColleagues = dialog.findViewById(R.id.mc_share_to_mc);
        assertEquals("Share to colleagues", toColleagues.getText().toString());
        // An alpha of 0xFF means the panel is fully opaque.
        assertEquals(0xFF, Color.alpha(panel));
        // Luminance runs from 0 to 1. A white panel (1.0) with black text (0.0) passes; a white
        // panel with text above 0.5 luminance fails.
        assertTrue(Math.abs(Color.luminance(panel) - Color.luminance(toColleagues.getCurrentTextColor())) > 0.5);
        assertNotNull(((ImageView) dialog.findViewById(R.id.mc_ic_share_meixin)).getDrawable());

        dialog.findViewById(R.id.share_copy_url).performClick();
        // Idles again so the click's clipboard write and dismissal have run before they are
        // checked.
        shadowOf(getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/plan", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // isAdded being false shows that copying the link also closes the sheet.
        assertFalse(share.isAdded());
    }
}
