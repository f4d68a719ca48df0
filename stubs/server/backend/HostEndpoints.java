/*
 * Part of the backend stand-in: the paths of part host.
 */
package backend;

public final class HostEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
