package com.minofen.user.cms;

public class CmsPassthroughRequest extends CmsProgramRequest {

    @Override
    protected Object transformData(int id, Object data) {
        // request 34 hands its data back unchanged
        if (id == 34) {
            return data;
        }
        return super.transformData(id, data);
    }
}
