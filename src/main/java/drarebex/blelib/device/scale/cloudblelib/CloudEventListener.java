/*
 * Callback for raw packets (action, address, bytes) and for plain event strings.
 */
package drarebex.blelib.device.scale.cloudblelib;

public interface CloudEventListener {
    public void onPacket(String action, String address,byte[] data);
    public void onEvent(String e);
}
