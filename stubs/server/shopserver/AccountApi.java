package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer.Part;
import shopserver.ShopServer.Raw;
import shopserver.ShopServer.Refuse;
import shopserver.ShopServer.Req;
import shopserver.Store.Address;
import shopserver.Store.User;

import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;

/** Stand-in shop server, accounts: SMS codes, login, register, passwords, profile, phone, addresses, uploads. */
class AccountApi {
    private final Store st;
    private final SecureRandom random = new SecureRandom();

    AccountApi(ShopServer s, Store st) {
        this.st = st;
        s.get("vip/phoneCode/{phone}/{type}", this::phoneCode);
        s.get("vip/validaPhoneCode/{phone}/{code}/{type}", r -> {
            boolean ok = codeOk(r.p("phone"), r.p("type"), r.p("code"));
            return m("valida", ok, "isValida", ok);
        });
        s.post("sys/login", this::login);
        s.get("vip/loginWithCode/{phone}/{code}", this::loginWithCode);
        s.get("sys/logout", r -> {
            String t = r.q("token").isEmpty() ? r.token : r.q("token");
            if (st.tokens.remove(t) == null) throw new Refuse(400, "未登录");
            st.loggedOut.add(t);
            return null;
        });
        s.post("vip/regVipInfo", this::register);
        s.post("vip/newPassWord", r -> {
            User u = st.byPhone(str(r.b("phone")));
            if (u == null) throw no("该手机号未注册");
            checkCode(u.phone, "2", r.b("code"));
            u.password = required(r.b("password"), "密码不能为空");
            return new ShopServer.Ok("密码已重置", null);
        });
        s.post("vip/restPassWord", r -> {
            User u = r.user();
            if (r.has("password")) u.password = required(r.b("password"), "密码不能为空");
            if (r.has("payWord")) {
                if (!str(r.b("payWord")).matches("\\d{6}")) throw no("支付密码须为6位数字");
                u.payPassWord = r.b("payWord");
            }
            return null;
        });
        s.post("vip/completeVipInfo", r -> {
            User u = r.user();
            if (r.has("name")) u.name = required(r.b("name"), "昵称不能为空");
            // an empty sex or logo (not chosen on the profile screen) keeps the one there is
            if (!str(r.b("sex")).isEmpty()) u.sex = Integer.valueOf(r.b("sex"));
            if (!str(r.b("logo")).isEmpty()) u.logo = r.b("logo");
            if (r.has("alias")) u.alias = r.b("alias");
            if (r.has("openId")) u.openId = r.b("openId");
            return m("vip", Store.vip(u));
        });
        s.post("vip/changePhone", r -> {
            User u = r.user();
            String phone = str(r.b("newPhone"));
            if (!u.phone.equals(r.b("phone"))) throw no("原手机号不正确");
            if (st.byPhone(phone) != null) throw no("该手机号已被使用");
            if (st.smsCodes.get(phone + "/5") == null) throw no("请先验证新手机号");
            u.phone = phone;
            return null;
        });
        s.get("vip/information", r -> Store.vip(r.user()));
        s.get("vip/listAddr", r -> {
            User u = r.user();
            List<Address> l = new ArrayList<>();
            for (Address a : st.addresses) if (a.vipId.equals(u.id)) l.add(a);
            return l;
        });
        s.post("vip/dealAddr", this::dealAddr);
        s.post("sys/upload", r -> {
            Part p = r.parts.get("uploadFile");
            if (p == null || p.data.length == 0) throw no("请选择文件");
            String name = p.fileName == null ? "" : p.fileName;
            String path = "upload/" + st.id() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
            st.files.put(path, new Raw(p.type == null ? "application/octet-stream" : p.type, p.data));
            return m("contextPath", path, "url", r.server.base + "api/" + path);
        });
        s.get("upload/{name}", r -> {
            Raw f = st.files.get("upload/" + r.p("name"));
            if (f == null) throw new Refuse(404, "文件不存在");
            return f;
        });
    }

