/*
 * Builds proof-of-work tokens: generateToken appends a counter to a timestamped challenge and
 * hashes it with SHA-1 until checkDifficulty accepts the digest. The token also records the hash
 * and the time spent, and it is kept in one shared instance for getLastToken.
 */
package com.minofen.waterproofsdk.network;

import java.security.MessageDigest;

public class TokenGenerator {
    /**
     * Empty until generateToken first finishes, so earlier results carry an empty token.
     */
    private String lastToken="";
    private static TokenGenerator instance = new TokenGenerator();

    public static TokenGenerator getInstance(){
        return instance;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns null if SHA-1 is
     * unavailable.
     */
    public byte[] sha1(String str) {
        //计算SHA-1摘要
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");

            messageDigest.update(str.getBytes());
            return messageDigest.digest();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean checkDifficulty(byte[] hash, int bits) {
        //校验

        int r;
        // A null digest from sha1 or one shorter than four bytes fails the check.
        if (hash == null || hash.length < 4) {
            return false;
        }
        //右移动位数
        r = 32 - bits;
        byte[] byteFour = new byte[4];
        for (int i = 0; i < 4; i++) {
            byteFour[i] = hash[i];
        }
        int belong = (int) (byteFour[0] * Math.pow(16, 6) + byteFour[0] * Math.pow(16, 4) + byteFour[0] * Math.pow(16, 2) + byteFour[0]);
        if ((belong >> r) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Draws 8 characters, each chosen uniformly from a 66-symbol alphabet of letters, digits and
     * four punctuation marks.
     */
    public String randomString() {
        //添加随机8位字母数字变量
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789.*@$";
        StringBuilder string = new StringBuilder();
        while (string.length() < 8) {
            int start = (int) Math.floor(Math.random() * str.length());
            string.append(str.charAt(start));
        }
        return string.toString();
    }

    public String generateToken() {
        //生成token
        String challenge = "2:8:";
        String randomChallenge;
        String challengeNew;
        byte[] hash;
        boolean isSuccessful;
        //将时间戳、随机变量等拼接成challenge
        challenge += System.currentTimeMillis() + ":" + DensityUtils.getResource() + "::" + randomString() + ":";
        int answer = 1;
        randomChallenge = challenge;
        long startTime = System.currentTimeMillis();
        while (true) {
            //answer自增
            challengeNew = randomChallenge + answer;
            //计算SHA-1摘要
            hash = sha1(challengeNew);
            // The counter starts at 1 and rises by one per try, so the final challenge field
            // counts the attempts.
            isSuccessful = checkDifficulty(hash, 8);
            if (isSuccessful) {
                break;
            } else {
                answer = answer + 1;
            }

        }
        long endTime = System.currentTimeMillis();
        long calTime = endTime - startTime;
        //将hash编码为字符串
        String strHash = CryptoUtils.encodeHash(hash);
        //将随机变量、answer、hash、calTime拼接到token字段
        lastToken = challengeNew + ":" + strHash + ":" + calTime;
        return lastToken;
    }

    public String getLastToken(){  return lastToken; }
}
