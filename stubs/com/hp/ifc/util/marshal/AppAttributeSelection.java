/*
 * Stand-in for the application server's attribute selection (stubs/): attribute ids in order,
 * each with an optional sub selection.
 */
package com.hp.ifc.util.marshal;

import com.hp.ifc.types.AppOID;

import java.util.Vector;

public class AppAttributeSelection implements Cloneable
{
    private Vector ids = new Vector();
    private Vector subSelections = new Vector();

    public AppAttributeSelection()
    {
    }

    public AppAttributeSelection(long id)
    {
        putValue(id);
    }

    public AppAttributeSelection(AppOID id)
    {
        putValue(id);
    }

    public AppAttributeSelection(long id, AppAttributeSelection subSelection)
    {
        putValue(id, subSelection);
    }

    public void putValue(long id)
    {
        putValue(new AppOID(id), null);
    }

    public void putValue(AppOID id)
    {
        putValue(id, null);
    }

    public void putValue(long id, AppAttributeSelection subSelection)
    {
        putValue(new AppOID(id), subSelection);
    }

    /** An id that is there already gets the new sub selection, if one is given. */
    public void putValue(AppOID id, AppAttributeSelection subSelection)
    {
        int i = ids.indexOf(id);

        if(i < 0)
        {
            ids.addElement(id);
            subSelections.addElement(subSelection);
        }
        else if(subSelection != null)
        {
            subSelections.setElementAt(subSelection, i);
        }
    }

    public int getSize()
    {
        return ids.size();
    }

    public AppOID getAttributeId(int index)
    {
        return (AppOID)ids.elementAt(index);
    }

    public boolean containsSubSelection(int index)
    {
        return subSelections.elementAt(index) != null;
    }

    public AppAttributeSelection getSubSelection(int index)
    {
        return (AppAttributeSelection)subSelections.elementAt(index);
    }

    /** Adds copies of the other selection's ids; an id that is there merges the sub selections. */
    public void merge(AppAttributeSelection other)
    {
        for(int i = 0; other != null && i < other.getSize(); i++)
        {
            AppAttributeSelection sub = other.containsSubSelection(i) ? (AppAttributeSelection)other.getSubSelection(i).clone() : null;
            int j = ids.indexOf(other.getAttributeId(i));

            if(j >= 0 && containsSubSelection(j))
            {
                getSubSelection(j).merge(sub);
            }
            else
            {
                putValue(other.getAttributeId(i), sub);
            }
        }
    }

    public Object clone()
    {
        AppAttributeSelection copy = new AppAttributeSelection();
        copy.merge(this);
        return copy;
    }

    public String toString()
    {
        StringBuffer text = new StringBuffer("[");

        for(int i = 0; i < getSize(); i++)
        {
            text.append(i > 0 ? " " : "").append(getAttributeId(i)).append(containsSubSelection(i) ? getSubSelection(i).toString() : "");
        }
        return text.append("]").toString();
    }
}
