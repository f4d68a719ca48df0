/*
 * Part of the backend stand-in: the paths of part start.
 */
package backend;

public final class StartEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
