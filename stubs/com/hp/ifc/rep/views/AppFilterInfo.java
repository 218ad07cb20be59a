/*
 * Stand-in for the application server's view filter (stubs/): conditions that all must hold.
 */
package com.hp.ifc.rep.views;

import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;

public class AppFilterInfo
{
    private AppConditionInfo[] conditions;

    public AppFilterInfo(AppConditionInfo[] conditions)
    {
        this.conditions = conditions;
    }

    public AppWhere getWhere(AppSession session)
    {
        AppWhere where = new AppWhere();

        for(int i = 0; i < conditions.length; i++)
        {
            where.putValue(1, conditions[i].toCriterium(null, session));
        }
        return where;
    }
}
