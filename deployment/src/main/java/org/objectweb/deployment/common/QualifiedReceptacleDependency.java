package org.objectweb.deployment.common;

import org.objectweb.deployment.Dependency;

/**
 * Translated execution condition with attributes. Find object using
 * attributes.
 * 
 * http://www.omg.org/technology/documents/formal/components.htm Chapter 8
 * component implementations and assemblies
 */
public interface QualifiedReceptacleDependency extends Dependency {
}
