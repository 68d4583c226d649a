/*
 * Holds a success flag and result code, defaulting to failure and empty.
 */
package app.model;

public class BaseResult {
    public boolean success = false;
	public String resultCode = "";
}
