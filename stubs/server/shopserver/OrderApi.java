package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import shopserver.ShopServer.Req;
import shopserver.Store.Address;
import shopserver.Store.CartRow;
import shopserver.Store.CouponTpl;
import shopserver.Store.Event;
import shopserver.Store.Item;
import shopserver.Store.Line;
import shopserver.Store.Order;
import shopserver.Store.Product;
import shopserver.Store.Refund;
import shopserver.Store.User;
import shopserver.Store.UserCoupon;

import static shopserver.AccountApi.str;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.page;

/** Stand-in shop server, cart, checkout, orders, payment, refunds and parcels. */
class OrderApi {
    /** Freight in fen; waived when the goods come to more than FREE_OVER. */
    static final long FREIGHT = 1000, FREE_OVER = 10000;
    private final Store st;
    /** Users whose payment password was just checked: the next balance payment may go through. */
    private final Set<String> payChecked = new HashSet<>();

    OrderApi(ShopServer s, Store st) {
        this.st = st;
        s.post("cart/addCart", this::addCart);
        s.get("cart/getCartListByPage/{pageNo}", r -> {
            List<Object> l = new ArrayList<>();
            for (CartRow c : rows(r.user())) l.add(cartRow(c));
            return m("total", String.valueOf(l.size()), "list", page(l, r.page()));
        });
        s.get("cart/getCartCount", r -> {
            int n = 0;
            for (CartRow c : rows(r.user())) n += c.count;
            return String.valueOf(n);
        });
        s.post("cart/updCartProCount/{cartId}/{type}", r -> {
            CartRow c = row(r.user(), r.p("cartId"));
            if ("1".equals(r.p("type")) && c.count <= 1) throw no("数量不能少于1");
            c.count += "1".equals(r.p("type")) ? -1 : 1;
            return m("count", String.valueOf(c.count));
        });
        s.get("cart/delCartById", r -> {
            User u = r.user();
            List<CartRow> del = new ArrayList<>();
            for (String id : ids(r.q("cartIds"))) del.add(row(u, id));
            st.cart.removeAll(del);
            return null;
        });
        s.post("order/confirmOrder", this::confirmOrder);
        s.post("order/addOrder", this::addOrder);
        s.get("order/getCouponList", r -> {
            User u = r.user();
            long price = fen(r.q("price"));
            List<Object> l = new ArrayList<>();
            for (UserCoupon c : st.userCoupons) {
                CouponTpl t = st.couponTpls.get(c.tplId);
                if (c.vipId.equals(u.id) && "1".equals(c.status) && fits(t, price, r.q("chateauId"))) {
                    l.add(st.coupon(c.id, t, c.status, c.createTime, c.updateTime));
                }
            }
            return m("list", page(l, r.page()));
        });
        s.get("vip/order/queryOrderList", r -> {
            User u = r.user();
            String status = r.q("status");
            List<Order> os = new ArrayList<>(st.orders.values());
            os.sort((a, b) -> b.createTime.compareTo(a.createTime));
            List<Object> groups = new ArrayList<>();
            for (Order o : os) {
                if (!o.vipId.equals(u.id) || o.cancelled) continue;
                List<Object> g = new ArrayList<>();
                for (Line l : o.lines) if (!l.deleted && (status.isEmpty() || status.equals(l.status))) g.add(line(o, l));
                if (!g.isEmpty()) groups.add(g);
            }
            return m("list", page(groups, r.page()));
        });
        s.get("vip/order/getODetail", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            if (!r.q("orderId").isEmpty()) {
                Order o = st.orders.get(r.q("orderId"));
                if (o == null || !o.vipId.equals(u.id) || o.cancelled) throw no("订单不存在");
                for (Line x : o.lines) if (!x.deleted) l.add(line(o, x));
            } else {
                Line x = line(u, r.q("detailId"));
                l.add(line(st.orders.get(x.orderId), x));
            }
            return m("result", l);
        });
        s.get("vip/order/getOrderDetail/{detailId}", r -> {
            Line x = line(r.user(), r.p("detailId"));
            return line(st.orders.get(x.orderId), x);
        });
        s.post("vip/order/delOrder/{detailId}", r -> {
            Line x = line(r.user(), r.p("detailId"));
            if (!Arrays.asList("4", "6", "7").contains(x.status)) throw no("该订单不能删除");
            x.deleted = true;
            return null;
        });
        s.post("vip/order/cancelOrder/{orderNo}", r -> {
            Order o = order(r.user(), r.p("orderNo"));
            if (!unpaid(o)) throw no("订单已支付，不能取消");
            o.cancelled = true;
            for (Line x : o.lines) {
                for (UserCoupon c : st.userCoupons) if (c.id.equals(x.couponId)) c.status = "1";
                Item it = st.item(x.activityId, x.productId);
                if (it != null && it.slot != null) it.remain += x.count;
            }
            return null;
        });
        s.post("vip/order/confirmReceipt/{detailId}", r -> {
            Line x = line(r.user(), r.p("detailId"));
            if (!"5".equals(x.status)) throw no("订单未发货");
            x.status = "6";
            event(x, "已签收，签收人：本人");
            return null;
        });
        s.get("vip/order/orderEvaluate", r -> {
            User u = r.user();
            Line x = line(u, r.q("detailId"));
            if (!"6".equals(x.status)) throw no("该订单不能评价");
            if (r.q("remark").isEmpty()) throw no("请填写评价内容");
            x.status = "7";
            st.evaluate(x.productId, u.id, r.q("remark"), r.q("star").isEmpty() ? "10" : r.q("star"));
            return null;
        });
        s.post("vip/order/applyRefund", r -> applyRefund(r, r.b("detailId"), r.b("type") == null ? 0 : Integer.parseInt(r.b("type"))));
        s.post("vip/order/applyRefund/{detailId}", r -> applyRefund(r, r.p("detailId"), 0));
        s.get("vip/order/getRefundDetail/{detailId}", r -> {
            Line x = line(r.user(), r.p("detailId"));
            if (x.refund == null) throw no("没有退款申请");
            Refund f = x.refund;
            Map<String, Object> d = m("detailId", x.id, "status", x.status, "type", String.valueOf(f.type), "remark", f.remark,
                    "refundPrice", String.valueOf(f.refundPrice), "createTimeStr", f.createTime);
            for (int i = 1; i <= 5; i++) d.put("img" + i, i <= f.imgs.size() ? f.imgs.get(i - 1) : "");
            return d;
        });
        s.get("vip/order/cancelRefund/{detailId}", r -> {
            Line x = line(r.user(), r.p("detailId"));
            if (!"3".equals(x.status)) throw no("没有待处理的退款");
            x.status = x.prevStatus;
            x.refund = null;
            return null;
        });
        s.get("vip/order/queryLogistics", r -> {
            User u = r.user();
            if (r.q("code").isEmpty() || r.q("num").isEmpty()) return m("state", "0", "dataList", new ArrayList<>());
            for (Order o : st.orders.values()) {
                for (Line x : o.lines) {
                    if (o.vipId.equals(u.id) && x.express.equals(r.q("code")) && x.logisticsNo.equals(r.q("num"))) {
                        List<Object> l = new ArrayList<>();
                        for (Event e : x.events) l.add(0, m("ftime", e.time, "context", e.context));
                        boolean signed = Arrays.asList("6", "7").contains(x.status) || "6".equals(x.prevStatus) || "7".equals(x.prevStatus);
                        return m("state", signed ? "3" : "0", "expressName", str(st.expresses.get(x.express)), "dataList", l);
                    }
                }
            }
            throw no("未查到物流信息");
        });
        s.get("pay/weChat/pay/{orderNo}/{payPrice}", r -> {
            Order o = order(r.user(), r.p("orderNo"));
            if (!unpaid(o)) throw no("订单已支付");
            return prepay(o.orderNo, payable(o));
        });
        s.post("pay/checkPayPassword", r -> {
            User u = r.user();
            if (u.payPassWord == null) throw no("请先设置支付密码");
            if (!u.payPassWord.equals(r.b("payPassword"))) throw no("支付密码错误");
            payChecked.add(u.id);
            return null;
        });
        s.get("pay/balancePay", r -> {
            User u = r.user();
            Order o = order(u, r.q("orderNo"));
            if (!unpaid(o)) throw no("订单已支付");
            if (!payChecked.remove(u.id)) throw no("请输入支付密码");
            long due = payable(o);
            if (u.balance < due) throw no("余额不足");
            u.balance -= due;
            st.flow(u, due, "1");
            u.points += due / 100;
            o.payMethod = "balance";
            for (Line x : o.lines) {
                x.status = "2";
                st.products.get(x.productId).sales += x.count;
            }
            return new ShopServer.Ok("支付成功", m("balance", String.valueOf(u.balance)));
        });
    }

    /** A WeChat prepay for an amount; it stays unpaid here, as no WeChat answers. */
    static Map<String, Object> prepay(String no, long amount) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // The prepay id is made up locally from the clock and the order number's hash, whereas
        // WeChat Pay issues a real prepay id only in its answer to a unified-order request, which
        // this stub never sends.
        String prepayId = "wx" + Long.toHexString(System.nanoTime()) + Math.abs(no.hashCode());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is an upper-cased Java string hash of the concatenated fields, not the keyed
        // MD5 or HMAC-SHA256 signature that WeChat Pay requires over the sorted prepay parameters,
        // so a real WeChat client would not accept this prepay.
        String sign = Integer.toHexString((no + amount + nonce + prepayId + ts).hashCode()).toUpperCase();
        return m("partnerid", "1900000109", "prepayid", prepayId, "noncestr", nonce, "timestamp", ts, "sign", sign,
                "orderNo", no, "totalFee", String.valueOf(amount));
    }

    private Object addCart(Req r) {
        User u = r.user();
        Product p = st.product(r.b("productId"));
        String content = str(r.b("content"));
        if (Store.cap(p, content) == null) throw no("请选择规格");
        int count = count(r.b("count"));
        String act = st.item(r.b("activityId"), p.id) == null ? "" : r.b("activityId");
        for (CartRow c : rows(u)) {
            if (c.productId.equals(p.id) && c.content.equals(content) && c.activityId.equals(act)) {
                c.count += count;
                return null;
            }
        }
        CartRow c = new CartRow();
        c.id = st.id();
        c.vipId = u.id;
        c.productId = p.id;
        c.content = content;
        c.activityId = act;
        c.count = count;
        st.cart.add(0, c);
        return null;
    }

    private static int count(String s) {
        try {
            int n = Integer.parseInt(str(s).isEmpty() ? "1" : s.trim());
            if (n > 0) return n;
        } catch (NumberFormatException ignored) {
        }
        throw no("请输入正确数量");
    }

    private List<CartRow> rows(User u) {
        List<CartRow> l = new ArrayList<>();
        for (CartRow c : st.cart) if (c.vipId.equals(u.id)) l.add(c);
        return l;
    }

    private CartRow row(User u, String id) {
        for (CartRow c : rows(u)) if (c.id.equals(id)) return c;
        throw no("购物车商品不存在");
    }

    private static List<String> ids(String csv) {
        List<String> l = new ArrayList<>();
        for (String s : str(csv).split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
        return l;
    }

    private Map<String, Object> cartRow(CartRow c) {
        Product p = st.products.get(c.productId);
        boolean coupon = false;
        for (CouponTpl t : st.couponTpls.values()) coupon |= p.chateauId.equals(t.chateauId);
        return m("id", c.id, "productId", p.id, "activityId", c.activityId, "name", p.name, "brandName", st.brands.get(p.brandId).name,
                "logo", Store.logo(p), "chateauId", p.chateauId, "chateauName", st.chateaus.get(p.chateauId).name,
                "chateauLogo", "chateau/" + p.chateauId + ".png", "capacity", Store.capOne(c.content, st.unitPrice(p, c.content, c.activityId)),
                "count", String.valueOf(c.count), "couponFlag", coupon ? "1" : "0");
    }

    private Map<String, Object> proLine(Product p, String actId, String content, int count) {
        return m("productId", p.id, "actId", actId, "chateauId", p.chateauId, "chateauName", st.chateaus.get(p.chateauId).name,
                "name", p.name, "brandName", st.brands.get(p.brandId).name, "logo", Store.logo(p), "count", count,
                "capacity", Store.capOne(content, st.unitPrice(p, content, actId)));
    }

    private Object confirmOrder(Req r) {
        User u = r.user();
        List<Object> pros = new ArrayList<>();
        String proInfo = str(r.b("proInfo"));
        if (!proInfo.isEmpty()) {
            JsonObject in = new JsonParser().parse(proInfo).getAsJsonObject();
            Product p = st.product(text(in, "id"));
            String act = st.item(text(in, "actId"), p.id) == null ? "" : text(in, "actId");
            int n = count(text(in, "count"));
            if (!act.isEmpty()) HomeApi.rushable(st, act, p.id, n);
            pros.add(proLine(p, act, p.caps.get(0).content, n));
        } else {
            for (String id : ids(r.b("cartIds"))) {
                CartRow c = row(u, id);
                pros.add(proLine(st.products.get(c.productId), c.activityId, c.content, c.count));
            }
        }
        if (pros.isEmpty()) throw no("请选择商品");
        Address a = st.defaultAddress(u.id);
        return m("freight", String.valueOf(FREIGHT), "address", a, "proList", pros, "cartIds", str(r.b("cartIds")));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private Object addOrder(Req r) {
        User u = r.user();
        String key = str(r.b("dedupKey"));
        for (Order o : st.orders.values()) {
            if (!key.isEmpty() && key.equals(o.dedupKey) && o.vipId.equals(u.id)) return m("orderNo", o.orderNo, "payPrice", String.valueOf(payable(o)));
        }
        if (str(r.b("linkMan")).isEmpty() || str(r.b("linkAddress")).isEmpty()) throw no("请添加收货地址");
        List<CartRow> cartRows = new ArrayList<>();
        for (String id : ids(r.b("cartIds"))) cartRows.add(row(u, id));
        String json = str(r.b("productJsonStr"));
        if (json.isEmpty() || !json.startsWith("[")) throw no("请选择商品");
        Order o = new Order();
        o.id = st.id();
        o.orderNo = Store.orderNo(o.id);
        o.vipId = u.id;
        o.dedupKey = key;
        o.addrId = str(r.b("addrId"));
        o.linkMan = r.b("linkMan");
        o.linkPhone = str(r.b("linkPhone"));
        o.linkAddress = r.b("linkAddress");
        o.remark = str(r.b("remark"));
        o.createTime = Store.now();
        Set<String> usedCoupons = new HashSet<>();
        long goods = 0;
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            Product p = st.product(text(in, "productId"));
            String content = text(new JsonParser().parse(text(in, "capacity")).getAsJsonObject(), "content");
            Line x = new Line();
            x.id = st.id();
            x.orderId = o.id;
            x.productId = p.id;
            x.content = content;
            x.count = count(text(in, "count"));
            x.activityId = text(in, "activityId");
            for (CartRow c : cartRows) {
                if (x.activityId.isEmpty() && c.productId.equals(p.id) && c.content.equals(content)) x.activityId = c.activityId;
            }
            if (st.item(x.activityId, p.id) == null) x.activityId = "";
            x.unitPrice = st.unitPrice(p, content, x.activityId);
            x.status = "1";
            String cid = text(in, "couponsId");
            if (!cid.isEmpty()) {
                UserCoupon c = null;
                for (UserCoupon y : st.userCoupons) if (y.id.equals(cid) && y.vipId.equals(u.id) && "1".equals(y.status)) c = y;
                if (c == null || !usedCoupons.add(cid)) throw no("优惠券不可用");
                CouponTpl t = st.couponTpls.get(c.tplId);
                if (!fits(t, x.unitPrice * x.count, p.chateauId)) throw no("优惠券不满足使用条件");
                x.couponId = cid;
                x.couponPrice = Math.min(t.price, x.unitPrice * x.count);
            }
            goods += x.unitPrice * x.count;
            o.lines.add(x);
        }
        if (o.lines.isEmpty()) throw no("请选择商品");
        for (Line x : o.lines) {
            Item it = st.item(x.activityId, x.productId);
            if (it != null && it.slot != null) HomeApi.rushable(st, x.activityId, x.productId, x.count);
        }
        for (Line x : o.lines) {
            Item it = st.item(x.activityId, x.productId);
            if (it != null && it.slot != null) it.remain -= x.count;
        }
        for (UserCoupon c : st.userCoupons) {
            if (usedCoupons.contains(c.id)) {
                c.status = "2";
                c.updateTime = Store.now();
            }
        }
        o.freight = goods > FREE_OVER ? 0 : FREIGHT;
        st.cart.removeAll(cartRows);
        st.orders.put(o.id, o);
        return m("orderNo", o.orderNo, "payPrice", String.valueOf(payable(o)));
    }

    static boolean fits(CouponTpl t, long price, String chateauId) {
        return t.threshold <= price && ("0".equals(t.type) || t.chateauId.equals(chateauId));
    }

    static long fen(String s) {
        try {
            return new BigDecimal(str(s)).setScale(0, RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            throw no("金额不正确");
        }
    }

    static long payable(Order o) {
        long sum = o.freight;
        for (Line x : o.lines) sum += x.unitPrice * x.count - x.couponPrice;
        return sum;
    }

    private static boolean unpaid(Order o) {
        return !o.cancelled && "1".equals(o.lines.get(0).status);
    }

    private Order order(User u, String orderNo) {
        for (Order o : st.orders.values()) if (o.orderNo.equals(orderNo) && o.vipId.equals(u.id) && !o.cancelled) return o;
        throw no("订单不存在");
    }

    private Line line(User u, String detailId) {
        for (Order o : st.orders.values()) {
            for (Line x : o.lines) if (x.id.equals(detailId) && o.vipId.equals(u.id) && !x.deleted && !o.cancelled) return x;
        }
        throw no("订单不存在");
    }

    /** MineOrder: one order line with its order's address, freight and parcel. */
    private Map<String, Object> line(Order o, Line x) {
        Product p = st.products.get(x.productId);
        return m("id", x.id, "detailId", x.id, "orderId", o.id, "orderNo", o.orderNo, "status", x.status, "productId", p.id,
                "productName", p.name, "productLogo", Store.logo(p), "brandName", st.brands.get(p.brandId).name,
                "chateauId", p.chateauId, "chateauName", st.chateaus.get(p.chateauId).name, "activityId", x.activityId,
                "count", String.valueOf(x.count), "capacity", Store.capOne(x.content, x.unitPrice),
                "totalPrice", String.valueOf(x.unitPrice * x.count), "couponPrice", String.valueOf(x.couponPrice),
                "freight", String.valueOf(o.freight), "express", x.express, "expressName", str(st.expresses.get(x.express)),
                "logisticsNo", x.logisticsNo, "linkMan", o.linkMan, "linkPhone", o.linkPhone, "linkAddress", o.linkAddress,
                "remark", o.remark, "createTimeStr", o.createTime, "payPrice", String.valueOf(payable(o)));
    }

    private static void event(Line x, String context) {
        Event e = new Event();
        e.time = Store.now();
        e.context = context;
        x.events.add(e);
    }

    private Object applyRefund(Req r, String detailId, int type) {
        Line x = line(r.user(), detailId);
        if (!Arrays.asList("2", "5", "6").contains(x.status)) throw no("该订单不能退款");
        Refund f = new Refund();
        f.type = type;
        f.remark = str(r.b("remark"));
        f.createTime = Store.now();
        f.refundPrice = x.unitPrice * x.count - x.couponPrice;
        for (int i = 1; i <= 5; i++) if (!str(r.b("img" + i)).isEmpty()) f.imgs.add(r.b("img" + i));
        x.refund = f;
        x.prevStatus = x.status;
        x.status = "3";
        return null;
    }
}