    private Object phoneCode(Req r) {
        String phone = str(r.p("phone")), type = r.p("type");
        if (phone.length() < 7) throw no("请输入正确手机号");
        User u = st.byPhone(phone);
        if ("1".equals(type) && u != null) throw no("该手机号已注册");
        if (("2".equals(type) || "3".equals(type)) && u == null) throw no("该手机号未注册");
        if ("5".equals(type) && u != null) throw no("该手机号已被使用");
        String code = String.format("%06d", random.nextInt(1000000));
        st.smsCodes.put(phone + "/" + type, code);
        // Here the code is only written to the server log and no text message is sent. A live shop
        // server delivers it to the phone, so to test these flows the code has to be read from the
        // log.
        ShopServer.log("SMS to " + phone + " (type " + type + "): 【酒之家】您的验证码是" + code);
        return null;
    }

    private boolean codeOk(String phone, String type, String code) {
        String c = st.smsCodes.get(phone + "/" + type);
        return c != null && c.equals(code);
    }

    private void checkCode(String phone, String type, String code) {
        if (!codeOk(phone, type, code)) throw no("验证码错误");
    }

    private Object login(Req r) {
        User u = st.byPhone(str(r.b("phone")));
        if (u == null) throw no("该手机号未注册");
        if (u.password == null || !u.password.equals(r.b("password"))) throw no("密码错误");
        return m("token", st.login(u), "vip", Store.vip(u));
    }

    private Object loginWithCode(Req r) {
        String phone = r.p("phone");
        checkCode(phone, "4", r.p("code"));
        User u = st.byPhone(phone);
        if (u == null) u = st.newUser(phone, null);
        return m("token", st.login(u), "vip", Store.vip(u));
    }

    private Object register(Req r) {
        String phone = str(r.b("phone"));
        if (phone.length() < 7) throw no("请输入正确手机号");
        if (st.byPhone(phone) != null) throw no("该手机号已注册");
        checkCode(phone, "1", r.b("code"));
        String pwd = required(r.b("password"), "密码不能为空");
        User inviter = null;
        String reg = str(r.b("regCode"));
        if (!reg.isEmpty()) {
            for (User x : st.users.values()) if (reg.equals(x.inviteCode)) inviter = x;
            if (inviter == null) throw no("邀请码不存在");
        }
        User u = st.newUser(phone, pwd);
        if (inviter != null) {
            u.regCode = reg;
            inviter.inviteCount++;
        }
        return new ShopServer.Ok("注册成功", null);
    }

    private Object dealAddr(Req r) {
        User u = r.user();
        String op = str(r.b("operationType"));
        Address a = null;
        if (!op.equals("0")) {
            for (Address x : st.addresses) if (x.id.equals(r.b("id")) && x.vipId.equals(u.id)) a = x;
            if (a == null) throw no("地址不存在");
        }
        if (op.equals("2")) {
            st.addresses.remove(a);
            return null;
        }
        if (str(r.b("name")).isEmpty() || str(r.b("phone")).isEmpty() || str(r.b("addr")).isEmpty()) throw no("请完善地址信息");
        if (a == null) {
            a = new Address();
            a.id = st.id();
            a.vipId = u.id;
            st.addresses.add(a);
        }
        a.name = r.b("name");
        a.phone = r.b("phone");
        a.province = str(r.b("province"));
        a.city = str(r.b("city"));
        a.area = str(r.b("area"));
        a.addr = r.b("addr");
        a.tag = str(r.b("tag"));
        a.type = "1".equals(r.b("type")) ? "1" : "2";
        if (a.type.equals("1")) {
            for (Address x : st.addresses) if (x != a && x.vipId.equals(u.id)) x.type = "2";
        }
        return null;
    }

    static String str(String s) {
        return s == null ? "" : s.trim();
    }

    static String required(String s, String message) {
        if (str(s).isEmpty()) throw no(message);
        return s;
    }
}
