/*
 * Dependency resolved only when every child resolves the given attributes, stopping at the first
 * child that fails; it is mandatory if any child is. With an empty child array resolveBy returns
 * true and isMandatory returns false.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Dependency;

public class ConjunctionDependency  implements Dependency {
    
    private Dependency[] dependencies;
    
    public ConjunctionDependency(Dependency[] deps) {
        dependencies = deps;
    }
    
    public boolean resolveBy(Attributes attr) {
        for (int i = 0; i < dependencies.length; ++i) {
            if (!dependencies[i].resolveBy(attr)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Mandatory when one of the children is.
     */
    public boolean isMandatory() {
        for (int i = 0; i < dependencies.length; ++i) {
            if (dependencies[i].isMandatory()) {
                return true;
            }
        }
        return false;
    }
}
