package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.iflytek.cip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The gesture screen, opened for a first gesture as the gesture settings open it, fills its
 * @ViewInject title and prompt views.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

	@Test
	public void firstGestureScreenShowsTitleAndPrompt() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class);
		intent.putExtra("title_name", "first");
		GestureActivity activity = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();

		assertEquals(activity.getString(R.string.gestures_setting),
				((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
		assertEquals(activity.getString(R.string.please_draw_gestures),
				((TextView) activity.findViewById(R.id.login_toast)).getText().toString());
	}
}
