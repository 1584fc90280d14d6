package org.objectweb.deployment;

public interface Resolver {

    /**
     * Create a new process to resolve the dependencies (if necessary) of a given
     * application.
     * <p>The resolution process shall be effective without the execution of the
     * returned <code>Process</code>.
     * </p>
     */
    public Process resolves(Application app) throws DeploymentException;
    
    /**
     * Same as the single-argument form, but resolves only the given dependencies.
     */
    public Process resolves(Application app, Dependency[] deps) throws DeploymentException;
}
