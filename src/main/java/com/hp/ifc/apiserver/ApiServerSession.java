/*
 * Serves remote API calls by delegating to the application server session proxy, the workflow
 * session registry, the SP account service and the cache manager. Login opens a workflow session
 * and returns its ID, which logout, setApplication, setLocale and setAccountPassword then take to
 * find that session. Each checked AppException is rethrown as a RuntimeException that carries only
 * its message.
 */
package com.hp.ifc.apiserver;

import com.hp.ifc.apiserver.ps.IApiServerSession;
import com.hp.ifc.bus.AppServerSession;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.ApiLoginResult;
import com.hp.ifc.types.AppLocale;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.srv.SrvSPAccount;

import java.util.Hashtable;

public final class ApiServerSession implements IApiServerSession
{
    public static final String REVISION = "$Revision: 6 $";

    public void ping() {}

    public ApiLoginResult login(String accountName, String password)
    {
        IAppServerSession sf = (IAppServerSession)(AppORB.proxyOf(IAppServerSession.class));

        // ensure app server proxy initialized
        sf.ping();

        int sessionID = 0;
        long accountID = 0;
        int accLocale = 0;
        int daysUntilExpires = 0;
        String appServerURI = null;

        try
        {
            // The proxy is cast to the concrete AppServerSession, so a proxy of any other class
            // fails here with a ClassCastException rather than an AppException.
            AppSession session = ((AppServerSession)sf).openSession(accountName, password);

            sessionID = session.getID();
            accountID = session.getAccountID().longValue();
            accLocale = session.getLocale();
            daysUntilExpires = session.getAccount().getDaysUntilPasswordExpires();
            // Reports where this server listens as host and port joined by a colon, e.g. host
            // "apps" on port 8080 gives "apps:8080".
            appServerURI = AppSystem.getServerName() + ":" + AppSystem.getServerPort();
        }
        catch (AppException e)
        {
            throw new RuntimeException(e.getMessage());
        }
        return new ApiLoginResult(appServerURI, sessionID, accountID, accLocale, daysUntilExpires);
    }

    public void logout(int sessionID)
    {
        ((IAppServerSession)(AppORB.proxyOf(IAppServerSession.class))).logout(sessionID);
    }

    public void setApplication(int sessionID, long appID)
    {
        // An appID of -1 drops this session's view settings so the built-in default selections
        // apply. Any other ID loads that application's layouts once, caches them for all sessions
        // and binds them to this session.
        ApiViewAttributeSelections.setViewSettings(AppWorkflowManager.getSession(sessionID), appID);
    }

    public Long searchPerson(String firstname, String lastname, String email, String phone)
    {
        try
        {
            return (new SrvSPAccount()).searchPerson(firstname, lastname, email, phone);
        }
        catch(AppException ae)
        {
            throw new RuntimeException(ae.getMessage());
        }
    }

    public void createSPAccount(Long personID)
    {
       try
       {
         (new SrvSPAccount()).createSPAccount(personID);
       }
       catch(AppException ae)
       {
           throw new RuntimeException(ae.getMessage());
       }
    }

    public Hashtable verifySPAccount(Long personID)
    {
        try
        {
            return (new SrvSPAccount()).verifySPAccount(personID);
        }
        catch(AppException ae)
        {
            throw new RuntimeException(ae.getMessage());
        }
    }

    public void setLocale(int sessionID, int locale)
    {
        AppWorkflowManager.getSession(sessionID).setLocale(locale);
    }

    public String [] lcid2LangAndCountry(int lcid)
    {
        AppLocale l = new AppLocale(lcid);
        // Both values are the three-letter ISO codes, e.g. "eng" and "USA" for English in the
        // United States; java.util.Locale throws MissingResourceException where no such code
        // exists.
        return new String [] {l.getJavaLocale().getISO3Language(), l.getJavaLocale().getISO3Country()};
    }

    public Integer getServerVersion(long languageID){
      return AppCacheManager.getServerVersion(languageID);
    }//getServerVersion

    public Boolean setAccountPassword(int sessionID, String password)
    {
        try
        {
            IAppEntity account = (IAppEntity)AppWorkflowManager.getSession(sessionID).getAccount();
            // Editing must be opened before the value is set, and saveEdit must close it to apply
            // the change.
            account.beginEdit(false);
            // 2013 is the account's password attribute
            account.setValue(2013L, password, false);
            account.saveEdit();
            // Only true is ever returned; a failed edit or save reaches the caller as a
            // RuntimeException.
            return new Boolean(true);
        }
        catch (AppException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }
}
