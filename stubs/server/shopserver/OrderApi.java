package shopserver;

/** Cart, checkout, orders, payment, refunds and parcels. */
class OrderApi {
    private final Store st;

    OrderApi(ShopServer s, Store st) {
        this.st = st;
    }
}
