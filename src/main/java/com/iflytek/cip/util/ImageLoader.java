/*
 * Loads local image files into ImageViews through one shared instance. loadImage serves from a
 * memory LRU cache when it can. Otherwise it queues a decode task and submits a worker that takes
 * one task from the queue: from the front for FIFO, from the back for LIFO. Decoded bitmaps are
 * cached and posted to the main thread, where the view's tag decides whether it still wants that
 * path.
 */
package com.iflytek.cip.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：后台线程按队列顺序（先进先出或后进先出）解码，内存缓存，加载完成后显示到 ImageView
 */
public class ImageLoader {

	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final ExecutorService pool;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final Type type;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, Type type) {
		this.type = type;
		this.pool = Executors.newFixedThreadPool(threadCount);
		// The budget is one eighth of the heap limit in bytes, matching sizeOf's byte count; a 256
		// MB limit allows 32 MB of bitmaps.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
	}

	public static ImageLoader getInstance() {
		return getInstance(1, Type.LIFO);
	}

	/**
	 * Thread count and order matter only on the first call; later calls return the existing
	 * instance unchanged.
	 */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	/**
	 * 显示本地路径 path 的图片
	 */
	public void loadImage(final String path, final ImageView imageView) {
		// Tagging the view with its latest path lets a late result for an older path be dropped
		// when the view has been reused.
		imageView.setTag(path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap decoded = ImageUtil.readBitmap(path);
					if (decoded == null) {
						// A failed decode leaves the view showing whatever it had.
						return;
					}
					cache.put(path, decoded);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(decoded);
							}
						}
					});
				}
			});
		}
		// One worker is submitted per queued task, so every task is taken; with LIFO the newest
		// request is decoded first.
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					task = type == Type.FIFO ? tasks.pollFirst() : tasks.pollLast();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}
}
