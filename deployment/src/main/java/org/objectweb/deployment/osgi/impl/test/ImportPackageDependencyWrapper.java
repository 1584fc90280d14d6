/*
 * Collects a package name, an optional version and cardinality settings through setters, and turns
 * them into an import-package dependency when createDependency is called. The setters only store
 * values, so createDependency should run after them because it reads whatever the fields hold at
 * that moment. setMandatory and setMinimalCardinality keep the flag and the lower bound in step.
 */
package org.objectweb.deployment.osgi.impl.test;

import org.apache.tools.ant.BuildException;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.common.AbstractDependency;
import org.objectweb.deployment.common.impl.test.DependencyWrapper;
import org.objectweb.deployment.osgi.ImportPackageDependency;
import org.objectweb.deployment.osgi.PackageDeclaration;

public class ImportPackageDependencyWrapper implements DependencyWrapper {
    String packagename, versionstr;

    public ImportPackageDependencyWrapper() {
    }
    
    public void setPackage(String packagename) {
        this.packagename = packagename;
    }

    public void setVersion(String versionstr) {
        this.versionstr = versionstr;
    }

    public Dependency createDependency() {
        AbstractDependency dep;

        // A missing package aborts the build, but a null version goes to the package declaration
        // unchanged.
        if (packagename == null) {
            throw new BuildException("package is missing");
        }
        dep = new ImportPackageDependency(new PackageDeclaration(packagename, versionstr));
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
        // For example, setMinimalCardinality(0) followed by setMandatory(true) raises the bound to
        // 1, while setMandatory(false) always forces it to 0.
        if (mandatory && minimalCardinality < 1) {
            setMinimalCardinality(1);
        }
        if (!mandatory) {
            setMinimalCardinality(0);
        }
    }

    public void setMinimalCardinality(int minimalCardinality) {
        this.minimalCardinality = minimalCardinality;
        // The flag follows the bound, so 0 or any negative value makes the dependency optional.
        mandatory = minimalCardinality > 0;
    }

    public void setUpperNumber(int uppernumber) {
        this.uppernumber = uppernumber;
    }
}
