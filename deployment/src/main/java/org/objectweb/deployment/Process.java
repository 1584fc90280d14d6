package org.objectweb.deployment;

/**
 * A unit of deployment work; processes compose sequentially or in parallel.
 */
public interface Process {

    /** 
     * Execute the process
     * 
     * @throws DeploymentException
     */
    public void execute() throws DeploymentException;
    
}
