package org.objectweb.deployment.contextaware;

import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Resolver;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.UnitRepository;

/**
 * The ContextAwareResolver is a Resolver whose resolution is not implemented:
 * both resolves methods return null.
 */
public class ContextAwareResolver implements Resolver {

    /**
     * Constructor
     */
    public ContextAwareResolver(UnitRepository unitRepository, Site targetSite) {
    }

    /**
     * Resolve an application.
     *
     * @param application
     * @return always null
     */
    public org.objectweb.deployment.Process resolves(Application application)
        throws DeploymentException {
        // A null Process tells callers such as AbstractGDFTask that there is nothing to execute.
        // The constructor keeps neither argument, so no repository or site is consulted.
        return null;
    }

    /**
     * Resolve an application together with some additional partial
     * dependencies.
     *
     * @param application
     * @param additionalPartialDependency
     * @return always null
     */
    public org.objectweb.deployment.Process resolves(Application application,
                            Dependency[] additionalPartialDependency)
        throws DeploymentException {
        // Additional partial dependencies are ignored as well.
        return null;

    }

}
