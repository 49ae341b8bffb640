package com.minofen.user.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.data.UserLoginState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    private static final long MINUTE = 60 * 1000;

    @Before
    public void setUp() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        UserManager.getInstance().clearUserData();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    private static UserLoginState loginState(long tokenAge) {
        UserLoginState state = new UserLoginState();
        state.token = "token-1";
        state.accessKey = "access-1";
        state.refreshKey = "refresh-1";
        state.accountId = "10086";
        state.phoneNo = "13800000000";
        state.tokenUpdateTime = System.currentTimeMillis() - tokenAge;
        return state;
    }

    @Test
    public void loginStateIsKeptAndReadBackFromStorage() {
        UserManager.getInstance().updateLoginState(loginState(0));

        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("token-1", UserManager.getInstance().getToken());
        assertEquals("10086", UserManager.getInstance().getAccountId());
        assertEquals("access-1", UserManager.getInstance().getAccessKey());

        // what the next start of the app reads back
        UserData stored = new Gson().fromJson(PreferenceCache.instance.getString("userData"), UserData.class);
        assertEquals("token-1", stored.getUserToken());
        assertEquals("13800000000", stored.getPhoneNo());

        UserManager.getInstance().clearUserData();
        assertFalse(UserManager.getInstance().isLogin());
        assertNull(UserManager.getInstance().getUserData());
        assertEquals("", UserManager.getInstance().getAccountId());
    }

    @Test
    public void tokenIsRefreshedBetweenTwentyAndThirtyMinutesAndExpiresAfter() {
        UserManager.getInstance().updateLoginState(loginState(25 * MINUTE));
        assertTrue(UserManager.getInstance().needRefreshToken());
        assertFalse(UserManager.getInstance().isTokenExpired());

        UserManager.getInstance().updateLoginState(loginState(31 * MINUTE));
        assertFalse(UserManager.getInstance().needRefreshToken());
        assertTrue(UserManager.getInstance().isTokenExpired());

        // an exchanged token restarts the clock and keeps the old refresh key when none comes back
        TokenInfo info = new TokenInfo();
        info.accessKey = "access-2";
        UserManager.getInstance().updateTokenInfo(info);
        assertFalse(UserManager.getInstance().isTokenExpired());
        assertEquals("access-2", UserManager.getInstance().getAccessKey());
        assertEquals("refresh-1", UserManager.getInstance().getRefreshKey());
    }
}
