package com.iflytek.cip.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.iflytek.cip.bean.ServiceAuthorityList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each user keeps one row of authorised services: the first save takes the new row id, a later
 * save for the same user updates that row.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAuthorityDaoTest {

	@Test
	public void oneRowPerUserWithTheGeneratedId() {
		ServiceAuthorityDao dao = new ServiceAuthorityDao();
		ServiceAuthorityList first = new ServiceAuthorityList();
		first.setUserId("token-1");
		first.setServiceIdList("[\"a\"]");
		dao.saveOrUpdateServiceInfo(first);
		assertNotNull(first.getId());

		ServiceAuthorityList again = new ServiceAuthorityList();
		again.setUserId("token-1");
		again.setServiceIdList("[\"a\",\"b\"]");
		dao.saveOrUpdateServiceInfo(again);
		assertEquals(first.getId(), again.getId());

		ServiceAuthorityList stored = dao.getUserInfoById("token-1");
		assertEquals("[\"a\",\"b\"]", stored.getServiceIdList());

		dao.deleteServiceAuthority();
		assertNull(dao.getUserInfoById("token-1"));
	}
}
