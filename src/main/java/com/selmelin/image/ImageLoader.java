package com.selmelin.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.selmelin.ImageSource;
import com.selmelin.image.cache.CacheEntry;
import com.selmelin.image.load.LoadTask;
import com.selmelin.image.load.LoaderState;
import com.selmelin.image.state.LoadState;
import com.selmelin.log.Logger;
import com.selmelin.task.TaskExecutor;
import com.selmelin.task.TaskType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads local files and URLs into image views off the main thread, through a memory cache.
 */
public class ImageLoader {
	private static final LoaderState state = new LoaderState();
	private static final Map<String, ReentrantLock> locks = new HashMap<>();
	private static final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * The bitmap is decoded no larger than needed for the view, or for the screen before the view
	 * is laid out. A later call for the same view cancels this one. The listener, when given, is
	 * told on the main thread; its bitmap is null when loading failed.
	 */
	public static void load(final ImageView view, String path, ImageListener listener) {
		if (state.started.compareAndSet(false, true)) {
			state.configure();
		}
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
		int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
		String cacheKey = path + "_" + width + "x" + height;
		final String viewKey = String.valueOf(System.identityHashCode(view));
		state.keyCache.put(viewKey, cacheKey);
		if (listener != null) {
			listener.onStart(path);
		}
		CacheEntry entry = state.bitmapCache.get(cacheKey);
		if (entry != null) {
			state.keyCache.remove(viewKey);
			view.setImageBitmap(entry.bitmap);
			if (listener != null) {
				listener.onLoaded(path, entry.bitmap);
			}
			return;
		}
		ImageSource source = path != null && path.startsWith("http") ? ImageSource.NETWORK
				: ImageSource.FILE;
		final LoadTask task = new LoadTask(path, cacheKey, source,
				new LoadState(state.keyCache, viewKey, cacheKey), lockFor(path));
		task.listener = listener;
		task.width = width;
		task.height = height;
		TaskExecutor.execute(TaskType.IO, new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = loadBitmap(task);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (task.isStopped()) {
							return;
						}
						state.keyCache.remove(viewKey);
						view.setImageBitmap(bitmap);
						if (task.listener != null) {
							task.listener.onLoaded(task.url, bitmap);
						}
					}
				});
			}
		});
	}

	/**
	 * Tasks for the same URL share one lock, so the second finds the first one's bitmap cached.
	 */
	private static ReentrantLock lockFor(String url) {
		synchronized (state.monitor) {
			ReentrantLock lock = locks.get(url);
			if (lock == null) {
				lock = new ReentrantLock();
				locks.put(url, lock);
			}
			return lock;
		}
	}

	private static Bitmap loadBitmap(LoadTask task) {
		task.loadLock.lock();
		try {
			if (task.isStopped()) {
				return null;
			}
			CacheEntry entry = state.bitmapCache.get(task.cacheKey);
			if (entry != null) {
				task.source = ImageSource.MEMORY;
				return entry.bitmap;
			}
			byte[] data = state.downloader.download(task);
			if (data == null) {
				return null;
			}
			entry = new CacheEntry();
			entry.source = task.source;
			entry.bitmap = decode(data, task.width, task.height);
			if (entry.bitmap != null) {
				state.bitmapCache.put(task.cacheKey, entry);
			}
			Logger.debug("ImageLoader", "loaded " + task.url + " from " + task.source);
			return entry.bitmap;
		} catch (Throwable tr) {
			Logger.errorWithMessage("ImageLoader", "load failed " + task.url, tr);
			return null;
		} finally {
			task.loadLock.unlock();
		}
	}

	/**
	 * Halves the size while the picture still covers width x height.
	 */
	private static Bitmap decode(byte[] data, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= width
				&& options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
