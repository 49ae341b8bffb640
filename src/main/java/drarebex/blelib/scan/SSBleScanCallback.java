/*
 * Listener base for BleScanManager: only onScanResult must be implemented, the other hooks do
 * nothing by default, and onScanFail receives one of the codes below or -1 for a platform scan
 * failure.
 */
package drarebex.blelib.scan;

import androidx.annotation.Keep;

import drarebex.blelib.model.BleDevice;

@Keep
public abstract class SSBleScanCallback{
    /**
     * 扫描错误类型
     */
    @Keep//忽略混淆
    public static final int ERROR_TYPE_LOCATION = 0x01;
    @Keep
    public static final int ERROR_TYPE_PERMISSION = 0x02;
    @Keep
    public static final int ERROR_TYPE_BLUE = 0x03;

    /**
     * 准备开始扫描，在检查本机蓝牙是否开启、定位权限及定位服务是否开启之后回调。
     */
    @Keep
    public void onScanStartPrepare() {}

    @Keep
    public abstract void onScanResult(BleDevice device);

    @Keep
    public void onScanStop(){}

    /**
     * 扫描错误回调
     * @param errorType 错误的类型
     */
    @Keep
    public void onScanFail(int errorType){}
}
