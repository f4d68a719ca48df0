/*
 * Part of the backend stand-in: the paths of part mine.
 */
package backend;

public final class MineEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
