/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters; getMD5String
 * only delegates.
 */
package com.galvelor.publicexpress.util;

import java.security.MessageDigest;

public class MD5Utils {

	public  static String encodeMD5(String plainText){
		StringBuilder buf = new StringBuilder();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes("utf-8"));
			byte b[] = md.digest();

			int i;
			for (int offset = 0; offset < b.length; offset++) {
				// Bytes are signed, so negatives get 256 added and values below 16 get a leading
				// zero, keeping two hex digits per byte.
				i = b[offset];
				if(i<0)
					i+=256;
				if(i<16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
		} catch (Exception e) {
			// Any exception, including one from null input, leaves the builder empty, so an empty
			// string is returned.
			e.printStackTrace();
		}
		return buf.toString();
	}
	public static String getMD5String(String plainText){
		return encodeMD5(plainText);
	}
}
