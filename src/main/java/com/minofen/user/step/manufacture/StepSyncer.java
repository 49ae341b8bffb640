/*
 * Runs one step sync for a logged-in user as a chain of asynchronous callbacks on the
 * implementation chosen by StepFactory. The chain checks support, then authorization status, then
 * either uploads at once or, for implementations needing on-device authorization, asks for
 * authorization before uploading. Each stage starts only from the previous stage's onResult, and
 * onFailure at any stage ends the chain without a retry.
 */
package com.minofen.user.step.manufacture;

import com.minofen.user.manager.UserManager;
import com.minofen.user.step.manufacture.data.AuthorizeResult;

/**
 * 同步计步信息
 */

public class StepSyncer {

    /**
     * upload matters only in the on-device authorization branch; when it is false, an unauthorized
     * user gets no further query and nothing is sent.
     */
    public void syncSteps(final boolean upload) {
        if (UserManager.getInstance().isLoggedIn()) {
            final IManufactureStep manufactureStep = StepFactory.create();
            manufactureStep.checkSupported(new IManufactureStep.StepCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (!result)
                        return;
                    manufactureStep.queryAuthorizeStatus(new IManufactureStep.StepCallback<AuthorizeResult>() {
                        @Override
                        public void onResult(AuthorizeResult result) {
                            if (result.isAuthorized()) {
                                // The null callback means the upload outcome is not observed here.
                                manufactureStep.uploadSteps(null);
                            } else if (manufactureStep.requiresNativeAuth()) {
                                if (upload)
                                    manufactureStep.queryAuthorizeResult(new IManufactureStep.StepCallback<IManufactureStep.StepResult>() {
                                        @Override
                                        public void onResult(IManufactureStep.StepResult result) {
                                            // Only a Boolean true leads to an upload; false
                                            // returns early, and a value of any other type is
                                            // dropped without a callback.
                                            if (result.getValue() instanceof Boolean) {
                                                if (!(Boolean) result.getValue())
                                                    return;
                                                manufactureStep.uploadSteps(null);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {

                                        }
                                    });
                            }
                        }

                        @Override
                        public void onFailure(String msg) {

                        }
                    });
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

}
