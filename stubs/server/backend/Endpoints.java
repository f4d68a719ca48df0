/*
 * Part of the backend stand-in: one part's API paths, registered on the router at start.
 */
package backend;

public interface Endpoints {

    void register(Router router);
}
