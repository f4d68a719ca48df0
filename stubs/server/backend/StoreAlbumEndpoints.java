/*
 * Part of the backend stand-in: a store's albums and their photos. Registered before
 * StoreEndpoints, whose "shop/{id}" would take "shop/album". Seeded from store.json and
 * resources/backend/store_album.json.
 */
package backend;

public final class StoreAlbumEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        Store store = router.store();
        store.seed("store_album");
        router.on("GET", "/api/v1/shop/album", call -> Reply.ok(Store.page(store.where("store_albums",
                a -> call.param("shop_id", "").equals(a.getString("shop_id"))), call)));
        router.on("GET", "/api/v1/shop/album/photo", call -> Reply.ok(Store.page(store.where("store_album_photos",
                p -> call.param("album_id", "").equals(p.getString("album_id"))), call)));
    }
}
