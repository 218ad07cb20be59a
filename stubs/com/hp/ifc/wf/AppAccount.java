/*
 * Stand-in for the application server's account record (stubs/).
 */
package com.hp.ifc.wf;

import com.hp.ifc.rep.SampleRepository;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;

public class AppAccount extends AppEntity
{
    AppAccount(AppEntityHome home, AppOID oid)
    {
        super(home, oid, new HashMap(home.getEntityInfo().getRecord(oid)), new AppAttributeSelection());
    }

    public int getDaysUntilPasswordExpires()
    {
        LocalDate expires = (LocalDate)getValue(SampleRepository.ACCOUNT_EXPIRES);

        return expires == null ? 0 : (int)ChronoUnit.DAYS.between(LocalDate.now(), expires);
    }
}
