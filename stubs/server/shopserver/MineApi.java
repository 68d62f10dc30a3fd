package shopserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import shopserver.ShopServer.Raw;
import shopserver.Store.CouponTpl;
import shopserver.Store.Flow;
import shopserver.Store.Level;
import shopserver.Store.Line;
import shopserver.Store.Order;
import shopserver.Store.Recharge;
import shopserver.Store.RedPacket;
import shopserver.Store.User;
import shopserver.Store.UserCoupon;

import static shopserver.AccountApi.str;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.page;

/** Stand-in shop server, the mine tab: member centre, wallet, coupons, sign-in, invitations, feedback. */
class MineApi {
    private final Store st;

    MineApi(ShopServer s, Store st) {
        this.st = st;
        s.get("vip/center", r -> {
            User u = r.user();
            int dfk = 0;
            int[] lines = new int[8];
            for (Order o : st.orders.values()) {
                if (!o.vipId.equals(u.id) || o.cancelled) continue;
                if ("1".equals(o.lines.get(0).status)) dfk++;
                for (Line x : o.lines) if (!x.deleted) lines[Integer.parseInt(x.status)]++;
            }
            int foots = st.set(st.footprints, u.id).size();
            return m("vipId", u.id, "vipNo", u.inviteCode, "name", u.name, "logo", str(u.logo), "balance", String.valueOf(u.balance),
                    "collectCount", String.valueOf(st.set(st.collections, u.id).size()), "footCount", String.valueOf(foots),
                    "foots", String.valueOf(foots), "focusCount", String.valueOf(st.set(st.chateauFollows, u.id).size()),
                    "dfkCount", String.valueOf(dfk), "dfhCount", String.valueOf(lines[2]), "dshCount", String.valueOf(lines[5]),
                    "dpjCount", String.valueOf(lines[6]), "dtkCount", String.valueOf(lines[3]),
                    "levelId", st.level(u.points).id, "points", String.valueOf(u.points));
        });
        s.get("vip/vipCenter", r -> {
            User u = r.user();
            Level l = st.level(u.points), next = l;
            for (Level x : st.levels) if (x.min > u.points && next == l) next = x;
            return m("levelId", l.id, "levelName", l.name, "nextLevelName", next.name,
                    "points", String.valueOf(Math.max(0, next.min - u.points)), "currentPoints", String.valueOf(u.points));
        });
        s.post("vip/recharge", r -> {
            User u = r.user();
            long fen;
            try {
                fen = new BigDecimal(str(r.b("price"))).movePointRight(2).longValueExact();
            } catch (ArithmeticException | NumberFormatException e) {
                throw no("请输入正确充值金额");
            }
            if (fen <= 0) throw no("请输入正确充值金额");
            Recharge c = new Recharge();
            c.no = "CZ" + Store.orderNo(st.id()).substring(3);
            c.vipId = u.id;
            c.amount = fen;
            st.recharges.put(c.no, c);
            return c.no;
        });
        s.get("pay/recharge/{rechargeNo}/{payPrice}", r -> {
            User u = r.user();
            Recharge c = st.recharges.get(r.p("rechargeNo"));
            if (c == null || !c.vipId.equals(u.id)) throw no("充值单不存在");
            if (c.paid) throw no("充值单已支付");
            return OrderApi.prepay(c.no, c.amount);
        });
        s.get("vip/queryCapitalFlow/{pageNo}", r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (Flow f : st.flows) {
                if (f.vipId.equals(u.id)) l.add(0, m("tradeMoney", String.valueOf(f.tradeMoney), "dir", f.dir, "createTime", f.createTime));
            }
            return m("list", page(l, r.page()));
        });
        s.get("vip/reward", r -> {
            User u = r.user();
            long got = 0;
            for (RedPacket p : st.redPackets) if (p.vipId.equals(u.id) && p.received) got += p.amount;
            return m("inviteCount", String.valueOf(u.inviteCount), "points", String.valueOf(u.points), "redPacket", String.valueOf(got));
        });
        s.post("vip/receiveRedPacket", r -> {
            User u = r.user();
            for (RedPacket p : st.redPackets) {
                if (p.id.equals(r.q("id")) && p.vipId.equals(u.id)) {
                    if (p.received) throw no("红包已领取");
                    p.received = true;
                    u.balance += p.amount;
                    st.flow(u, p.amount, "0");
                    return m("balance", String.valueOf(u.balance));
                }
            }
            throw no("红包不存在");
        });
        s.get("vip/signState", r -> {
            User u = r.user();
            TreeMap<String, Integer> days = signs(u);
            int sum = 0;
            for (int n : days.values()) sum += n;
            Integer today = days.get(Store.today());
            return m("state", String.valueOf(today != null), "todayPoint", String.valueOf(today != null ? today : weekday()),
                    "signCount", String.valueOf(days.size()), "sumPoint", String.valueOf(sum));
        });
        s.get("vip/sign/{point}", r -> {
            User u = r.user();
            TreeMap<String, Integer> days = signs(u);
            if (days.containsKey(Store.today())) throw no("今日已签到");
            int n = weekday();
            days.put(Store.today(), n);
            u.points += n;
            return new ShopServer.Ok("签到成功，获得" + n + "积分", m("point", String.valueOf(n)));
        });
        s.get("vip/listSign/{signMonth}", r -> {
            List<Object> l = new ArrayList<>();
            for (String d : signs(r.user()).keySet()) if (d.startsWith(r.p("signMonth") + "-")) l.add(m("signDay", d));
            return l;
        });
        s.get("vip/listMallCoupons/{pageNo}", r -> {
            User u = r.userOpt();
            List<Object> all = new ArrayList<>(), chateau = new ArrayList<>();
            for (CouponTpl t : st.couponTpls.values()) {
                UserCoupon c = u == null ? null : claimed(u, t);
                Map<String, Object> x = st.coupon(t.id, t, c == null ? "0" : c.status, c == null ? "" : c.createTime, c == null ? "" : c.updateTime);
                all.add(x);
                if ("1".equals(t.type)) chateau.add(x);
            }
            return m("all", page(all, r.page()), "chateau", page(chateau, r.page()));
        });
        s.get("vip/gather/{couponsId}", r -> {
            User u = r.user();
            CouponTpl t = st.couponTpls.get(r.p("couponsId"));
            if (t == null) throw no("优惠券不存在");
            if (claimed(u, t) != null) throw no("已领取过该优惠券");
            UserCoupon c = new UserCoupon();
            c.id = st.id();
            c.tplId = t.id;
            c.vipId = u.id;
            c.status = "1";
            c.createTime = c.updateTime = Store.now();
            st.userCoupons.add(c);
            return new ShopServer.Ok("领取成功", null);
        });
        s.get("vip/listVipCoupons/{pageNo}", r -> {
            User u = r.user();
            List<Object> unused = new ArrayList<>(), used = new ArrayList<>();
            for (UserCoupon c : st.userCoupons) {
                if (!c.vipId.equals(u.id)) continue;
                Map<String, Object> x = st.coupon(c.id, st.couponTpls.get(c.tplId), c.status, c.createTime, c.updateTime);
                ("1".equals(c.status) ? unused : used).add(x);
            }
            return m("unused", page(unused, r.page()), "used", page(used, r.page()));
        });
        s.get("vip/invite", r -> {
            User u = r.user();
            String share = r.server.base + "api/share/invite/" + u.inviteCode;
            return m("inviteUrl", share, "inviteCount", String.valueOf(u.inviteCount), "shareUrl", share,
                    "apkUrl", r.server.base + "api/download/jzj.apk", "inviteCode", u.inviteCode);
        });
        s.get("share/invite/{code}", r -> {
            User inviter = null;
            for (User x : st.users.values()) if (x.inviteCode.equals(r.p("code"))) inviter = x;
            if (inviter == null) throw no("邀请码不存在");
            String html = "<html><body><h1>" + inviter.name + "邀请您加入酒之家</h1><p>邀请码：" + inviter.inviteCode
                    + "</p><p>已邀请" + inviter.inviteCount + "人</p><a href=\"" + r.server.base + "api/share/invite/" + inviter.inviteCode
                    + "?apkUrl=" + r.server.base + "api/download/jzj.apk&inviteCode=" + inviter.inviteCode + "\">立即邀请</a></body></html>";
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.get("vip/fillInvite/{regCode}", r -> {
            User u = r.user();
            if (u.regCode != null) throw no("已填写过邀请码");
            if (r.p("regCode").equals(u.inviteCode)) throw no("不能填写自己的邀请码");
            for (User x : st.users.values()) {
                if (x.inviteCode.equals(r.p("regCode"))) {
                    u.regCode = x.inviteCode;
                    x.inviteCount++;
                    return null;
                }
            }
            throw no("邀请码不存在");
        });
        s.post("vip/commitAdvice", r -> {
            User u = r.user();
            if (str(r.b("type")).isEmpty()) throw no("请选择反馈类型");
            if (str(r.b("remark")).isEmpty()) throw no("请填写反馈内容");
            Map<String, Object> a = m("vipId", u.id, "type", r.b("type"), "phone", str(r.b("phone")), "remark", r.b("remark"),
                    "createTime", Store.now());
            for (int i = 1; i <= 5; i++) a.put("img" + i, str(r.b("img" + i)));
            st.advices.add(a);
            ShopServer.log("feedback from " + u.phone + ": " + a);
            return null;
        });
    }

    private TreeMap<String, Integer> signs(User u) {
        TreeMap<String, Integer> t = st.signs.get(u.id);
        if (t == null) st.signs.put(u.id, t = new TreeMap<>());
        return t;
    }

    /** Today's sign-in points: the ISO weekday, Monday 1 to Sunday 7. */
    private static int weekday() {
        int d = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return d == Calendar.SUNDAY ? 7 : d - 1;
    }

    private UserCoupon claimed(User u, CouponTpl t) {
        for (UserCoupon c : st.userCoupons) if (c.vipId.equals(u.id) && c.tplId.equals(t.id)) return c;
        return null;
    }
}
