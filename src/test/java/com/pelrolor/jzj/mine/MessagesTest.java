/*
 * Feeds pass-through payloads to GetuiIntentService as the push SDK would. It checks the
 * notification and broadcast, and the message list, which reads the "jzj" SharedPreferences keyed
 * by each message's createTime. It also covers marking one message read, deletion, marking all
 * read, listing fifty stored messages, and the chat screen's menu and input toggles.
 */
package com.pelrolor.jzj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.acivity.MessageDetailActivity;
import com.pelrolor.jzj.acivity.MessageListActivity;
import com.pelrolor.jzj.service.GetuiIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Push messages and the chat screen. */
public class MessagesTest extends MineTestBase {

    /** The push SDK delivers a pass-through payload to the app's intent service. */
    static void push(String title, String content, String createTime) throws Exception {
        // The values are put into the JSON without escaping, so they must not contain quotes or
        // backslashes.
        String json = "{\"title\":\"" + title + "\",\"content\":\"" + content + "\",\"createTime\":\"" + createTime + "\"}";
        // Builds the service with an intent carrying "payload", creates it and delivers one start
        // command with startId 1.
        final GetuiIntentService service = Robolectric.buildService(GetuiIntentService.class,
                new Intent(RuntimeEnvironment.getApplication(), GetuiIntentService.class).putExtra("payload", json))
                .create().startCommand(0, 1).get();
        // Waits until the service has stopped itself, which marks the payload as handled.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row each call, so a row read after a
        // click shows the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void pushedMessagesAreNotifiedListedReadAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("新品到店", "蓝湾干红上架", "1765900000000");
        push("限时抢购", "今晚八点开抢", "1765990000000");
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last notification is the later push, and its content intent opens
        // MessageListActivity.
        assertEquals("限时抢购", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TITLE));
        Intent opens = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
        assertEquals(MessageListActivity.class.getName(), opens.getComponent().getClassName());
        List<Intent> told = shadowOf(app).getBroadcastIntents();
        // Each push also sends a broadcast with the action "com.jzj.getui" and "isread" set to
        // "false".
        assertEquals("com.jzj.getui", told.get(told.size() - 1).getAction());
        assertEquals("false", told.get(told.size() - 1).getStringExtra("isread"));

        openMineTab();
        tap(R.id.img_msg);
        MessageListActivity messages = next(main.get(), MessageListActivity.class);
        ListView list = messages.findViewById(R.id.listview_message);
        // The list shows newest first: row 0 is the later push, and tv_read marks row 1 as unread.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("限时抢购", text(row(list, 0), R.id.tv_title));
        assertEquals("蓝湾干红上架", text(row(list, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_read).getVisibility());

        SharedPreferences stored = app.getSharedPreferences("jzj", Context.MODE_PRIVATE);
        // Opening a message hides its unread mark and writes "read":true into its stored JSON
        // only, leaving the other message unmarked.
        row(list, 1).findViewById(R.id.ll_content).performClick();
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.tv_read).getVisibility());
        assertTrue(stored.getString("1765900000000", "").contains("\"read\":true"));
        assertFalse(stored.getString("1765990000000", "").contains("\"read\":true"));

        // Deleting row 0 removes its createTime key from the preferences.
        row(list, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(stored.contains("1765990000000"));

        push("到货提醒", "您关注的酒已到货", "1766000000000");
        // img_read marks every stored message read, including the one just pushed, and broadcasts
        // "isread" as "true".
        click(messages, R.id.img_read);
        assertTrue(stored.getString("1766000000000", "").contains("\"read\":true"));
        assertEquals("true", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getStringExtra("isread"));
    }

    @Test
    public void manyMessagesOfTheSameSecondsAreListed() throws Exception {
        // fifty pushes, twenty a second, stored as the push service stores them
        SharedPreferences.Editor stored = RuntimeEnvironment.getApplication().getSharedPreferences("jzj", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < 50; i++) {
            // Keys step by 50 ms, so they stay unique even when they share a second. For example,
            // i from 0 to 19 gives 1765900000000 to 1765900000950, all in one second.
            String time = String.valueOf(1765900000000L + 50 * i);
            stored.putString(time, "{\"title\":\"到货提醒\",\"content\":\"第" + i + "款已到货\",\"createTime\":\"" + time + "\"}");
        }
        // commit writes synchronously, so the activity started next reads all fifty entries.
        stored.commit();
        MessageListActivity messages = start(MessageListActivity.class);
        ListView list = messages.findViewById(R.id.listview_message);
        assertEquals(50, list.getAdapter().getCount());
    }

    @Test
    public void chatScreenOpensWithItsMenuAndInputs() {
        MessageDetailActivity chat = start(MessageDetailActivity.class);
        // The chat screen opens with five rows in its list.
        assertEquals(5, ((ListView) chat.findViewById(R.id.listview_message_chat)).getAdapter().getCount());
        View menu = chat.findViewById(R.id.message_girdview_menu);
        // Records the starting input mode, because the test checks only that the picture-send tap
        // switches it.
        boolean editing = chat.findViewById(R.id.rl_edit).getVisibility() == View.VISIBLE;
        click(chat, R.id.img_add);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // The picture-send button hides the menu and switches between the text row (rl_edit) and
        // the voice row (rl_voice).
        click(chat, R.id.img_picsend);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(!editing, chat.findViewById(R.id.rl_edit).getVisibility() == View.VISIBLE);
        assertEquals(editing, chat.findViewById(R.id.rl_voice).getVisibility() == View.VISIBLE);
    }
}
