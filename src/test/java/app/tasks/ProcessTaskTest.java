/*
 * Checks that ProcessTask.run calls its job first and then the processor's onProcessed. It also
 * checks that an exception thrown by the job leaves run before onProcessed is called.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ProcessTaskTest {

    @Test
    public void runsJobThenReportsIt() {
        List<String> log = new ArrayList<>();
        Processor processor = new Processor() {
            @Override
            public void onProcessed() {
                log.add("processed");
            }
        };
        new ProcessTask(processor, () -> log.add("job")).run();
        assertEquals(List.of("job", "processed"), log);
    }

    @Test
    public void failedJobIsNotReported() {
        Processor processor = new Processor();
        try {
            new ProcessTask(processor, () -> { throw new IllegalStateException("boom"); }).run();
            fail();
        } catch (IllegalStateException expected) {
        }
        // processed staying 0 shows that nothing was reported after the job threw.
        assertEquals(0, processor.processed);
    }
}
