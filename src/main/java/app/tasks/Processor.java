/*
 * Runs a Job at once on the calling thread; processed rises by one per onProcessed call.
 */
package app.tasks;

/**
 * Runs jobs for ProcessTask and counts the ones that finished.
 */
public class Processor {
    public int processed;

    public static void process(Processor processor, Job job) {
        job.run();
    }

    public void onProcessed() {
        processed++;
    }
}
