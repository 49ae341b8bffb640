/*
 * Shows the authentication categories from the forms held by IdAuthManager as rows in the shared
 * popup, leaving out any category whose step equals the step of the stored authentication. The
 * constructor loads the categories and adds one row per remaining category, tagging each row with
 * its index in the full list. It then routes the base class's item click to onCategoryClicked.
 * Picking a category with step 1, 3 or 4 stores a new authentication carrying that category's
 * priority and step and notifies the step listener. Step 88 starts dialing and closes the popup.
 * Most methods first pass through a PatchProxy redirect and stop there when a patch handles the
 * call.
 */
package com.minofen.user.ui.custom;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationCategory;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.data.UserIdauthenticatonResultInfo;
import com.minofen.user.manager.IdAuthManager;

import java.util.List;

public class AuthCategoryPopup extends BasePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Full category list from the forms. Row positions index into this list, so hidden rows leave
     * gaps in the numbering but a clicked position still points at the right entry.
     */
    List<UserIdauthenticationCategory> categories;
    /**
     * Notified by applyCategory with the chosen step. It may be null, and then nothing is
     * notified.
     */
    private OnStepChangeListener stepListener;

    public AuthCategoryPopup(Activity activity) {
        super(activity);
        loadCategories();
        // Rows already exist when the listener is attached; this order works because each row
        // reads itemClickListener only when it is clicked.
        bindItemClicks();
    }

    private void onCategoryClicked(int position) {
        // The checks cover clicks made when nothing was loaded and out-of-range positions. For
        // example, steps [1, 3, 4] with current step 3 give rows at positions 0 and 2, and
        // clicking the second row passes 2, which selects step 4.
        if (!PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 19770, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && categories != null && position < categories.size() && position >= 0) {
            UserIdauthenticationCategory category = categories.get(position);
            // Steps 1, 3 and 4 all go through applyCategory, which leaves the popup open. Any
            // other step does nothing.
            switch (category.step) {
                case 1:
                case 4:
                    applyCategory(category);
                    break;
                case 3:
                    applyCategory(category);
                    break;
                case 88:
                    // Only this branch dismisses the popup.
                    PhoneUtils.dialPhone(activity, null);
                    this.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    private void bindItemClicks() {
         if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19771, new Class[0], Void.TYPE).isSupported) {
            setItemClickListener(new OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(View view, String item, int position) {
                     if (PatchProxy.proxy(new Object[]{view, item, new Integer(position)}, this, changeQuickRedirect, false, 19775, new Class[]{View.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                         return;
                     }
                    onCategoryClicked(position);
                }
            });
        }
    }

    public void loadCategories() {
         if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19772, new Class[0], Void.TYPE).isSupported) {
            // When the forms or their result are missing, this returns early. categories stays as
            // it was, so the popup shows no rows and clicks fail the null check.
            UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();
            if (userIdauthenticationForms == null || userIdauthenticationForms.result == null) {
                return;
            }
            // The list can be null; populateItems then adds nothing.
            categories = userIdauthenticationForms.result.authenticationCategory;
            populateItems(categories);
        }
    }

    private void populateItems(List<UserIdauthenticationCategory> categories) {
        if (!PatchProxy.proxy(new Object[]{categories}, this, changeQuickRedirect, false, 19773, new Class[]{List.class}, Void.TYPE).isSupported && categories != null) {
            UserIdauthentication userIdauthentication = IdAuthManager.getInstance().getAuthentication();
            // Defaults to 0 when no authentication is stored, so only categories with step 0 are
            // hidden.
            int myMinoFenIdstep = 0;
            if (userIdauthentication != null && userIdauthentication.result != null)
                myMinoFenIdstep = userIdauthentication.result.step;

            for (int i = 0; i < categories.size(); i++) {
                UserIdauthenticationCategory category = categories.get(i);
                // Null entries and the category matching the current step get no row. The loop
                // index is still passed, so positions keep matching the categories list.
                if (category != null && myMinoFenIdstep != category.step) {
                    // addItem also drops rows whose description is empty.
                    addItem(category.description, i);
                }
            }
        }
    }

    private void applyCategory(UserIdauthenticationCategory category) {
        if (!PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 19774, new Class[]{UserIdauthenticationCategory.class}, Void.TYPE).isSupported) {
            // A new object is built instead of the stored one being edited. Only priority and step
            // are filled in on it, and only when a category was given.
            UserIdauthentication userIdauthentication = new UserIdauthentication();
            userIdauthentication.result = new UserIdauthenticatonResultInfo();
            if (category != null) {
                userIdauthentication.result.priority = category.priority;
                userIdauthentication.result.step = category.step;
            }

            IdAuthManager.getInstance().setAuthentication(userIdauthentication);

            // The listener runs after the new authentication has been stored, so it can read the
            // updated state.
            if (stepListener != null && category != null) {
                stepListener.onStepChanged(category.step);
            }
        }
    }

    public void setStepListener(OnStepChangeListener stepListener) {
        this.stepListener = stepListener;
    }

    public interface OnStepChangeListener {
        void onStepChanged(int step);
    }
}
