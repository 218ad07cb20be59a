/*
 * Exercises the session calls through IApiServerSession on the sample repository, with entity
 * calls to change the records that setApplication and getServerVersion read. Each test logs in for
 * itself. The tests rely on the sample users admin and jdoe and on persons 3601 to 3603.
 */
package com.hp.ifc.apiserver;

import com.hp.ifc.apiserver.ps.IApiServerEntity;
import com.hp.ifc.apiserver.ps.IApiServerSession;
import com.hp.ifc.types.ApiAttributeSelection;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiLoginResult;
import com.hp.ifc.wf.AppWorkflowManager;

import java.util.Arrays;
import java.util.Hashtable;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The session jobs, through IApiServerSession on the stand-in's sample repository.
 */
public class ApiServerSessionTest
{
    private final IApiServerSession api = new ApiServerSession();
    private final IApiServerEntity entities = new ApiServerEntity();

    private int login()
    {
        return api.login("admin", "secret").getSessionID();
    }

    @Test
    public void pingReturns()
    {
        api.ping();
    }

    @Test
    public void loginGivesTheSessionAndAccount()
    {
        ApiLoginResult result = api.login("admin", "secret");

        assertEquals("localhost:30999", result.getServerURI());
        assertTrue(result.getSessionID() > 0);
        assertEquals(3501L, result.getAccountID());
        assertEquals(1033, result.getLocale());
        assertEquals(30, result.getDaysUntilPasswordExpires());
        // A wrong password throws, with Login failed in the message.
        assertTrue(assertThrows(RuntimeException.class, () -> api.login("admin", "wrong")).getMessage().contains("Login failed"));
    }

    @Test
    public void logoutEndsTheSession()
    {
        int session = login();

        api.logout(session);
        // A call on an ended session throws, and the message names that session's id.
        assertTrue(assertThrows(RuntimeException.class, () -> api.setLocale(session, 1031)).getMessage().contains("session " + session));
    }

    @Test
    public void setApplicationChoosesTheLayoutsUntilACacheUpdate()
    {
        int session = login();

        // Application -1 gives the whole event record, including 281479255949331; application 4901
        // trims it to its layout's two attributes.
        api.setApplication(session, -1);
        assertTrue(eventAttributes(session).contains(281479255949331L));
        api.setApplication(session, 4901L);
        assertEquals(Arrays.asList(735969299L, 757989495L), eventAttributes(session));

        ApiAttributeValues layout = new ApiAttributeValues();
        ApiAttributeSelection selection = new ApiAttributeSelection();
        selection.putValue(757989495L);
        selection.putValue(757989457L);
        layout.put(281479359431151L, ApiConvertUtils.convertSelectionToApp(selection));
        // Changing layout record 4951 alone leaves the result as it was, even after setApplication
        // again. Once application record 4901 itself is updated, the next setApplication delivers
        // the new layout's 757989457 and 757989495.
        entities.update(session, 4800L, 4951L, null, layout);
        api.setApplication(session, 4901L);
        assertEquals(Arrays.asList(735969299L, 757989495L), eventAttributes(session));

        ApiAttributeValues application = new ApiAttributeValues();
        application.put(281478465519712L, "Service desk");
        entities.update(session, 281479359431141L, 4901L, null, application);
        api.setApplication(session, 4901L);
        assertEquals(Arrays.asList(757989457L, 757989495L), eventAttributes(session));

        api.setApplication(session, -1);
        assertTrue(eventAttributes(session).contains(281479255949331L));
    }

    /**
     * Sorted keys of the first event found with no criteria, showing which attributes the
     * session's current layout delivers.
     */
    private java.util.List eventAttributes(int session)
    {
        Object[] keys = entities.find(session, 555155484L, null, null)[0].getValues().keySet().toArray();
        Arrays.sort(keys);
        return Arrays.asList(keys);
    }

    @Test
    public void setLocaleChangesTheSessionsLocale()
    {
        int session = login();

        api.setLocale(session, 1031);
        assertEquals(1031, AppWorkflowManager.getSession(session).getLocale());
    }

    @Test
    public void lcidGivesLanguageAndCountry()
    {
        assertArrayEquals(new String[] {"eng", "USA"}, api.lcid2LangAndCountry(1033));
        assertArrayEquals(new String[] {"deu", "DEU"}, api.lcid2LangAndCountry(1031));
    }

    @Test
    public void serverVersionRisesWhenACachedRecordChanges()
    {
        int session = login();
        // Updating a record of the cached entity 4100 must raise the version above the value read
        // before.
        int before = api.getServerVersion(1033L).intValue();
        ApiAttributeValues values = new ApiAttributeValues();

        values.put(4101L, "Low");
        entities.update(session, 4100L, 4151L, null, values);
        assertTrue(api.getServerVersion(1033L).intValue() > before);
    }

    @Test
    public void setAccountPasswordChangesTheLoginPassword()
    {
        // After the change the new password logs in to account 3502 and the old one is refused.
        int session = api.login("jdoe", "welcome").getSessionID();

        assertEquals(Boolean.TRUE, api.setAccountPassword(session, "changed"));
        assertEquals(3502L, api.login("jdoe", "changed").getAccountID());
        assertThrows(RuntimeException.class, () -> api.login("jdoe", "welcome"));
    }

    @Test
    public void searchPersonMatchesEveryFieldGiven()
    {
        // Each given field must match and null fields are skipped; Jane Smith matches no person,
        // which gives null.
        assertEquals(Long.valueOf(3603L), api.searchPerson(null, "Doe", "mary.doe@example.com", null));
        assertNull(api.searchPerson("Jane", "Smith", null, null));
    }

    @Test
    public void createSPAccountGivesThePersonAnAccountOnce()
    {
        // The new account is named by the person's email address; a second account for the same
        // person throws.
        api.createSPAccount(3602L);
        assertEquals("john.smith@example.com", api.verifySPAccount(3602L).get("name"));
        assertThrows(RuntimeException.class, () -> api.createSPAccount(3602L));
    }

    @Test
    public void verifySPAccountDescribesThePersonsAccount()
    {
        // Person 3603 has no account, so verifying it throws.
        Hashtable account = api.verifySPAccount(3601L);

        assertEquals(Long.valueOf(3502L), account.get("accountID"));
        assertEquals("jdoe", account.get("name"));
        assertThrows(RuntimeException.class, () -> api.verifySPAccount(3603L));
    }
}
