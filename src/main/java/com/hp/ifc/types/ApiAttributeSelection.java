package com.hp.ifc.types;

import java.util.Vector;

/**
 * Attribute selection as the API hands it to external clients: attribute ids in order,
 * each with an optional sub selection.
 */
public class ApiAttributeSelection
{
    public static final String REVISION = "$Revision: 1 $";

    private Vector ids = new Vector();
    private Vector subSelections = new Vector();

    public void putValue(long id)
    {
        putValue(id, null);
    }

    public void putValue(long id, ApiAttributeSelection subSelection)
    {
        ids.addElement(new Long(id));
        subSelections.addElement(subSelection);
    }

    public int getSize()
    {
        return ids.size();
    }

    public Long getAttributeId(int index)
    {
        return (Long)ids.elementAt(index);
    }

    public boolean containsSubSelection(int index)
    {
        return getSubSelection(index) != null;
    }

    public ApiAttributeSelection getSubSelection(int index)
    {
        return (ApiAttributeSelection)subSelections.elementAt(index);
    }
}
