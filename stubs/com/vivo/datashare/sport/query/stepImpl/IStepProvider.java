// Stand-in for the vivo health data-share SDK, which no registry serves. There is no vivo health app: the
// step service is not supported, permission is not held, and a request is answered "denied".
package com.vivo.datashare.sport.query.stepImpl;

public interface IStepProvider {

    boolean isSupportVersion();

    boolean isAssistantEnable();

    Object getLastWeekSteps();
}
