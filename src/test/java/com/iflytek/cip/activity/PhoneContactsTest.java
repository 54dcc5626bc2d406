/*
 * Registers an in-memory provider under the platform's contacts authority, grants READ_CONTACTS
 * and opens the address book from the home screen. The test checks the first contact and its
 * pinyin, waits for its registered flag, and checks the row layout with inOneRow. It then turns on
 * invite mode and picks 李四. Finally it opens the contact search, types a number prefix, and checks
 * the single hit together with its coloured span. The server is shared by the whole class through
 * JobRun.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.inOneRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.SearchBean;
import com.iflytek.cip.domain.UserBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address book lists the contacts the run put in the platform's provider (each with
 * its name in pinyin), each in one row with its picture and its state or 邀请, lets the person choose
 * whom to invite, and the contact search (its field heading the page beside 取消) finds them by
 * number, marking the matched part.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    /** The platform's contacts provider, holding the contacts this run puts in it. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for, so the same two contacts
            // serve any projection; selection, arguments and order are ignored, and both rows are
            // always returned.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The first number keeps its spaces, while the search later types 13800 without any.
            add(cursor, projection, "张三", "138 0000 0001", 1L, "Z");
            add(cursor, projection, "李四", "13900000002", 2L, "L");
            return cursor;
        }

        /**
         * Fills one row in projection order. Known column names get the name, the number, a zero
         * photo id or the id, and every other column gets the single-letter label; for the
         * projection {display_name, contact_id, x}, 张三's row becomes {"张三", 1, "Z"}.
         */
        private static void add(MatrixCursor cursor, String[] projection, String name, String phone, long id, String label) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case "display_name": row[i] = name; break;
                    case "data1": row[i] = phone; break;
                    case "photo_id": row[i] = 0L; break;
                    case "contact_id": row[i] = id; break;
                    default: row[i] = label; break;
                }
            }
            cursor.addRow(row);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider is read-only: writes store nothing, return null and report zero rows
         * changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        JobRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        JobRun.stopServer();
    }

    @Test
    public void contactsAreListedInPinyinAndFoundByNumber() throws Exception {
        HomeActivity home = JobRun.startHome();
        // Registered after the home screen starts but before the address book opens, so the book's
        // first query reaches these rows.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // what the person allows when the address book asks for the contacts
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.READ_CONTACTS);

        MobilePhoneAddressBookActivity book = JobRun.start(new Intent(home, MobilePhoneAddressBookActivity.class));
        final ListView list = ((PullToRefreshListView) book.findViewById(R.id.lv_contact)).getRefreshableView();
        // The list fills asynchronously, so this waits for an adapter with at least the two
        // contacts.
        JobRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        ListAdapter adapter = list.getAdapter();
        UserBean first = null;
        // Items that are not UserBean are skipped, and only the first UserBean is kept.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UserBean && first == null) {
                first = (UserBean) adapter.getItem(i);
            }
        }
        assertEquals("张三", first.getUserName());
        assertEquals("ZHANGSAN", first.getPinyinName());
        // Copied to a final local so that the lambda can read it.
        final UserBean zhangsan = first;
        // Waits for the registered flag, then idles so the rows are laid out again before their
        // layout is checked.
        JobRun.waitFor(() -> zhangsan.isRegister());
        JobRun.idle(1000);
        // 张三 (the first row) has an account: his picture, name and 已注册 stand in one row
        assertTrue(inOneRow(book, R.id.user_name, R.id.mobile_user));
        assertTrue(inOneRow(book, R.id.user_name, R.id.alreadyRegister));

        // 邀请 in the title bar turns the rows into choices; choosing 李四 offers to send to him there
        assertTrue(inOneRow(book, R.id.send_invitation, R.id.login_btnBack));
        JobRun.touch(book, book.findViewById(R.id.send_invitation));
        View lisi = null;
        // Scans only the rows currently laid out as list children, keeping the last one whose name
        // reads 李四.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.user_name);
            if (name != null && "李四".contentEquals(name.getText())) {
                lisi = list.getChildAt(i);
            }
        }
        // Touching the row's holder selects him, so the send button's count goes from none to 1.
        JobRun.touch(book, lisi.findViewById(R.id.mobile_holder));
        assertEquals("发送邀请(1)", ((TextView) book.findViewById(R.id.fasong_invitation)).getText().toString());
        assertTrue(inOneRow(book, R.id.fasong_invitation, R.id.login_btnBack));

        JobRun.touch(book, book.findViewById(R.id.searchContact));
        // The search screen is built by hand from the Intent the book fired.
        ContactSearchActivity search = JobRun.start(shadowOf(book).getNextStartedActivity());
        assertTrue(inOneRow(search, R.id.edt_contact_search, R.id.search_cancel));
        EditText field = search.findViewById(R.id.edt_contact_search);
        // Setting the text runs the search. Exactly one hit is awaited, since 李四's number starts
        // with 139 and cannot match.
        field.setText("13800");
        final ListView found = search.findViewById(R.id.contact_list);
        JobRun.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        JobRun.idle(1000);
        // the hit stands under the field's row, as a contact row; no empty notice beside it
        assertTrue(AppRun.onScreen(found.getChildAt(0)).top >= AppRun.onScreen((View) field.getParent()).bottom);
        assertTrue(inOneRow(search, R.id.user_name, R.id.mobile_user));
        assertTrue(inOneRow(search, R.id.user_name, R.id.mobile_status));
        assertFalse(search.findViewById(R.id.area_no_data_text).isShown());
        SearchBean hit = (SearchBean) found.getAdapter().getItem(0);
        assertEquals("张三", hit.getUserName());
        assertTrue(hit.isShowPhoneNumber());
        SpannableString marked = hit.getSpannableString();
        // Exactly one coloured span is expected, covering characters 0 to 5, which is the length
        // of the typed 13800.
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, marked.getSpanStart(spans[0]));
        assertEquals(5, marked.getSpanEnd(spans[0]));

        JobRun.touch(search, search.findViewById(R.id.search_cancel));
        assertTrue(search.isFinishing());
    }
}
