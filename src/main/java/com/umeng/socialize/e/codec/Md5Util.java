/*
 * Computes the MD5 digest of bytes, or of a string's default-charset bytes, as 32 lowercase hex
 * characters, returning null if hashing throws.
 */
package com.umeng.socialize.e.codec;

import java.security.MessageDigest;

public class Md5Util {

	private static final char[] hexDigits = { '0', '1', '2', '3', '4', '5',
		'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String md5Hex(byte[] data) {
		MessageDigest messagedigest;
		try {
			messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(data);
			byte[]  rawDigest = messagedigest.digest();
			char str[] = new char[16 * 2];
			int k = 0;
			for (int i = 0; i < 16; i++) {
				byte byte0 = rawDigest[i];
				// High nibble first; masking after the unsigned shift keeps the index in 0..15, so
				// byte 0xAB gives "ab".
				str[k++] = hexDigits[byte0 >>> 4 & 0xF];
				str[k++] = hexDigits[byte0 & 0xF];
			}
			return new String(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String md5HexOfString(String str) { 
		try {
			return md5Hex(str.getBytes()); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
