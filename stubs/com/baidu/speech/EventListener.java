// Stand-in for the Baidu speech SDK, which no registry serves. There is no recogniser: a start command sent to
// the manager is answered with its error event (wp.start: wp.error) to the listeners.
package com.baidu.speech;

public interface EventListener {

    void onEvent(String name, String params, byte[] data, int offset, int length);
}
