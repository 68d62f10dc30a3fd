package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer.Req;
import shopserver.Store.Activity;
import shopserver.Store.Evaluation;
import shopserver.Store.Item;
import shopserver.Store.Named;
import shopserver.Store.Product;
import shopserver.Store.User;

import static shopserver.AccountApi.str;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.page;

/** Stand-in shop server, catalogue: sort tab, brands, filters, chateaus, search, product detail, favourites, follows, reviews. */
class CatalogueApi {
    private final Store st;

    CatalogueApi(ShopServer s, Store st) {
        this.st = st;
        s.get("mall/listCategory", r -> {
            List<Object> l = new ArrayList<>();
            for (Named c : st.categories.values()) l.add(m("id", c.id, "name", c.name, "img", "category/" + c.id + ".png"));
            return l;
        });
        s.get("mall/listCountry", r -> countries(new ArrayList<>(st.countries.values())));
        s.get("act/listHotPro", r -> {
            List<Object> l = new ArrayList<>();
            for (Product p : bySales(st.products.values())) if (l.size() < 6) l.add(st.card(p, null));
            return l;
        });
        s.get("mall/queryProBrandList", r -> {
            int size = Integer.parseInt(str(r.q("size")).isEmpty() ? "10" : r.q("size"));
            List<Object> l = new ArrayList<>();
            for (Named b : st.brands.values()) if (l.size() < size) l.add(m("id", b.id, "name", b.name, "logo", "brand/" + b.id + ".png"));
            return l;
        });
        s.get("mall/proListByCategory", r -> m("list", page(cards(filter(r, st.products.values(), r.q("proName"))), r.page())));
        s.get("pro/searchPro/{proName}/{pageNo}", r -> m("list", page(cards(filter(r, st.products.values(), r.p("proName"))), r.page())));
        s.get("mall/listCategoryBrand/{pageNo}", r -> {
            List<Object> l = new ArrayList<>();
            for (Named b : st.brands.values()) {
                boolean has = false;
                for (Product p : st.products.values()) has |= p.brandId.equals(b.id) && inCategory(p, r.q("categoryId"));
                if (has && b.name.contains(r.q("brandName"))) {
                    Named c = st.countries.get(b.countryId);
                    l.add(m("brandId", b.id, "brandName", b.name, "brandLogo", "brand/" + b.id + ".png",
                            "countryName", c.name, "countryLogo", "country/" + c.id + ".png"));
                }
            }
            return m("list", page(l, r.page()));
        });
        s.post("mall/countryChateauPage", r -> {
            List<Product> inCountry = new ArrayList<>();
            for (Product p : st.products.values()) if (p.countryId.equals(r.b("countryId"))) inCountry.add(p);
            List<Object> rows = new ArrayList<>();
            for (Named c : st.chateaus.values()) {
                boolean has = false;
                for (Product p : inCountry) has |= p.chateauId.equals(c.id) && inCategory(p, r.b("categoryId"));
                if (has) rows.add(st.chateauRow(c));
            }
            return m("chateauList", page(rows, r.page()), "categoryList", st.categoryList(inCountry), "totalCount", String.valueOf(rows.size()));
        });
        s.get("mall/chateauHomePage", r -> {
            Named c = chateau(r.q("chateauId"));
            return m("chateau", st.chateau(c, r.userOpt()),
                    "chateauProList", m("list", page(cards(filter(r, st.chateauProducts(c.id), "")), r.page())));
        });
        s.post("mall/chateauDetail", r -> {
            String id = str(r.b("chateauId"));
            if (id.isEmpty() && !str(r.b("productId")).isEmpty()) id = st.product(r.b("productId")).chateauId;
            Named c = chateau(id);
            return m("chateau", st.chateau(c, r.userOpt()), "chateauProList", cards(bySales(st.chateauProducts(c.id))));
        });
        s.post("pro/detail", this::detail);
        s.get("pro/evaluate/{productId}/{pageNo}", r -> m("list", page(evaluations(r.p("productId")), r.page())));
        s.get("pro/shareProduct", r -> m("shareUrl", r.server.base + "api/share/product", "apkPath", r.server.base + "api/download/jzj.apk"));
        s.get("vip/collect/{productId}/{status}", r -> {
            User u = r.user();
            st.product(r.p("productId"));
            if ("1".equals(r.p("status"))) st.set(st.collections, u.id).add(r.p("productId"));
            else st.set(st.collections, u.id).remove(r.p("productId"));
            return null;
        });
        s.post("vip/cancelVipCollect", r -> {
            User u = r.user();
            if (!r.json.has("productIds") || !r.json.get("productIds").isJsonArray()) throw no("请选择商品");
            for (com.google.gson.JsonElement e : r.json.getAsJsonArray("productIds")) st.set(st.collections, u.id).remove(e.getAsString());
            return null;
        });
        s.get("vip/listCollection/{pageNo}", r -> m("list", page(cards(reversed(st.set(st.collections, r.user().id))), r.page())));
        s.get("vip/listFoot/{pageNo}", r -> m("list", page(cards(reversed(st.set(st.footprints, r.user().id))), r.page())));
        s.get("vip/clearFoot", r -> {
            st.set(st.footprints, r.user().id).clear();
            return null;
        });
        s.get("vip/focus/{chateauId}/{status}", r -> {
            User u = r.user();
            chateau(r.p("chateauId"));
            if ("1".equals(r.p("status"))) st.set(st.chateauFollows, u.id).add(r.p("chateauId"));
            else st.set(st.chateauFollows, u.id).remove(r.p("chateauId"));
            return null;
        });
        s.get("vip/chateauFocusList/{pageNo}", r -> {
            List<Object> l = new ArrayList<>();
            for (String id : reversedIds(st.set(st.chateauFollows, r.user().id))) l.add(st.chateauRow(st.chateaus.get(id)));
            return page(l, r.page());
        });
    }

