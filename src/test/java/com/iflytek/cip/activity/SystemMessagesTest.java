package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The route "Message" opens the message centre, whose system tab lists the stand-in's
 * messages, and a message opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    /** Rows of the list's own adapter (the pull-to-refresh list adds a header and a footer). */
    private static int rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() : -1;
    }

    @Test
    public void messagesAreListedAndOpened() throws Exception {
        HomeActivity home = JobRun.startHome();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@Message", new AppInfo(), "");
        Intent toMessages = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), toMessages.getComponent().getClassName());
        MessageActivity messages = JobRun.start(toMessages);

        final ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_system_msg)).getRefreshableView();
        JobRun.waitFor(() -> rows(list) == 3);
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("欢迎使用", ((MsgSysContent) adapter.getItem(0)).getTitle());
        assertEquals("社保缴费提醒", ((MsgSysContent) adapter.getItem(2)).getTitle());
        // a row's top line is a line; the search list's bottom line stays gone here
        View row = list.getChildAt(1);
        assertTrue(row.findViewById(R.id.line_up).getHeight() <= 2);
        assertEquals(View.GONE, row.findViewById(R.id.line_bottom_line).getVisibility());
        // the list takes the screen under the title and the row of tabs
        assertTrue(list.getHeight() > messages.getWindow().getDecorView().getHeight() / 2);

        // the first message (the list has a header row at position 0)
        shadowOf(messages).clearNextStartedActivities();
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent toDetail = shadowOf(messages).getNextStartedActivity();
        assertEquals(SystemMsgDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        MsgSysContent opened = (MsgSysContent) toDetail.getSerializableExtra("msgSysContent");
        assertEquals("msg-1", opened.getMid());
        JobRun.start(toDetail);
        JobRun.idle(1000);

        // 点与我相关：选中的页签与其余页签都看得清
        JobRun.touch(messages, messages.findViewById(R.id.rl_about_me));
        assertTrue(AppRun.contrast((TextView) messages.findViewById(R.id.btn_about_me)) >= 4.5);
        assertTrue(AppRun.contrast((TextView) messages.findViewById(R.id.btn_system_msg)) >= 4.5);
    }
}
