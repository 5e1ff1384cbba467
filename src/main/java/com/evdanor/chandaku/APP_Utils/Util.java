/*
 * Computes a whole stream's MD5 as 32 lowercase hex characters. The caller must close the stream.
 */
package com.evdanor.chandaku.APP_Utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Utility class which is used for generating md5 sum of a given file.
 *
 */
public class Util {
	private static char[] hexDigits = "0123456789abcdef".toCharArray();

	public static String md5(InputStream is) throws IOException {
		String md5 = "";
		try {
			byte[] bytes = new byte[4096];
			int read = 0;

			MessageDigest digester = MessageDigest.getInstance("MD5");

			while ((read = is.read(bytes)) != -1) {
				digester.update(bytes, 0, read);
			}

			byte[] digest = digester.digest();
			StringBuilder sb = new StringBuilder(32);

			for (byte b : digest) {
				// Writes the high nibble, then the low one. The mask drops sign extension, so byte
				// 0xA3 (-93) gives 'a' then '3'.
				sb.append(hexDigits[(b >> 4) & 0x0f]);
				sb.append(hexDigits[b & 0x0f]);
			}
			md5 = sb.toString();
			return md5;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}
}
