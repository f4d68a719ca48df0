/*
 * Part of the backend stand-in: the paths of part baby.
 */
package backend;

public final class BabyEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
