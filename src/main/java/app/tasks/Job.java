/*
 * A single argument-free unit of work that Processor.process runs.
 */
package app.tasks;

public interface Job {
    void run();
}
