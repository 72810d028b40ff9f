/*
 * Collects pending service changes in a VariantHolder whose first set gains ServiceInfo objects
 * and whose second set holds sids. Both methods are synchronized on this object. dirty makes
 * applyUpdates report true once after each takePending.
 */
package app.discovery;

import app.announce.VariantHolder;
import app.device.ServiceInfo;
import java.util.List;
import java.util.Set;

public final class ServiceDiffBuffer {
	public VariantHolder buffer;
	public boolean dirty;
	
	public ServiceDiffBuffer(){
		synchronized (this) {
			buffer = new VariantHolder(1);
			dirty = false;
		}
	}
	
	public final synchronized boolean applyUpdates(List<ServiceInfo> discoveryCache){
		
		for ( ServiceInfo svcInfo : discoveryCache) {
			// Example: second holds "a" and the list has services a and b, so second ends empty
			// and b is added to first.
			if (((Set) buffer.second).contains(svcInfo.sid)) {
				((Set) buffer.second).remove(svcInfo.sid);
			} else {
				((Set) buffer.first).add(svcInfo);
			}
		}
		if (dirty) {
			dirty = false;
			return true;
		} else {
			return false;
		}
	}
	
	public final synchronized VariantHolder takePending(){
        VariantHolder result = this.buffer;
        this.buffer = new VariantHolder(1);
        this.dirty = true;
        return result; 
	}
}
