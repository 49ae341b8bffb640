/*
 * Wraps the Android key store. It creates an AES key for CBC with PKCS7 padding, builds ciphers
 * around the key stored under "key", and probes whether generated keys live in secure hardware.
 * Ciphers are returned inside FingerprintManager.CryptoObject so they can be handed to fingerprint
 * authentication. Failures are printed and turned into null or false instead of being thrown.
 */
package com.minofen.policy.passwordbox.fingerprint;

import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;

public class KeyStoreHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the provider cannot be obtained. Every later method then fails inside its try
     * block and returns its fallback value.
     */
    private KeyStore keyStore;

    KeyStoreHelper() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void generateKey(String keyName) {
        if (PatchProxy.proxy(new Object[]{keyName}, this, changeQuickRedirect, false, 13229, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {

            // The store is loaded before getKey so the existence check works on a fresh helper.
            keyStore.load(null);
            if (keyStore.getKey(keyName, null) != null) {
                return;
            }
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            keyStore.load(null);


            // The key serves both directions. CBC and PKCS7 here must match the transformation in
            // createCipher, or cipher.init rejects the key.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

            builder.setUserAuthenticationRequired(false);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGen.init(builder.build());
            keyGen.generateKey();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    FingerprintManager.CryptoObject createCipher(int mode, byte[] iv) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(mode), iv}, this, changeQuickRedirect, false, 13230, new Class[]{Integer.TYPE, byte[].class}, FingerprintManager.CryptoObject.class);
        if (proxyResult.isSupported) {
            return (FingerprintManager.CryptoObject) proxyResult.result;
        }
        try {
            keyStore.load(null);

            // Always looks up "key", whatever alias generateKey received;
            // FingerprintHelper.createKey passes that same alias.
            SecretKey key = (SecretKey) keyStore.getKey("key", null);

            // Null until a key has been generated, so generateKey has to run first.
            if (key == null) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // Encryption picks a fresh IV; decryption needs the stored one
            if (mode == Cipher.ENCRYPT_MODE) {
                cipher.init(mode, key);
            } else {
                // In decrypt mode, a null iv makes IvParameterSpec throw. The exception is caught
                // and the method returns null.
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher.init(mode, key, ivSpec);
            }

            FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);

            return cryptoObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean isHardwareBacked() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13231, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Generates a throwaway key to check whether keys live in secure hardware
            KeyGenerator keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            keyStore.load(null);


            // The "temp" alias is separate from "key", so the probe does not touch the real key. A
            // key under "temp" is generated again on every call.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("temp", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);

            builder.setUserAuthenticationRequired(false);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_CBC);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

            keyGen.init(builder.build());
            keyGen.generateKey();


            SecretKey key = (SecretKey) keyStore.getKey("temp", null);
            if (key == null) {
                return false;
            }

            // KeyInfo is available only through the key store's own factory, which reports whether
            // the key material is inside secure hardware.
            SecretKeyFactory factory = SecretKeyFactory.getInstance("AES", "AndroidKeyStore");

            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);

            return keyInfo.isInsideSecureHardware();
        } catch (Exception e) {
            // Any failure, including a missing provider, counts as no hardware backing.
            return false;
        }
    }


}
