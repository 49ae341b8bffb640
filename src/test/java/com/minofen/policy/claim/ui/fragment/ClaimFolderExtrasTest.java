package com.minofen.policy.claim.ui.fragment;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.minofen.base.utils.AppEnv;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.FolderClaimListInfo;
import com.minofen.policy.claim.ui.ClaimFolderListActivity;
import com.minofen.policy.claim.ui.ClaimListActivity;
import com.minofen.user.manager.UserManager;
import com.minofen.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A folded group of claims in the claim list opens its folder screen for its own kind of claims. */
@RunWith(RobolectricTestRunner.class)
public class ClaimFolderExtrasTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theReturnShippingFolderListsTheReturnShippingClaimsOfItsTab() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        logIn();
        ClaimListActivity claims = Robolectric.buildActivity(ClaimListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ClaimBaseFragment list = null;
        for (Fragment fragment : claims.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ClaimProcessingFragment) {
                list = (ClaimBaseFragment) fragment;
            }
        }
        FolderClaimListInfo folder = new FolderClaimListInfo();
        folder.claimType = "tuiyunClaim";
        list.openFolder(folder);

        Intent next = shadowOf(claims).getNextStartedActivity();
        ClaimFolderListActivity folderScreen = Robolectric.buildActivity(ClaimFolderListActivity.class, next).setup().get();
        ClaimBaseFragment folderList = (ClaimBaseFragment) folderScreen.getSupportFragmentManager().findFragmentById(R.id.claim_folder_list);
        assertEquals(ClaimBaseFragment.ClaimType.TUIYUN, folderList.getClaimType());
        assertEquals("tuiyunClaim", folderList.getClaimCode());
        assertEquals(ClaimBaseFragment.ClaimStatus.Processing, folderList.getClaimStatus());
    }
}
