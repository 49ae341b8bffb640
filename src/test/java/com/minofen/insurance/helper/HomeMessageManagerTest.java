package com.minofen.insurance.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minofen.insurance.data.HomeMessageBean;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeMessageManagerTest {

    @Test
    public void aCmsItemThatNeedsLoginGivesAMessageThatNeedsLogin() {
        CMSItem needsLogin = new CMSItem();
        needsLogin.setName("title<br>body");
        needsLogin.isNeedLogin = "1";
        CMSItem open = new CMSItem();
        open.setName("other");
        open.isNeedLogin = "0";
        CMS cms = new CMS();
        cms.setMaterialVOList(Arrays.asList(needsLogin, open));

        ArrayList<HomeMessageBean> messages = new HomeMessageManager().updateCmsMessages(cms, true);

        assertTrue(messages.get(0).isNeedLogin);
        assertFalse(messages.get(1).isNeedLogin);
    }
}
