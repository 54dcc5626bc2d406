package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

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
 * J56: nothing in the app opens the chat, so it is started by an intent as its host would; a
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

    private static int rows(ChatActivity chat) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.lv_personal_msg)).getRefreshableView();
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
    }

    @Test
    public void sentMessageIsListedInTheConversation() throws Exception {
        HomeActivity home = signIn("zhangsan", "abc12345");
        String me = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        Intent toChat = new Intent(home, ChatActivity.class)
                .putExtra("reciverId", me).putExtra("senderId", "friend-1").putExtra("title", "李四");
        ChatActivity chat = start(toChat, ChatActivity.class);
        assertEquals("李四", text(chat, R.id.tv_name));
        await("empty conversation", () -> rows(chat) == 0);

        click(chat, R.id.btn_send);
        awaitToast("发送内容为空");

        type(chat, R.id.edt_content, "你好");
        click(chat, R.id.btn_send);
        await("message sent", () -> rows(chat) == 1);
        assertEquals("", text(chat, R.id.edt_content));

        ChatActivity again = start(toChat, ChatActivity.class);
        await("conversation loaded", () -> rows(again) == 1);
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.lv_personal_msg)).getRefreshableView();
        MsgChatDetail listed = (MsgChatDetail) list.getAdapter().getItem(1);
        assertEquals("你好", listed.getContent());
        assertEquals(me, listed.getUserFrom());
        assertEquals("friend-1", listed.getUserTo());
    }
}
