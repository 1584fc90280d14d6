/*
 * Holds a service name and cardinality options set one at a time, and builds an import-service
 * dependency from them on demand. createDependency reads the fields as they stand, so the setters
 * are meant to be called first. The two cardinality setters call into each other to keep the
 * mandatory flag and the minimal cardinality consistent.
 */
package org.objectweb.deployment.osgi.impl.test;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.impl.test.DependencyWrapper;
import org.objectweb.deployment.osgi.ImportServiceDependency;

public class ImportServiceDependencyWrapper implements DependencyWrapper {
    protected String servicename;

    public ImportServiceDependencyWrapper() {
    }
    
    public void setService(String servicename) {
        this.servicename = servicename;
    }

    public Dependency createDependency() {
        AbstractDependency dep;

        // Without a service name there is nothing to import, so the build fails here.
        if (servicename == null) {
            throw new BuildException("service is missing");
        }
        dep = new ImportServiceDependency(servicename);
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
        // Trace: with a minimal cardinality of 0, setMandatory(true) calls
        // setMinimalCardinality(1), which sets mandatory back to true.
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
