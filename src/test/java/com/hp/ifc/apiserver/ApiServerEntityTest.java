/*
 * Drives every IApiServerEntity call against the sample repository with one session for the whole
 * class. Reads check plain values, role info and nested aggregated records. Writes go through
 * insert, update and delete and are read back through loadKnownID or findReferences. Writes change
 * the repository that later tests read, so each insert uses a record id that no other test uses.
 */
package com.hp.ifc.apiserver;

import com.hp.ifc.apiserver.ps.IApiServerEntity;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiWhere;
import com.hp.ifc.types.AppOID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The entity jobs, through IApiServerEntity with a session from login, on the stand-in's sample
 * repository. Work orders (4500) refer to problems (4400), which keep history lines (4300).
 */
public class ApiServerEntityTest
{
    /**
     * Attribute id of a work order's subject, the value most assertions read.
     */
    private static final Long SUBJECT = 4501L;
    /**
     * Set once by login() before any test runs and shared by all of them, which is why it is
     * static.
     */
    private static int session;
    private final IApiServerEntity api = new ApiServerEntity();

    @BeforeClass
    public static void login()
    {
        session = new ApiServerSession().login("admin", "secret").getSessionID();
    }

    /** The given attribute of each record, in order; empty for null. */
    private static List column(ApiAttributeValues[] records, long attribute)
    {
        List values = new ArrayList();
        for (int i = 0; records != null && i < records.length; i++) {
            values.add(records[i].get(attribute));
        }
        return values;
    }

