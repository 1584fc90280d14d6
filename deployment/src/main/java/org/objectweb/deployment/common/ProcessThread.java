/*
 * Thread that runs one Process and records the outcome: status moves from INITIAL to RUNNING, then
 * to COMPLETED_ON_SUCCESS or, if a DeploymentException is thrown, to COMPLETED_ON_EXCEPTION, with
 * the exception's message kept for callers to read after joining.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Process;

class ProcessThread extends Thread {
	public static final int INITIAL = 0;
	public static final int RUNNING = 1;
	public static final int COMPLETED_ON_EXCEPTION = 2;
	public static final int COMPLETED_ON_SUCCESS = 3;
	
	private Process process;
	private String name;
	private int status;
	private String completionStatus;
	
	public ProcessThread (Process process) {
		this.process = process;
		status = INITIAL;
	}
	
	public ProcessThread (Process process , String name) {
        this.process = process;
	    this.name = name;
	    status = INITIAL;
	}
	
	public void run() {
		status = RUNNING;
		// Gives the thread the name passed at construction once it starts running.
		setName(name);
		try {
			process.execute();
		} catch (DeploymentException e) {
			e.printStackTrace();
			status = COMPLETED_ON_EXCEPTION;
			completionStatus = e.getMessage();
			return;
		}
		status = COMPLETED_ON_SUCCESS;
		return;
	}
	
	public int getStatus() {
	    return status;
 	}

	public String getCompletionStatus() {
	    return completionStatus;
	}  
}
