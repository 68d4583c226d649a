/*
 * Mutable pair of strings with setters for both fields and a getter only for first.
 */
package com.alipay.sdk.util;

public class StringHolder {

	private String first;

	private String second;


	public String getFirst() {
		return first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public void setFirst(String first) {
		this.first = first;
	}

}
