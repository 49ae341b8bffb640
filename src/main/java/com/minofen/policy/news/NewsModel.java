/*
 * Request model for the news screen; transformData hands back each response's data unchanged,
 * whatever the action.
 */
package com.minofen.policy.news;

import com.minofen.user.cms.CmsProgramRequest;

public class NewsModel extends CmsProgramRequest {
    @Override
    protected Object transformData(int action, Object newData) {
        return newData;
    }
}
