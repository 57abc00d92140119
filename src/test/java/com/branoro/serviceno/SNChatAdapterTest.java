/*
 * Robolectric tests of how SNChatAdapter renders a MIKA service push. A list answer becomes its
 * text followed by bullet lines, and a push with no answer shows an unknown-type notice. Each test
 * builds a one-item adapter and creates the holder by hand inside a FrameLayout parent.
 */
package com.branoro.serviceno;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.branoro.luckymoney.ModulesTestApp;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.adapter.helper.SNChatViewHolder;
import com.branoro.serviceno.info.ServicePushInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = ModulesTestApp.class)
public class SNChatAdapterTest {

    /**
     * This helper builds, binds and returns the text view for one MIKA push whose msgMika is the
     * given JSON.
     */
    private TextView show(String msgMika) {
        ServicePushInfo push = new ServicePushInfo();
        push.setPushType("MIKA");
        push.setMsgMika(msgMika);
        SNChatAdapter adapter = new SNChatAdapter();
        adapter.getData().add(push);
        // The view type comes from the adapter for position 0, so the holder's layout matches the
        // parsed push.
        SNChatViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.text);
    }

    @Test
    public void aMikaListAnswerShowsItsChoicesUnderTheText() {
        TextView text = show("{\"viewType\":11,\"answerData\":{\"type\":\"TL\",\"text\":\"Which room?\","
                + "\"list\":[{\"title\":\"A101\"},{\"title\":\"B202\"}],\"buttons\":[{\"title\":\"None\"}]}}");
        // The text comes first, then each list title and each button title on its own line
        // prefixed with "- ", with the list before the buttons.
        assertEquals("Which room?\n- A101\n- B202\n- None", text.getText().toString());
    }

    @Test
    public void aMikaPushWithoutAnswerShowsANotice() {
        ServicePushInfo push = new ServicePushInfo();
        push.setPushType("MIKA");
        SNChatAdapter adapter = new SNChatAdapter();
        adapter.getData().add(push);
        // No msgMika is set here, and the notice is already in place after onCreateViewHolder,
        // without any bind.
        SNChatViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sn_chat_un_known_type),
                ((TextView) holder.itemView.findViewById(R.id.title)).getText().toString());
    }
}
