package shopserver;

/** Catalogue: sort tab, brands, filters, chateaus, search, product detail, favourites, follows, reviews. */
class CatalogueApi {
    private final Store st;

    CatalogueApi(ShopServer s, Store st) {
        this.st = st;
    }
}
