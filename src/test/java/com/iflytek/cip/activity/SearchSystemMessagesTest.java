/*
 * Drives the message centre's search against a server that is created fresh for each test. The
 * flow routes from home to MessageActivity, taps the search button, types keywords into
 * SearchSystemMsgActivity and reads the wrapped adapter of the result list. The signed-in test
 * also opens a found message, then checks the history list, the read status on a new search and
 * the empty view for a word with no match. The second test shows that search works without signing
 * in. rows returns null until the list has a header-wrapped adapter, so every wait condition
 * checks for null first.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.OriginalRootManager;

import org.junit.After;
import org.junit.Before;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.server.StandInServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The message centre's search finds a message by a keyword; opening it marks it read (the
 * app sends the mark without a token), so a new search shows it read, and it is kept in the
 * search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchSystemMessagesTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    private static ListAdapter rows(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : null;
    }

    @Test
    public void foundMessageIsOpenedMarkedReadAndRemembered() throws Exception {
        HomeActivity home = AppRun.home();
        JobRun.signIn(new Intent(home, NewLoginActivity.class), "13800000001", "abc12345");
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@Message", new AppInfo(), "");
        MessageActivity messages = JobRun.start(shadowOf(home).getNextStartedActivity());
        // Gives the message centre 500 ms to load before its search button is used.
        JobRun.idle(500);

        // the search button under the list shows (a picture with the word 搜索) and a finger on it opens the search
        ImageView button = messages.findViewById(R.id.system_msg_iv);
        assertNotNull(button.getDrawable());
        // The label is read as the second child of the button's parent, so moving it in the layout
        // breaks this index or cast.
        assertEquals("搜索", ((TextView) ((ViewGroup) button.getParent()).getChildAt(1)).getText().toString());
        JobRun.touch(messages, button);
        Intent toSearch = shadowOf(messages).getNextStartedActivity();
        assertEquals(SearchSystemMsgActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchSystemMsgActivity search = JobRun.start(toSearch);
        // the field stands at the top beside 取消, above the lists; its 清除 shows once there is text
        assertTrue(AppRun.inOneRow(search, R.id.et_search, R.id.search_cancel));
        assertFalse(search.findViewById(R.id.search_delete).isShown());

        EditText field = search.findViewById(R.id.et_search);
        final ListView results = ((PullToRefreshListView) search.findViewById(R.id.search_content_listview)).getRefreshableView();
        field.setText("社保");
        // Setting the text alone starts the search; the wait ends on exactly one match.
        JobRun.waitFor(() -> rows(results) != null && rows(results).getCount() == 1);
        assertTrue(AppRun.inOneRow(search, R.id.et_search, R.id.search_delete));
        assertTrue(AppRun.onScreen(results).top > AppRun.onScreen(field).top);
        MsgSysContent found = (MsgSysContent) rows(results).getItem(0);
        assertEquals("社保缴费提醒", found.getTitle());
        // readStatus is "0" here and "1" after the message is opened below; that change is how the
        // test sees the read mark.
        assertEquals("0", found.getReadStatus());

        // the first result (the list has a header row at position 0)
        results.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(search).getNextStartedActivity();
        assertEquals(SystemMsgDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        JobRun.start(toDetail);
        // A 2000 ms idle lets the read mark reach the server before searching again.
        JobRun.idle(2000);

        // Emptying the field brings back the history list, whose first entry must be the message
        // just opened.
        field.setText("");
        ListView history = search.findViewById(R.id.search_history_listview);
        assertEquals("社保缴费提醒", ((MsgSysContent) history.getAdapter().getItem(0)).getTitle());

        // The longer keyword triggers a new search, and the wait passes only once its single
        // result reports read status "1".
        field.setText("社保缴费");
        JobRun.waitFor(() -> {
            ListAdapter now = rows(results);
            return now != null && now.getCount() == 1 && "1".equals(((MsgSysContent) now.getItem(0)).getReadStatus());
        });

        // 清除, then a word that matches nothing: the empty view, and none of the earlier rows
        JobRun.touch(search, search.findViewById(R.id.search_delete));
        field.setText("火星");
        // cdsv_data is the empty view; once it shows, the results adapter must hold zero rows.
        View empty = search.findViewById(R.id.cdsv_data);
        JobRun.waitFor(empty::isShown);
        assertEquals(0, rows(results).getCount());
        ArrayList<View> words = new ArrayList<>();
        // Exactly one view inside the empty view carries the text "Nothing related, try another~".
        empty.findViewsWithText(words, "没有相关内容，换个试试~", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, words.size());
        // its picture and words centred under the field
        assertEquals(AppRun.onScreen(empty).centerX(), AppRun.onScreen(empty.findViewById(R.id.iv_img)).centerX(), 1);
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so a gravity of CENTER,
        // which includes CENTER_HORIZONTAL, also passes.
        assertEquals(Gravity.CENTER_HORIZONTAL, ((TextView) words.get(0)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void searchFindsMessagesWithoutSigningIn() throws Exception {
        HomeActivity home = AppRun.home();
        // Nothing signs in here, yet the route, the search button and the one result all still
        // work.
        OriginalRootManager.routeUrl(home, "ct://LocalService@app@Message", new AppInfo(), "");
        MessageActivity messages = JobRun.start(shadowOf(home).getNextStartedActivity());
        JobRun.idle(500);
        JobRun.touch(messages, messages.findViewById(R.id.system_msg_iv));
        SearchSystemMsgActivity search = JobRun.start(shadowOf(messages).getNextStartedActivity());
        final ListView results = ((PullToRefreshListView) search.findViewById(R.id.search_content_listview)).getRefreshableView();
        ((EditText) search.findViewById(R.id.et_search)).setText("社保");
        JobRun.waitFor(() -> rows(results) != null && rows(results).getCount() == 1);
        assertEquals("社保缴费提醒", ((MsgSysContent) rows(results).getItem(0)).getTitle());
    }
}
