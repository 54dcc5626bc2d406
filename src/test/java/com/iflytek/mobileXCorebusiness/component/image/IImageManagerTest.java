/*
 * Checks that IImageManager's block-image flag reads false after init on a fresh application, and
 * that isBlockImage then returns whatever the last setBlockImage call wrote.
 */
package com.iflytek.mobileXCorebusiness.component.image;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The image-blocking switch is kept in preferences: written and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class IImageManagerTest {

	@Test
	public void blockImageSwitchIsStoredInPreferences() {
		IImageManager manager = IImageManager.getInstance();
		manager.init(RuntimeEnvironment.getApplication());
		// Nothing has been stored yet, so the default must read as false.
		assertFalse(manager.isBlockImage());

		manager.setBlockImage(true);
		assertTrue(manager.isBlockImage());

		manager.setBlockImage(false);
		assertFalse(manager.isBlockImage());
	}
}
