/*
 * RSA-encrypts and decrypts text with keys read from raw resources, carrying the ciphertext as
 * hexadecimal strings. encryptData cuts the text into chunks that each fit one padded block,
 * encrypts each chunk and joins their hex forms. decryptData turns the hex back into bytes, cuts
 * it into modulus-sized blocks and joins the decrypted text. Keys come from a stream whose lines
 * starting with '-' are dropped; the rest is Base64-decoded into an X.509 public or PKCS#8 private
 * key. Both entry points print the stack trace and return null on any failure.
 */
package com.minofen.liveness.util;

import android.content.Context;
import android.util.Base64;

import com.minofen.liveness.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtil {
    /**
     * PKCS#1 v1.5 padding takes at least 11 bytes of each block, which limits the plaintext per
     * block.
     */
    private static final String RSA = "RSA/ECB/PKCS1Padding";

    public static String encryptData(String data, Context context) {
        String result;
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            RSAPublicKey publicKey = (RSAPublicKey) loadPublicKey(context.getResources().openRawResource(R.raw.rsa_public_key));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Chunk length in characters is modulus bits / 16 - 11. For a 1024-bit key that is
            // 1024/16 - 11 = 53.
            String[] strings = splitString(data, publicKey.getModulus().bitLength() / 16 - 11);
            result = "";
            for (String s : strings) {
                // Each chunk yields one modulus-sized block, e.g. 128 bytes, which is 256 hex
                // characters for a 1024-bit key.
                byte[] encryptedData = cipher.doFinal(s.getBytes());
                // The hex pieces all have the same length and no separator, so decryptData can cut
                // them apart by size.
                result += bcd2Str(encryptedData);
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    public static String decryptData(String data, Context context) {
        String result;
        try {
            RSAPrivateKey privateKey = (RSAPrivateKey) loadPrivateKey(context.getResources().openRawResource(R.raw.pkcs8_rsa_private_key));
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Block size is modulus bits / 8, e.g. 128 bytes for a 1024-bit key, matching each
            // block encryptData writes.
            int inputLen = privateKey.getModulus().bitLength() / 8;
            // Two hex characters make one byte, so 512 characters give 256 bytes, which is two
            // 128-byte blocks.
            byte[] buffer = ASCII_To_BCD(data.getBytes(), data.getBytes().length);
            System.err.println(buffer.length);
            StringBuilder sb = new StringBuilder();
            for (byte[] arrays : splitArray(buffer, inputLen)) {
                sb.append(new String(cipher.doFinal(arrays)));
            }
            result = sb.toString();
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }


    //PKCS8格式的RSA私钥字符串转换为私钥对象
    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        // Checked exceptions are rethrown as plain Exceptions with a short message, and the
        // original cause is not kept.
        try {
            byte[] buffer = Base64.decode(privateKeyStr, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    //从输入流读取公钥并转换为公钥对象
    public static PublicKey loadPublicKey(InputStream publicKeyStream) throws Exception {
        try {
            String publicKeyStr = readKey(publicKeyStream);
            return loadPublicKey(publicKeyStr);
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    //公钥字符串转换为公钥对象
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            byte[] buffer = Base64.decode(publicKeyStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    public static PrivateKey loadPrivateKey(InputStream privateKeyStream) throws Exception {
        try {
            String privateKeyStr = readKey(privateKeyStream);
            return loadPrivateKey(privateKeyStr);
        } catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        } catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    //从输入流读取密钥字符串，跳过以'-'开头的行
    private static String readKey(InputStream inputStream) throws IOException {
        // Kept lines are joined with '\r'. Closing the reader in finally also closes the stream,
        // even on error.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String readLine;
            StringBuilder sb = new StringBuilder();
            while ((readLine = br.readLine()) != null) {
                if (readLine.charAt(0) != '-') {
                    sb.append(readLine).append('\r');
                }
            }
            return sb.toString();
        } finally {
            br.close();
        }
    }

    //ASCII码转BCD码
    public static byte[] ASCII_To_BCD(byte[] ascii, int asc_len) {
        // Packs two hex digits per byte, high digit first. Example: "A1" gives (10 << 4) + 1 =
        // 0xA1. The output holds asc_len / 2 bytes.
        byte[] bcd = new byte[asc_len / 2];
        int j = 0;
        for (int i = 0; i < (asc_len + 1) / 2; i++) {
            bcd[i] = asc_to_bcd(ascii[j++]);
            bcd[i] = (byte) (((j >= asc_len) ? 0x00 : asc_to_bcd(ascii[j++])) + (bcd[i] << 4));
        }
        return bcd;
    }

    // 单个ASCII字符转BCD码
    public static byte asc_to_bcd(byte asc) {
        byte bcd;
        // Maps '0'-'9' to 0-9 and 'A'-'F' or 'a'-'f' to 10-15. Example: 'c' gives 99 - 97 + 10 =
        // 12.
        if ((asc >= '0') && (asc <= '9')) {
            bcd = (byte) (asc - '0');
        } else if ((asc >= 'A') && (asc <= 'F')) {
            bcd = (byte) (asc - 'A' + 10);
        } else if ((asc >= 'a') && (asc <= 'f')) {
            bcd = (byte) (asc - 'a' + 10);
        } else {
            bcd = (byte) (asc - 48);
        }
        return bcd;
    }

    // 把buffer的编码转成16进制字符
    public static String bcd2Str(byte[] parBufBcd) {
        // Writes two uppercase hex characters per byte, high nibble first. The masks keep sign
        // extension out, so byte -1 becomes "FF".
        char[] arrChar = new char[parBufBcd.length * 2];
        char ch;
        for (int i = 0; i < parBufBcd.length; i++) {
            ch = (char) ((parBufBcd[i] & 0xF0) >> 4 & 0x0F);

            if (ch > 9) {
                ch += ('A' - 10);
            } else {
                ch += '0';
            }

            arrChar[i * 2] = ch;

            ch = (char) (parBufBcd[i] & 0x0F);
            if (ch > 9) {
                ch += ('A' - 10);
            } else {
                ch += '0';
            }
            arrChar[i * 2 + 1] = ch;
        }
        return new String(arrChar);
    }

    public static String[] splitString(String string, int Num) {
        // Pieces are Num characters long, with a shorter last piece for any remainder. Example:
        // 120 characters with Num 53 give 53, 53 and 14. An empty string gives an empty array, and
        // Num must be positive.
        int length = string.length() / Num;//完整分段数
        int yu = string.length() % Num;//最后一段长度
        boolean haveYu = false;
        if (yu != 0) {
            haveYu = true;
        }
        String[] stringList = new String[length + (haveYu ? 1 : 0)];
        for (int i = 0; i < (length + (haveYu ? 1 : 0)); i++) {
            if (i == (length + (haveYu ? 1 : 0) - 1) && yu != 0) {
                stringList[i] = string.substring(i * Num, i * Num + yu);
            } else {
                stringList[i] = string.substring(i * Num, i * Num + Num);
            }
        }
        return stringList;
    }

    public static byte[][] splitArray(byte[] bytes, int Num) {
        // Counting matches splitString, but each piece is a new Num-byte array, and a partial last
        // piece is left zero-filled after its data. Example: 300 bytes with Num 128 give 128, 128,
        // then 44 bytes followed by 84 zeros.
        int length = bytes.length / Num;//完整分段数
        int yu = bytes.length % Num;//最后一段长度
        boolean haveYu = false;
        if (yu != 0) {
            haveYu = true;
        }
        byte[][] stringList = new byte[length + (haveYu ? 1 : 0)][];
        for (int i = 0; i < (length + (haveYu ? 1 : 0)); i++) {
            byte[] newBytes = new byte[Num];
            if (i == (length + (haveYu ? 1 : 0) - 1) && yu != 0) {
                System.arraycopy(bytes, i * Num, newBytes, 0, yu);
            } else {
                System.arraycopy(bytes, i * Num, newBytes, 0, Num);
            }
            stringList[i] = newBytes;
        }
        return stringList;
    }


}
