package com.iflytek.cip.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.CIPAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in account is kept with its sensitive fields encrypted and read back in clear. */
@RunWith(RobolectricTestRunner.class)
public class CIPAccountDaoTest {

    @Test
    public void sensitiveFieldsAreEncryptedAtRestAndDecodedOnRead() {
        CIPAccountDao dao = new CIPAccountDao(CIPApplication.sApp);
        CIPAccount account = new CIPAccount();
        account.setId("u-1");
        account.setLoginName("zhangsan");
        account.setToken("token-123");
        account.setMOBILE_PHONE("13800000001");
        account.setUSER_TYPE("1");
        dao.saveOrUpdateAccount(account);

        CIPAccount read = dao.getAccountByUserId("u-1");
        assertNotNull(read);
        assertEquals("token-123", read.getToken());
        assertEquals("13800000001", read.getMOBILE_PHONE());
        assertEquals("1", read.getUSER_TYPE());

        SQLiteDatabase db = new MySQLiteOpenHelper(CIPApplication.sApp, "CIP", 3).getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT token FROM CIP_USER WHERE id = ?", new String[]{"u-1"})) {
            c.moveToFirst();
            assertNotEquals("token-123", c.getString(0));
        }

        read.setToken("token-456");
        dao.saveOrUpdateAccount(read);
        assertEquals("token-456", dao.getAccountByUserId("u-1").getToken());
    }
}