    /**
     * Builds values from alternating id and value arguments. An odd count throws
     * ArrayIndexOutOfBoundsException at the last id, and a null value keeps its id in the sequence
     * without storing a value.
     */
    private static ApiAttributeValues values(Object... idsAndValues)
    {
        ApiAttributeValues values = new ApiAttributeValues();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            values.put((Long)idsAndValues[i], idsAndValues[i + 1]);
        }
        return values;
    }

    @Test
    public void loadGivesEveryAttributeAndTheRoleInfo()
    {
        // Without a selection the load returns plain values, a reference as the referenced id
        // (4152), an aggregation as nested ApiAttributeValues, and the role info under the
        // negative keys.
        ApiAttributeValues order = api.loadKnownID(session, 4500L, 4551L, null);
        assertEquals("Restart server", order.get(SUBJECT));
        assertEquals(4152L, order.get(4503L));
        assertEquals("Springfield", ((ApiAttributeValues)order.get(4505L)).get(4202L));
        assertEquals(Boolean.TRUE, order.get(ApiAttributeValues.vaModifyAllowed));
        assertEquals(Boolean.TRUE, order.get(ApiAttributeValues.vaDeleteAllowed));
        assertEquals(Boolean.FALSE, api.loadKnownID(session, 4500L, 4552L, null).get(899743748L));

        ApiAttributeValues problem = api.loadKnownOID(session, 4400L, 4451L, null);
        // The sorted keys -2 and -1 are the two role-info entries beside the problem's two stored
        // attributes; its role allows no delete.
        assertEquals(Arrays.asList(-2L, -1L, 4401L, 4404L), sorted(problem.getValues().keySet()));
        assertEquals(Boolean.FALSE, problem.get(ApiAttributeValues.vaDeleteAllowed));
        // An id with no record throws a RuntimeException rather than returning null.
        assertThrows(RuntimeException.class, () -> api.loadKnownID(session, 4500L, 4999L, null));
    }

    private static List sorted(Set keys)
    {
        List list = new ArrayList(keys);
        Collections.sort(list);
        return list;
    }

    @Test
    public void findGivesTheMatchingRecordsWithTheFindSelection()
    {
        // Both criteria must hold: 735969299 equal to srv01 ignoring case, and a message
        // containing SLOW. Because the result uses the find selection, 787873913 arrives as nested
        // values whose 735969281 is Warning.
        ApiWhere where = new ApiWhere(false);
        where.add(735969299L, "srv01");
        where.add(757989495L, new ApiWhere.Contain("SLOW"));
        ApiAttributeValues[] found = api.find(session, 555155484L, null, where);

        assertEquals(1, found.length);
        assertEquals(Arrays.asList(735969299L, 757989457L, 757989495L, 787873913L, 281479255949331L), sorted(found[0].getValues().keySet()));
        assertEquals("Warning", ((ApiAttributeValues)found[0].get(787873913L)).get(735969281L));
        where.add(735969299L, "none");
        // A second criterion on the same attribute that no record meets leaves no match, and find
        // then returns null, not an empty array.
        assertNull(api.find(session, 555155484L, null, where));
        // a cached entity gives its cached attributes
        assertEquals(Arrays.asList(4101L, 4102L), sorted(api.find(session, 4100L, null, null)[0].getValues().keySet()));
    }

    /** getSDCriterium: a plain value, a path, each form of Range, Contain, match case. */
    @Test
    public void findCriteria()
    {
        // Without match case, SRV01 finds both srv01 events; with match case it finds only the one
        // spelled SRV01. A long[] path reaches into the nested record. Disk full is found by Range
        // from 3, Range up to 3 and Range 2 to 5, so both ends are inclusive and a null end is
        // open. Contain honours match case.
        assertEquals(Arrays.asList("Disk full", "Disk slow"), messages(false, 735969299L, "SRV01"));
        assertEquals(Arrays.asList("Disk slow"), messages(true, 735969299L, "SRV01"));
        assertEquals(Arrays.asList("CPU high", "Disk slow"), messages(false, new long[] {787873913L, 735969281L}, "warning"));
        assertEquals(Arrays.asList("Disk full", "Disk slow"), messages(false, 281479255949331L, new ApiWhere.Range(3L, null)));
        assertEquals(Arrays.asList("CPU high", "Disk full"), messages(false, 281479255949331L, new ApiWhere.Range(null, 3L)));
        assertEquals(Arrays.asList("Disk full"), messages(false, 281479255949331L, new ApiWhere.Range(2L, 5L)));
        assertEquals(Arrays.asList("CPU high", "Disk full", "Disk slow"), messages(false, 281479255949331L, new ApiWhere.Range(null, null)));
        assertEquals(Arrays.asList("Disk full", "Disk slow"), messages(false, 757989495L, new ApiWhere.Contain("disk")));
        assertEquals(Collections.emptyList(), messages(true, 757989495L, new ApiWhere.Contain("disk")));
    }

    /**
     * Finds events with one criterion and returns their messages sorted, so find's order doesn't
     * matter; a null result becomes an empty list.
     */
    private List messages(boolean matchCase, Object attribute, Object value)
    {
        ApiWhere where = new ApiWhere(matchCase);
        where.add(attribute, value);
        List found = column(api.find(session, 555155484L, null, where), 757989495L);
        Collections.sort(found);
        return found;
    }

    @Test
    public void findByViewFiltersAndSorts()
    {
        // a code entity sorts by its ordering attribute; a missing value sorts first
        assertEquals(Arrays.asList("Replace drum", "Restart server", "Order toner"), column(api.findByView(session, 4500L, null, 4601L), SUBJECT));
        // descending cost
        assertEquals(Arrays.asList("Replace drum", "Order toner", "Restart server"), column(api.findByView(session, 4500L, null, 4602L), SUBJECT));
    }

    @Test
    public void findLeavesTheStoredLayoutSelectionAlone()
    {
        // A fresh session bound to application 4901 records its stored layout selection and a
        // priority's attributes before findByView, then checks that the view's sort keys leave
        // both unchanged.
        int appSession = new ApiServerSession().login("admin", "secret").getSessionID();
        new ApiServerSession().setApplication(appSession, 4901L);
        String stored = ApiViewAttributeSelections.getViewSelection(appSession, new AppOID(4500L)).toString();
        Set before = priorityAttributes(appSession);

        api.findByView(appSession, 4500L, null, 4601L);
        assertEquals(before, priorityAttributes(appSession));
        assertEquals(stored, ApiViewAttributeSelections.getViewSelection(appSession, new AppOID(4500L)).toString());
    }

    private Set priorityAttributes(int appSession)
    {
        // Keys of the nested priority (4503) of the first work order that find returns under the
        // application's layout.
        return ((ApiAttributeValues)api.find(appSession, 4500L, null, null)[0].get(4503L)).getValues().keySet();
    }

    @Test
    public void findReferencesGivesTheRecordsThatPointThere()
    {
        // Two work orders refer to problem 4451 through 4504; a target that no record refers to
        // gives null.
        assertEquals(Arrays.asList("Restart server", "Check cables"), column(api.findReferences(session, 4400L, 4451L, 4500L, 4504L, null), SUBJECT));
        assertNull(api.findReferences(session, 4100L, 4999L, 4500L, 4503L, null));
    }

    @Test
    public void findNMReferencesFollowsThePath()
    {
        // work orders whose problem is assigned to person 3601
        assertEquals(Arrays.asList("Restart server", "Check cables"), column(api.findNMReferences(session, 3100L, 3601L, 4404L, 4500L, 4504L, null), SUBJECT));
    }

    @Test
    public void getListRunsTheHomesMethod()
    {
        // The criterion matches Order toner without case through the home's find; a name the home
        // lacks throws a RuntimeException whose cause is NoSuchMethodException.
        ApiWhere where = new ApiWhere(false);
        where.add(SUBJECT, "order toner");
        assertEquals(Arrays.asList("Order toner"), column(api.getList(session, 4500L, "find", where), SUBJECT));
        try {
            api.getList(session, 4500L, "findSpecialists", where);
            fail("a method the home lacks must fail");
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof NoSuchMethodException);
        }
    }

    @Test
    public void openNewFillsFromTheTemplate()
    {
        // Without a template the new record gets cost 50, priority 4151 and the role info;
        // template 4752 sets 899743748 and priority 4152 instead.
        ApiAttributeValues standard = api.openNew(session, 4500L, null, null);
        assertEquals(50L, standard.get(4502L));
        assertEquals(4151L, standard.get(4503L));
        assertEquals(Boolean.TRUE, standard.get(ApiAttributeValues.vaModifyAllowed));

        ApiAttributeValues urgent = api.openNew(session, 4500L, null, 4752L);
        assertEquals(Boolean.TRUE, urgent.get(899743748L));
        assertEquals(4152L, urgent.get(4503L));
    }

    @Test
    public void insertStoresANewRecord()
    {
        // The inserted priority reads back. Values without the subject 4501 are refused, which
        // matches the required attributes checked at the end.
        api.insert(session, 4500L, 90001L, null, values(SUBJECT, "Fix lamp", 4503L, 4153L));
        assertEquals(4153L, api.loadKnownID(session, 4500L, 90001L, null).get(4503L));
        assertThrows(RuntimeException.class, () -> api.insert(session, 4500L, 90004L, null, values(4502L, 10L)));
    }

    @Test
    public void insertAppliesTheTemplateInAttribute25()
    {
        // Attribute 25 names a template. Insert applies template 4752 to the stored record and
        // removes 25 from the caller's values and sequence.
        ApiAttributeValues values = values(SUBJECT, "Oil hinge", 25L, 4752L);

        api.insert(session, 4500L, 90002L, null, values);
        assertNull(values.get(25L));
        assertEquals(Arrays.asList(SUBJECT), values.getSequence());
        ApiAttributeValues stored = api.loadKnownID(session, 4500L, 90002L, null);
        assertEquals(Boolean.TRUE, stored.get(899743748L));
        assertEquals(4152L, stored.get(4503L));
    }

    @Test
    public void updateStoresTheNewValues()
    {
        // nested values of an aggregation write into the aggregated record
        api.update(session, 4500L, 4552L, null, values(4502L, 45L, 4505L, values(4202L, "Shelbyville")));
        // The nested 4202 was written into the aggregated record; updating a record that doesn't
        // exist throws.
        ApiAttributeValues stored = api.loadKnownID(session, 4500L, 4552L, null);
        assertEquals(45L, stored.get(4502L));
        assertEquals("Shelbyville", ((ApiAttributeValues)stored.get(4505L)).get(4202L));
        assertThrows(RuntimeException.class, () -> api.update(session, 4500L, 4998L, null, values(4502L, 45L)));
    }

    @Test
    public void deleteRemovesTheRecordWhereTheRoleAllows()
    {
        // After delete the record no longer loads, while problem 4451, whose role forbids delete,
        // throws on delete and still loads.
        api.insert(session, 4500L, 90003L, null, values(SUBJECT, "Dust shelf"));
        api.delete(session, 4500L, 90003L);
        assertThrows(RuntimeException.class, () -> api.loadKnownID(session, 4500L, 90003L, null));
        assertThrows(RuntimeException.class, () -> api.delete(session, 4400L, 4451L));
        api.loadKnownID(session, 4400L, 4451L, null);
    }

    @Test
    public void updateOfAReferringRecordWritesAHistoryLine()
    {
        // Updating work order 4553 adds one history line, found both from problem 4452 through
        // 4301 and from the work order through 4304.
        assertNull(api.findReferences(session, 4400L, 4452L, 4300L, 4301L, null));
        api.update(session, 4500L, 4553L, null, values(4502L, 250L));
        // one line, of event 1 (its show attribute), naming the work order
        assertEquals(Arrays.asList(1), column(api.findReferences(session, 4400L, 4452L, 4300L, 4301L, null), 4302L));
        assertEquals(1, api.findReferences(session, 4500L, 4553L, 4300L, 4304L, null).length);
    }

    @Test
    public void viewsLabelsReadOnlyAndRequiredAttributes()
    {
        // Views map view ids to names, except key 0, which maps to the view id 4601 instead of a
        // name.
        Hashtable views = api.getViews(session, 4500L);
        assertEquals("Costly work orders", views.get(4601L));
        assertEquals("Work orders by cost", views.get(4602L));
        assertEquals(4601L, views.get(0L));
        assertEquals("Subject", api.getLabels(session, 4500L).get(SUBJECT));
        assertEquals(Arrays.asList(4502L), api.getReadOnlyAttributes(session, 4500L));
        assertEquals(Arrays.asList(SUBJECT), api.getRequiredAttributes(session, 4500L));
    }
}
