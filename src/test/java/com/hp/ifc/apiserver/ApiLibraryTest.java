/*
 * Checks the library helpers behind the entity calls: selection and value conversion between the
 * Api types and the App marshal types in both directions, the in-place sorter, the fixed attribute
 * selections, the selection builder, and the record comparator that findByView sorts with. The
 * last two read the sample repository, and the find selection also needs a logged-in session.
 */
package com.hp.ifc.apiserver;

import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.types.ApiAttributeSelection;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.itsm.rep.ApiViewSelections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * The public library calls, and the record comparator that findByView sorts with.
 */
public class ApiLibraryTest
{
    /**
     * Flattens one level of a selection into its attribute ids as longs, in selection order, so
     * that assertEquals can compare it with a plain list.
     */
    private static List ids(AppAttributeSelection selection)
    {
        List ids = new ArrayList();
        for (int i = 0; i < selection.getSize(); i++) {
            ids.add(selection.getAttributeId(i).longValue());
        }
        return ids;
    }

    @Test
    public void convertSelectionKeepsTheTree()
    {
        ApiAttributeSelection sub = new ApiAttributeSelection();
        sub.putValue(3L);
        ApiAttributeSelection api = new ApiAttributeSelection();
        api.putValue(1L);
        api.putValue(2L, sub);

        // Entry 1 has no sub selection and entry 2 carries sub's id 3, so the tree shape survives
        // the trip to App and back.
        AppAttributeSelection app = ApiConvertUtils.convertSelectionToApp(api);
        assertEquals(Arrays.asList(1L, 2L), ids(app));
        assertFalse(app.containsSubSelection(0));
        assertEquals(Arrays.asList(3L), ids(app.getSubSelection(1)));

        ApiAttributeSelection back = ApiConvertUtils.convertSelectionToApi(app);
        assertEquals(Long.valueOf(2L), back.getAttributeId(1));
        assertEquals(Long.valueOf(3L), back.getSubSelection(1).getAttributeId(0));
    }

    @Test
    public void convertValuesFollowsTheSequence()
    {
        ApiAttributeValues address = new ApiAttributeValues();
        address.put(4202L, "Springfield");
        ApiAttributeValues values = new ApiAttributeValues();
        values.put(4505L, address);
        values.put(4503L, 4152L);
        values.put(4501L, "Restart server");

        // The App values iterate in put() order (4505, 4503, 4501), not in key order, and the
        // plain Long 4152 comes out as an AppOID and returns as a Long.
        AppAttributeValues app = ApiConvertUtils.convertValuesToApp(values);
        List keys = new ArrayList();
        for (IAppIterator i = app.begin(); !i.atEnd(); i.advance()) {
            keys.add(((AppOID)i.key()).longValue());
        }
        assertEquals(Arrays.asList(4505L, 4503L, 4501L), keys);
        assertEquals(new AppOID(4152L), app.getValue(new AppOID(4503L)));

        ApiAttributeValues back = ApiConvertUtils.convertValuesToApi(app);
        assertEquals(4152L, back.get(4503L));
        assertEquals("Springfield", ((ApiAttributeValues)back.get(4505L)).get(4202L));

        // A value stored without a sequence entry makes the conversion fail with a message
        // starting with Program error, so every stored key must appear in the sequence.
        values.putWithoutTrackingSequence(4502L, 10L);
        assertTrue(assertThrows(RuntimeException.class, () -> ApiConvertUtils.convertValuesToApp(values)).getMessage().startsWith("Program error"));
    }

    @Test
    public void sorterSortsInPlace()
    {
        Integer[] values = {5, 1, 4, 1, 3};
        ApiSorter.sort(values, (a, b) -> ((Integer)a).compareTo((Integer)b));
        assertArrayEquals(new Integer[] {1, 1, 3, 4, 5}, values);
        // A null array returns without sorting and without failing.
        ApiSorter.sort(null, (a, b) -> 0);
    }

