package org.objectweb.deployment.osgi.impl;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.UnitStatus;
import org.objectweb.deployment.osgi.PackageDeclaration;
import org.osgi.framework.Bundle;

/**
 * A bundle deployed on a gateway: its id is the bundle's location, its attributes are its manifest
 * headers, export-package being parsed into a List of PackageDeclaration.
 */
public class DeployedBundleUnit extends BundleUnit implements DeployedUnit {
    private Bundle bundle;
    private int status;

    public DeployedBundleUnit(Bundle bundle) {
        super(bundle.getLocation(), headers(bundle));
        this.bundle = bundle;
        switch (bundle.getState()) {
        case Bundle.ACTIVE:
            status = UnitStatus.ACTIVE;
            break;
        case Bundle.INSTALLED:
            status = UnitStatus.INSTALLED;
            break;
        case Bundle.UNINSTALLED:
            status = UnitStatus.UNINSTALLED;
            break;
        default:
            status = UnitStatus.STOPPED;
        }
    }

    /**
     * A unit known by its attributes alone; its id is its bundle-updatelocation.
     */
    public DeployedBundleUnit(Map attributes, int status) {
        super(attributes.get("bundle-updatelocation"), attributes);
        this.status = status;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A deployed bundle's imports are already wired by the framework.
     */
    public Dependency[] getDependencies() {
        return null;
    }

    private static Map headers(Bundle bundle) {
        Map headers = new HashMap();
        Dictionary dictionary = bundle.getHeaders();
        for (Enumeration keys = dictionary.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            headers.put(key.toLowerCase(), dictionary.get(key));
        }
        String exports = (String) headers.get("export-package");
        if (exports != null)
            headers.put("export-package", exportedPackages(exports));
        return headers;
    }

    /**
     * Parses an Export-Package header: clauses of package names sharing their parameters, the
     * version given by version= or specification-version=.
     */
    private static List exportedPackages(String header) {
        List packages = new ArrayList();
        String[] clauses = split(header, ',');
        for (int c = 0; c < clauses.length; c++) {
            List names = new ArrayList();
            String version = null;
            String[] parts = split(clauses[c], ';');
            for (int p = 0; p < parts.length; p++) {
                int eq = parts[p].indexOf('=');
                if (eq == -1) {
                    names.add(parts[p].trim());
                } else {
                    String key = parts[p].substring(0, eq).trim();
                    if (key.equals("version") || key.equals("specification-version"))
                        version = parts[p].substring(eq + 1).replace('"', ' ').trim();
                }
            }
            for (int n = 0; n < names.size(); n++)
                packages.add(new PackageDeclaration((String) names.get(n), version));
        }
        return packages;
    }

    /**
     * Splits on the separator where it stands outside double quotes.
     */
    private static String[] split(String text, char separator) {
        List pieces = new ArrayList();
        boolean quoted = false;
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == separator && !quoted) {
                pieces.add(text.substring(start, i));
                start = i + 1;
            }
        }
        pieces.add(text.substring(start));
        return (String[]) pieces.toArray(new String[pieces.size()]);
    }
}
