package shopserver;

/** The mine tab: member centre, wallet, coupons, sign-in, invitations, feedback. */
class MineApi {
    private final Store st;

    MineApi(ShopServer s, Store st) {
        this.st = st;
    }
}
