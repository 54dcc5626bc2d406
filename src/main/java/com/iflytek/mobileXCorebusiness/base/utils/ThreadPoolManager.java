/*
 * Holds one process-wide executor for background work, configured once in the static initializer
 * and exposed as a public constant; the class itself cannot be instantiated.
 */
package com.iflytek.mobileXCorebusiness.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公共线程池，用于日志写文件等后台任务
 */
public final class ThreadPoolManager {

	private static final int CORE_POOL_SIZE = 2;
	private static final int MAX_POOL_SIZE = 4;
	private static final long KEEP_ALIVE_SECONDS = 30;

	/**
	 * 任务按提交顺序排队，空闲线程超时后退出；线程为守护线程，不阻止进程退出
	 */
	public static final ExecutorService EXECUTOR;

	static {
		// With an unbounded LinkedBlockingQueue, the pool only grows past the two core threads
		// when the queue refuses a task. This queue has no set capacity, so in practice at most
		// two threads run tasks and the rest wait in the queue.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
				KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadFactory() {
					private final AtomicInteger mCount = new AtomicInteger(1);

					@Override
					public Thread newThread(Runnable r) {
						// The counter starts at 1, so threads are named #1, #2 and so on over the
						// pool's life.
						Thread thread = new Thread(r, "ThreadPoolManager #" + mCount.getAndIncrement());
						thread.setDaemon(true);
						return thread;
					}
				});
		// Lets even core threads exit after 30 idle seconds, so an idle pool holds no threads.
		executor.allowCoreThreadTimeOut(true);
		EXECUTOR = executor;
	}

	private ThreadPoolManager() {
	}
}
