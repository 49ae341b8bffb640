/*
 * Callback that receives the captcha dialog's result string, "true" or "false".
 */
package com.minofen.validate.validateimage;

public interface ZaValidateImageCalBack {
	void callBack(String string);
}