    @Test
    public void fixedSelections()
    {
        // Entities with a fixed selection give their ids in a set order; entity 4500 has none and
        // gives null, as does its view selection.
        assertEquals(Arrays.asList(757989495L, 735969299L, 281479255949331L, 757989457L), ids(ApiAttributeSelections.getSelection(new AppOID(555155484L))));
        assertEquals(Arrays.asList(614531150L, 694878211L), ids(ApiAttributeSelections.getSelection(new AppOID(555679840L))));
        assertEquals(Arrays.asList(2890006546L, 556335107L), ids(ApiAttributeSelections.getSelection(new AppOID(563019801L))));
        assertNull(ApiAttributeSelections.getSelection(new AppOID(4500L)));
        assertEquals(Arrays.asList(556335107L), ids(ApiViewSelections.getSelection(563019801L)));
        assertNull(ApiViewSelections.getSelection(4500L));
    }

    @Test
    public void selectionUtilsNestAggregationsAndMergeMinimumSelections()
    {
        // The full selection nests the two ids of the aggregated record under 4505 at index 5,
        // while the reference 4503 at index 3 gets no sub selection.
        AppAttributeSelection all = ApiSelectionUtils.getSelection(4500L);
        assertEquals(Arrays.asList(4501L, 4502L, 899743748L, 4503L, 4504L, 4505L), ids(all));
        assertFalse(all.containsSubSelection(3));
        assertEquals(Arrays.asList(4201L, 4202L), ids(all.getSubSelection(5)));

        // 21 and 28 appear both inside the sub selection at index 4 and at top-level positions 5
        // and 6.
        int session = new ApiServerSession().login("admin", "secret").getSessionID();
        AppAttributeSelection find = ApiSelectionUtils.getFindSelection(AppWorkflowManager.getSession(session).getEntityHome(555155484L));
        assertEquals(Arrays.asList(735969281L, 735969287L, 21L, 28L), ids(find.getSubSelection(4)));
        assertEquals(Arrays.asList(21L, 28L), ids(find).subList(5, 7));
    }

    /**
     * A null priorityOrder leaves 4503 without a value, because put() drops a null, although its
     * id still enters the sequence.
     */
    private static ApiAttributeValues order(String subject, Long priorityOrder, Long cost)
    {
        ApiAttributeValues priority = new ApiAttributeValues();
        priority.put(4102L, priorityOrder);
        ApiAttributeValues order = new ApiAttributeValues();
        order.put(4501L, subject);
        order.put(4502L, cost);
        order.put(4503L, priorityOrder == null ? null : priority);
        return order;
    }

    @Test
    public void recordComparatorFollowsTheSortKeys()
    {
        // view 4601: priority (a code entity: its ordering attribute), then subject
        IApiComparator byPriority = new ApiConvertUtils.ApiRecordComparator(AppViews.getView(new AppOID(4601L)));
        // Priorities order by their attribute 4102, so 1 sorts before 3. A missing priority sorts
        // first in either argument order. Equal priorities fall back to the subject compared
        // without case, so apple precedes Banana, though B precedes a in plain String order.
        assertTrue(byPriority.compare(order("Zed", 1L, 0L), order("Abc", 3L, 0L)) < 0);
        assertTrue(byPriority.compare(order("Zed", null, 0L), order("Abc", 1L, 0L)) < 0);
        assertTrue(byPriority.compare(order("Abc", 1L, 0L), order("Zed", null, 0L)) > 0);
        assertTrue(byPriority.compare(order("apple", 1L, 0L), order("Banana", 1L, 0L)) < 0);

        // view 4602: cost descending
        IApiComparator byCost = new ApiConvertUtils.ApiRecordComparator(AppViews.getView(new AppOID(4602L)));
        // Cost 300 sorts before 100 because view 4602 sorts descending.
        assertTrue(byCost.compare(order("Abc", 1L, 300L), order("Abc", 1L, 100L)) < 0);
    }
}
