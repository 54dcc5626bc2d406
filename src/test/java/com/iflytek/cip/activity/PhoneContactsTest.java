package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
 * Job 58: the address book lists the contacts the run put in the platform's provider (each with
 * its name in pinyin), and the contact search finds them by number, marking the matched part.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    /** The platform's contacts provider, holding the contacts this run puts in it. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            add(cursor, projection, "张三", "138 0000 0001", 1L, "Z");
            add(cursor, projection, "李四", "13900000002", 2L, "L");
            return cursor;
        }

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
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // what the person allows when the address book asks for the contacts
        shadowOf(CIPApplication.sApp).grantPermissions(Manifest.permission.READ_CONTACTS);

        MobilePhoneAddressBookActivity book = JobRun.start(new Intent(home, MobilePhoneAddressBookActivity.class));
        final ListView list = ((PullToRefreshListView) book.findViewById(R.id.lv_contact)).getRefreshableView();
        JobRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        ListAdapter adapter = list.getAdapter();
        UserBean first = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UserBean && first == null) {
                first = (UserBean) adapter.getItem(i);
            }
        }
        assertEquals("张三", first.getUserName());
        assertEquals("ZHANGSAN", first.getPinyinName());

        book.findViewById(R.id.searchContact).performClick();
        ContactSearchActivity search = JobRun.start(shadowOf(book).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.edt_contact_search)).setText("13800");
        final ListView found = search.findViewById(R.id.contact_list);
        JobRun.waitFor(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        SearchBean hit = (SearchBean) found.getAdapter().getItem(0);
        assertEquals("张三", hit.getUserName());
        assertTrue(hit.isShowPhoneNumber());
        SpannableString marked = hit.getSpannableString();
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(0, marked.getSpanStart(spans[0]));
        assertEquals(5, marked.getSpanEnd(spans[0]));
    }
}
