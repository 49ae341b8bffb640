// Stand-in for the UBI SDK's native driving-state algorithm (libubi's NativeJNI.getUbiStatus), whose
// .so is not part of the sources. It classifies a sensor window with a plain rule so that the
// location services run: 1 = driving, 0 = not driving.
package com.minofen.ubilibs.jni;

public class NativeJNI {

    /**
     * A window counts as driving when the phone moves smoothly: the mean linear acceleration stays
     * between 0.1 and 2.5 m/s^2 and the mean turn rate below 1 rad/s. Walking shakes harder, a
     * resting phone barely moves. Empty or missing axes give 0.
     */
    public int getUbiStatus(float[] accX, float[] accY, float[] accZ, float[] gyroX, float[] gyroY,
                            float[] gyroZ, String[] orientation) {
        double acc = meanMagnitude(accX, accY, accZ);
        double gyro = meanMagnitude(gyroX, gyroY, gyroZ);
        if (acc < 0 || gyro < 0) {
            return 0;
        }
        return acc > 0.1 && acc < 2.5 && gyro < 1.0 ? 1 : 0;
    }

    private static double meanMagnitude(float[] x, float[] y, float[] z) {
        if (x == null || y == null || z == null) {
            return -1;
        }
        int n = Math.min(x.length, Math.min(y.length, z.length));
        if (n == 0) {
            return -1;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += Math.sqrt(x[i] * x[i] + y[i] * y[i] + z[i] * z[i]);
        }
        return sum / n;
    }
}
