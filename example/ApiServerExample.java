import com.hp.ifc.apiserver.ApiServerEntity;
import com.hp.ifc.apiserver.ApiServerSession;
import com.hp.ifc.apiserver.ps.IApiServerEntity;
import com.hp.ifc.apiserver.ps.IApiServerSession;
import com.hp.ifc.types.ApiAttributeValues;
import com.hp.ifc.types.ApiLoginResult;
import com.hp.ifc.types.ApiWhere;

/**
 * The host's part: creates the two API classes, as the application server does, and calls them
 * through their interfaces as a caller would. The stand-in in stubs/ loads its sample
 * repository when it is first used.
 */
public class ApiServerExample
{
    public static void main(String[] args)
    {
        IApiServerSession apiSession = new ApiServerSession();
        IApiServerEntity apiEntity = new ApiServerEntity();

        ApiLoginResult login = apiSession.login("admin", "secret");
        int session = login.getSessionID();
        System.out.println("Logged in to " + login.getServerURI() + ": session " + session + ", account " + login.getAccountID()
            + ", locale " + login.getLocale() + ", password expires in " + login.getDaysUntilPasswordExpires() + " days");

        // the application's layouts choose what find returns
        apiSession.setApplication(session, 4901L);
        ApiWhere where = new ApiWhere(false);
        where.add(new Long(735969299L), "srv01");
        ApiAttributeValues[] events = apiEntity.find(session, 555155484L, null, where);
        for (int i = 0; events != null && i < events.length; i++) {
            System.out.println("Operation event found: " + events[i].getValues());
        }

        ApiAttributeValues order = apiEntity.loadKnownID(session, 4500L, 4551L, null);
        System.out.println("Work order 4551: " + order.getValues() + ", its address " + ((ApiAttributeValues)order.get(new Long(4505L))).getValues());
        apiSession.logout(session);
    }
}
