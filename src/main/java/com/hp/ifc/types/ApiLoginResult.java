/*
 * Holds what a login returns. The constructor sets all five fields once and only getters follow,
 * so the result never changes after a login builds it. A caller reads the server address, the
 * session id to pass to later calls, the account id, the locale id and the days left until the
 * password expires.
 */
package com.hp.ifc.types;

/**
 * What a login hands back to the API client.
 */
public class ApiLoginResult
{
    public static final String REVISION = "$Revision: 1 $";

    private String serverURI;
    private int sessionID;
    private long accountID;
    private int locale;
    private int daysUntilPasswordExpires;

    public ApiLoginResult(String serverURI, int sessionID, long accountID, int locale, int daysUntilPasswordExpires)
    {
        this.serverURI = serverURI;
        this.sessionID = sessionID;
        this.accountID = accountID;
        this.locale = locale;
        this.daysUntilPasswordExpires = daysUntilPasswordExpires;
    }

    public String getServerURI()
    {
        return serverURI;
    }

    public int getSessionID()
    {
        return sessionID;
    }

    public long getAccountID()
    {
        return accountID;
    }

    public int getLocale()
    {
        return locale;
    }

    public int getDaysUntilPasswordExpires()
    {
        return daysUntilPasswordExpires;
    }
}
