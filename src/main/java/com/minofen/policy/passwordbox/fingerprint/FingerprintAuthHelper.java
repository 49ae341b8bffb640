/*
 * Keeps a password in preferences, encrypted with a cipher from KeyStoreHelper, and recovers it
 * through a fingerprint scan or through decrypt() directly. encrypt() stores the Base64 ciphertext
 * together with the IV the cipher made. authenticate() rebuilds a decrypt cipher from that stored
 * IV and passes it to FingerprintManager. On success, authCallback decrypts the stored data and
 * hands the text to the registered FingerprintCallback. The plain password is also cached in
 * memory, and decrypt() prefers that cached copy.
 */
package com.minofen.policy.passwordbox.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class FingerprintAuthHelper {

    private KeyStoreHelper keyStoreHelper;
    private PreferenceStore preferenceStore;
    private FingerprintCallback callback;
    /**
     * Stays null below Android N, and authenticate() then never starts a scan.
     */
    FingerprintManager.AuthenticationCallback authCallback;
    private FingerprintManager fingerprintManager;
    /**
     * Computed once in the constructor, so later changes to the key store are not seen.
     */
    public boolean supported;
    /**
     * Set by encrypt() before any check, so decrypt() can return it in this process even when
     * nothing was stored.
     */
    private String password = "";
    private CancellationSignal cancellationSignal;

    public interface FingerprintCallback {
        void onPasswordDecrypted(String password);
        void onAuthError();
    }

    public static FingerprintAuthHelper instance;
    /**
     * Creates the instance lazily on the first call; the context passed on later calls is ignored.
     */
    public static synchronized FingerprintAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FingerprintAuthHelper(context);
        }
        return instance;
    }

    public FingerprintAuthHelper(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fingerprintManager = null;
            } else {
                fingerprintManager = context.getSystemService(FingerprintManager.class);
            }
        } catch (Throwable e) {
            // If the lookup throws, fingerprintManager stays null and only the checks further on
            // guard against that.
            LogUtils.debug("not dind class FingerprintManager");
        }
        initAuthCallback();
        preferenceStore = new PreferenceStore(context);
        keyStoreHelper = new KeyStoreHelper();
        // Must run after keyStoreHelper is assigned, because the check calls into it.
        supported = isSecureHardwareAvailable();
    }

    private void initAuthCallback() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        authCallback = new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationFailed() {
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if(callback != null)
                    callback.onAuthError();
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Once cancelAuthentication() has cleared the callback, a late success is dropped.
                if(callback == null) return;
                if (result.getCryptoObject() != null) {
                    Cipher cipher = result.getCryptoObject().getCipher();
                    String string = preferenceStore.getString(preferenceStore.dataKey);
                    if(!TextUtils.isEmpty(string)) {
                        try {
                            // The cipher was initialised in authenticate() with the stored IV, so
                            // it reverses the URL_SAFE Base64 data written by encrypt().
                            byte[] bytes = cipher.doFinal(Base64.decode(string, Base64.URL_SAFE));
                            // Uses the platform default charset, matching pwd.getBytes() in
                            // encrypt().
                            callback.onPasswordDecrypted(new String(bytes));
                        } catch (BadPaddingException | IllegalBlockSizeException e) {
                            e.printStackTrace();
                            callback.onAuthError();
                        }
                    } else {
                        callback.onAuthError();
                    }
                } else {
                    callback.onAuthError();
                }

            }

        };
    }

    public void createKey() {
        keyStoreHelper.generateKey("key");
    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    public void encrypt(String pwd) {
        password = pwd;
        if(!supported) return;
        FingerprintManager.CryptoObject cryptoObject = keyStoreHelper.createCipher(Cipher.ENCRYPT_MODE, null);
        if (cryptoObject == null) return;

        Cipher cipher = cryptoObject.getCipher();
        try {
            byte[] bytes = cipher.doFinal(pwd.getBytes());
            // In encrypt mode the cipher picks the IV, which must be saved or the data can't be
            // decrypted.
            byte[] iv = cipher.getIV();

            String encryptedString = Base64.encodeToString(bytes, Base64.URL_SAFE);
            String ivString = Base64.encodeToString(iv, Base64.URL_SAFE);

            preferenceStore.putString(preferenceStore.ivKey, ivString);
            preferenceStore.putString(preferenceStore.dataKey, encryptedString);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isSecureHardwareAvailable() {
        return keyStoreHelper.isHardwareBacked();
    }

    public boolean isFingerprintAvailable(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        if(!isSecureHardwareAvailable()) return false;
        // A null manager skips both hardware checks, so the method then returns true.
        if (fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
            // The toast is only shown for missing hardware; having no enrolled fingerprints
            // returns false silently.
            ToastUtils.showToastWithFallback("该设备尚未检测到指纹硬件");
            return false;
        }
        boolean ret = true;
        if(fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            ret = false;
        }
        return ret;
    }

    public boolean authenticate() {
        try {
            String iv = preferenceStore.getString(preferenceStore.ivKey);
            // Builds a decrypt cipher from the IV that encrypt() saved.
            FingerprintManager.CryptoObject cryptoObject = keyStoreHelper.createCipher(Cipher.DECRYPT_MODE, Base64.decode(iv, Base64.URL_SAFE));
            if (cryptoObject == null) return false;

            cancellationSignal = new CancellationSignal();
            // The return value of true only means a cipher was built; the scan only starts when
            // both the manager and authCallback exist.
            if(fingerprintManager != null && authCallback != null)
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cancelAuthentication() {
        if(cancellationSignal != null){
            // Cancelling stops the scan, and clearing the callback below drops any result that was
            // already pending.
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        callback = null;

    }

    public String decrypt() {
        // This decrypts without a fingerprint scan, and only when the hardware check passed and no
        // password is cached in memory.
        if(supported && StringUtils.isBlank(password)) {
            String iv = preferenceStore.getString(preferenceStore.ivKey);
            FingerprintManager.CryptoObject cryptoObject = keyStoreHelper.createCipher(Cipher.DECRYPT_MODE, Base64.decode(iv, Base64.URL_SAFE));
            if (cryptoObject == null) return "";

            Cipher cipher = cryptoObject.getCipher();
            try {
                String string = preferenceStore.getString(preferenceStore.dataKey);
                if(TextUtils.isEmpty(string)) return "";
                byte[] bytes = cipher.doFinal(Base64.decode(string, Base64.URL_SAFE));
                return new String(bytes);
            } catch (Exception e){
                e.printStackTrace();
            }
            // Every failure collapses to an empty string.
            return "";
        }
        // Returns the cached password, or an empty string when it is unsupported and nothing was
        // cached.
        return password;
    }

}
