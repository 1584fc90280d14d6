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
	 * run() executes in the calling thread, so each process finishes before the next one begins. A
	 * failure is printed and the loop carries on.
	 */
	public void execute() throws DeploymentException {
		for (int i=0 ; i < processes.length ; i++) {
			processThreads[i] = new ProcessThread(processes[i],"process #"+i);
			processThreads[i].run();
			if (processThreads[i].getStatus() == ProcessThread.COMPLETED_ON_EXCEPTION)
			    System.err.println(processThreads[i].getCompletionStatus());
		}
	}
}
