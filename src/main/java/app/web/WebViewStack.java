/*
 * Stack of WebContainerViews with push, pop and a destroyAll that calls destroy on every held
 * view.
 */
package app.web;

import java.util.Stack;

public class WebViewStack {
	private Stack<WebContainerView> views = new Stack<WebContainerView>();

	/**
	 * Popping an empty stack throws EmptyStackException.
	 */
	public WebContainerView pop() {
		return this.views.pop();
	}

	public void push(WebContainerView view) {
		this.views.push(view);
		return;
	}

	public boolean isEmpty() {
		return this.views.isEmpty();
	}

	public void destroyAll() {
		if (this.isEmpty()) {
			return;
		}
		// Iterates from bottom to top, then empties the stack.
		for (WebContainerView wcv : this.views) {
			wcv.destroy();
		}
		this.views.clear();
		return;
	}
}
