/*
 * Runs a given Process and reports failure as a DeploymentException.
 */
package org.objectweb.deployment;

public interface Deployer {
	public void execute(Process process) throws DeploymentException;
}
