/*
 * Implements Resolver with a no-argument constructor and two resolves overloads that each return
 * null without reading the application or the extra dependencies.
 */
package org.objectweb.deployment.impl;

import org.objectweb.deployment.Application;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Resolver;

public class BasicResolver implements Resolver {

    public BasicResolver() {
    }

    /**
     * Callers that check for null, as AbstractGDFTask.execute does, skip execution.
     */
    public org.objectweb.deployment.Process resolves(Application application)
        throws DeploymentException {
        return null;
    }

    public org.objectweb.deployment.Process resolves(Application application,
                            Dependency[] additionalPartialDependency)
        throws DeploymentException {
        return null;
    }

}
