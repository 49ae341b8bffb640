/*
 * Reads a raw resource fully into memory in 1 KB chunks and returns it as a byte array. A read
 * failure is only printed, so the result may be partial or empty rather than null.
 */
package minofen.com.idbankcard.zaidcard.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ModelUtil {
	public static byte[] readModel(Context context , int resId) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		InputStream inputStream = null;
		byte[] buffer = new byte[1024];
		int len = 0;
		try {
			inputStream = context.getResources().openRawResource(resId);
			while ((len = inputStream.read(buffer)) != -1) {
				byteStream.write(buffer, 0, len);
			}
			byteStream.close();

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(inputStream != null){
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return byteStream.toByteArray();
	}
}
