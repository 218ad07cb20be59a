/*
 * Stand-in for the application server's where clause (stubs/): every criterium must hold.
 */
package com.hp.ifc.util.marshal;

import java.util.Map;
import java.util.Vector;

public class AppWhere
{
    private Vector criteria = new Vector();
    private boolean matchCase = false;

    public void setMatchCase(boolean matchCase)
    {
        this.matchCase = matchCase;
    }

    /** A null criterium adds nothing. */
    public void putValue(int operator, AppCriterium criterium)
    {
        if(criterium != null)
        {
            criteria.addElement(criterium);
        }
    }

    public boolean matches(Map record)
    {
        for(int i = 0; i < criteria.size(); i++)
        {
            if(!((AppCriterium)criteria.elementAt(i)).matches(record, matchCase))
            {
                return false;
            }
        }
        return true;
    }
}
