package org.objectweb.deployment.common;

import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Process;

public class ParallelProcess implements Process {

	private Process[] processes;
	private ProcessThread[] processThreads;
	
	/**
	 * The processes array must be non-null; its length fixes the number of worker slots.
	 */
	public ParallelProcess (Process[] processes) {
		this.processes = processes;
		this.processThreads = new ProcessThread[processes.length];
	}
	
	/**
	 * Every process runs in a thread of its own; execute returns when all of them have ended. A
	 * failure is printed, and does not stop the other processes; then the first one is thrown.
	 */
	public void execute() throws DeploymentException {
		DeploymentException failure = null;
		for (int i=0 ; i < processes.length ; i++) {
			processThreads[i] = new ProcessThread(processes[i],"process #"+i);
			processThreads[i].start();
		}
		for (int i=0 ; i < processes.length ; i++) {
			try {
				processThreads[i].join();
			} catch (InterruptedException e) {
				throw new DeploymentException(e);
			}
			if (processThreads[i].getStatus() == ProcessThread.COMPLETED_ON_EXCEPTION) {
			    System.err.println(processThreads[i].getCompletionStatus());
			    if (failure == null)
			        failure = new DeploymentException(processThreads[i].getCompletionStatus());
			}
		}
		if (failure != null)
			throw failure;
	}
}
