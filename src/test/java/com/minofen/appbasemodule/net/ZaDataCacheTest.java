package com.minofen.appbasemodule.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minofen.appbasemodule.AppEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;

/**
 * The screens keep their answers in ZaDataCache (saveCacheData / getCacheData), in the app's own
 * cache folder, which the Application hands it at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaDataCacheTest {

    @Test
    public void savedDataIsKeptInTheAppsCacheFolderAndReadBack() throws Exception {
        ArrayList<String> banners = new ArrayList<>();
        banners.add("spring banner");
        assertTrue(ZaDataCache.instance.saveCacheData("common_data", ZaDataCache.CONT_FIND_BINNER, banners));

        File folder = new File(AppEnv.instance.getSerializeDataDiskCacheDir()).getCanonicalFile();
        File kept = new File(ZaDataCache.instance.getImageFile("common_data", ZaDataCache.CONT_FIND_BINNER));
        assertEquals(folder, kept.getParentFile());
        assertTrue(kept.exists());
        assertEquals(banners, ZaDataCache.instance.getCacheData("common_data", ZaDataCache.CONT_FIND_BINNER));
    }
}
