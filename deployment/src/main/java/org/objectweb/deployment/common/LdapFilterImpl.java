package org.objectweb.deployment.common;

import java.io.CharArrayReader;
import java.io.IOException;

import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.ReflectionException;

import org.objectweb.deployment.Attributes;
import org.osgi.framework.InvalidSyntaxException;
import org.ungoverned.oscar.ldap.AttributeNotFoundException;
import org.ungoverned.oscar.ldap.EvaluationException;
import org.ungoverned.oscar.ldap.Evaluator;
import org.ungoverned.oscar.ldap.LdapLexer;
import org.ungoverned.oscar.ldap.Mapper;
import org.ungoverned.oscar.ldap.ParseException;
import org.ungoverned.oscar.ldap.Parser;

/**
 * <p/>
 * Implementation of OSGi LDAP filter and all its required private classes.
 * Instances of this class represent LDAP search filters.
 * LDAP syntax is defined in RFC 1960 and can be summarily described as
 * follows:
 *
 * <p/>
 * <i>list-item</i> ::= <i>attr<b>=</b>value</i>
 * <b>(</b>attr<b>=*)</b> -- (has attribute attr)
 * <b>(!</b>list-item<b>)</b> -- NOT
 * <b>(&amp;</b>list-1<b>)</b> -- AND
 * <b>(|</b>list-1<b>)</b> -- OR
 *
 * <p/>
 * In addition to this description the following terms apply:
 * 1. Attribute names can optionally contain white space or
 * semi-colon ; characters.
 * 2. Matches on attributes are case insensitive.
 * 3. Attribute names MUST have a length > 0,
 * compose of only letters or digits, and contain no
 * spaces.
 */
public class LdapFilterImpl {

    /* Concrete implementation of simplified LDAP Filter */
    private Evaluator m_evaluator;

    /* The mapper that works exclusively with Attributes */
    private AttributeMapper m_attributeMapper;

    /* The mapper that works exclusively with DynamicMBeans*/
    private DynamicMBeanMapper m_dmbeanMapper;

    /**
     * <p>Create an LDAPFilter for searching the specified search filter.</p>
     *
     * @param expr LDAP search filter as a String.
     * @throws org.osgi.framework.InvalidSyntaxException
     *          If <code>expr</code> has invalid
     *          syntax.
     */
    public LdapFilterImpl(String expr) throws InvalidSyntaxException {
        // Fields start as null so that a constructor which throws leaves no half-built evaluator
        // behind.
        m_evaluator = null;
        m_attributeMapper = null;
        // A null expression is rejected before any lexing takes place.
        if (expr == null) {
            throw new InvalidSyntaxException("Filter cannot be null", null);
        }
        if (expr != null) {
            /* create an input stream so we can scan the filter */
            CharArrayReader car = new CharArrayReader(expr.toCharArray());
            /* create a lexer for this filter */
            LdapLexer lexer = new LdapLexer(car);
            /* create a parser for the lexer */
            Parser parser = new Parser(lexer);
            /* parse the filter */
            try {
                // A false return from start means the text did not form a complete filter. The
                // exception carries the expression for the caller.
                if (!parser.start()) {
                    throw new InvalidSyntaxException(
                            "Failed to parse LDAP query.", expr);
                }
            } catch (ParseException ex) {
                // Parser and reader errors are rethrown as InvalidSyntaxException, so callers need
                // to handle only that one checked type.
                throw new InvalidSyntaxException(ex.getMessage(), expr);
            } catch (IOException ex) {
                throw new InvalidSyntaxException(ex.getMessage(), expr);
            }
            /* Instantiate the evaluator */
            m_evaluator = new Evaluator(parser.getProgram());
            /* Instantiate the mappers */
            m_attributeMapper = new AttributeMapper();
            // Both mappers live as long as the filter. Each call to match overwrites the source
            // before evaluating, so calls on one instance should not overlap.
            m_dmbeanMapper = new DynamicMBeanMapper();
        }
    }

