/*
 * Part of the backend stand-in: the paths of part order.
 */
package backend;

public final class OrderEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
