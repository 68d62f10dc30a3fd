package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;

/** The stand-in shop server's state: in memory, started from seed.json beside this file. */
class Store {
    static final String SEED = "stubs/server/shopserver/seed.json";

    static class User {
        String id, phone, password, payPassWord, name, logo, alias, openId, inviteCode, regCode;
        Integer sex;
        int inviteCount, points;
        long balance;
    }

    static class Address {
        String id, vipId, name, phone, province, city, area, addr, tag, type;
    }

    static class Named {
        String id, name, countryId;
    }

    static class Cap {
        String content;
        long price;
    }

    static class Product {
        String id, name, chateauId, brandId, countryId, categoryId, flavor;
        double alcohol;
        int sales, daysAgo;
        List<Cap> caps;
    }

    static class Slot {
        String start, end;
    }

    static class Item {
        String productId, slot;
        int off = 100, total, remain, like;
        Set<String> likers = new HashSet<>();
    }

    static class Activity {
        String actId, kind, name;
        List<Slot> slots = new ArrayList<>();
        List<Item> items = new ArrayList<>();
    }

    static class Banner {
        String img, adId;
    }

    static class AdModule {
        String id, advId;
        List<Map<String, String>> items = new ArrayList<>();
        List<String> pros = new ArrayList<>();
    }

    static class CouponTpl {
        String id, type, chateauId;
        long price, threshold;
    }

    static class UserCoupon {
        String id, tplId, vipId, status, createTime, updateTime;
    }

    static class Level {
        String id, name;
        int min;
    }

    static class Event {
        int ago;
        String time, context;
    }

    static class Refund {
        int type;
        String remark, createTime;
        long refundPrice;
        List<String> imgs = new ArrayList<>();
    }

    static class Line {
        String id, orderId, productId, activityId = "", content, couponId, express = "", logisticsNo = "", status, prevStatus, review;
        long unitPrice, couponPrice;
        int count;
        boolean deleted;
        List<Event> events = new ArrayList<>();
        Refund refund;
    }

    static class Order {
        String id, orderNo, vipId, addrId, linkMan, linkPhone, linkAddress, remark = "", dedupKey, createTime, payMethod;
        int ago;
        long freight;
        boolean cancelled;
        List<Line> lines = new ArrayList<>();
    }

    static class CartRow {
        String id, vipId, productId, activityId, content;
        int count;
    }

    static class Flow {
        String vipId, dir, createTime;
        long tradeMoney;
    }

    static class Evaluation {
        String productId, vipId, remark, star, createTime;
    }

    static class Article {
        String id, vipId, title, content, createTime;
        int ago, imgs, shares;
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Comment {
        String id, articleId, pid = "", vipId, content, createTime;
        int ago;
        Set<String> likes = new LinkedHashSet<>();
    }

    static class Recharge {
        String no, vipId;
        long amount;
        boolean paid;
    }

    static class RedPacket {
        String id, vipId;
        long amount;
        boolean received;
    }

