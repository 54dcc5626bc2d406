/*
 * Drives ChatActivity end to end against a server that is created fresh for each test. The test
 * signs in, opens a chat by explicit intent, and checks the empty list, the layout and the toast
 * for an empty send. It then sends a message and reopens the chat twice to check the stored
 * messages, their order and which side each head sits on. Both rows and headBeside read the
 * ListView inside the pull-to-refresh view. The static helpers from AppRun (start, await, type,
 * text, onScreen, inOneRow) are imported wholesale.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.MsgChatDetail;
import com.iflytek.cip.server.StandInServer;
import com.iflytek.cip.util.AESEncryptorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in the app opens the chat, so it is started by an intent as its host would; a
 * message sent there is stored by the stand-in and listed when the conversation is opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /**
     * Counts messages in the wrapped adapter, which leaves out the pull-to-refresh header. It
     * returns -1 until a header-wrapped adapter is attached, so a condition such as rows == 0
     * stays false until data is set.
     */
    private static int rows(ChatActivity chat) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_personal_msg)).getRefreshableView();
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
    }

    /** The row showing these words has its head beside the bubble, at the left or the right. */
    private static void headBeside(ChatActivity chat, int head, int bubble, String words, boolean left) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_personal_msg)).getRefreshableView();
        // Only children that are currently laid out are searched, so the row must be on screen;
        // bubbles that are not shown are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView said = list.getChildAt(i).findViewById(bubble);
            if (said != null && said.isShown() && words.contentEquals(said.getText())) {
                View face = list.getChildAt(i).findViewById(head);
                Rect f = onScreen(face);
                Rect w = onScreen(said);
                // The head and the bubble must overlap vertically. For example, a head spanning
                // 100–140 and a bubble spanning 120–180 pass, because 100 < 180 and 120 < 140.
                assertTrue(words, face.isShown() && f.top < w.bottom && w.top < f.bottom);
                assertEquals(words, left, f.left < w.left);
                return;
            }
        }
        fail("no row shows " + words);
    }

    @Test
    public void sentMessageIsListedInTheConversation() throws Exception {
        HomeActivity home = signIn("zhangsan", "abc12345");
        // userId is read from the app's stored values and decoded with AESEncryptorUtils, giving
        // the signed-in id that the chat later records as userFrom.
        String me = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        // The extras keep the app's spelling reciverId. The signed-in id goes in reciverId and the
        // friend in senderId, yet the stored message below has userFrom = me and userTo =
        // friend-1.
        Intent toChat = new Intent(home, ChatActivity.class)
                .putExtra("reciverId", me).putExtra("senderId", "friend-1").putExtra("title", "李四");
        ChatActivity chat = start(toChat, ChatActivity.class);
        assertEquals("李四", text(chat, R.id.tv_name));
        await("empty conversation", () -> rows(chat) == 0);
        // the field and 发送 side by side at the foot, under the messages
        assertTrue(inOneRow(chat, R.id.edt_content, R.id.btn_send));
        assertTrue(onScreen(chat.findViewById(R.id.lv_personal_msg)).bottom
                <= onScreen(chat.findViewById(R.id.rl_bottom)).top);

        View send = chat.findViewById(R.id.btn_send);
        // An empty send only shows the toast; the later wait for exactly one row also shows that
        // no row was added.
        JobRun.touch(chat, send);
        awaitToast("发送内容为空");

        type(chat, R.id.edt_content, "你好");
        JobRun.touch(chat, send);
        await("message sent", () -> rows(chat) == 1);
        // After a successful send the field is cleared, and the time label must read as two
        // digits, a colon and two digits.
        assertEquals("", text(chat, R.id.edt_content));
        assertTrue(text(chat, R.id.tv_time), text(chat, R.id.tv_time).matches("\\d\\d:\\d\\d"));

        ChatActivity again = start(toChat, ChatActivity.class);
        await("conversation loaded", () -> rows(again) == 1);
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.lv_personal_msg)).getRefreshableView();
        // Position 1, because position 0 of the outer adapter is the list header.
        MsgChatDetail listed = (MsgChatDetail) list.getAdapter().getItem(1);
        assertEquals("你好", listed.getContent());
        assertEquals(me, listed.getUserFrom());
        assertEquals("friend-1", listed.getUserTo());
        // the name in the title records a message from the other person
        type(again, R.id.edt_content, "你好呀");
        JobRun.touch(again, again.findViewById(R.id.tv_name));
        await("message received", () -> rows(again) == 2);
        // Runs pending main-thread work so the row views and their screen rectangles are current
        // before headBeside measures them.
        idle(0);
        // The signed-in user's own message has its head to the right of the bubble; the friend's
        // message has it to the left.
        headBeside(again, R.id.iv_head_sender, R.id.tv_content_sender, "你好", false);
        headBeside(again, R.id.iv_head_receiver, R.id.tv_content_receiver, "你好呀", true);

        // opened again, the conversation reads oldest first
        ChatActivity third = start(toChat, ChatActivity.class);
        await("conversation loaded", () -> rows(third) == 2);
        ListAdapter both = ((HeaderViewListAdapter) ((PullToRefreshListView) third.findViewById(R.id.lv_personal_msg))
                .getRefreshableView().getAdapter()).getWrappedAdapter();
        // Reading the wrapped adapter here means index 0 is the first message, unlike the
        // getItem(1) on the outer adapter above.
        assertEquals("你好", ((MsgChatDetail) both.getItem(0)).getContent());
        assertEquals("你好呀", ((MsgChatDetail) both.getItem(1)).getContent());
    }
}
