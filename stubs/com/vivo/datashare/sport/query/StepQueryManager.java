// Stand-in for the vivo health data-share SDK, which no registry serves. There is no vivo health app: the
// step service is not supported, permission is not held, and a request is answered "denied".
package com.vivo.datashare.sport.query;

import android.content.Context;
import com.vivo.datashare.sport.query.stepImpl.IStepProvider;

public class StepQueryManager implements IStepProvider {

    public StepQueryManager(Context context) {
    }

    @Override
    public boolean isSupportVersion() {
        return false;
    }

    @Override
    public boolean isAssistantEnable() {
        return false;
    }

    /** No step service answers, so there are no steps. */
    @Override
    public Object getLastWeekSteps() {
        return null;
    }
}
