/*
 * Checks that ParallelProcess runs its processes together, lets the others finish when one fails,
 * and rethrows that failure.
 */
package org.objectweb.deployment.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Process;

public class ParallelProcessTest {

    @Test(timeout = 10000)
    public void processesRunTogetherAndAFailureStopsNoOtherButIsThrown() throws Exception {
        CountDownLatch secondRan = new CountDownLatch(1);
        CountDownLatch thirdRan = new CountDownLatch(1);
        // This blocks until the second process runs, so the test can pass only if the processes
        // run at the same time; run one after another, the first would wait until the timeout.
        Process waitsForSecond = () -> {
            try {
                secondRan.await();
            } catch (InterruptedException e) {
                throw new DeploymentException(e);
            }
        };
        Process fails = () -> {
            secondRan.countDown();
            throw new DeploymentException("second failed");
        };
        Process third = () -> thirdRan.countDown();

        DeploymentException failure = assertThrows(DeploymentException.class,
                () -> new ParallelProcess(new Process[] {waitsForSecond, fails, third}).execute());
        assertEquals("second failed", failure.getMessage());
        // A zero wait passes only if the third process had already run when execute threw.
        assertTrue(thirdRan.await(0, TimeUnit.SECONDS));
    }
}
