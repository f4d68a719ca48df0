/*
 * Runs small tasks either on the Android main thread, through a lazily created main-looper
 * Handler, or in the background, as a new thread or in one of two five-thread pools.
 * BackgroundTask chains both: onPreExecute and onPostExecute are posted to the main thread, and
 * doInBackground runs in the background. DialogTask shows and dismisses its dialog in those two
 * callbacks.
 */
package com.umeng.socialize.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.utils.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一些快捷的线程操作辅助类.
 * <p>
 * 包括在主线程中执行, 和在后台固定数目的线程池中执行, 不应该执行长时间的任务.
 */
public class ThreadHelper {
	private static Handler mainHandler;
	/**
	 * False by default, so each execute call starts a fresh thread and neither pool is used.
	 */
	public static boolean useThreadPool = false;
	private static ExecutorService normalPool = Executors.newFixedThreadPool(5);
	private static ExecutorService priorityPool = Executors.newFixedThreadPool(5);

	/**
	 * 在主线程中执行
	 * <p>
	 * <p>
	 * 某些操作会触碰到ui, 不能直接在一个线程中执行, 则在主线程中执行
	 *
	 * @param runnable 需要执行的任务
	 */
	public static void runOnMainThread(final Runnable runnable) {
		if (null == mainHandler) {
			mainHandler = new Handler(Looper.getMainLooper());
		}

		mainHandler.post(runnable);
	}

	public static void execute(final Runnable runnable,final boolean priority){
		if(useThreadPool){
			if(priority){
				priorityPool.execute(runnable);
			}else {
				normalPool.execute(runnable);
			}
		}else {
			new Thread(runnable).start();
		}
	}


	/**
	 * 表示一个可以执行onPreExecute, doInBackground, onPostExecute的任务。doInBackground运行在后台线程中。
	 * 适用于通过访问互联网耗时较短的操作。
	 * 创建之后需要调用execute使任务开始执行
	 */
	public static abstract class BackgroundTask<Result> {
		protected abstract Result doInBackground();

		protected void onPreExecute() {
		}

		protected void onPostExecute(Result aResult) {
		}

		protected Runnable worker;

		public final BackgroundTask<Result> execute() {
			worker = new Runnable() {
				@Override
				public void run() {
					final Result result = doInBackground();
					// The result is handed back through the main thread, so onPostExecute may
					// touch UI.
					runOnMainThread(new Runnable() {
						@Override
						public void run() {
							onPostExecute(result);
						}
					});
				}
			};
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					onPreExecute();
				}
			});
			// When pooling is on, background tasks always go to the normal pool, since priority is
			// false here.
			ThreadHelper.execute(worker, false);
			return this;
		}
	}

	/**
	 * 表示一个带对话框的任务，在最终完成后会移除对话框。
	 * 适用于耗时较长，会阻塞用户操作的任务。
	 */
	public abstract static class DialogTask<T> extends BackgroundTask {
		Dialog dialog = null;

		public DialogTask(Context context) {
		}

		@Override
		protected void onPostExecute(Object o) {
			super.onPostExecute(o);
			DialogUtils.dismissDialog(dialog);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			DialogUtils.showDialog(dialog);
		}
	}
}
