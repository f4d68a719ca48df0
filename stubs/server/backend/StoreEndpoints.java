/*
 * Part of the backend stand-in: the paths of part store.
 */
package backend;

public final class StoreEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
