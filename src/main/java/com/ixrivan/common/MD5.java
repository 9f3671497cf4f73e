/*
 * Lowercase hex MD5 helpers; MD5Pwd hashes the password, appends the account and hashes again, so
 * one password gives different results per account.
 */
package com.ixrivan.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    //32位小写MD5
    public static String MD5Sign(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking makes each byte unsigned and %02x pads it to two digits, so the result
                // is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    //密码：MD5(MD5(密码) + 账号)
    public static String MD5Pwd(String account, String password) {
        return MD5Sign(MD5Sign(password) + account);
    }
}
