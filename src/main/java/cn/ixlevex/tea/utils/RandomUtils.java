/*
 * Builds random strings from 62 ASCII letters and digits, drawing each character independently
 * from one SecureRandom shared by all calls.
 */
package cn.ixlevex.tea.utils;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * @param length 长度
     * @return 由字母和数字组成的随机字符串
     */
    public static String randomString(int length) {
        // A length of 0 returns an empty string; a negative length throws here.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
