// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry). No patch is ever loaded here:
// the executor finds and checks the patches as the app's PatchManipulate says, but cannot load their
// code, so each patch is reported as not applied (and PatchProxy keeps answering "not supported").
package com.meituan.robust;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RobustApkHashUtils {

    /** The build's hash, which the Robust build step writes to the assets file robust.apkhash; "" without it. */
    public static String readRobustApkHash(Context context) {
        try (InputStream in = context.getAssets().open("robust.apkhash")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[256];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8").trim();
        } catch (IOException e) {
            return "";
        }
    }
}
