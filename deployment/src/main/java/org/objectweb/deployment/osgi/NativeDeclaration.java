package org.objectweb.deployment.osgi;

/**
 *
 * This class holds the informations about Native code in an OSGi Bundle.
 * This class is basically the implementation of:
 * <code>
 * Bundle-NativeCode::= nativeclause( ’,’ nativeclause )*
 *                  ( ’,’ optionalnativeclause )?
 *                  | optionalnativeclause
 * nativeclause ::= path ( ’;’ parameter )+
 * optionalnativeclause ::= ’ *’
 * path ::= token-
 *                  ( ’/’ token)*
 * parameter::= processor process
 *                  | osname osname
 *                  | osversion osversion
 *                  | language language
 *                  | selection-filter selectionfilter
 * </code>
 *
 */

public class NativeDeclaration implements Comparable
{

  /**
   * All four fields start null and stay so under the default constructor; compareTo reads
   * processor, osname and osversion without null checks, so those must be set before comparing.
   */
  private String m_processor = null;
  private String m_osname = null;
  private String m_osversion = null;
  private String m_language = null;

  /**
   * Constructs a default <code>NativeDeclaration</code>.
   */
  public NativeDeclaration() {
  }

  /**
   * Constructs a <code>NativeDeclaration</code> with the specified values.
   * @param processor specified processor name.
   * @param osname specified operating system name.
   * @param osversion specified operating system version.
   * @param language specified language.
   */
  public NativeDeclaration(String processor, String osname, String osversion, String language) {
    this.m_processor = processor;
    this.m_osname = osname;
    this.m_osversion = osversion;
    this.m_language = language;
  }

 /**
   * Constructs a <code>NativeDeclaration</code> from an existing <code>NativeDeclaration</code>.
   * @param nat <code>NativeDeclaration</code> from which all values are copied.
   */
  public NativeDeclaration(NativeDeclaration nat) {
    // Copies each value from nat, so nat must not be null. Later setters on either object do not
    // affect the other.
    this.m_processor = nat.getProcessor();
    this.m_osname = nat.getOsName();
    this.m_osversion = nat.getOsVersion();
    this.m_language = nat.getLanguage();
  }

  /**
   *Gets the processor name.
   *@return the processor name.
   */
  public String getProcessor() {
    return m_processor;
  }

  /**
   *Gets the operating system name.
   *@return the operating system name.
   */
  public String getOsName() {
    return m_osname;
  }

  /**
   *Gets the operating system version.
   *@return the operating system version.
   */
  public String getOsVersion() {
    return m_osversion;
  }

  /**
   *Gets the language.
   *@return the language.
   */
  public String getLanguage() {
    return m_language;
  }

  /**
   *Sets the processor name.
   *@param processor the specified processor name.
   */
  public void setProcessor(String processor) {
    this.m_processor = processor;
  }

  /**
   *Sets the operating system name.
   *@param osname the specified operating system name.
   */
  public void setOsname(String osname) {
    this.m_osname = osname;
  }

  /**
   *Sets the operating system version.
   *@param osversion the specified operating system version.
   */
  public void setOsversion(String osversion) {
    this.m_osversion = osversion;
  }

  /**
   *Sets the language.
   *@param language the specified language.
   */
  public void setLanguage(String language) {
    this.m_language = language;
  }

  /**
   * Only orders declarations whose processor and osname agree; the order is decided by osversion
   * alone. Any other argument type throws ClassCastException.
   */
  public int compareTo(Object object) {
    if (!(object instanceof NativeDeclaration))
      throw new ClassCastException("Cannot compare with non NativeDeclaration objects");

    NativeDeclaration nat = (NativeDeclaration) object;

    // Throws when the processor or the osname differs.
    if (!getProcessor().equals(nat.getProcessor()) || !getOsName().equals(nat.getOsName()))
      throw new IllegalArgumentException("Cannot compare versions on different packages");
    // Part by part as numbers: "1.10" comes after "1.9", and "10" after "9".
    return PackageDeclaration.compareVersions(getOsVersion(), nat.getOsVersion());
  }

}
