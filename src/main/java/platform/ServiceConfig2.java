/*
 * Plain data holder for one service configuration. The three lists start empty, while `priority`
 * and `description` stay null until set.
 */
package platform;

import android.content.Context;

import java.util.ArrayList;

public final class ServiceConfig2 {
    
    public String type;

    public String label;

    public String identifier;

    public String path;

    public Context context;
    
    public ArrayList services = new ArrayList();

    public ArrayList dialServices = new ArrayList();

    public ArrayList listeners = new ArrayList();

    public Short priority = null;
    
    public String description = null;

}
