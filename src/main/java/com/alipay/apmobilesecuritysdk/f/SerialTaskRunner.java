/*
 * Singleton that runs submitted tasks one at a time on a background thread; execute queues each
 * task under the instance lock and starts a QueueWorker only when thread is null.
 */
package com.alipay.apmobilesecuritysdk.f;

import java.util.LinkedList;

/**
 * 串行任务执行器 - 单例模式
 * 在单线程中按顺序执行添加的任务
 */
public final class SerialTaskRunner {

	// 单例实例
	private static SerialTaskRunner instance = new SerialTaskRunner();

	// 工作线程
	Thread thread = null;

	// 任务队列
	LinkedList<Runnable> tasks = new LinkedList<Runnable>();

	/**
	 * 获取单例实例
	 */
	public static SerialTaskRunner getInstance() {
		return instance;
	}

	/**
	 * 执行任务
	 */
	public final synchronized void execute(Runnable runnable) {
		this.tasks.add(runnable);
		if (this.thread == null) {
			this.thread = new Thread(new QueueWorker(this));
			this.thread.start();
		}
	}
}
