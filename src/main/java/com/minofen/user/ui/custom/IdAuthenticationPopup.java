/*
 * Shows the identity-verification categories from IdAuthManager's stored forms as tappable rows,
 * leaving out the category whose step matches the step already stored in the current
 * authentication. Tapping a row for step 1, 3 or 4 replaces the stored authentication with a new
 * one holding that category's priority and step, then tells the StepListener. Step 88 dials a
 * phone and dismisses the popup. Each row carries its index in the categories list, so the click
 * handler reads from the same list that loadCategories filled.
 */
package com.minofen.user.ui.custom;

import android.app.Activity;
import android.view.View;

import com.minofen.base.utils.PhoneUtils;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationCategory;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.data.UserIdauthenticatonResultInfo;
import com.minofen.user.manager.IdAuthManager;

import java.util.List;

public class IdAuthenticationPopup extends VerifyCodePopupWindow {

    /**
     * Row positions index into this list. It stays null until forms with a result are loaded.
     */
    List<UserIdauthenticationCategory> categories;
    private StepListener stepListener;

    public IdAuthenticationPopup(Activity activity) {
        super(activity);

        // Rows are built before bindItemClicks, which is fine because the base class reads the
        // listener only when a row is tapped.
        loadCategories();
        bindItemClicks();
    }

    private void bindItemClicks() {
        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, String text, int pos) {
                handleCategoryClick(pos);
            }
        });
    }

    private void handleCategoryClick(int pos) {
        // Ignores taps when no list is loaded or the position is past the end of the current list.
        if (categories == null || pos >= categories.size()) {
            return;
        }
        if (pos < 0) {
            return;
        }

        UserIdauthenticationCategory category = categories.get(pos);

        switch (category.step) {
            case 1:
            case 3:
            case 4:
                submitCategory(category);
                break;
            case 88:
                PhoneUtils.dialPhone(activity, null);
                dismiss();
            default:
                break;
        }
    }

    /**
     * Builds a new authentication object instead of editing the stored one, so the stored result
     * ends up with only this category's priority and step.
     */
    private void submitCategory(UserIdauthenticationCategory category) {
        UserIdauthentication idAuthentication = new UserIdauthentication();
        idAuthentication.result = new UserIdauthenticatonResultInfo();
        idAuthentication.result.priority = category.priority;
        idAuthentication.result.step = category.step;
        IdAuthManager.getInstance()
                .setAuthentication(idAuthentication);

        if (stepListener != null) {
            stepListener.onStepSelected(category.step);
        }

    }

    private void showCategories(List<UserIdauthenticationCategory> categories) {
        if (categories == null) {
            return;
        }

        UserIdauthentication dataObject = IdAuthManager.getInstance()
                .getAuthentication();
        // With no stored result the default stays 0, so a category whose step is 0 is hidden as
        // well.
        int defaultStep = 0;
        if (dataObject != null && dataObject.result != null) {
            defaultStep = dataObject.result.step;
        }

        for (int i = 0; i < categories.size(); i++) {
            UserIdauthenticationCategory category = categories.get(i);
            if (category == null) {
                continue;
            }

            if (defaultStep == category.step) {
                continue;
            }

            // Passes i rather than a running row count. If category 0 is skipped, the next row
            // still carries 1, which handleCategoryClick reads back as categories.get(1).
            addItem(category.description, i);
        }
    }

    /**
     * Calling this again appends rows to those already shown, because addItem never removes views.
     */
    public void loadCategories() {
        UserIdauthenticationForms forms = IdAuthManager.getInstance()
                .getForms();

        if (forms != null && forms.result != null) {
            categories = forms.result.authenticationCategory;

            showCategories(categories);
        }

    }

    /**
     * Only consulted for steps 1, 3 and 4. If it is null, the selection is still stored but nobody
     * is notified.
     */
    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;

    }

    public interface StepListener {
        void onStepSelected(int step);
    }
}
