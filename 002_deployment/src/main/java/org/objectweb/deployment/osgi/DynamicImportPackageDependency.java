package org.objectweb.deployment.osgi;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.common.AbstractDependency;

/**
 * Describes the dynamic import-package dependency of a bundle.
 */
public class DynamicImportPackageDependency extends AbstractDependency {
    private String dynamicPackagePattern;

    public DynamicImportPackageDependency(String dynamicPackagePattern) {
        this.dynamicPackagePattern = dynamicPackagePattern;
    }

    /**
     * @param attributes can be resolve by a list of constraints.
     * @return true if resolved false otherwise.
     */
    public boolean resolveBy(final Attributes attributes) {
        // The attributes must be a Unit and Export-Package must hold a String[]; other types throw
        // ClassCastException.
        String[] dps = (String[]) ((Unit) attributes).getAttribute("Export-Package");
        if (dps != null) {
            for (int i = 0; i < dps.length; i++) {
                // This is a plain prefix test: the pattern org.foo matches org.foo.bar and also
                // org.foobar.
                if (dps[i].startsWith(dynamicPackagePattern)) {
                    return true;
                }
            }
        }
        return false;
    }
}
