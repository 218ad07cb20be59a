/*
 * Declares the session calls: login hands back an ApiLoginResult whose session id the
 * session-bound calls here and every IApiServerEntity call take, logout ends it, and the rest look
 * up persons, manage their accounts or report server facts.
 */
package com.hp.ifc.apiserver.ps;

import com.hp.ifc.types.ApiLoginResult;

import java.util.Hashtable;

/**
 * Session calls of the API server.
 */
public interface IApiServerSession
{
    public static final String REVISION = "$Revision: 1 $";

    public void ping();

    public ApiLoginResult login(String accountName, String password);

    public void logout(int sessionID);

    public void setApplication(int sessionID, long appID);

    public Long searchPerson(String firstname, String lastname, String email, String phone);

    public void createSPAccount(Long personID);

    public Hashtable verifySPAccount(Long personID);

    public void setLocale(int sessionID, int locale);

    public String [] lcid2LangAndCountry(int lcid);

    public Integer getServerVersion(long languageID);

    public Boolean setAccountPassword(int sessionID, String password);
}
