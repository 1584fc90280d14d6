/*
 * Marker type: a Dependency that adds no methods of its own.
 */
package org.objectweb.deployment.common;

import org.objectweb.deployment.Dependency;

public interface FacetDependency extends Dependency {
}