    /** The seed file's shape. */
    static class Seed {
        List<User> users;
        List<Address> addresses;
        List<Named> countries, categories, brands, chateaus, adPositions;
        List<Product> products;
        List<Activity> activities;
        List<Banner> banners;
        List<AdModule> adModules;
        List<CouponTpl> couponTemplates;
        List<UserCoupon> userCoupons;
        List<Level> levels;
        Map<String, String> expresses;
        Map<String, List<String>> collections, footprints, chateauFollows, userFollows;
        List<Order> orders;
        List<Article> articles;
        List<Comment> comments;
        List<RedPacket> redPackets;
        String appVersion, appRemark;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final Map<String, Named> countries = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            brands = new LinkedHashMap<>(), chateaus = new LinkedHashMap<>();
    final List<Named> adPositions;
    final Map<String, Product> products = new LinkedHashMap<>();
    final Map<String, Activity> activities = new LinkedHashMap<>();
    final List<Banner> banners;
    final Map<String, AdModule> adModules = new LinkedHashMap<>();
    final Map<String, CouponTpl> couponTpls = new LinkedHashMap<>();
    final List<UserCoupon> userCoupons;
    final List<Level> levels;
    final Map<String, String> expresses;
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<CartRow> cart = new ArrayList<>();
    final List<Flow> flows = new ArrayList<>();
    final List<Evaluation> evaluations = new ArrayList<>();
    final Map<String, Article> articles = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Recharge> recharges = new HashMap<>();
    final List<Map<String, Object>> advices = new ArrayList<>();
    final List<RedPacket> redPackets;
    /** Per user: favourite products, footprints (newest last), followed chateaus, authors, shared articles. */
    final Map<String, LinkedHashSet<String>> collections = new HashMap<>(), footprints = new HashMap<>(),
            chateauFollows = new HashMap<>(), userFollows = new HashMap<>(), shares = new HashMap<>();
    /** Per user: signed days (yyyy-MM-dd) and the points each brought. */
    final Map<String, TreeMap<String, Integer>> signs = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> loggedOut = new HashSet<>();
    /** phone/type → code: the phones' inbox. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, ShopServer.Raw> files = new HashMap<>();
    String appVersion, appRemark, appType = "1";
    private int nextId = 1000;

    Store() {
        Seed s;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed not found: " + Paths.get(SEED).toAbsolutePath(), e);
        }
        for (User u : s.users) users.put(u.id, u);
        addresses.addAll(s.addresses);
        for (Named n : s.countries) countries.put(n.id, n);
        for (Named n : s.categories) categories.put(n.id, n);
        for (Named n : s.brands) brands.put(n.id, n);
        for (Named n : s.chateaus) chateaus.put(n.id, n);
        adPositions = s.adPositions;
        for (Product p : s.products) products.put(p.id, p);
        for (Activity a : s.activities) activities.put(a.actId, a);
        banners = s.banners;
        for (AdModule a : s.adModules) adModules.put(a.id, a);
        for (CouponTpl c : s.couponTemplates) couponTpls.put(c.id, c);
        userCoupons = s.userCoupons;
        for (UserCoupon c : userCoupons) c.createTime = c.updateTime = ago(24 * 3);
        levels = s.levels;
        expresses = s.expresses;
        load(s.collections, collections);
        load(s.footprints, footprints);
        load(s.chateauFollows, chateauFollows);
        load(s.userFollows, userFollows);
        for (Order o : s.orders) {
            Address a = defaultAddress(o.vipId);
            o.createTime = ago(o.ago);
            o.orderNo = orderNo(o.id);
            o.addrId = a.id;
            o.linkMan = a.name;
            o.linkPhone = a.phone;
            o.linkAddress = a.province + " " + a.city + " " + a.area + " " + a.addr;
            o.payMethod = "1".equals(o.lines.get(0).status) ? null : "weChat";
            for (Line l : o.lines) {
                l.id = id();
                l.orderId = o.id;
                l.unitPrice = cap(products.get(l.productId), l.content).price;
                for (Event e : l.events) e.time = ago(e.ago);
                if (l.refund != null) {
                    l.refund.createTime = ago(o.ago / 2);
                    l.refund.refundPrice = l.unitPrice * l.count;
                }
                if (l.review != null) evaluate(l.productId, o.vipId, l.review, "10");
            }
            orders.put(o.id, o);
        }
        for (Article a : s.articles) {
            a.createTime = ago(a.ago);
            articles.put(a.id, a);
        }
        for (Comment c : s.comments) {
            c.createTime = ago(c.ago);
            comments.put(c.id, c);
        }
        redPackets = s.redPackets;
        appVersion = s.appVersion;
        appRemark = s.appRemark;
    }

    private static void load(Map<String, List<String>> from, Map<String, LinkedHashSet<String>> to) {
        for (Map.Entry<String, List<String>> e : from.entrySet()) to.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
    }

    String id() {
        return String.valueOf(nextId++);
    }

    static String orderNo(String id) {
        return "JZJ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", Integer.parseInt(id));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String ago(int hours) {
        return time(System.currentTimeMillis() - hours * 3600_000L);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String today() {
        return now().substring(0, 10);
    }

    LinkedHashSet<String> set(Map<String, LinkedHashSet<String>> map, String vipId) {
        LinkedHashSet<String> s = map.get(vipId);
        if (s == null) map.put(vipId, s = new LinkedHashSet<>());
        return s;
    }

    // ---- users ----

    User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User newUser(String phone, String password) {
        User u = new User();
        u.id = id();
        u.phone = phone;
        u.password = password;
        u.name = "jzj" + phone.substring(Math.max(0, phone.length() - 4));
        u.inviteCode = "JZJ" + u.id;
        users.put(u.id, u);
        return u;
    }

    String login(User u) {
        String t = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** VipInformationPo: passwords only as a mask, regCode absent until filled. */
    static Map<String, Object> vip(User u) {
        return m("id", u.id, "phone", u.phone, "name", u.name, "logo", u.logo, "sex", u.sex, "alias", u.alias,
                "openId", u.openId, "inviteCode", u.inviteCode, "regCode", u.regCode,
                "password", mask(u.password), "payPassWord", mask(u.payPassWord));
    }

    private static String mask(String s) {
        return s == null || s.isEmpty() ? null : "******";
    }

    Address defaultAddress(String vipId) {
        Address first = null;
        for (Address a : addresses) {
            if (!a.vipId.equals(vipId)) continue;
            if ("1".equals(a.type)) return a;
            if (first == null) first = a;
        }
        return first;
    }

    Level level(int points) {
        Level l = levels.get(0);
        for (Level x : levels) if (points >= x.min) l = x;
        return l;
    }

    void flow(User u, long money, String dir) {
        Flow f = new Flow();
        f.vipId = u.id;
        f.tradeMoney = money;
        f.dir = dir;
        f.createTime = now();
        flows.add(f);
    }

    // ---- catalogue ----

    Product product(String id) {
        Product p = id == null ? null : products.get(id);
        if (p == null) throw no("商品不存在");
        return p;
    }

    static Cap cap(Product p, String content) {
        for (Cap c : p.caps) if (c.content.equals(content)) return c;
        return null;
    }

