/*
 * Collects a stream's bytes into memory and decodes them once as UTF-8, so a character split
 * between two reads stays whole.
 */
package net.priralia.android.ui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ClientServerIO {

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String readStringFromInputStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		try {
			// Copies only as many bytes as each read reports.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}
}
