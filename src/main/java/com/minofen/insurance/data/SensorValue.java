/*
 * Records up to three sensor components and formats them as comma-separated text, with oneValue
 * choosing how many of x, y and z appear. isInitValue checks whether all three are still at their
 * zero start value.
 */
package com.minofen.insurance.data;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/***
 * 用于记录传感器的值
 */

public class SensorValue implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public double x = 0;

    public double y = 0;

    public double z = 0;

    public int oneValue;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2255, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        StringBuilder builder = new StringBuilder();

        // oneValue 1 gives only x, 2 gives x and y, and any other value, including the default 0,
        // gives all three. For x=1.5, y=2 and oneValue=2 the result is "1.5,2.0".
        if (oneValue == 1) {
            return builder.append(x).toString();
        } else if (oneValue == 2){
            return builder.append(x).append(",").append(y).toString();
        } else {
            return builder.append(x).append(",").append(y).append(",").append(z).toString();
        }

    }

    public boolean isInitValue() {
        // True only when x, y and z all compare equal to 0.0. A -0.0 component also counts as
        // zero, and NaN in any component makes the result false.
        return (((x * 1.0) == 0.0 ) && ((y * 1.0) == 0.0) && ((z * 1.0) == 0.0));
    }
}
