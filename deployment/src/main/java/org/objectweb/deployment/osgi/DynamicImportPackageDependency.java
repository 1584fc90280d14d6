package org.objectweb.deployment.osgi;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.objectweb.deployment.Attributes;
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
        // export-package holds a Collection of PackageDeclaration, or a single one.
        Object dps = attributes.getAttribute("export-package");
        if (dps != null) {
            Iterator iter = (dps instanceof Collection) ? ((Collection) dps).iterator() : Collections.singleton(dps).iterator();
            while (iter.hasNext()) {
                // This is a plain prefix test: the pattern org.foo matches org.foo.bar and also
                // org.foobar.
                if (((PackageDeclaration) iter.next()).getPackage().startsWith(dynamicPackagePattern)) {
                    return true;
                }
            }
        }
        return false;
    }
}
