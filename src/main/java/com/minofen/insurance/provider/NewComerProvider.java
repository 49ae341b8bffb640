/*
 * Requests paged CMS content for the new-comer question list through the inherited CMS page call
 * and returns its data as the base class converts it.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.user.cms.CmsRequest;

public class NewComerProvider extends CmsRequest {

    public void loadNewComerQuestion(int requestId, String pageNo, String pageSize, DataCallback dataCallback) {
        // Page number and size pass through as strings unchanged, while the key and the constant
        // "1" are the same on every call.
        requestCmsPage(requestId, "horse_new_comer_question", "1", pageNo, pageSize, dataCallback);
    }

    @Override
    protected Object convertData(int requestId, Object data) {
        return super.convertData(requestId, data);
    }
}
