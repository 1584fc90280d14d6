package org.objectweb.deployment;

/**
 * <code>Organization</code> represents an organization of deployment, which
 * contains one or more <code>Site</code>s.
 * We consider that an organization manages certain resources and security
 * of sites.
 * 
 */
public interface Organization extends Site {

    /**
     * An organization is itself a site, so sites can nest inside one another.
     */
    public Site[] getSites();
}
