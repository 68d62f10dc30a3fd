package shopserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Raw;
import shopserver.ShopServer.Req;
import shopserver.Store.Activity;
import shopserver.Store.AdModule;
import shopserver.Store.Banner;
import shopserver.Store.Item;
import shopserver.Store.Named;
import shopserver.Store.Product;
import shopserver.Store.Slot;
import shopserver.Store.User;

import static shopserver.AccountApi.str;
import static shopserver.CatalogueApi.bySales;
import static shopserver.CatalogueApi.itemsIn;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.page;

/** Stand-in shop server, the home page, promotions (flash sale, channels, picks, ranking, new arrivals, ads) and the app update. */
class HomeApi {
    private final Store st;

    HomeApi(ShopServer s, Store st) {
        this.st = st;
        s.get("mall/listMallBanner", r -> {
            List<Object> l = new ArrayList<>();
            for (Banner b : st.banners) l.add(m("img", b.img, "adId", b.adId));
            return l;
        });
        s.get("homepage/queryAdvPositionList", r -> {
            List<Object> l = new ArrayList<>();
            for (Named a : st.adPositions) l.add(m("id", a.id, "name", a.name, "logo", "adv/" + a.id + ".png"));
            return l;
        });
        s.get("act/listMallActivity", r -> m("xsg", listMall(kind("xsg")), "yhh", listMall(kind("yhh")), "tj", listMall(kind("tj"))));
        s.get("homepage/choiceAct", r -> {
            Activity a = kind("jxhd");
            return m("actId", a.actId, "name", a.name, "img", "act/" + a.actId + ".jpg", "proList", actPros(a, a.items));
        });
        s.get("homepage/recommendChateau", r -> {
            Named best = null;
            int most = -1;
            for (Named c : st.chateaus.values()) {
                int n = 0;
                for (Product p : st.chateauProducts(c.id)) n += p.sales;
                if (n > most) {
                    most = n;
                    best = c;
                }
            }
            List<Object> pros = new ArrayList<>();
            for (Product p : bySales(st.chateauProducts(best.id))) pros.add(st.card(p, null));
            Map<String, Object> c = st.chateau(best, r.userOpt());
            c.putAll(st.chateauRow(best));
            return m("chateau", c, "productInformationPoList", pros);
        });
        s.get("homepage/recommendPro", r -> {
            List<Object> l = new ArrayList<>();
            for (Item it : kind("tj").items) {
                Product p = st.products.get(it.productId);
                Map<String, Object> c = st.actPro(kind("tj"), it);
                c.put("categoryName", st.categories.get(p.categoryId).name);
                c.put("countryName", st.countries.get(p.countryId).name);
                l.add(c);
            }
            return l;
        });
        s.get("homepage/hotSellingCountry", r -> {
            final Map<String, Integer> sales = new HashMap<>();
            for (Product p : st.products.values()) sales.merge(p.countryId, p.sales, Integer::sum);
            List<Named> l = new ArrayList<>();
            for (Named c : st.countries.values()) if (sales.containsKey(c.id)) l.add(c);
            l.sort((a, b) -> sales.get(b.id) - sales.get(a.id));
            List<Object> out = new ArrayList<>();
            for (Named c : l) out.add(m("id", c.id, "name", c.name, "logo", "country/" + c.id + ".png"));
            return out;
        });
        s.get("homepage/queryProRanking", r -> {
            Item whole = new Item();
            Product p = bySales(st.products.values()).get(0);
            Map<String, Object> c = st.card(p, null);
            c.put("newCapacity", Store.newCaps(p, whole));
            return c;
        });
        s.get("act/queryProRanking", r -> {
            List<Product> l = new ArrayList<>();
            for (Product p : bySales(st.products.values())) {
                if (str(r.q("categoryId")).isEmpty() || "-1".equals(r.q("categoryId")) || p.categoryId.equals(r.q("categoryId"))) l.add(p);
            }
            List<Object> cards = new ArrayList<>();
            for (Product p : l) {
                Map<String, Object> c = st.card(p, null);
                c.put("sales", String.valueOf(p.sales));
                cards.add(c);
            }
            return m("categoryList", st.categoryList(st.products.values()), "list", page(cards, r.page()));
        });
        s.get("homepage/queryFirstNewPro", r -> {
            List<Object> l = newArrivals();
            return l.isEmpty() ? null : l.get(0);
        });
        s.get("act/queryFirstNewPro/{pageNo}", r -> m("actImg", "act/" + kind("new").actId + ".jpg", "list", page(newArrivals(), r.page())));
        s.get("act/listDayPush/{actId}/{categoryId}/{pageNo}", this::someProducts);
        s.get("act/listSomePro/{actId}/{categoryId}/{pageNo}", this::someProducts);
        s.get("act/listLimitTiming/{actId}", r -> {
            List<Object> l = new ArrayList<>();
            for (Slot t : act(r.p("actId")).slots) {
                l.add(m("type", slotState(t), "time", t.start, "startTimeStr", slotTime(t.start), "endTimeStr", slotTime(t.end),
                        "currentTime", Store.now()));
            }
            return l;
        });
        s.get("act/listLimitPro/{actId}/{pageNo}", r -> {
            Activity a = act(r.p("actId"));
            String timing = r.q("timing");
            Slot slot = null;
            for (Slot t : a.slots) if (timing.isEmpty() ? slotState(t).equals("1") : slotTime(t.start).equals(timing)) slot = t;
            List<Item> l = new ArrayList<>();
            for (Item it : a.items) if (slot != null && slot.start.equals(it.slot)) l.add(it);
            return m("actPros", actPros(a, page(l, r.page())));
        });
        s.get("act/go/{actId}/{productId}", r -> {
            r.user();
            Item it = rushable(st, r.p("actId"), r.p("productId"), str(r.q("count")).isEmpty() ? 1 : Integer.parseInt(r.q("count")));
            return m("remain", String.valueOf(it.remain));
        });
        s.get("act/like/{actId}/{proId}/{type}", r -> {
            User u = r.user();
            Item it = st.item(r.p("actId"), r.p("proId"));
            if (it == null) throw no("活动商品不存在");
            if ("1".equals(r.p("type")) && it.likers.add(u.id)) it.like++;
            if ("-1".equals(r.p("type")) && it.likers.remove(u.id)) it.like--;
            return m("like", String.valueOf(it.like));
        });
        s.get("act/someProDetail/{actId}/{productId}", r -> {
            Product p = st.product(r.p("productId"));
            Item it = st.item(r.p("actId"), p.id);
            User u = r.userOpt();
            if (u != null) {
                st.set(st.footprints, u.id).remove(p.id);
                st.set(st.footprints, u.id).add(p.id);
            }
            Map<String, Object> pro = st.card(p, r.p("actId"));
            pro.putAll(m("img", "pro/" + p.id + "_0.jpg", "proName", p.name, "imgs", CatalogueApi.imgs(p),
                    "remark", "<p>" + p.name + "：" + p.flavor + "</p>", "like", String.valueOf(it == null ? 0 : it.like),
                    "likeType", u != null && it != null && it.likers.contains(u.id) ? "1" : "-1"));
            return m("collectType", u != null && st.set(st.collections, u.id).contains(p.id) ? "1" : "-1", "product", pro);
        });
        s.get("adModule/getAdModuleList", r -> {
            List<Object> l = new ArrayList<>();
            for (AdModule a : st.adModules.values()) {
                if (r.q("advId").equals(a.advId)) l.add(m("id", a.id, "moduleJsonStr", ShopServer.GSON.toJson(a.items)));
            }
            return l;
        });
        s.get("adModule/getAdProductList", r -> {
            AdModule a = st.adModules.get(r.q("moduleId"));
            if (a == null) throw no("广告模块不存在");
            List<Object> l = new ArrayList<>();
            for (String id : a.pros) {
                Product p = st.products.get(id);
                l.add(m("moduleId", a.id, "productId", p.id, "productName", p.name, "productLogo", Store.logo(p),
                        "productPrice", String.valueOf(p.caps.get(0).price), "chateauId", p.chateauId));
            }
            return m("list", page(l, r.page()));
        });
        s.get("sys/sysOsVersion/{osType}", r -> !"1".equals(r.p("osType")) ? null : m("version", st.appVersion,
                "url", r.server.base + "api/download/jzj-" + st.appVersion + ".apk", "remark", st.appRemark, "type", st.appType));
        s.get("download/{name}", r -> {
            if (!r.p("name").equals("jzj.apk") && !r.p("name").equals("jzj-" + st.appVersion + ".apk")) throw no("文件不存在");
            // the stand-in's package: a placeholder file named for the current version
            return new Raw("application/vnd.android.package-archive", ("jzj " + st.appVersion + "\n").getBytes(StandardCharsets.UTF_8));
        });
        s.get("share/product", r -> {
            Product p = st.product(r.q("productId"));
            String html = "<html><body><h1>" + p.name + "</h1><p>¥" + p.caps.get(0).price / 100.0 + "</p><a href=\"" + r.q("apkPath")
                    + "\">下载APP</a></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    private Activity kind(String kind) {
        for (Activity a : st.activities.values()) if (a.kind.equals(kind)) return a;
        throw no("活动不存在");
    }

    private Activity act(String actId) {
        Activity a = st.activities.get(actId);
        if (a == null) throw no("活动不存在");
        return a;
    }

    private List<Object> actPros(Activity a, List<Item> items) {
        List<Object> l = new ArrayList<>();
        for (Item it : items) l.add(st.actPro(a, it));
        return l;
    }

    private Object someProducts(Req r) {
        Activity a = act(r.p("actId"));
        List<Product> ps = new ArrayList<>();
        for (Item it : a.items) ps.add(st.products.get(it.productId));
        return m("categoryList", st.categoryList(ps), "actPros", actPros(a, page(itemsIn(st, a, r.p("categoryId")), r.page())));
    }

    /** A home block: the activity and its items; the flash sale shows its running slot. */
    private Object listMall(Activity a) {
        Map<String, Object> l = m("actId", a.actId, "name", a.name, "img", "act/" + a.actId + ".jpg");
        List<Item> items = a.items;
        for (Slot t : a.slots) {
            if (slotState(t).equals("1")) {
                l.putAll(m("startTime", slotTime(t.start), "endTime", slotTime(t.end), "startTimeStr", slotTime(t.start),
                        "endTimeStr", slotTime(t.end), "currentTime", Store.now()));
                items = new ArrayList<>();
                for (Item it : a.items) if (t.start.equals(it.slot)) items.add(it);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Item it : items) list.add(st.actPro(a, it));
        l.put("list", list);
        return l;
    }

    private List<Object> newArrivals() {
        final Activity a = kind("new");
        List<Item> items = new ArrayList<>(a.items);
        items.sort((x, y) -> st.products.get(x.productId).daysAgo - st.products.get(y.productId).daysAgo);
        List<Object> l = new ArrayList<>();
        for (Item it : items) {
            Map<String, Object> c = st.actPro(a, it);
            c.put("actImg", "act/" + a.actId + ".jpg");
            l.add(c);
        }
        return l;
    }

    /** Today's date with a slot's HH:mm ("24:00" is the next midnight). */
    static String slotTime(String hhmm) {
        if (hhmm.equals("24:00")) return Store.time(System.currentTimeMillis() + 86400_000L).substring(0, 10) + " 00:00:00";
        return Store.today() + " " + hhmm + ":00";
    }

    /** "0" ended, "1" running, "2" upcoming. */
    static String slotState(Slot t) {
        String now = Store.now();
        return now.compareTo(slotTime(t.end)) >= 0 ? "0" : now.compareTo(slotTime(t.start)) >= 0 ? "1" : "2";
    }

    /** A flash-sale item that can be bought now, count of it. */
    static Item rushable(Store st, String actId, String productId, int count) {
        Activity a = st.activities.get(actId);
        if (a == null) throw no("活动不存在");
        Item it = st.item(actId, productId);
        if (it == null) throw no("活动商品不存在");
        if (it.slot != null) {
            for (Slot t : a.slots) {
                if (t.start.equals(it.slot) && slotState(t).equals("0")) throw no("抢购已结束");
                if (t.start.equals(it.slot) && slotState(t).equals("2")) throw no("抢购尚未开始");
            }
            if (it.remain <= 0) throw no("已抢完");
            if (it.remain < count) throw no("库存不足，仅剩" + it.remain + "件");
        }
        return it;
    }
}
