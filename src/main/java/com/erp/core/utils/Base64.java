/*
 * Standard Base64 encoding of bytes to text, with padding and no line breaks.
 */
package com.erp.core.utils;

/**
 * Base64编码
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
