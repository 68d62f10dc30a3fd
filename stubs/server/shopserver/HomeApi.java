package shopserver;

/** The home page, promotions (flash sale, channels, picks, ranking, new arrivals, ads) and the app update. */
class HomeApi {
    private final Store st;

    HomeApi(ShopServer s, Store st) {
        this.st = st;
    }
}
