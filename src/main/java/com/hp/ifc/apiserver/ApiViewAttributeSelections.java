package com.hp.ifc.apiserver;

import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.IAppCacheUpdateListener;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Hashtable;

/**
 * Static class containing singleton object to store view attribute selections.
 */

public class ApiViewAttributeSelections implements IAppCacheUpdateListener {

  private Hashtable selections = new Hashtable(100);

  private static ApiViewAttributeSelections instance = null;

  // Hashtable used for storing application specific view settings
  // The key for the hashtable is the application ID (as an AppOID)
  // The data is also a hashtable, containing entries for each entity in the
  // application
  // The keys for this hashtable are the target classIDs (as an AppOID)
  // The data is now the attribute selection to use for the given entity in the
  // context of the specific application
  private Hashtable applicationSettings = new Hashtable(100);

  // Hashtable used for storing the session specific view settings of the view
  // selection to use for each entity in the session
  // The keys are the workflow session id
  // The data is the hashtable from the applicationSettings
  private Hashtable sessionSettings = new Hashtable(100);

  public static final String REVISION = "$Revision: 1 $";

  static {
    instance = new ApiViewAttributeSelections();
  }

  private ApiViewAttributeSelections() {
    AppAttributeSelection rootSelection;
    AppAttributeSelection simpleChild;
    AppAttributeSelection childSelection;
    AppAttributeSelection nestedChild;

    ////////////////////////// AppIFDevice ////////////////////////////

     rootSelection = new AppAttributeSelection();

     simpleChild = new AppAttributeSelection();
     simpleChild.putValue(555024388L);

     rootSelection.putValue(555679750L, simpleChild);
     rootSelection.putValue(749535233L);
     rootSelection.putValue(556335107L);
     rootSelection.putValue(681902252L);
     rootSelection.putValue(662896684L);
     rootSelection.putValue(281478616973395L);
     rootSelection.putValue(281478611337217L);
     
     childSelection = new AppAttributeSelection();
     childSelection.putValue(796000274L);
   
    rootSelection.putValue(884867074L, childSelection);
	nestedChild = new AppAttributeSelection();
    nestedChild.putValue(281478419251383L);


    rootSelection.putValue(281478535249927L, nestedChild);
    rootSelection.putValue(556335111L);

    selections.put(new AppOID(563019801L), rootSelection);


    ////////////////////////// AppIFEndpoint ////////////////////////////

    rootSelection = new AppAttributeSelection();

    simpleChild = new AppAttributeSelection();
    simpleChild.putValue(555024388L);

    rootSelection.putValue(555679750L, simpleChild);
    rootSelection.putValue(749535233L);
    rootSelection.putValue(556335107L);
    rootSelection.putValue(743309347L);
    rootSelection.putValue(743309345L);
    rootSelection.putValue(281478616973395L);
    rootSelection.putValue(281478611337217L);
    
    childSelection = new AppAttributeSelection();
    childSelection.putValue(796000274L);
   
    rootSelection.putValue(884867074L, childSelection);
    rootSelection.putValue(281478535249927L);
    rootSelection.putValue(556335111L);
    selections.put(new AppOID(743309320L), rootSelection);

    ////////////////////////// AppIFChannelizationGroup ////////////////////////////

    rootSelection = new AppAttributeSelection();

    simpleChild = new AppAttributeSelection();
    simpleChild.putValue(555024388L);

    rootSelection.putValue(555679750L, simpleChild);
    rootSelection.putValue(749535233L);
    rootSelection.putValue(556335107L);
    rootSelection.putValue(717488188L);
    rootSelection.putValue(717488241L);
    rootSelection.putValue(281478616973395L);
    rootSelection.putValue(281478611337217L);
    
    childSelection = new AppAttributeSelection();
    childSelection.putValue(796000274L);
   
    rootSelection.putValue(884867074L, childSelection);
	rootSelection.putValue(281478535249927L);
    rootSelection.putValue(556335111L);
    selections.put(new AppOID(717488173L), rootSelection);

    rootSelection = new AppAttributeSelection();

    simpleChild = new AppAttributeSelection();
    simpleChild.putValue(555024388L);

    rootSelection.putValue(555679750L, simpleChild);
    rootSelection.putValue(749535233L);
    rootSelection.putValue(556335107L);
    rootSelection.putValue(724041784L);
    rootSelection.putValue(724041782L);
    rootSelection.putValue(281478616973395L);
    rootSelection.putValue(281478611337217L);

    childSelection = new AppAttributeSelection();
    childSelection.putValue(796000274L);

    rootSelection.putValue(884867074L, childSelection);
    rootSelection.putValue(281478535249927L);
    rootSelection.putValue(556335111L);
    selections.put(new AppOID(724041768L), rootSelection);

    rootSelection = new AppAttributeSelection();

    // template cloned for each of the related attributes below
    AppAttributeSelection template = new AppAttributeSelection(749535233L);

    simpleChild = new AppAttributeSelection(749535233L);
    simpleChild.putValue(555024388L);

    rootSelection.putValue(555679750L, simpleChild);
    rootSelection.putValue(749535233L);
    rootSelection.putValue(556335107L);
    rootSelection.putValue(878116895L);
    rootSelection.putValue(854589449L);
    rootSelection.putValue(281478616973395L);
    rootSelection.putValue(281478611337217L);
    rootSelection.putValue(695926810L, (AppAttributeSelection) template.clone());
    rootSelection.putValue(743309339L, (AppAttributeSelection) template.clone());
    rootSelection.putValue(717488192L, (AppAttributeSelection) template.clone());
    rootSelection.putValue(724041792L, (AppAttributeSelection) template.clone());
    rootSelection.putValue(556335111L);
    rootSelection.putValue(281481727836918L);
    rootSelection.putValue(25L);

    selections.put(new AppOID(556859410L), rootSelection);

    ////////////////////////// AppOperationEvent ////////////////////////////

    rootSelection = new AppAttributeSelection();

    rootSelection.putValue(757989495L);
    rootSelection.putValue(735969299L);
    rootSelection.putValue(281479255949331L);
    rootSelection.putValue(757989457L);
    AppAttributeSelection eventChild = new AppAttributeSelection();
    eventChild.putValue(735969281L);
    eventChild.putValue(735969287L);
    rootSelection.putValue(787873913L, eventChild);
    selections.put(new AppOID(555155484L), rootSelection);

    rootSelection = new AppAttributeSelection();

    rootSelection.putValue(735969281L);
    rootSelection.putValue(735969287L);

    selections.put(new AppOID(555155488L), rootSelection);

    ////////////////////////// MRE* ////////////////////////////

    rootSelection = new AppAttributeSelection();

    rootSelection.putValue(2690908180L);
    selections.put(new AppOID(2690908176L), rootSelection);

    rootSelection = new AppAttributeSelection();

    rootSelection.putValue(281478465519712L);
    selections.put(new AppOID(3072393222L), rootSelection);

    AppAttributeSelection schemaSelection = new AppAttributeSelection();

    childSelection = new AppAttributeSelection();
    childSelection.putValue(281478419251383L);

    schemaSelection.putValue(281478510018672L, childSelection);
    selections.put(new AppOID(281478453133419L), schemaSelection);

    rootSelection = new AppAttributeSelection();
    rootSelection.putValue(281478576734246L, (AppAttributeSelection) schemaSelection.clone());
    selections.put(new AppOID(281478576734243L), rootSelection);

    rootSelection = new AppAttributeSelection();
    rootSelection.putValue(281478574440482L, (AppAttributeSelection) schemaSelection.clone());
    selections.put(new AppOID(281478574440477L), rootSelection);

    AppCacheManager.addListener(this, new AppOID(281479359431141L));
  }

