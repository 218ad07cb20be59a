/*
 * Stand-in (stubs/): the sample repository of the stand-in application server, loaded once when
 * AppObjectModel is first used. It uses the entity and attribute ids that the project's files
 * name, where they name them; the others are its own.
 */
package com.hp.ifc.rep;

import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds a fixed in-memory repository: entity() registers an entity with AppObjectModel, attr(),
 * ref() and set() register its attributes, record() stores rows, and view() registers views. An
 * attribute must be registered before any record uses its id, because record() looks up that
 * attribute's system type.
 */
public class SampleRepository
{
    public static final long ACCOUNT = 3000L, ACCOUNT_NAME = 3001L, ACCOUNT_PASSWORD = 2013L, ACCOUNT_LOCALE = 3002L, ACCOUNT_EXPIRES = 3003L, ACCOUNT_ROLE = 3004L;
    public static final long PERSON = 3100L, PERSON_FIRST = 3101L, PERSON_LAST = 3102L, PERSON_EMAIL = 3103L, PERSON_PHONE = 3104L, PERSON_ACCOUNT = 3105L;
    public static final long HISTORY_EVENT = 4302L, HISTORY_ATTRIBUTE = 4303L, HISTORY_RECORD = 4304L;
    public static final long TEMPLATE = 4700L, TEMPLATE_VALUES = 4702L;

    private static final long REFERENCE = 372965377L, OID_VALUE = 372965381L;

