package com.selmelin.image.download;

import com.selmelin.image.load.LoadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads http(s) URLs over the network and anything else as a local file path (file:// allowed).
 */
public class DefaultDownloader implements Downloader {

	@Override
	public byte[] download(LoadTask task) throws IOException {
		String url = task.url;
		InputStream in;
		int total;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			in = connection.getInputStream();
			// getContentLength gives -1 when the server sends no length, so onProgress may see a
			// total of -1.
			total = connection.getContentLength();
		} else {
			File file = new File(url.startsWith("file://") ? url.substring(7) : url);
			in = new FileInputStream(file);
			total = (int) file.length();
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				// Checked after each read, so a stop takes effect within one more chunk, and
				// finally still closes the stream.
				if (task.isStopped()) {
					return null;
				}
				out.write(buffer, 0, count);
				if (task.listener != null) {
					task.listener.onProgress(url, out.size(), total);
				}
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
