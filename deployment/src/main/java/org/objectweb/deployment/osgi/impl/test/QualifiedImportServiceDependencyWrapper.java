/*
 * Extends the service-import wrapper with a filter string and builds a qualified import-service
 * dependency from the service name and the filter. It redeclares mandatory, uppernumber and
 * minimalCardinality together with their setters. These fields hide the parent's copies, and the
 * overriding setters and createDependency use only these. An unset filter is passed as null.
 */
package org.objectweb.deployment.osgi.impl.test;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.osgi.QualifiedImportServiceDependency;

public class QualifiedImportServiceDependencyWrapper extends ImportServiceDependencyWrapper {
    protected String filterstr;
    
    public QualifiedImportServiceDependencyWrapper() {
    }
    
    public void setFilter(String filterstr) {
        this.filterstr = filterstr;
    }

    public Dependency createDependency() {
        AbstractDependency dep;

        // servicename is inherited and set through setService, so a missing service still aborts
        // the build.
        if (servicename == null) {
            throw new BuildException("service is missing");
        }
        dep = new QualifiedImportServiceDependency(servicename, filterstr);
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
        // Raising the flag lifts a zero or negative bound to 1, and clearing it drops the bound to
        // 0.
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
