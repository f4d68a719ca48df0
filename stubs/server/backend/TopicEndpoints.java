/*
 * Part of the backend stand-in: the paths of part topic.
 */
package backend;

public final class TopicEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
    }
}
