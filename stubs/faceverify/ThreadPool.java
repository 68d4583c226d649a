/*
 * Stand-in for the face SDK's background executor (faceverify.ThreadPool): one worker thread, so the
 * log tasks FaceLogger submits run in the order they were submitted.
 */
package faceverify;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
}
