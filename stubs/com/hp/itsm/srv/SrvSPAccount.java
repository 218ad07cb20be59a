/*
 * Stand-in for the application server's service for person accounts (stubs/): works on the
 * person and account records.
 */
package com.hp.itsm.srv;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class SrvSPAccount
{
    private static final AppOID PERSON_ACCOUNT = new AppOID(SampleRepository.PERSON_ACCOUNT);
    private static final AppOID ACCOUNT_NAME = new AppOID(SampleRepository.ACCOUNT_NAME);

    /** The first person that matches every field given, else null. */
    public Long searchPerson(String firstname, String lastname, String email, String phone)
    {
        String[] given = {firstname, lastname, email, phone};
        long[] attributes = {SampleRepository.PERSON_FIRST, SampleRepository.PERSON_LAST, SampleRepository.PERSON_EMAIL, SampleRepository.PERSON_PHONE};
        AppEntityInfo persons = entity(SampleRepository.PERSON);
        AppOID[] ids = persons.getRecordIDs();
        AppWhere where = new AppWhere();

        where.setMatchCase(true);
        for(int k = 0; k < given.length; k++)
        {
            if(given[k] != null)
            {
                where.putValue(1, new AppCriterium(new AppOID[] {new AppOID(attributes[k])}, given[k]));
            }
        }
        for(int i = 0; i < ids.length; i++)
        {
            if(where.matches(persons.getRecord(ids[i])))
            {
                return new Long(ids[i].longValue());
            }
        }
        return null;
    }

    /** Creates an account named by the person's e-mail address, without a password. */
    public void createSPAccount(Long personID)
    {
        Map person = person(personID);

        if(person.get(PERSON_ACCOUNT) != null)
        {
            throw new AppException("Person " + personID + " has an account already");
        }
        Map account = new HashMap();
        AppOID oid = AppObjectModel.newOID();

        account.put(ACCOUNT_NAME, person.get(new AppOID(SampleRepository.PERSON_EMAIL)));
        entity(SampleRepository.ACCOUNT).putRecord(oid, account);
        person.put(PERSON_ACCOUNT, oid);
    }

    public Hashtable verifySPAccount(Long personID)
    {
        AppOID oid = (AppOID)person(personID).get(PERSON_ACCOUNT);

        if(oid == null)
        {
            throw new AppException("Person " + personID + " has no account");
        }
        Hashtable account = new Hashtable();

        account.put("accountID", new Long(oid.longValue()));
        account.put("name", entity(SampleRepository.ACCOUNT).getRecord(oid).get(ACCOUNT_NAME));
        return account;
    }

    private static Map person(Long personID)
    {
        Map person = entity(SampleRepository.PERSON).getRecord(new AppOID(personID.longValue()));

        if(person == null)
        {
            throw new AppException("No person " + personID);
        }
        return person;
    }

    private static AppEntityInfo entity(long id)
    {
        return AppObjectModel.getEntityInfo(new AppOID(id));
    }
}