    private Named chateau(String id) {
        Named c = id == null ? null : st.chateaus.get(id);
        if (c == null) throw no("酒庄不存在");
        return c;
    }

    private Object detail(Req r) {
        Product p = st.product(r.b("productId"));
        User u = r.userOpt();
        if (u != null) {
            st.set(st.footprints, u.id).remove(p.id);
            st.set(st.footprints, u.id).add(p.id);
        }
        Named co = st.countries.get(p.countryId);
        Map<String, Object> pro = m("id", p.id, "name", p.name, "imgs", imgs(p), "capacity", Store.caps(p),
                "newCapacity", Store.newCaps(p, st.item(r.b("actId"), p.id)), "countryName", co.name,
                "countryLogo", "country/" + co.id + ".png", "chateauId", p.chateauId, "chateauLogo", "chateau/" + p.chateauId + ".png",
                "chateauName", st.chateaus.get(p.chateauId).name, "brandName", st.brands.get(p.brandId).name,
                "alcohol", fmt(p.alcohol), "flavor", p.flavor, "sales", String.valueOf(p.sales));
        List<Object> ev = evaluations(p.id);
        return m("collectType", u != null && st.set(st.collections, u.id).contains(p.id) ? "1" : "-1",
                "product", pro, "evaluateList", page(ev, 1), "evaluateTotal", String.valueOf(ev.size()));
    }

    static List<Object> imgs(Product p) {
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < 2; i++) l.add(m("img", "pro/" + p.id + "_" + i + ".jpg", "type", "0"));
        l.add(m("img", "pro/" + p.id + "_detail.jpg", "type", "1"));
        return l;
    }

    static String fmt(double d) {
        return d == (long) d ? String.valueOf((long) d) : String.valueOf(d);
    }

    private List<Object> evaluations(String productId) {
        List<Object> l = new ArrayList<>();
        for (Evaluation e : st.evaluations) {
            if (!e.productId.equals(productId)) continue;
            User u = st.users.get(e.vipId);
            l.add(m("vipLogo", u.logo == null ? "" : u.logo, "vipName", u.name, "remark", e.remark, "star", e.star, "createTimeStr", e.createTime));
        }
        return l;
    }

    List<Object> countries(List<Named> l) {
        List<Object> out = new ArrayList<>();
        for (Named c : l) out.add(m("id", c.id, "name", c.name, "logo", "country/" + c.id + ".png"));
        return out;
    }

    private static boolean inCategory(Product p, String categoryId) {
        return str(categoryId).isEmpty() || "-1".equals(categoryId) || p.categoryId.equals(categoryId);
    }

    /** The products matching a list's filters (brand, price and alcohol ranges, keyword), sorted. */
    private List<Product> filter(Req r, Iterable<Product> from, String keyword) {
        List<Product> l = new ArrayList<>();
        for (Product p : from) {
            long price = p.caps.get(0).price;
            if (!r.q("brandId").isEmpty() && !r.q("brandId").equals(p.brandId)) continue;
            if (!r.q("priceStart").isEmpty() && price < Double.parseDouble(r.q("priceStart"))) continue;
            if (!r.q("priceEnd").isEmpty() && price > Double.parseDouble(r.q("priceEnd"))) continue;
            if (!r.q("alcoholStart").isEmpty() && p.alcohol < Double.parseDouble(r.q("alcoholStart"))) continue;
            if (!r.q("alcoholEnd").isEmpty() && p.alcohol > Double.parseDouble(r.q("alcoholEnd"))) continue;
            String k = str(keyword);
            if (!k.isEmpty() && !p.name.contains(k) && !st.brands.get(p.brandId).name.contains(k)
                    && !st.chateaus.get(p.chateauId).name.contains(k)) continue;
            l.add(p);
        }
        String sort = r.q("sort");
        if (sort.equals("0")) return bySales(l);
        Comparator<Product> byPrice = Comparator.comparingLong(p -> p.caps.get(0).price);
        if (sort.equals("1")) l.sort(byPrice.reversed());
        if (sort.equals("2")) l.sort(byPrice);
        return l;
    }

    static List<Product> bySales(Iterable<Product> from) {
        List<Product> l = new ArrayList<>();
        for (Product p : from) l.add(p);
        l.sort((a, b) -> b.sales - a.sales);
        return l;
    }

    private List<Object> cards(List<Product> ps) {
        List<Object> l = new ArrayList<>();
        for (Product p : ps) l.add(st.card(p, null));
        return l;
    }

    private List<Product> reversed(Iterable<String> ids) {
        List<Product> l = new ArrayList<>();
        for (String id : reversedIds(ids)) l.add(st.products.get(id));
        return l;
    }

    private static List<String> reversedIds(Iterable<String> ids) {
        List<String> l = new ArrayList<>();
        for (String id : ids) l.add(id);
        Collections.reverse(l);
        return l;
    }

    /** Activity items that are in a category ("-1" all). */
    static List<Item> itemsIn(Store st, Activity a, String categoryId) {
        List<Item> l = new ArrayList<>();
        for (Item it : a.items) if (inCategory(st.products.get(it.productId), categoryId)) l.add(it);
        return l;
    }
}
