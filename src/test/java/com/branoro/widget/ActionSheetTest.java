/*
 * Shows a real ActionSheet in a themed AppCompat host and drives it by tapping its views. The
 * listener appends each callback to a string, so the order of the callbacks is checked along with
 * their values. Tapping a row must report its index and title and then a non-cancel dismiss.
 * Tapping cancel must report only a cancel dismiss. show() builds a fresh sheet each time and
 * flushes the fragment transaction and the main looper, so the dialog's views exist before they
 * are tapped.
 */
package com.branoro.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.branoro.connect.R;
import com.drarezo.base.McTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = McTestApplication.class)
public class ActionSheetTest {
    /**
     * The theme is set before super.onCreate so it is in force when the activity's window is
     * created.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.McTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void aTappedButtonReportsItsIndexAndCancelReportsCancel() {
        Host host = Robolectric.setupActivity(Host.class);
        StringBuilder heard = new StringBuilder();
        ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                heard.append("dismiss ").append(isCancel).append(' ');
            }

            @Override
            public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {
                heard.append(index).append('=').append(item.title).append(' ');
            }
        };
        ActionSheet sheet = show(host, listener);
        // The list has no real size in the test. Measuring it and laying it out in a 1000 by 1000
        // box creates its view holders; without this, findViewHolderForAdapterPosition would find
        // nothing.
        RecyclerView list = sheet.getDialog().findViewById(R.id.action_sheet_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 1 is "zh", the second of the three titles set in show().
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs the work posted to the main thread, such as the dismiss, before the recorded text
        // is checked.
        ShadowLooper.idleMainLooper();
        // The click is reported first and the dismiss after it, with isCancel false.
        assertEquals("1=zh dismiss false ", heard.toString());

        heard.setLength(0);
        // A new sheet is needed because the first one was dismissed by the row tap.
        sheet = show(host, listener);
        sheet.getDialog().findViewById(R.id.action_sheet_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("dismiss true ", heard.toString());
    }

    private static ActionSheet show(Host host, ActionSheet.ActionSheetListener listener) {
        ActionSheet sheet = ActionSheet.createBuilder(host, host.getSupportFragmentManager())
                .setCancelButtonTitle(android.R.string.cancel)
                .setOtherButtonTitles("en", "zh", "ja")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).build();
        sheet.show();
        // show() commits a fragment transaction; until it is executed, getDialog() has no dialog
        // to search.
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return sheet;
    }
}
