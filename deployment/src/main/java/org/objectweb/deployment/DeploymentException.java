/*
 * Checked exception for deployment failures; each constructor passes its message and cause
 * straight to Exception.
 */
package org.objectweb.deployment;

public class DeploymentException extends Exception {

    public DeploymentException() {
        super();
    }
    
    public DeploymentException(String message) {
        super(message);
    }
    
    public DeploymentException(Throwable t) {
        super(t);
    }
    
    public DeploymentException(String message, Throwable t) {
        super(message, t);
    }
}
