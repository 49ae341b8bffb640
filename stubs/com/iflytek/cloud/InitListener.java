// Stand-in for the iFlytek speech SDK, which no registry serves. There is no speech engine: creating a
// synthesizer tells the init listener it failed, and speaking ends at once with that error.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
