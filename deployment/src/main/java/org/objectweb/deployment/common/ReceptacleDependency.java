package org.objectweb.deployment.common;

import org.objectweb.deployment.Dependency;

/**
 * Translated connection with bean attribute. 
 * 
 * <p>
 * http://www.omg.org/technology/documents/formal/components.htm Chapter 8
 * component implementations and assemblies
 */
public interface ReceptacleDependency extends Dependency {
}
