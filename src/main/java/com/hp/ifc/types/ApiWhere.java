package com.hp.ifc.types;

import java.util.Vector;

/**
 * Find criteria from an API client. Every criterium must hold. A criterium pairs an
 * attribute id (Long) or an attribute path (long[]) with a plain value, a Range or a Contain.
 */
public class ApiWhere
{
    public static final String REVISION = "$Revision: 1 $";

    private boolean matchCase;
    private Vector criteria = new Vector();

    public ApiWhere(boolean matchCase)
    {
        this.matchCase = matchCase;
    }

    /**
     * @param attribute a Long attribute id or a long[] attribute path
     */
    public void add(Object attribute, Object value)
    {
        criteria.addElement(new Object[] {attribute, value});
    }

    public boolean getMatchCase()
    {
        return matchCase;
    }

    public Vector getCriteria()
    {
        return criteria;
    }

    /** From, to or both; a null end is open. */
    public static class Range
    {
        private Object fromValue;
        private Object toValue;

        public Range(Object fromValue, Object toValue)
        {
            this.fromValue = fromValue;
            this.toValue = toValue;
        }

        public Object getFromValue()
        {
            return fromValue;
        }

        public Object getToValue()
        {
            return toValue;
        }
    }

    /** A substring of a String attribute. */
    public static class Contain
    {
        private String value;

        public Contain(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }
}