    static void load()
    {
        // operation events and their types
        AppEntityInfo eventType = entity(555155488L, 735969281L);
        attr(eventType, 735969281L, "Name", String.class);
        attr(eventType, 735969287L, "Severity", Long.class);
        record(eventType, 7101L, new Object[] {735969281L, "Critical", 735969287L, 1L});
        record(eventType, 7102L, new Object[] {735969281L, "Warning", 735969287L, 2L});

        AppEntityInfo event = entity(555155484L, 757989495L);
        attr(event, 757989495L, "Message", String.class);
        attr(event, 735969299L, "Source", String.class);
        attr(event, 281479255949331L, "Count", Long.class);
        attr(event, 757989457L, "Acknowledged", Boolean.class);
        ref(event, 787873913L, "Type", eventType);
        record(event, 7001L, new Object[] {757989495L, "Disk full", 735969299L, "srv01", 281479255949331L, 3L, 757989457L, Boolean.FALSE, 787873913L, 7101L});
        record(event, 7002L, new Object[] {757989495L, "CPU high", 735969299L, "srv02", 281479255949331L, 1L, 757989457L, Boolean.TRUE, 787873913L, 7102L});
        record(event, 7003L, new Object[] {757989495L, "Disk slow", 735969299L, "SRV01", 281479255949331L, 7L, 757989457L, Boolean.FALSE, 787873913L, 7102L});

        // accounts, their role, and persons
        AppEntityInfo person = entity(PERSON, PERSON_LAST);
        AppEntityInfo account = entity(ACCOUNT, ACCOUNT_NAME);
        AppEntityInfo priority = entity(4100L, 4101L);
        AppEntityInfo address = entity(4200L, 4202L);
        AppEntityInfo history = entity(4300L, HISTORY_EVENT);
        AppEntityInfo problem = entity(4400L, 4401L);
        AppEntityInfo workOrder = entity(4500L, 4501L);
        AppEntityInfo template = entity(TEMPLATE, 4701L);
        AppEntityInfo application = entity(281479359431141L, 281478465519712L);
        AppEntityInfo layout = entity(4800L, 281479359431150L);

        AppRoleInfo role = new AppRoleInfo();
        role.defaultTemplates.put(workOrder.getID(), new AppOID(4751L));
        role.defaultViews.put(workOrder.getID(), new AppOID(4601L));
        role.readOnlyAttributes.addElement(new AppOID(4502L));
        role.readOnlyEntities.addElement(eventType.getID());
        role.undeletableEntities.addElement(problem.getID());

        attr(account, ACCOUNT_NAME, "Name", String.class);
        attr(account, ACCOUNT_PASSWORD, "Password", String.class);
        attr(account, ACCOUNT_LOCALE, "Locale", Integer.class);
        attr(account, ACCOUNT_EXPIRES, "Password expires", LocalDate.class);
        attr(account, ACCOUNT_ROLE, "Role", AppRoleInfo.class);
        // Both accounts share one role, and their expiry dates fall 30 and 10 days after the day
        // load runs.
        record(account, 3501L, new Object[] {ACCOUNT_NAME, "admin", ACCOUNT_PASSWORD, "secret", ACCOUNT_LOCALE, 1033, ACCOUNT_EXPIRES, LocalDate.now().plusDays(30), ACCOUNT_ROLE, role});
        record(account, 3502L, new Object[] {ACCOUNT_NAME, "jdoe", ACCOUNT_PASSWORD, "welcome", ACCOUNT_LOCALE, 1031, ACCOUNT_EXPIRES, LocalDate.now().plusDays(10), ACCOUNT_ROLE, role});

        attr(person, PERSON_FIRST, "First name", String.class);
        attr(person, PERSON_LAST, "Last name", String.class);
        attr(person, PERSON_EMAIL, "E-mail", String.class);
        attr(person, PERSON_PHONE, "Phone", String.class);
        ref(person, PERSON_ACCOUNT, "Account", account);
        record(person, 3601L, new Object[] {PERSON_FIRST, "Jane", PERSON_LAST, "Doe", PERSON_EMAIL, "jane.doe@example.com", PERSON_PHONE, "555-0101", PERSON_ACCOUNT, 3502L});
        record(person, 3602L, new Object[] {PERSON_FIRST, "John", PERSON_LAST, "Smith", PERSON_EMAIL, "john.smith@example.com", PERSON_PHONE, "555-0102"});
        record(person, 3603L, new Object[] {PERSON_FIRST, "Mary", PERSON_LAST, "Doe", PERSON_EMAIL, "mary.doe@example.com", PERSON_PHONE, "555-0103"});

        // a cached code entity with an ordering attribute, and an aggregated entity
        attr(priority, 4101L, "Name", String.class);
        attr(priority, 4102L, "Order", Long.class);
        priority.code = true;
        priority.orderingAttribute = new AppOID(4102L);
        // priority is the only entity given a cached selection, so AppCacheManager raises the
        // version on its saves and deletes even when it has no listeners.
        priority.cachedSelection = new AppAttributeSelection(4101L);
        priority.cachedSelection.putValue(4102L);
        record(priority, 4151L, new Object[] {4101L, "Low", 4102L, 3L});
        record(priority, 4152L, new Object[] {4101L, "High", 4102L, 1L});
        record(priority, 4153L, new Object[] {4101L, "Medium", 4102L, 2L});

        attr(address, 4201L, "Street", String.class);
        attr(address, 4202L, "City", String.class);
        record(address, 4251L, new Object[] {4201L, "1 Main St", 4202L, "Springfield"});

        // problems keep history lines; work orders refer to them
        ref(history, 4301L, "Problem", problem);
        attr(history, HISTORY_EVENT, "Event", Integer.class);
        attr(history, HISTORY_ATTRIBUTE, "Attribute", AppOID.class).systemType = OID_VALUE;
        attr(history, HISTORY_RECORD, "Related record", AppOID.class).systemType = OID_VALUE;

        attr(problem, 4401L, "Description", String.class);
        set(problem, 4402L, "History", history, 4301L);
        set(problem, 4403L, "Work orders", workOrder, 4504L);
        ref(problem, 4404L, "Assignee", person);
        problem.historyLineAttribute = new AppOID(4402L);
        record(problem, 4451L, new Object[] {4401L, "Mail down", 4404L, 3601L});
        record(problem, 4452L, new Object[] {4401L, "Printer jam", 4404L, 3602L});

        workOrder.required.addElement(attr(workOrder, 4501L, "Subject", String.class));
        attr(workOrder, 4502L, "Cost", Long.class);
        attr(workOrder, 899743748L, "Urgent", Boolean.class);
        ref(workOrder, 4503L, "Priority", priority);
        ref(workOrder, 4504L, "Problem", problem);
        ref(workOrder, 4505L, "Address", address).aggregation = true;
        record(workOrder, 4551L, new Object[] {4501L, "Restart server", 4502L, 100L, 899743748L, Boolean.TRUE, 4503L, 4152L, 4504L, 4451L, 4505L, 4251L});
        record(workOrder, 4552L, new Object[] {4501L, "Check cables", 4502L, 40L, 4503L, 4151L, 4504L, 4451L});
        record(workOrder, 4553L, new Object[] {4501L, "Order toner", 4502L, 250L, 899743748L, Boolean.FALSE, 4503L, 4153L, 4504L, 4452L});
        record(workOrder, 4554L, new Object[] {4501L, "Replace drum", 4502L, 300L, 899743748L, Boolean.FALSE, 4504L, 4452L});

        view(new AppViewInfo(4601L, "Costly work orders", 4500L,
            new AppFilterInfo(new AppConditionInfo[] {new AppConditionInfo(path(4502L), 4, 100L, null)}),
            new AppOrderInfo[] {new AppOrderInfo(path(4503L), 1), new AppOrderInfo(path(4501L), 1)}));
        view(new AppViewInfo(4602L, "Work orders by cost", 4500L,
            new AppFilterInfo(new AppConditionInfo[] {new AppConditionInfo(path(4501L), 8, "r", null)}),
            new AppOrderInfo[] {new AppOrderInfo(path(4502L), -1)}));

        // templates: attribute id to value
        attr(template, 4701L, "Name", String.class);
        attr(template, TEMPLATE_VALUES, "Values", Hashtable.class);
        Hashtable standard = new Hashtable();
        standard.put(new AppOID(4502L), 50L);
        standard.put(new AppOID(4503L), new AppOID(4151L));
        Hashtable urgent = new Hashtable();
        urgent.put(new AppOID(4503L), new AppOID(4152L));
        urgent.put(new AppOID(899743748L), Boolean.TRUE);
        record(template, 4751L, new Object[] {4701L, "Standard work order", TEMPLATE_VALUES, standard});
        record(template, 4752L, new Object[] {4701L, "Urgent work order", TEMPLATE_VALUES, urgent});

        // an application whose view layouts choose attributes of two entities
        attr(application, 281478465519712L, "Name", String.class);
        set(application, 281479359431152L, "View layouts", layout, 4803L);
        attr(layout, 281479359431150L, "Target entity", AppOID.class).systemType = OID_VALUE;
        attr(layout, 281479359431151L, "Selection", AppAttributeSelection.class);
        ref(layout, 4803L, "Application", application);
        AppAttributeSelection eventLayout = new AppAttributeSelection(757989495L);
        eventLayout.putValue(735969299L);
        AppAttributeSelection orderLayout = new AppAttributeSelection(4501L);
        orderLayout.putValue(4503L, new AppAttributeSelection(4101L));
        record(application, 4901L, new Object[] {281478465519712L, "Service desk"});
        record(layout, 4951L, new Object[] {281479359431150L, 555155484L, 281479359431151L, eventLayout, 4803L, 4901L});
        record(layout, 4952L, new Object[] {281479359431150L, 4500L, 281479359431151L, orderLayout, 4803L, 4901L});
    }

