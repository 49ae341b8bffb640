package com.minofen.waterproofsdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Context;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.waterproofsdk.api.WaterproofManager;
import com.minofen.waterproofsdk.config.Session;

import org.json.JSONObject;

import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class TokenGeneratorTest {

    @Test
    public void tokenCarriesAProofOfWorkThatPassesTheDifficultyCheck() {
        DensityUtils.setAppKey("app-key");
        TokenGenerator generator = TokenGenerator.getInstance();

        String token = generator.generateToken();

        // "2:8:" + time + ":" + resource + "::" + random + ":" + answer + ":" + hash + ":" + calTime
        String[] parts = token.split(":");
        assertEquals("app-key", parts[3]);
        String challenge = token.substring(0, token.lastIndexOf(':', token.lastIndexOf(':') - 1));
        byte[] hash = generator.sha1(challenge);
        assertTrue(generator.checkDifficulty(hash, 8));
        assertEquals(CryptoUtils.encodeHash(hash), parts[parts.length - 2]);
        assertEquals(token, generator.getLastToken());
    }

    @Test
    public void difficultyCheckRejectsShortOrMissingHashes() {
        assertFalse(TokenGenerator.getInstance().checkDifficulty(null, 8));
        assertFalse(TokenGenerator.getInstance().checkDifficulty(new byte[]{0, 0, 0}, 8));
    }

    @Test
    public void requestPayloadIsTheIvFollowedByTheEncryptedDeviceJson() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        WaterproofManager.getInstance().init("http://127.0.0.1:9", "0123456789abcdef");
        DensityUtils.saveDid(context, "did-1");

        HashMap params = ApiClient.buildRequestParams(context);

        assertEquals(DensityUtils.getCallbackName(), params.get("callback"));
        String d = (String) params.get("d");
        String iv = d.substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        byte[] plain = cipher.doFinal(Base64.decode(d.substring(16), Base64.DEFAULT));
        assertEquals(0, plain.length % 16);
        JSONObject json = new JSONObject(new String(plain, "UTF-8").replace("\0", ""));
        assertEquals("did-1", json.getString("did"));
        assertTrue(json.getString("token").startsWith("2:8:"));
    }

    @Test
    public void verifyReplyIsParsedIntoResultAndImages() {
        Session session = ApiClient.parseVerifyResult("{\"code\":0,\"msg\":\"ok\",\"label\":{\"butt_hint\":\"slide\"},"
                + "\"data\":{\"result\":\"review\",\"type\":1,\"params\":{\"bimg\":\"B\",\"fimg\":\"F\",\"num\":42}}}");

        assertEquals("review", session.device.result);
        assertEquals(1, session.device.type);
        assertEquals("B", session.device.imageParams.bimg);
        assertEquals(42, session.device.imageParams.num);
        assertEquals("slide", session.captcha.buttHint);

        Session pass = ApiClient.parseVerifyResult("{\"code\":0,\"data\":{\"result\":\"pass\"}}");
        assertEquals("pass", pass.device.result);
        assertNull(pass.device.imageParams);
        assertNull(ApiClient.parseVerifyResult(""));
    }
}
