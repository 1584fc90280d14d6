package org.objectweb.deployment.linux;

/**
 * Constants used for retrieving data from RPM
 */
public interface RPMConstants {
  /**
   * Used to get information string
   */
  public final static String SUMMARY = "SUMMARY";
  /**
   * Used to get information string
   */
  public final static String DESCRIPTION = "DESCRIPTION";
  /**
   * Used to get information string
   */
  public final static String SIZE = "SIZE";
   /**
   * Used to get information string
   */
  public final static String VENDOR = "VENDOR";
   /**
   * Used to get information string
   */
  public final static String DISTRIBUTION = "DISTRIBUTION";
   /**
   * Used to get information string
   */
  public final static String BUILDTIME = "BUILDTIME";
   /**
   * Used to get information string
   */
  public final static String BUILDHOST = "BUILDHOST";
   /**
   * Used to get information string
   */
  public final static String GROUP = "GROUP";
  /**
   * Used to get information string
   */
  public final static String COPYRIGHT = "COPYRIGHT";
   /**
   * Used to get information string
   */
  public final static String LICENSE = "LICENSE";
  /**
   * Used to get information string
   */
  public final static String PACKAGER = "PACKAGER";
  /**
   * Used to get information string
   */
  public final static String URL = "URL";
  /**
   * Used to get information string
   */
  public final static String OS = "OS";
  /**
   * Used to get information string
   */
  public final static String RPMVERSION = "RPMVERSION";
  /**
   * Used to get information string
   */
  public final static String NAME_VERSION_RELEASE = "NAME-VERSION-RELEASE";
  /**
   * Used to get information string
   */
  public final static String SOURCERPM = "SOURCERPM";
  /**
   * Used to get information string
   */
  public final static String CHANGELOG = "CHANGELOG";
  /**
   * Used to get information string
   */
  public final static String PROVIDES  = "PROVIDES";
  /**
   * Used to get information string
   */
  public final static String REQUIRENAME = "REQUIRENAME";
  /**
   * Used to get information string
   */
  public final static String OBSOLETES = "OBSOLETES";
}
