package com.minofen.user.interceptor;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.AccessKeyPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class TokenInterceptorTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aRequestOfTheLoggedInUserCarriesItsToken() throws Exception {
        UserLoginState state = new UserLoginState();
        state.token = "token-7";
        state.accessKey = "access-7";
        state.accountId = "10086";
        state.tokenUpdateTime = System.currentTimeMillis();
        UserManager.getInstance().updateLoginState(state);

        AtomicReference<Object> answer = new AtomicReference<>();
        new AccessKeyPresenter().checkAccessKey("access-7", "tick", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                answer.set(data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase base) {
                answer.set(base == null ? "no data" : base);
            }
        });
        idleWhile(() -> answer.get() == null);

        assertNotNull(answer.get());
        LocalBackend backend = LocalBackend.start();
        String path = UrlConfig.getBindTickUrl().substring(backend.baseUrl().length());
        assertEquals("token-7", backend.headers(path).getFirst("token"));
        assertEquals("access-7", backend.headers(path).getFirst("accessKey"));
    }
}
