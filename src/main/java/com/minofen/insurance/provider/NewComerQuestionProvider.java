/*
 * Requests the CMS page for the fixed program code "horse_new_comer_question" through the
 * inherited CmsProgramRequest helper and leaves the parent's data transformation unchanged.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.user.cms.CmsProgramRequest;

public class NewComerQuestionProvider extends CmsProgramRequest {
    @Override
    protected Object transformData(int requestCode, Object data) {
        return super.transformData(requestCode, data);
    }

    public void loadNewComerQuestion(int requestCode, String arg1, String arg2, DataCallback callback) {
        // arg1 and arg2 are forwarded in order after the fixed "1".
        super.requestCmsPage(requestCode, "horse_new_comer_question", "1", arg1, arg2, callback);
    }
}
