/*
 * Runs its processes one after another in array order; the first DeploymentException propagates
 * and the remaining processes are not run.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Process;

public class SequentialProcess implements Process {

	private Process[] processes;
	public SequentialProcess(Process[] processes) {
		this.processes = processes;
	}
	
	public void execute() throws DeploymentException {
		for (int i=0 ; i < processes.length ; i++)
			processes[i].execute();
	}
}