    /** An entity whose show attribute is also its primary key. */
    private static AppEntityInfo entity(long id, long showAttribute)
    {
        AppEntityInfo entity = new AppEntityInfo(id);

        // The show attribute and the primary key share one AppOID instance.
        entity.showAttribute = entity.primaryKey = new AppOID(showAttribute);
        AppObjectModel.add(entity);
        return entity;
    }

    private static AppAttributeInfo attr(AppEntityInfo entity, long id, String text, Class javaType)
    {
        AppAttributeInfo attr = new AppAttributeInfo(entity, id, text, javaType);

        entity.attributes.addElement(attr);
        AppObjectModel.add(attr);
        return attr;
    }

    private static AppAttributeInfo ref(AppEntityInfo entity, long id, String text, AppEntityInfo to)
    {
        AppAttributeInfo attr = attr(entity, id, text, AppOID.class);

        attr.systemType = REFERENCE;
        attr.entityTo = to;
        return attr;
    }

    private static void set(AppEntityInfo entity, long id, String text, AppEntityInfo to, long inverse)
    {
        // A set attribute keeps system type 0, so record() would store a value given for it
        // unchanged; the sample records give none.
        AppAttributeInfo attr = attr(entity, id, text, Vector.class);

        attr.entityTo = to;
        attr.inverse = new AppOID(inverse);
    }

    /** Attribute id and value pairs; the ids of references and OID values are given as long. */
    private static void record(AppEntityInfo entity, long oid, Object[] values)
    {
        HashMap record = new HashMap();

        for(int i = 0; i < values.length; i += 2)
        {
            AppOID id = new AppOID(((Long)values[i]).longValue());
            long type = AppObjectModel.getAttributeInfo(id).getSystemType();

            // References and OID values become AppOID, and all other values stay as given. For
            // example, the work order pair 4503L, 4152L is stored as AppOID 4152, because 4503 is
            // a reference.
            record.put(id, (type == REFERENCE || type == OID_VALUE) ? new AppOID(((Long)values[i + 1]).longValue()) : values[i + 1]);
        }
        entity.putRecord(new AppOID(oid), record);
    }

    private static void view(AppViewInfo view)
    {
        AppObjectModel.getViews().put(view.getID(), view);
    }

    private static AppOID[] path(long id)
    {
        return new AppOID[] {new AppOID(id)};
    }
}
