/*
 * Base for dependencies with a mandatory flag and cardinality bounds, mandatory by default with
 * both bounds at 1; subclasses supply resolveBy.
 */
package org.objectweb.deployment.common;

public abstract class AbstractDependency implements CardinalityDependency  {

    private boolean mandatory = true;
    
    private int minimalCardinality = 1;
    private int upper = 1;
    
    public boolean isMandatory() {
        return mandatory;
    }
    
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
    
    public int getMinimalCardinality() {
        return minimalCardinality;
    }
    
    public void setMinimalCardinality(int card) {
        minimalCardinality = card;
        // With upper at 1, setMinimalCardinality(3) lifts upper to 3, so upper never drops below
        // the minimum.
        if (upper < minimalCardinality) {
            upper = minimalCardinality;
        }
    }
    
    public int getUpperNumber() {
        return upper;
    }
    
    public void setUpperNumber(int upperNumber) {
        upper = upperNumber;
        // A requested upper below the minimum is clamped: with a minimum of 3, setUpperNumber(2)
        // stores 3.
        if (upper < minimalCardinality) {
            upper = minimalCardinality;
        }
    }
}
