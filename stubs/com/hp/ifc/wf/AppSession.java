/*
 * Stand-in for the application server's workflow session (stubs/): the logged-in account, its
 * locale and role, and entity homes.
 */
package com.hp.ifc.wf;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.types.AppLocale;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

public class AppSession
{
    private int id;
    private AppOID accountID;
    private int locale;
    private Hashtable properties = new Hashtable();

    AppSession(int id, AppOID accountID, int locale)
    {
        this.id = id;
        this.accountID = accountID;
        this.locale = locale;
    }

    public int getID()
    {
        return id;
    }

    public AppOID getAccountID()
    {
        return accountID;
    }

    public int getLocale()
    {
        return locale;
    }

    public void setLocale(int locale)
    {
        this.locale = locale;
    }

    public AppLocale getDictionary()
    {
        return new AppLocale(locale);
    }

    public AppAccount getAccount()
    {
        return new AppAccount(getEntityHome(SampleRepository.ACCOUNT), accountID);
    }

    public AppRoleInfo getRoleInfo()
    {
        return (AppRoleInfo)getAccount().getValue(SampleRepository.ACCOUNT_ROLE);
    }

    public void setProperty(String name, Object value)
    {
        properties.put(name, value);
    }

    public AppEntityHome getEntityHome(long entityId)
    {
        return getEntityHome(new AppOID(entityId));
    }

    public AppEntityHome getEntityHome(AppOID entityId)
    {
        AppEntityInfo info = AppObjectModel.getEntityInfo(entityId);

        if(info == null)
        {
            throw new AppException("Unknown entity " + entityId);
        }
        return new AppEntityHome(this, info);
    }
}
