package com.iflytek.cip.activity.squser;

import static com.iflytek.cip.AppRun.idle;
import static com.iflytek.cip.AppRun.onScreen;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.cip.R;

import java.lang.reflect.Field;

/** Picks a value in the certification screens' pop-up lists (sex, nation, legal type). */
final class CertifyRun {

    private CertifyRun() {
    }

    static void pick(Activity screen, int row, String value) throws Exception {
        screen.findViewById(row).performClick();
        Field f = screen.getClass().getDeclaredField("mNewSelectValuePopupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(screen);
        ListView list = popup.getContentView().findViewById(R.id.value_list);
        assertNull(popup.getContentView().getBackground()); // the page shows dimmed behind the list
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                idle(0);
                return;
            }
        }
        assertTrue("no " + value + " in the list", false);
    }

    /** The button stands below each of the fields, as the last thing on the form. */
    static boolean belowAll(Activity screen, int button, int... fields) {
        int top = onScreen(screen.findViewById(button)).top;
        for (int id : fields) {
            if (onScreen(screen.findViewById(id)).bottom > top) {
                return false;
            }
        }
        return true;
    }
}
