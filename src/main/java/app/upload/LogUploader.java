package app.upload;

/**
 * Sends one log; true when the receiver took it.
 */
public interface LogUploader {
    boolean upload(String content);
}
