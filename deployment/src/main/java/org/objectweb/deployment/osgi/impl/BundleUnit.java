package org.objectweb.deployment.osgi.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.osgi.ImportPackageDependency;
import org.objectweb.deployment.osgi.PackageDeclaration;

/**
 * A bundle described by its attributes, as the bundle repository's index gives them. Attribute
 * names are kept in lower case and looked up without regard to case, as OSGi headers are;
 * export-package and import-package hold Lists of PackageDeclaration.
 */
public class BundleUnit implements Unit {
    private Object id;
    private Map attributes = new TreeMap();

    public BundleUnit(Object id, Map attributes) {
        this.id = id;
        for (Iterator iter = attributes.keySet().iterator(); iter.hasNext();) {
            String name = (String) iter.next();
            this.attributes.put(name.toLowerCase(), attributes.get(name));
        }
    }

    public Object getId() {
        return id;
    }

    public String[] getAttributeNames() {
        return (String[]) attributes.keySet().toArray(new String[0]);
    }

    public Object getAttribute(String name) {
        return attributes.get(name.toLowerCase());
    }

    public Object[] getAttributes(String name) {
        Object o = getAttribute(name);
        return (o instanceof Collection)?((Collection) o).toArray(new Object[0]):new Object[] {o};
    }

    /**
     * One ImportPackageDependency for each imported package.
     */
    public Dependency[] getDependencies() {
        List dependencies = new ArrayList();
        Object imports = getAttribute("import-package");
        if (imports instanceof Collection) {
            for (Iterator iter = ((Collection) imports).iterator(); iter.hasNext();)
                dependencies.add(new ImportPackageDependency((PackageDeclaration) iter.next()));
        }
        return (Dependency[]) dependencies.toArray(new Dependency[dependencies.size()]);
    }

    public Unit[] getUnits() {
        return null;
    }

    /**
     * Units with the same id stand for the same bundle, whether in a repository or deployed.
     */
    public boolean equals(Object obj) {
        return (obj instanceof BundleUnit) && (id != null) && id.equals(((BundleUnit) obj).getId());
    }

    public int hashCode() {
        return (id == null) ? 0 : id.hashCode();
    }

    /**
     * The attributes, one "name: value" a line.
     */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        for (Iterator iter = attributes.keySet().iterator(); iter.hasNext();) {
            Object name = iter.next();
            buf.append(name).append(": ").append(attributes.get(name)).append(iter.hasNext() ? "\n" : "");
        }
        return buf.toString();
    }
}
