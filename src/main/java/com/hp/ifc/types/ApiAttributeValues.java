package com.hp.ifc.types;

import com.hp.ifc.util.marshal.AppVector;

import java.util.Hashtable;

/**
 * Attribute values as the API hands them to external clients, keyed by attribute id.
 * A missing (null) value is not stored. The sequence lists the ids in the order that
 * put() received them.
 */
public class ApiAttributeValues
{
    public static final String REVISION = "$Revision: 1 $";

    /** Keys of the role info; no attribute id uses them. */
    public static final Long vaModifyAllowed = new Long(-1L);
    public static final Long vaDeleteAllowed = new Long(-2L);

    private Hashtable values = new Hashtable();
    private AppVector sequence = new AppVector();

    public void put(Long id, Object value)
    {
        putWithoutTrackingSequence(id, value);
        sequence.removeValue(id);
        sequence.addElement(id);
    }

    public void putWithoutTrackingSequence(Long id, Object value)
    {
        if(value == null)
        {
            values.remove(id);
        }
        else
        {
            values.put(id, value);
        }
    }

    public Object get(Long id)
    {
        return values.get(id);
    }

    public Hashtable getValues()
    {
        return values;
    }

    public AppVector getSequence()
    {
        return sequence;
    }
}
