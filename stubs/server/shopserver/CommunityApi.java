package shopserver;

/** Community: articles, comments, likes, follows, shares. */
class CommunityApi {
    private final Store st;

    CommunityApi(ShopServer s, Store st) {
        this.st = st;
    }
}
