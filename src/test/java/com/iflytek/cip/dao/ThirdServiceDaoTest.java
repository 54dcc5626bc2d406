/*
 * Runs ThirdServiceDao through one service's whole life in the app's database: a save, a lookup by
 * serviceId, a second save of the same object with a new name, and a delete. countNum staying at 1
 * after the second save shows that the row was updated in place, and 0 after the delete shows that
 * it is gone.
 */
package com.iflytek.cip.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iflytek.cip.domain.AndroidDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A third-party service goes through the CIP database: saved, found by serviceId, updated in place
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdServiceDaoTest {

	@Test
	public void serviceIsSavedQueriedUpdatedAndDeleted() {
		ThirdServiceDao dao = new ThirdServiceDao(RuntimeEnvironment.getApplication());
		AndroidDetail service = new AndroidDetail();
		service.setServiceId("svc-1001");
		service.setServiceName("社保查询");
		service.setPackageName("com.example.social");
		dao.saveOrUpdateService(service);

		AndroidDetail stored = dao.getThirdService("svc-1001");
		assertEquals("社保查询", stored.getServiceName());
		assertEquals("com.example.social", stored.getPackageName());

		service.setServiceName("社保缴费");
		// Same serviceId as the first save, so this save must change the existing row.
		dao.saveOrUpdateService(service);
		assertEquals("社保缴费", dao.getThirdService("svc-1001").getServiceName());
		assertEquals(1, dao.countNum());

		dao.deleteService(service);
		assertNull(dao.getThirdService("svc-1001"));
		assertEquals(0, dao.countNum());
	}
}