  /**
   * Called by the application whenever it needs to set new data for an
   * application.
   *
   * Note: this method is static, just like getViewSelection().
   */

  public static void setViewSettings(final AppSession session, final long applicationID) {

    // just need to remove this guy from the sessionSettings
    // that means that all future getViewSelection() calls will get the DEFAULT settings
    if (applicationID == -1) {
      instance.sessionSettings.remove(new Integer(session.getID()));

      // otherwise, there is a real application here
    } else {
      // try to see if the app settings have already been read in from the app layouts entity
      Hashtable table = (Hashtable) instance.applicationSettings.get(new AppOID(applicationID));

      // check if the hash table is null (don't have a hashtable for this application)
      if (table == null) {

        // initialize the empty hashtable
        table = new Hashtable();
        AppEntityHome home = session.getEntityHome(281479359431141L);

        // pull out the view layouts set
        AppAttributeSelection selection = new AppAttributeSelection(
          281479359431152L,
          new AppAttributeSelection());

        selection.putValue(281478465519712L);

        // read in the sets
        IAppEntitySet set = home.open(new AppOID(applicationID), selection).getValueAsSet(281479359431152L);

        AppOID[] ids = set.getIdList();
        Hashtable targetToLayout = new Hashtable(ids.length);
        selection = new AppAttributeSelection();
        selection.putValue(281479359431150L);
        selection.putValue(281479359431151L);

        // now go through each of the view layouts found in the set
        for (int i = 0; i < ids.length; i++) {
          // open up the layout
          IAppEntity layout = set.open(ids[i], selection);
          
          AppAttributeSelection layoutSelection = (AppAttributeSelection) layout.getValue(281479359431151L);
        
          AppOID targetID = layout.getSubOID(281479359431150L);
        
          if (layoutSelection != null) {
            table.put(targetID, layoutSelection);
            System.out.println(layoutSelection.toString());
          }

        }

        // this will make future calls speed up!
        instance.applicationSettings.put(new AppOID(applicationID), table);
      }

      // once you've set up the table
      // use it!
      instance.sessionSettings.put(new Integer(session.getID()), table);
    }
  }

  /**
   * Fetches the attribute selection object for the given class id.
   *
   */
  public static AppAttributeSelection getViewSelection(int sessionID, AppOID classID) {

    Hashtable hash = (Hashtable) instance.sessionSettings.get(new Integer(sessionID));

    AppAttributeSelection selection = null;

    if (hash != null) {
      selection = (AppAttributeSelection) hash.get(classID);
    }

    if (selection == null) {
      selection = (AppAttributeSelection) instance.selections.get(classID);
      if (selection == null) {
        selection = new AppAttributeSelection();
      }
    }

    return selection;
  }

  //////////////////////// implementation of IAppCacheUpdateListener //////////////////////////////

  /**
   * The cache has been updated. Get rid of layouts that we have already retrieved
   * because they may no longer be valid. The setViewSettings() method
   * will read them in again.
   */
  public void cacheUpdate(AppOID ID, Object object) {
    instance.applicationSettings = new Hashtable(100);
  }
}
