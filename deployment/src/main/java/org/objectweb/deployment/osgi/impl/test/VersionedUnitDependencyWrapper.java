/*
 * Builds a versioned unit dependency from an identifier, an optional version and cardinality
 * settings. Setters only record values, and createDependency combines them when it is called, so
 * it must come after the setters. The two cardinality setters keep the mandatory flag consistent
 * with the lower bound.
 */
package org.objectweb.deployment.osgi.impl.test;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.impl.test.DependencyWrapper;
import org.objectweb.deployment.osgi.VersionedUnitDependency;

public class VersionedUnitDependencyWrapper implements DependencyWrapper {
    private String version;
    private String id;
    
    public VersionedUnitDependencyWrapper() {
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }

    public Dependency createDependency() {
        AbstractDependency dep;

        // The identifier is required, while the version has a fallback.
        if (id == null) {
            throw new BuildException("id is missing");
        }
        if (version == null) {
            // The default is written into the field itself, so later calls also see "0.0.0" unless
            // setVersion is called again.
            version = "0.0.0";
        }
        dep = new VersionedUnitDependency(id, version);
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
        // Example: after setMinimalCardinality(-1), setMandatory(true) resets the bound to 1.
        if (mandatory && minimalCardinality < 1) {
            setMinimalCardinality(1);
        }
        if (!mandatory) {
            setMinimalCardinality(0);
        }
    }

    public void setMinimalCardinality(int minimalCardinality) {
        this.minimalCardinality = minimalCardinality;
        mandatory = minimalCardinality > 0;
    }

    public void setUpperNumber(int uppernumber) {
        this.uppernumber = uppernumber;
    }
}
