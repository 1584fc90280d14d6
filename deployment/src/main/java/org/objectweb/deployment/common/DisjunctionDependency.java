/*
 * Dependency resolved when at least one child resolves the attributes, returning at the first
 * success; it is mandatory if any child is. With an empty child array both resolveBy and
 * isMandatory return false.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Dependency;

public class DisjunctionDependency  implements Dependency {
    
    private Dependency[] dependencies;
    
    public DisjunctionDependency(Dependency[] deps) {
        dependencies = deps;
    }
    
    public boolean resolveBy(Attributes attr) {
        for (int i = 0; i < dependencies.length; ++i) {
            if (dependencies[i].resolveBy(attr)) {
                return true;
            }
        }
        return false;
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
