package cn.elveza.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Drives a page's horizontal ProgressBar: it creeps toward the progress the page reports, runs
 * to the end at 100 and then hides.
 */
public class SlowlyProgressBar {

	private ProgressBar progressBar;
	private ValueAnimator animator;
	private int target;

	public SlowlyProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
		progressBar.setMax(100);
	}

	public void onProgressStart() {
		if (progressBar == null) {
			return;
		}
		cancel();
		target = 0;
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	public void onProgressChange(int newProgress) {
		if (progressBar == null || newProgress <= target) {
			return;
		}
		target = Math.min(newProgress, 100);
		cancel();
		progressBar.setVisibility(View.VISIBLE);
		int from = progressBar.getProgress();
		animator = ValueAnimator.ofInt(from, target);
		// the last stretch runs quickly, the rest slowly
		animator.setDuration(target == 100 ? 200 : 10L * (target - from) + 300);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (progressBar != null) {
					progressBar.setProgress((Integer) animation.getAnimatedValue());
				}
			}
		});
		if (target == 100) {
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					if (progressBar != null && target == 100) {
						progressBar.setVisibility(View.GONE);
					}
				}
			});
		}
		animator.start();
	}

	private void cancel() {
		if (animator != null) {
			animator.removeAllListeners();
			animator.removeAllUpdateListeners();
			animator.cancel();
			animator = null;
		}
	}

	public void destroy() {
		cancel();
		progressBar = null;
	}
}