    /**
     * <p>Match this LDAP filter with the specified Attributes.</p>
     *
     * @param attributes <code>Attributes</code> to match with this LDAP filter.
     * @return <code>true</code> if the <code>Attributes</code> match this
     *         filter, <code>false</code> otherwise.
     * @throws IllegalArgumentException If the Attributes parameter is
     *                                  invalid.
     */
    public boolean match(Attributes attributes)
            throws IllegalArgumentException {
        /*
         * In order for the m_evaluator to be able to do mapping, we
         * set the AttributeMapper's m_attr with the source Attributes
         * for evaluation.
         */
        try {
            // The source must be set before evaluating, because lookup reads whatever object was
            // set last.
            m_attributeMapper.setSource(attributes);
            return m_evaluator.evaluate(m_attributeMapper);
        } catch (AttributeNotFoundException ex) {
            // Evaluator failures become unchecked exceptions with fixed messages; the original
            // message and cause are not passed on.
            throw new IllegalArgumentException("Attribute Not Found");
        } catch (EvaluationException ex) {
            throw new IllegalArgumentException("Evaluation");
        }
    }

    /**
     * <p>Match this LDAP filter with the specified Dynamic MBean.</p>
     * This overloaded match enables us to test a filter against both
     * Attributes and MBeans.
     *
     * @param dynamicMBean the MBean to match with this LDAP filter
     * @return <code>true</code> if the <code>DynamicMBean</code> match this
     *         filter, <code>false</code> otherwise.
     * @throws IllegalArgumentException If the Attributes parameter is
     *                                  invalid.
     */
    public boolean match(DynamicMBean dynamicMBean)
            throws IllegalArgumentException {
        /*
        * In order for the m_evaluator to be able to do mapping, we
        * set the DynamicMBeanMapper's m_dmbean with the source DynamicMbean
        * for evaluation.
        */
        try {
            // The same shared-mapper rule applies here: set the source first, and do not overlap
            // calls on one instance.
            m_dmbeanMapper.setSource(dynamicMBean);
            return m_evaluator.evaluate(m_dmbeanMapper);
        } catch (AttributeNotFoundException ex) {
            throw new IllegalArgumentException("Attribute Not Found");
        } catch (EvaluationException ex) {
            throw new IllegalArgumentException("Evaluation");
        }
    }

    /**
     * This is a helper class to bridge between the Evaluator class and the
     * Attributes.
     */
    static class AttributeMapper implements Mapper {
        private Attributes m_attr;

        AttributeMapper() {
            m_attr = null;
        }

        public void setSource(Attributes attr) {
            m_attr = attr;
        }

        /**
         * <p>Lookup the specified attribute and return its value.</p>
         *
         * @param name Name of Attribute.
         * @return Object with result, or null if attribute does not exist.
         */
        public Object lookup(String name) {
            // Returns null when the attribute is absent, as Attributes.getAttribute specifies.
            // Calling lookup before setSource throws a NullPointerException.
            return m_attr.getAttribute(name);
        }
    }

    /**
     * This is a helper class to bridge between the Evaluator class and the
     * JMX DynamicMBeans.
     */
    static class DynamicMBeanMapper implements Mapper {
        private DynamicMBean m_dmbean;

        DynamicMBeanMapper() {
            m_dmbean = null;
        }

        public void setSource(DynamicMBean dynamicMBean) {
            m_dmbean = dynamicMBean;
        }

        /**
         * <p>Lookup the specified attribute and return its value.</p>
         *
         * @param name Name of Attribute.
         * @return Object with result.
         */
        public Object lookup(String name) {
            // Checked JMX failures are converted to IllegalArgumentException; the cause is not
            // attached.
            try {
                return m_dmbean.getAttribute(name);
            } catch (javax.management.AttributeNotFoundException e) {
                throw new IllegalArgumentException("Attribute Not Found");
            } catch (MBeanException e) {
                throw new IllegalArgumentException("MBean Exception");
            } catch (ReflectionException e) {
                throw new IllegalArgumentException("Reflection Exception");
            }
        }
    }
}
