/*
 * Part of the backend stand-in: the paths of part home.
 */
package backend;

public final class HomeEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
