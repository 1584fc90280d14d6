package org.objectweb.deployment.common.impl.test;

import org.objectweb.deployment.Dependency;

/**
 * AbstractGDFTask calls createDependency once per added wrapper, in the order the wrappers were
 * added.
 */
public interface DependencyWrapper {
    /**
     * Creates a dependency from the wrapper
     */
    Dependency createDependency();

    /**
     * Setting the wrapper's field "mandatory"
     */
    void setMandatory(boolean mandatory);

    /**
     * Setting the wrapper's field "minimalCardinality"
     */
    void setMinimalCardinality(int cardinality);

    /**
     * Setting the wrapper's field "UpperNumber"
     */
    void setUpperNumber(int number);

}
