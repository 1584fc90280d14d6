/*
 * Dependency that resolves exactly when its wrapped dependency does not; its mandatory flag comes
 * from AbstractDependency, not from the wrapped one.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Dependency;

public class NotDependency  extends AbstractDependency {

    private Dependency dependency;
    
    public NotDependency(Dependency dependency) {
        this.dependency = dependency;
    }
    
    public boolean resolveBy(Attributes attr) {
        return (!dependency.resolveBy(attr));
    }
}