    static String logo(Product p) {
        return "pro/" + p.id + ".jpg";
    }

    /** Capacity as the app reads it: a JSON array inside a string. */
    static String caps(Product p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Cap c : p.caps) l.add(m("content", c.content, "price", String.valueOf(c.price)));
        return ShopServer.GSON.toJson(l);
    }

    /** An activity's prices in the same shape, with newprice; "" outside an activity. */
    static String newCaps(Product p, Item it) {
        if (it == null) return "";
        List<Map<String, Object>> l = new ArrayList<>();
        for (Cap c : p.caps) {
            String price = String.valueOf(c.price * it.off / 100);
            l.add(m("content", c.content, "price", price, "newprice", price));
        }
        return ShopServer.GSON.toJson(l);
    }

    /** One capacity entry as a JSON-object string. */
    static String capOne(String content, long price) {
        return ShopServer.GSON.toJson(m("content", content, "price", String.valueOf(price)));
    }

    Item item(String actId, String productId) {
        Activity a = actId == null ? null : activities.get(actId);
        if (a == null) return null;
        for (Item it : a.items) if (it.productId.equals(productId)) return it;
        return null;
    }

    /** Unit price of a product's size, at the activity's price when it is in that activity. */
    long unitPrice(Product p, String content, String actId) {
        Cap c = cap(p, content);
        if (c == null) throw no("规格不存在");
        Item it = item(actId, p.id);
        return it == null ? c.price : c.price * it.off / 100;
    }

    /** The product card of lists, under both key spellings the app's lists use. */
    Map<String, Object> card(Product p, String actId) {
        Named ch = chateaus.get(p.chateauId);
        return m("id", p.id, "productId", p.id, "name", p.name, "productName", p.name, "logo", logo(p),
                "capacity", caps(p), "newCapacity", newCaps(p, item(actId, p.id)), "chateauId", p.chateauId,
                "chateauName", ch.name, "actId", actId == null ? "" : actId, "categoryId", p.categoryId);
    }

    /** ActPros: an activity's product. */
    Map<String, Object> actPro(Activity a, Item it) {
        Product p = products.get(it.productId);
        Map<String, Object> c = card(p, a.actId);
        c.put("activityId", a.actId);
        c.put("like", String.valueOf(it.like));
        c.put("total", String.valueOf(it.total));
        c.put("remain", String.valueOf(it.remain));
        return c;
    }

    List<Map<String, Object>> categoryList(Iterable<Product> ps) {
        Set<String> ids = new HashSet<>();
        for (Product p : ps) ids.add(p.categoryId);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Named c : categories.values()) if (ids.contains(c.id)) l.add(m("id", c.id, "name", c.name));
        return l;
    }

    /** Chateau: its page's head, with the caller's follow state. */
    Map<String, Object> chateau(Named c, User u) {
        int n = 0;
        for (Product p : products.values()) if (p.chateauId.equals(c.id)) n++;
        boolean f = u != null && set(chateauFollows, u.id).contains(c.id);
        return m("id", c.id, "chateauId", c.id, "name", c.name, "logo", "chateau/" + c.id + ".png", "proCount", String.valueOf(n),
                "homeImg", "chateau/" + c.id + "_home.jpg", "backImg", "chateau/" + c.id + "_back.jpg",
                "video", "video/chateau" + c.id + ".mp4", "focusStatus", f ? "1" : "-1");
    }

    /** ChateauList: a chateau row with its country and categories. */
    Map<String, Object> chateauRow(Named c) {
        Named co = countries.get(c.countryId);
        StringBuilder cats = new StringBuilder();
        for (Map<String, Object> cat : categoryList(chateauProducts(c.id))) {
            cats.append(cats.length() > 0 ? "/" : "").append(cat.get("name"));
        }
        return m("id", c.id, "chateauId", c.id, "name", c.name, "chateauLogo", "chateau/" + c.id + ".png",
                "countryName", co.name, "countryLogo", "country/" + co.id + ".png", "categoryName", cats.toString());
    }

    List<Product> chateauProducts(String chateauId) {
        List<Product> l = new ArrayList<>();
        for (Product p : products.values()) if (p.chateauId.equals(chateauId)) l.add(p);
        return l;
    }

    void evaluate(String productId, String vipId, String remark, String star) {
        Evaluation e = new Evaluation();
        e.productId = productId;
        e.vipId = vipId;
        e.remark = remark;
        e.star = star;
        e.createTime = now();
        evaluations.add(0, e);
    }

    /** A coupon as VipCoupons. */
    Map<String, Object> coupon(String id, CouponTpl t, String status, String created, String updated) {
        Named ch = t.chateauId == null ? null : chateaus.get(t.chateauId);
        return m("id", id, "price", String.valueOf(t.price), "threshold", String.valueOf(t.threshold),
                "type", t.type, "chateauId", t.chateauId == null ? "" : t.chateauId, "chateauName", ch == null ? "全平台" : ch.name,
                "status", status, "createTimeStr", created, "updateTimeStr", updated);
    }
}
