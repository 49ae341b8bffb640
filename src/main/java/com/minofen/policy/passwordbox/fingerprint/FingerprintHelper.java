/*
 * Persists a password encrypted with a key-store AES key and recovers it, either directly or after
 * a fingerprint scan. savePassword keeps a plain copy in memory and, when hardware backing is
 * available, writes the ciphertext and its IV through PreferenceStore. loadPassword returns the
 * memory copy or decrypts the stored pair. startAuthentication builds a decrypt cipher from the
 * stored IV and hands it to FingerprintManager; on success authCallback decrypts the stored data
 * with that cipher and reports to the FingerprintCallback set by setCallback. createKey must run
 * before the cipher paths produce anything, because createCipher returns null while no key exists.
 */
package com.minofen.policy.passwordbox.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class FingerprintHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable. getInstance fills it only when it is null, so whatever it holds is
     * returned to every caller.
     */
    public static FingerprintHelper instance;

    private PreferenceStore preferenceStore;


    private KeyStoreHelper keyStoreHelper;
    private FingerprintManager fingerprintManager;
    /**
     * Stays null below API level N because initAuthCallback returns early there, and
     * startAuthentication then skips authenticate.
     */
    FingerprintManager.AuthenticationCallback authCallback;
    private CancellationSignal cancellationSignal;
    private FingerprintCallback callback;

    /**
     * Set by every savePassword call, even when encryption is skipped. loadPassword prefers it
     * whenever it is not blank.
     */
    private String savedPassword = "";

    /**
     * Computed once in the constructor from isSupported(). When it is false, savePassword and
     * loadPassword never touch the key store.
     */
    public boolean available;

    public FingerprintHelper(Context context) {

        // Below N the manager is left null. The catch covers devices where the class or service
        // cannot be resolved, and the manager stays unset there as well.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fingerprintManager = null;
            } else {
                fingerprintManager = context.getSystemService(FingerprintManager.class);
            }
        } catch (Throwable e) {
            LogUtils.debug("not dind class FingerprintManager");
        }

        // The callback can be built before preferenceStore is assigned, because it reads
        // preferenceStore only when a scan succeeds.
        initAuthCallback();

        preferenceStore = new PreferenceStore(context);
        keyStoreHelper = new KeyStoreHelper();
        available = isSupported();
    }

    /**
     * Synchronized so concurrent first calls build a single instance. Only the first caller's
     * context is used for the system service and the preferences.
     */
    public synchronized static FingerprintHelper getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13217, new Class[]{Context.class}, FingerprintHelper.class);
        if (proxyResult.isSupported) {
            return (FingerprintHelper) proxyResult.result;
        }
        if (instance == null) {
            instance = new FingerprintHelper(context);
        }
        return instance;
    }

    public void createKey() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The alias must match the "key" that createCipher looks up. generateKey returns early
        // when the key already exists, so repeated calls keep the same key and stored ciphertext
        // stays decryptable.
        keyStoreHelper.generateKey("key");
    }

    public boolean isSupported() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13219, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Delegates to a probe that generates a temporary key on every call.
        return keyStoreHelper.isHardwareBacked();
    }

    public boolean canAuthenticate(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13220, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Checks run in this order: API level, hardware-backed keys, fingerprint hardware (with a
        // toast), then enrolled fingerprints. On N or later, a null manager skips the last two
        // checks and the method returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }

        if (!isSupported()) {
            return false;
        }

        if (fingerprintManager != null && !fingerprintManager.isHardwareDetected()) {
            ToastUtils.showToastWithFallback("该设备尚未检测到指纹硬件");
            return false;
        }

        if (fingerprintManager != null && !fingerprintManager.hasEnrolledFingerprints()) {
            return false;
        }

        return true;

    }

    public void setCallback(FingerprintCallback callback) {
        this.callback = callback;
    }

    public boolean startAuthentication() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13222, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Decryption needs the IV written by savePassword. When createCipher returns null, for
            // example because no key exists, the method returns false without starting a scan.
            String ivString = preferenceStore.getString(preferenceStore.ivKey);

            byte[] iv = Base64.decode(ivString, Base64.URL_SAFE);

            FingerprintManager.CryptoObject cryptoObject = keyStoreHelper.createCipher(Cipher.DECRYPT_MODE, iv);

            if (cryptoObject == null) {
                return false;
            }
            // A new signal is created for each attempt, so that stopAuthentication cancels the
            // current scan.
            cancellationSignal = new CancellationSignal();

            // True is returned once the cipher exists, even if the manager or callback is null and
            // no scan was started.
            if (fingerprintManager != null && authCallback != null) {

                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authCallback, null);
            }

            return true;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void stopAuthentication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        // Clearing the callback makes authCallback drop any result that arrives later from a scan
        // already in flight.
        callback = null;
    }

    public void savePassword(String password) {
        if (PatchProxy.proxy(new Object[]{password}, this, changeQuickRedirect, false, 13224, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The plain value is stored before the availability check, so loadPassword can return it
        // even when nothing is persisted.
        savedPassword = password;
        if (!available) {
            return;
        }
        // With a null IV, createCipher lets the cipher pick a fresh IV, which is read back with
        // getIV once doFinal has run.
        FingerprintManager.CryptoObject obj = keyStoreHelper.createCipher(Cipher.ENCRYPT_MODE, null);

        if (obj == null) {
            return;
        }
        Cipher cipher = obj.getCipher();


        try {

            byte[] encrypted = cipher.doFinal(password.getBytes());

            byte[] iv = cipher.getIV();


            // URL_SAFE has to match the flag used by every decode in this class.
            String encryptedString = Base64.encodeToString(encrypted, Base64.URL_SAFE);

            String ivString = Base64.encodeToString(iv, Base64.URL_SAFE);


            // IV and ciphertext are written as a pair with separate commits. startAuthentication
            // needs the IV, and authCallback decrypts the data entry.
            preferenceStore.putString(preferenceStore.ivKey, ivString);
            preferenceStore.putString(preferenceStore.dataKey, encryptedString);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public String loadPassword() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13225, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Decrypts from storage only when keys are available and the memory copy is blank, for
        // example in a new process. This path does not need a fingerprint scan.
        if (available && StringUtils.isBlank(savedPassword)) {
            String ivString = preferenceStore.getString(preferenceStore.ivKey);

            byte[] iv = Base64.decode(ivString, Base64.URL_SAFE);

            FingerprintManager.CryptoObject cryptoObject = keyStoreHelper.createCipher(Cipher.DECRYPT_MODE, iv);

            if (cryptoObject == null) {
                return "";
            }

            Cipher cipher = cryptoObject.getCipher();
            try {
                String encryptedString = preferenceStore.getString(preferenceStore.dataKey);

                // With no ciphertext stored, the method returns "" instead of attempting to
                // decrypt.
                if (TextUtils.isEmpty(encryptedString)) {
                    return "";
                }

                byte[] decoded = Base64.decode(encryptedString, Base64.URL_SAFE);

                byte[] decoded1 = cipher.doFinal(decoded);

                String password = new String(decoded1);
                return password;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            // Also reached when available is false. It then returns whatever savePassword last
            // set, or "" if it was never called.
            return savedPassword;
        }
    }

    private void initAuthCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        authCallback = new FingerprintManager.AuthenticationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errString}, this, changeQuickRedirect, false, 13228, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Every error, including cancellation and lockout, is reported as a plain failure.
                if (callback != null) {
                    callback.onAuthFailure();
                }
            }

            // Help prompts and single rejected scans are ignored, and the system keeps scanning
            // until it reports success or an error.
            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13227, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (callback == null) {
                    return;
                }
                // The returned cipher is the decrypt cipher that startAuthentication built with
                // the stored IV, and it is applied to the stored ciphertext.
                if (result.getCryptoObject() == null) {
                    callback.onAuthFailure();
                    return;
                }

                Cipher cipher = result.getCryptoObject().getCipher();
                String encryptedString = preferenceStore.getString(preferenceStore.dataKey);

                if (TextUtils.isEmpty(encryptedString)) {
                    callback.onAuthFailure();
                    return;
                }

                try {
                    byte[] decrypted = cipher.doFinal(Base64.decode(encryptedString, Base64.URL_SAFE));
                    String password = new String(decrypted);
                    callback.onPasswordDecrypted(password);
                } catch (BadPaddingException | IllegalBlockSizeException e) {
                    e.printStackTrace();
                    callback.onAuthFailure();
                }
            }

            @Override
            public void onAuthenticationFailed() {

            }
        };

    }

    /**
     * Implemented by the code that starts the scan. Each success or error calls exactly one of
     * these methods, provided callback is still set.
     */
    public interface FingerprintCallback {
        public void onPasswordDecrypted(String password);

        public void onAuthFailure();
    }
}
