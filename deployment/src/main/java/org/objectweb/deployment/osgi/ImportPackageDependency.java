/*
 * Matches a bundle's package import against the export-package attribute of a candidate unit:
 * resolveBy accepts a single PackageDeclaration or a Collection of them, and a unit satisfies the
 * import when one exported declaration equals the wrapped one and the wrapped one compares less
 * than or equal to it. The accessors and toString read from the same wrapped declaration, and
 * trace output is dropped.
 */
package org.objectweb.deployment.osgi;

import java.util.Collection;
import java.util.Iterator;

import org.objectweb.deployment.Attributes;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.common.AbstractDependency;

/**
 * Describes the import package dependency of a bundle.
 */
public class ImportPackageDependency extends AbstractDependency {

    /**
     * The required package; equals and compareTo on it decide every match.
     */
    private PackageDeclaration packageDeclaration;

    public ImportPackageDependency(
            final PackageDeclaration packageDeclaration) {
        this.packageDeclaration = packageDeclaration;
    }

    /**
     * @param attributes can be resolve by a list of constraints.
     * @return true if resolved false otherwise.
     */
    public boolean resolveBy(final Attributes attributes) {
        // The argument must be a Unit, or the cast throws ClassCastException; the key is the
        // lowercase export-package, and a missing attribute falls through to false.
        Object pcs = ((Unit) attributes).getAttribute("Export-Package".toLowerCase());
        if (pcs != null) {
            if (pcs instanceof Collection) {
                Iterator iterator = ((Collection) pcs).iterator();
                while (iterator.hasNext()) {
                    // Each element must be a PackageDeclaration; the first acceptable one ends the
                    // search, and mismatches only trace and move on.
                    PackageDeclaration pc = (PackageDeclaration) iterator.next();
                    if (packageDeclaration.equals(pc)) {
                        // Zero or a negative result accepts this export; a positive one rejects it
                        // but keeps scanning the remaining elements.
                        if (packageDeclaration.compareTo(pc) <= 0) {
                            trace(packageDeclaration + "<=" + pc + ":" + true);
                            return true;
                        } else {
                            trace(packageDeclaration + ">" + pc + ":" + false);
                        }
                    } else {
                        trace(packageDeclaration + "!=" + pc + ":" + false);
                    }
                }
            } else {
                if (pcs instanceof PackageDeclaration) {
                    PackageDeclaration pc = (PackageDeclaration) pcs;
                    if (packageDeclaration.equals(pc)) {
                        if (packageDeclaration.compareTo(pc) <= 0) {
                            trace(packageDeclaration + "<=" + pc + ":" + true);
                            return true;
                        } else {
                            trace(packageDeclaration + ">" + pc + ":" + false);
                        }
                    } else {
                        trace(packageDeclaration + "!=" + pc + ":" + false);
                    }
                } else {
                    // Any other non-null attribute type is rejected with this exception rather
                    // than treated as no match.
                    throw new IllegalArgumentException("bad import-package class");
                }
            }
        }
        return false;
    }

    /**
     * @return Returns the package name.
     */
    public String getPackage() {
        return packageDeclaration.getPackage();
    }

    public String getVersion() {
        return packageDeclaration.getSpecificationVersion();
    }

    /**
     * @return Returns the identification of the dependency.
     */
    public String toString() {
        return new StringBuffer("ImportPackageDependency{")
                .append(packageDeclaration.toString())
                .append("}").toString();
    }

    /**
     * Debug information; the message is currently discarded.
     *
     * @param msg string to present.
     */
    public void trace(String msg) {
    }
}
