/*
 * Stand-in for the application server's session service (stubs/): opens a workflow session for
 * an account record whose name and password match.
 */
package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Map;

/**
 * Opens a session by scanning the in-memory account records for a matching name and password, and
 * throws AppException when none matches.
 */
public class AppServerSession implements IAppServerSession
{
    public void ping()
    {
    }

    public void logout(int sessionID)
    {
        AppWorkflowManager.closeSession(sessionID);
    }

    public AppSession openSession(String name, String password)
    {
        AppEntityInfo accounts = AppObjectModel.getEntityInfo(new AppOID(SampleRepository.ACCOUNT));
        AppOID[] ids = accounts.getRecordIDs();

        for(int i = 0; i < ids.length; i++)
        {
            Map account = accounts.getRecord(ids[i]);

            if(name.equals(account.get(new AppOID(SampleRepository.ACCOUNT_NAME)))
               && password.equals(account.get(new AppOID(SampleRepository.ACCOUNT_PASSWORD))))
            {
                return AppWorkflowManager.openSession(ids[i], ((Integer)account.get(new AppOID(SampleRepository.ACCOUNT_LOCALE))).intValue());
            }
        }
        throw new AppException("Login failed: unknown account or wrong password");
    }
}
