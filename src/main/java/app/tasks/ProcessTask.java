/*
 * Bundles a processor and a job as a Runnable that processes the job, then notifies the processor.
 */
package app.tasks;

public final class ProcessTask
    implements Runnable {
    public ProcessTask(Processor processor, Job job) {
        this.processor = processor;
        this.job = job;
    }

    @Override
    public final void run()
    {
        Processor.process(processor, job);
        // Reached only if process returns normally; an exception from it skips this callback.
        processor.onProcessed();
    }

    public final Processor processor;
    public final Job job;
}
