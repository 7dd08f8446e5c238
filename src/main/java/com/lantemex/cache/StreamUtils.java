/*
 * Copies an input stream into an output stream in 1024-byte chunks until end of stream, closing
 * neither stream.
 */
package com.lantemex.cache;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
	public static void copy(InputStream in, OutputStream out) throws IOException {
		int len = 0;
		byte[] buff = new byte[1024];
		while ((len = in.read(buff, 0, 1024)) != -1) {
			out.write(buff, 0, len);
		}
	}
}
