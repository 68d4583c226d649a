/*
 * Runs one old-log sweep of its cleaner on whatever thread executes it, passing any exception to
 * the static logger instead of letting it escape.
 */
package app.log;

final class CleanTask implements Runnable{
	final LogCleaner cleaner;
	
	CleanTask(LogCleaner cleaner){
		this.cleaner=cleaner;
	}

	@Override
	public final void run() {
		try{
			cleaner.cleanOldLogs();
		}catch(Exception e){
			Logger.logException(e);
		}
	}
}
