/*
 * Dependency that also reports a minimal and an upper cardinality.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Dependency;

public interface CardinalityDependency extends Dependency {

    public int getMinimalCardinality();
    
    public int getUpperNumber();
}
