/*
 * Exposes an OSGi framework as a deployment Site: it reports attributes and deployed units, and
 * runs install, start, stop, uninstall and update on bundles. Both constructors call init() first,
 * which builds the synchronized attribute map and the daemon refresh thread. They then fill the
 * attributes, set the id and start the thread last. The thread stores the JVM's free memory under
 * vm.memory.free every refreshInterval milliseconds until end() sets stop. Lifecycle calls go to
 * the BundleContext, or to the Bundle held by a DeployedBundleUnit, with any BundleException
 * wrapped in a DeploymentException. The find methods search getDeployedUnits() through a new
 * SiteFinderImpl on each call.
 */
package org.objectweb.deployment.osgi.impl;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.objectweb.deployment.Dependency;
import org.objectweb.deployment.DeployedApplication;
import org.objectweb.deployment.DeployedUnit;
import org.objectweb.deployment.DeploymentException;
import org.objectweb.deployment.Site;
import org.objectweb.deployment.Unit;
import org.objectweb.deployment.UnitStatus;
import org.objectweb.deployment.common.LdapFilterDependency;
import org.objectweb.deployment.finder.SiteFinder;
import org.objectweb.deployment.finder.impl.SiteFinderImpl;
import org.objectweb.deployment.osgi.PackageDeclaration;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class OSGiGatewaySite implements Site, Runnable, SiteFinder{
    /**
     * Milliseconds that run sleeps between memory samples; init sets it to 1000, and run reads it
     * again before each sleep.
     */
    private long refreshInterval;
    private Thread thread;
    /**
     * Framework property keys whose values the bundle-context constructor copies into attributes;
     * a key the framework does not define is stored with a null value.
     */
    private static final String[] FWAttributes = new String[]{
        "org.osgi.framework.executionenvironment",
        "org.osgi.framework.language",
        "org.osgi.framework.os.name",
        "org.osgi.framework.os.version",
        "org.osgi.framework.processor",
        "org.osgi.framework.vendor",
        "org.osgi.framework.version"
    };
    private String id;
    private BundleContext bundleContext;
private Map attributes;
/**
 * Volatile so that the refresh thread sees the write made by end() and leaves its loop.
 */
private volatile boolean stop;
    // units installed on a site with no bundle context
    private List installed = new ArrayList();

    /**
     * bundleContext must be non-null, since the attribute loop calls getProperty on it before
     * anything else.
     */
    public OSGiGatewaySite(BundleContext bundleContext) {
        init();
        this.bundleContext = bundleContext;
        for (int i = 0; i < FWAttributes.length; i++)
            attributes.put(FWAttributes[i], bundleContext.getProperty(FWAttributes[i]));
        try {
            // InetAddress.toString gives "name/address", so the id reads "gw@" followed by that
            // text; if the local host cannot be resolved, the id falls back to unknown_gw, the
            // same id the Properties constructor uses.
            id = new StringBuffer("gw@").append(InetAddress.getLocalHost()).toString();
        } catch (UnknownHostException e) {
            id = "unknown_gw";
            e.printStackTrace();
        }
        thread.start();
    }

    /**
     * With no bundle context, install keeps the unit as deployed, the other lifecycle methods only
     * log, and getDeployedUnits reports the fixed system bundle, then the units installed since.
     */
    public OSGiGatewaySite(Properties properties) {
        init();
        // Keys must be Strings or the cast fails. Because this runs after init, a property named
        // org.objectweb.deployment.platform replaces the "osgi" value set there.
        for (Iterator iter = properties.keySet().iterator(); iter.hasNext();) {
            String key = (String) iter.next();
            attributes.put(key, properties.get(key));
        }
        id = "unknown_gw";
        thread.start();
    }

    private void init() {
        // the refresh thread writes while callers read
        attributes = Collections.synchronizedMap(new HashMap());
        // getDependencies filters on this attribute, so it has to be present on every site.
        attributes.put("org.objectweb.deployment.platform", "osgi");
        refreshInterval = 1000;
        thread = new Thread(this);
        // a site dropped without end() does not keep the JVM alive
        thread.setDaemon(true);
    }

    public Object getId() {
        return id;
    }

    /**
     * Interrupts are swallowed and the loop continues. stop is checked only after each sleep, so
     * after end() the thread can run for up to one more refreshInterval.
     */
    public void run() {
        Runtime runtime = Runtime.getRuntime();
        while (!stop) {
            attributes.put("vm.memory.free", Long.valueOf(runtime.freeMemory()));
            try {
                Thread.sleep(refreshInterval);
            } catch (InterruptedException ie) {
                
            }
        }
    }

    public void end() {
        stop = true;
    }

    public void finalize() {
        end();
    }

    /**
     * With a context, the result holds one DeployedBundleUnit per bundle, in the order getBundles
     * returns them, in a new array on every call.
     */
    public DeployedUnit[] getDeployedUnits() {
        if (bundleContext == null) {
            // Without a bundle context, only a stand-in system bundle is reported
            Map map = new HashMap();
            // Keys are lowercased header names; install uses the same lowercased key to store a
            // unit's id.
            map.put("Bundle-UpdateLocation".toLowerCase(), "osgi:system");
            map.put("Bundle-Description".toLowerCase(), "This bundle is system specific; it implements various system services.");
            map.put("Bundle-Name".toLowerCase(), "System Bundle");
            map.put("Bundle-Version".toLowerCase(), "1.0.0");
            List pkgs = new ArrayList();
            pkgs.add(new PackageDeclaration("org.osgi.framework", "1.2.0"));
            pkgs.add(new PackageDeclaration("org.osgi.service.packageadmin", "1.2.0"));
            pkgs.add(new PackageDeclaration("org.osgi.service.startlevel", "1.2.0"));
            map.put("Export-Package".toLowerCase(), pkgs);
            // The system entry is inserted at index 0, ahead of the installed units. After two
            // installs, for example, the result is the system unit followed by the two units in
            // install order.
            List units = new ArrayList(installed);
            units.add(0, new DeployedBundleUnit(map, UnitStatus.ACTIVE));
            return (DeployedUnit[]) units.toArray(new DeployedUnit[units.size()]);
        } else {
            Bundle[] bundles = bundleContext.getBundles();
            DeployedUnit[] deployedUnits = new DeployedUnit[bundles.length];
            for (int i = 0; i < bundles.length; i++)
                deployedUnits[i] = new DeployedBundleUnit(bundles[i]);
            return deployedUnits;
        }
    }

    public DeployedApplication[] getDeployedApplications() {
        // Returns null rather than an empty array, so callers must check for it.
        return null;
    }

    public String[] getAttributeNames() {
        return (String[]) attributes.keySet().toArray(new String[0]);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * A Collection value is expanded into its elements; any other value, including null for a
     * missing key, comes back as a one-element array.
     */
    public Object[] getAttributes(String key) {
        Object o = attributes.get(key);
        return (o instanceof Collection)?((Collection) o).toArray(new Object[0]):new Object[] {o};
    }

    public Dependency[] getDependencies() {
        // The filter matches the platform attribute that init puts into every site's attributes.
        return new Dependency[] {new LdapFilterDependency("(org.objectweb.deployment.platform=osgi)")};
    }

    public void setRefreshInterval(long refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

	/**
	 * Searches getDeployedUnits(). Returns null when none matches.
	 */
	public DeployedUnit findDeployedUnitsById(Object id) {
		// A fresh SiteFinderImpl is built over this site on every call, so no search state is kept
		// between calls; the two methods below do the same.
		return new SiteFinderImpl(this, new String[0]).findDeployedUnitsById(id);
	}

	public DeployedUnit[] findDeployedUnitsByAttribute(String attributeName, Object attributeValue) {
		return new SiteFinderImpl(this, new String[0]).findDeployedUnitsByAttribute(attributeName, attributeValue);
 	}

	public DeployedUnit[] findDeployedUnitsByFilter(String filterstr) {
		return new SiteFinderImpl(this, new String[0]).findDeployedUnitsByFilter(filterstr);
	}


	/**
	 * The unit id is passed as the bundle location, so it must be a String. Without a bundle
	 * context the unit is kept as deployed, under its id.
	 */
	public void install(Unit unit) throws DeploymentException {
		// The message is logged before the work is done, so it also appears when the install
		// fails.
		System.err.println(new StringBuffer("Install ").append(unit.getId()).append(" on ").append(getId()).toString());
		if (bundleContext != null) {
			try {
				// A non-String id throws ClassCastException here; the new bundle then shows up in
				// getDeployedUnits through getBundles.
				bundleContext.installBundle((String) unit.getId());
			} catch (BundleException e) {
				throw new DeploymentException(e);
			}
		} else {
			Map map = new HashMap();
			String[] names = unit.getAttributeNames();
			for (int i = 0; i < names.length; i++)
				map.put(names[i], unit.getAttribute(names[i]));
			// Written after the copied attributes, so the unit id replaces any attribute with this
			// name. Nothing checks for duplicates, so installing the same id twice adds two
			// entries.
			map.put("Bundle-UpdateLocation".toLowerCase(), unit.getId());
			installed.add(new DeployedBundleUnit(map, UnitStatus.INSTALLED));
		}
	}

	/**
	 * With a context, deployedUnit must be a DeployedBundleUnit or the cast fails. Without a
	 * context, this and stop, uninstall and update only log, so statuses in installed stay
	 * INSTALLED and uninstall leaves the entry in the list.
	 */
	public void start(DeployedUnit deployedUnit) throws DeploymentException {
		System.err.println(new StringBuffer("Start ").append(deployedUnit.getId()).append(" on ").append(getId()).toString());
		if (bundleContext != null) {
			try {
				Bundle bundle = ((DeployedBundleUnit) deployedUnit).getBundle();
				bundle.start();
			} catch (BundleException e) {
				throw new DeploymentException(e);
			}
		}
	}

	public void stop(DeployedUnit deployedUnit) throws DeploymentException {
		System.err.println(new StringBuffer("Stop ").append(deployedUnit.getId()).append(" on ").append(getId()).toString());
		if (bundleContext != null) {
			try {
				Bundle bundle = ((DeployedBundleUnit) deployedUnit).getBundle();
				bundle.stop();
			} catch (BundleException e) {
				throw new DeploymentException(e);
			}
		}
	}

	public void uninstall(DeployedUnit deployedUnit) throws DeploymentException {
		System.err.println(new StringBuffer("Uninstall ").append(deployedUnit.getId()).append(" on ").append(getId()).toString());
		if (bundleContext != null) {
			try {
				Bundle bundle = ((DeployedBundleUnit) deployedUnit).getBundle();
				bundle.uninstall();
			} catch (BundleException e) {
				throw new DeploymentException(e);
			}
		}
	}

	public void update(DeployedUnit deployedUnit) throws DeploymentException {
		System.err.println(new StringBuffer("Update ").append(deployedUnit.getId()).append(" on ").append(getId()).toString());
		if (bundleContext != null) {
			try {
				Bundle bundle = ((DeployedBundleUnit) deployedUnit).getBundle();
				bundle.update();
			} catch (BundleException e) {
				throw new DeploymentException(e);
			}
		}
	}

}
