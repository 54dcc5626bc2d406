/*
 * Checks the label picker reached from the Mine tab's no-labels prompt. A signed-in user taps
 * labels in the grid and saves, then returns home, where the tab hides the prompt and lists the
 * kept labels in tap order. A fresh server is started before each test and stopped after it, and
 * the Mine fragment test's freshClicks runs before each test as well.
 */
package com.iflytek.cip.activity;

import static com.iflytek.cip.AppRun.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.iflytek.cip.AppRun;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.LabelItem;
import com.iflytek.cip.fragment.OriginalMineFragmentTest;
import com.iflytek.cip.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interest labels chosen from the Mine tab's "no labels" prompt and shown there. */
@RunWith(RobolectricTestRunner.class)
public class LabelSelectActivityTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        OriginalMineFragmentTest.freshClicks();
    }

    @After
    public void stopServer() {
        AppRun.stopServer(server);
    }

    /**
     * Clicks the first adapter position whose LabelItem dict name matches, passing a null view and
     * the position as the id; an unknown name fails the test.
     */
    private static void tapLabel(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((LabelItem) grid.getAdapter().getItem(i)).getDictName())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no label " + name);
    }

    @Test
    public void choosesAtMostThreeLabelsAndTheTabShowsThem() {
        signIn("zhangsan", "abc12345");
        HomeActivity home = home();
        View mine = OriginalMineFragmentTest.mineTab(home);
        LabelSelectActivity labels = tapForResult(home, R.id.no_label_tv, LabelSelectActivity.class);
        idle(1);
        GridView grid = labels.findViewById(R.id.choose_label_gv);
        // The picker offers six labels for this user.
        assertEquals(6, grid.getAdapter().getCount());
        tapLabel(grid, "教育");
        tapLabel(grid, "医疗");
        tapLabel(grid, "社保");
        tapLabel(grid, "出行"); // a fourth is not taken
        tapLabel(grid, "医疗"); // tapped again: dropped
        click(labels, R.id.save_btn);
        awaitToast("设置成功");
        finishTo(home, labels);
        idle(1);

        assertEquals(View.GONE, mine.findViewById(R.id.no_label_tv).getVisibility());
        AdapterView<?> shown = mine.findViewById(R.id.label_hl);
        // Traced: the first three taps select 教育, 医疗 and 社保; the fourth is refused at the limit of
        // three; tapping 医疗 again drops it, leaving two labels in tap order.
        assertEquals(2, shown.getAdapter().getCount());
        assertEquals("教育", shown.getAdapter().getItem(0));
        assertEquals("社保", shown.getAdapter().getItem(1));
    }
}
