package org.objectweb.deployment.osgi;

/**
 * Provides means of describing native code dependencies
 * (OS, processor ...).
 */
public class MutableNativeDeclaration implements Comparable {
    /**
     * Fields are assigned only in the constructors, and any of them may be null.
     */
    private String m_processor = null;
    private String m_osname = null;
    private String m_osversion = null;
    private String m_language = null;

    /**
     * Constructs a new native.
     *
     * @param processor Processor name.
     * @param osname    Operating system name.
     * @param osversion Operating system version/
     * @param language  Operating system default language.
     */
    public MutableNativeDeclaration(String processor,
                                    String osname, String osversion, String language) {
        m_processor = processor;
        m_osname = osname;
        m_osversion = osversion;
        m_language = language;
    }

    /**
     * Creates a new native from an existing one.
     *
     * @param natif native to clone.
     */
    public MutableNativeDeclaration(MutableNativeDeclaration natif) {
        // natif must be non-null. The four strings are copied by reference, which is enough
        // because String is immutable.
        m_processor = natif.getProcessor();
        m_osname = natif.getOsName();
        m_osversion = natif.getOsVersion();
        m_language = natif.getLanguage();
    }

    /**
     * Returns the processor value of the native
     *
     * @return the processor value of the native
     */
    public String getProcessor() {
        return m_processor;
    }

    /**
     * Returns the operating system name of the native
     *
     * @return the operating system name of the native
     */
    public String getOsName() {
        return m_osname;
    }

    /**
     * Returns the operating system version of the native
     *
     * @return the operating system version of the native
     */
    public String getOsVersion() {
        return m_osversion;
    }

    /**
     * Returns the operating system default language of the native
     *
     * @return the operating system default language of the native
     */
    public String getLanguage() {
        return m_language;
    }

    /**
     * Makes a comparison between a natif and this one.
     *
     * @param obj native to compare.
     * @return always 0.
     */
    public int compareTo(Object obj) {
        //TODO
        return 0;
    }
}
