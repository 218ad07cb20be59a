/*
 * Stand-in for the application server's condition (stubs/) on an attribute path. Condition 4:
 * at least the from value; 5: at most the to value; 6: between both, inclusive; 8: the string
 * contains the value.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.wf.AppSession;

public class AppConditionInfo
{
    private AppCriterium criterium;

    public AppConditionInfo(AppOID[] attributes, int condition, Object fromValue, Object toValue)
    {
        criterium = new AppCriterium(attributes, condition, fromValue, toValue);
    }

    public AppCriterium toCriterium(Object parent, AppSession session)
    {
        return criterium;
    }
}
