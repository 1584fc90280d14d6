package org.objectweb.deployment;

/**
 * An application is described by attributes, which filters match against, and by dependencies,
 * which must be resolved before it runs.
 */
public interface Application extends Attributes, Dependant {
    /**
     * Return the id of <code>this</code> application.
     * The id of the application can identify an application within 
     * a site. This means that even within two application repositories,
     * if they are in a same site, it should be assured that the id of an
     * applicaiton is unique within a site.
     * If an application delivered in two application repostiroies have
     * the same ID within a site, the latter one will be ignored.
     * 
     * @return the id of the application
     */
    public Object getId();
}
