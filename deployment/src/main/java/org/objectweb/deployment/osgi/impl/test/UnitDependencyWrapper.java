/*
 * Builds a plain unit dependency from an identifier plus cardinality options collected through
 * setters. createDependency reads the current field values, so it belongs after all setter calls.
 * The mandatory flag and the minimal cardinality update each other, so whichever setter is called
 * last decides both.
 */
package org.objectweb.deployment.osgi.impl.test;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.UnitDependency;
import org.objectweb.deployment.common.impl.test.DependencyWrapper;

public class UnitDependencyWrapper implements DependencyWrapper {
    String id;

    public UnitDependencyWrapper() {
    }
    
    public void setId(String id) {
        this.id = id;
    }

    public Dependency createDependency() {
        AbstractDependency dep;

        // The identifier is the only required attribute, and its absence fails the build.
        if (id == null) {
            throw new BuildException("id is missing");
        }
        dep = new UnitDependency(id);
        dep.setMandatory(mandatory);
        dep.setMinimalCardinality(minimalCardinality);
        dep.setUpperNumber(uppernumber);
        
        return dep;
    }

    boolean mandatory = true;
    protected int uppernumber = 1;
    protected int minimalCardinality = 1;

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        // Example: setMandatory(false) then setMandatory(true) moves the bound from 0 back to 1.
        if (mandatory && minimalCardinality < 1) {
            setMinimalCardinality(1);
        }
        if (!mandatory) {
            setMinimalCardinality(0);
        }
    }

    public void setMinimalCardinality(int minimalCardinality) {
        this.minimalCardinality = minimalCardinality;
        // Any positive bound, such as 3, marks the dependency mandatory.
        mandatory = minimalCardinality > 0;
    }

    public void setUpperNumber(int uppernumber) {
        this.uppernumber = uppernumber;
    }
}
