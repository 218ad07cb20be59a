/*
 * Stand-in for the application server's workflow manager (stubs/): the open sessions by id.
 */
package com.hp.ifc.wf;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

public class AppWorkflowManager
{
    private static Hashtable sessions = new Hashtable();
    private static int lastID = 0;

    public static AppSession getSession(int id)
    {
        AppSession session = (AppSession)sessions.get(new Integer(id));

        if(session == null)
        {
            throw new AppException("Unknown or ended session " + id);
        }
        return session;
    }

    public static synchronized AppSession openSession(AppOID accountID, int locale)
    {
        AppSession session = new AppSession(++lastID, accountID, locale);

        sessions.put(new Integer(lastID), session);
        return session;
    }

    public static void closeSession(int id)
    {
        sessions.remove(new Integer(id));
    }
}
