package com.alipay.apmobilesecuritysdk.f;

/**
 * 工作线程实现类
 * 负责执行任务队列中的任务
 */
final class QueueWorker implements Runnable {

	// 所属执行器引用
	final SerialTaskRunner owner;

	QueueWorker(SerialTaskRunner owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			// 设置线程为默认优先级
			android.os.Process.setThreadPriority(0);

			// 循环执行所有任务
			while (true) {
				// Tasks run in insertion order. A task that throws ends the loop, and the
				// remaining tasks wait for the next execute. The queue is read, and the worker
				// given up once it is empty, under the runner's lock, so a task that execute adds
				// meanwhile either is taken here or starts a new worker.
				Runnable runnable;
				synchronized (owner) {
					if (owner.tasks.isEmpty()) {
						owner.thread = null;
						break;
					}
					runnable = owner.tasks.remove(0);
				}
				// Null tasks are skipped.
				if (runnable != null) {
					runnable.run();
				}
			}
		} catch (Exception e) {
			// 忽略异常
		} finally {
			// 重置线程引用, unless a newer worker has already taken its place
			synchronized (owner) {
				if (owner.thread == Thread.currentThread()) {
					owner.thread = null;
				}
			}
		}
	}
}
