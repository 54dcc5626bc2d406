/*
 * Checks CIPAccountDao in two ways. The first test saves an account, reads it back in clear, then
 * opens the same database directly through MySQLiteOpenHelper ("CIP", version 3). There it sees
 * that the token column holds something other than the plain token, and that a second save changes
 * the token. The second test seeds the application's stored strings as a sign-in would. It shows
 * the dao building the person from new_user_bean, taking the token from user_token on each read,
 * keeping a saved nickname, and returning null after exitLogin.
 */
package com.iflytek.cip.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AccountUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in account: kept with its sensitive fields encrypted, read back in clear. */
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
        // This is the first save for id u-1.
        dao.saveOrUpdateAccount(account);

        CIPAccount read = dao.getAccountByUserId("u-1");
        assertNotNull(read);
        assertEquals("token-123", read.getToken());
        assertEquals("13800000001", read.getMOBILE_PHONE());
        assertEquals("1", read.getUSER_TYPE());

        // Opens the database by name and version so the raw row can be read without the dao
        // decoding it.
        SQLiteDatabase db = new MySQLiteOpenHelper(CIPApplication.sApp, "CIP", 3).getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT token FROM CIP_USER WHERE id = ?", new String[]{"u-1"})) {
            c.moveToFirst();
            // The stored token differs from "token-123", so the column is not kept in plain text.
            assertNotEquals("token-123", c.getString(0));
        }

        read.setToken("token-456");
        // A second save for the same id is read back with the new token.
        dao.saveOrUpdateAccount(read);
        assertEquals("token-456", dao.getAccountByUserId("u-1").getToken());
    }

    /**
     * After the usual sign-in the person is read from new_user_bean with the token stored last (a
     * refresh replaces it); a row kept for them adds its own nickname; after sign-out nothing.
     */
    @Test
    public void signedInPersonIsReadWithTheCurrentTokenUntilSignOut() {
        CIPApplication app = CIPApplication.sApp;
        // userId is stored encoded, matching the decode that the last line of this test applies to
        // it.
        app.setString("userId", AESEncryptorUtils.encode("u-2"));
        app.setString("new_user_bean", "{\"token\":\"t-1\",\"baseInfo\":{\"userId\":\"u-2\",\"account\":\"lisi\","
                + "\"realName\":\"李四\",\"mobile\":\"13800000003\",\"idCode\":\"410302199001015678\",\"userType\":\"1\"}}");
        // user_token ("t-2") differs from the token inside the bean ("t-1"), and the read must
        // return user_token's value.
        app.setString("user_token", "t-2");
        CIPAccountDao dao = new CIPAccountDao(app);

        CIPAccount read = dao.getAccountByUserId("u-2");
        assertEquals("t-2", read.getToken());
        assertEquals("李四", read.getName());
        assertEquals("410302199001015678", read.getSfzh());
        // With no nickname saved yet, the account name lisi from baseInfo is read as the nickname.
        assertEquals("lisi", read.getNickName());
        // An id other than the signed-in one gives null.
        assertNull(dao.getAccountByUserId("u-3"));

        read.setNickName("小李");
        dao.saveOrUpdateAccount(read);
        // Only the stored token changes here; the next read picks up t-3 while keeping the
        // nickname saved just before.
        app.setString("user_token", "t-3");
        read = dao.getAccountByUserId("u-2");
        assertEquals("t-3", read.getToken());
        assertEquals("小李", read.getNickName());

        AccountUtil.getInstance(app).exitLogin();
        // After exitLogin, looking up the id decoded from the stored userId gives no account.
        assertNull(dao.getAccountByUserId(AESEncryptorUtils.decode(app.getString("userId"))));
    }
}
