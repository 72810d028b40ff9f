/*
 * Collects the factory maps that plugins register and looks factories up by interface across all
 * of them. Each map is checked for type before it is kept.
 */
package platform;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class FactoryRegistry {

    /**
     * Each element is one plugin's `Map<Class<?>, Object>`, kept in the order it was registered.
     */
    public LinkedList factories = new LinkedList();

    
    /**
     * Checks every entry before adding anything, so a map with one bad entry is rejected whole and
     * the registry is left as it was.
     */
    public final void register(final Map<Class<?>, Object> map){
        
        for (Map.Entry<Class<?>, Object> entry : map.entrySet()) {
            // Each value must be an instance of its key. A key of `ServiceInitializer.class` whose
            // value does not implement it makes the call throw.
            if (!entry.getKey().isAssignableFrom(entry.getValue().getClass())) {
                throw new IllegalArgumentException(
                        "Factory " + entry.getValue().toString() + 
                        " not of type " + entry.getKey().toString());
            }
        }
        
        factories.add(map);
    }
    
    /**
     * Returns one factory for each registered map holding `protocol`, in registration order. The
     * list is empty when no map has it, and includes all matches when several plugins supply the
     * same interface.
     */
    public final <T> List<T> getFactories(Class<T> protocol) {
        LinkedList<T> list = new LinkedList<T>();
        for (Object object : factories) {
            Map map = (Map)object;
            if (map.containsKey(protocol)) {
                list.add((T)map.get(protocol));
            }
        }
        return list;
    }

}
