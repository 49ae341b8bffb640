package com.minofen.reactnative.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.minofen.reactnative.business.ReactPatchCache;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {

    /**
     * The patch config comes from the backend into ReactPatchCache: of a route's versions, the
     * newest whose window holds now is the active one; one not yet in effect and one expired are not.
     */
    @Test
    public void theFetchedConfigGivesTheNewestVersionInEffect() throws Exception {
        new ConfigApi().fetchPatchConfig();
        ReactGoogleDiffPatch patch = null;
        long end = System.currentTimeMillis() + 10000;
        while (!LocalBackend.start().requests().contains("POST za-modoo/getVersions")
                || (patch = ReactPatchCache.getInstance().getPatch("zaapp://rn.claim")) == null) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(LocalBackend.start().requests().toString(),
                LocalBackend.start().requests().contains("POST za-modoo/getVersions"));
        assertNotNull(patch);
        assertEquals(3L, patch.getPatchVersion());
        assertEquals("asset:///reactnative/patch/rn.claim-3.patch", patch.getPatchUrl());
        assertNull(ReactPatchCache.getInstance().getPatch("zaapp://rn.other"));
    }
}
