package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Store.Article;
import shopserver.Store.Comment;
import shopserver.Store.User;

import static shopserver.AccountApi.str;
import static shopserver.ShopServer.m;
import static shopserver.ShopServer.no;
import static shopserver.ShopServer.page;

/** Stand-in shop server, community: articles, comments, likes, follows between users, shares. */
class CommunityApi {
    private final Store st;

    /** Which articles a list shows. */
    private interface Pick {
        boolean in(Article a);
    }

    CommunityApi(ShopServer s, Store st) {
        this.st = st;
        s.get("community/homeArticle/{pageNo}", r -> articles(a -> true, r.userOpt(), r.page()));
        s.get("community/vipArticle/{pageNo}", r -> articles(a -> a.vipId.equals(r.q("vipId")), r.userOpt(), r.page()));
        s.get("community/vipShareArticle/{pageNo}", r -> {
            User u = r.user();
            return articles(a -> st.set(st.shares, u.id).contains(a.id), u, r.page());
        });
        s.get("community/listFocusArticle/{pageNo}", r -> {
            User u = r.user();
            return articles(a -> st.set(st.userFollows, u.id).contains(a.vipId), u, r.page());
        });
        s.get("community/myFocus", r -> {
            List<Object> l = new ArrayList<>();
            for (String id : st.set(st.userFollows, r.user().id)) {
                User a = st.users.get(id);
                int n = 0;
                for (Article x : st.articles.values()) if (x.vipId.equals(id)) n++;
                l.add(m("id", a.id, "vipId", a.id, "name", a.name, "vipName", a.name, "logo", logo(a), "vipLogo", logo(a),
                        "articleCount", String.valueOf(n)));
            }
            return l;
        });
        s.get("community/like/{id}/{type}", r -> {
            User u = r.user();
            Article a = article(r.p("id"));
            if ("1".equals(r.p("type"))) a.likes.add(u.id);
            else a.likes.remove(u.id);
            return m("like", String.valueOf(a.likes.size()));
        });
        s.get("community/commentLike/{id}/{type}", r -> {
            User u = r.user();
            Comment c = st.comments.get(r.p("id"));
            if (c == null) throw no("评论不存在");
            if ("1".equals(r.p("type"))) c.likes.add(u.id);
            else c.likes.remove(u.id);
            return m("like", String.valueOf(c.likes.size()));
        });
        s.get("community/focus/{focusId}/{type}", r -> {
            User u = r.user();
            if (!st.users.containsKey(r.p("focusId"))) throw no("用户不存在");
            if (u.id.equals(r.p("focusId"))) throw no("不能关注自己");
            if ("1".equals(r.p("type"))) st.set(st.userFollows, u.id).add(r.p("focusId"));
            else st.set(st.userFollows, u.id).remove(r.p("focusId"));
            return null;
        });
        s.post("community/commentArticle", r -> {
            User u = r.user();
            Article a = article(r.b("articleId"));
            if (str(r.b("content")).isEmpty()) throw no("请输入评论内容");
            Comment c = new Comment();
            c.id = st.id();
            c.articleId = a.id;
            c.pid = str(r.b("pid"));
            c.vipId = u.id;
            c.content = r.b("content");
            c.createTime = Store.now();
            st.comments.put(c.id, c);
            return null;
        });
        s.get("community/detailArticle/{id}", r -> {
            Article a = article(r.p("id"));
            User u = r.userOpt();
            Map<String, Object> d = row(a, u);
            boolean mine = u != null && u.id.equals(a.vipId);
            d.putAll(m("content", a.content, "focusType", u != null && st.set(st.userFollows, u.id).contains(a.vipId) ? "1" : "-1",
                    "mine", mine, "isMine", mine, "shareCount", String.valueOf(a.shares)));
            return d;
        });
        s.get("community/allArticleComment/{pid}", r -> {
            article(r.p("pid"));
            User me = r.userOpt();
            List<Object> l = new ArrayList<>();
            for (Comment c : st.comments.values()) {
                if (!c.articleId.equals(r.p("pid"))) continue;
                User u = st.users.get(c.vipId);
                l.add(0, m("id", c.id, "pid", c.pid, "vipId", u.id, "vipName", u.name, "vipLogo", logo(u), "createTime", c.createTime,
                        "content", c.content, "like", String.valueOf(c.likes.size()),
                        "type", me != null && c.likes.contains(me.id) ? "1" : "-1"));
            }
            return m("list", l);
        });
        s.post("community/shareArticle", r -> {
            User u = r.user();
            Article a = article(r.b("pid"));
            a.shares++;
            st.set(st.shares, u.id).add(a.id);
            return null;
        });
    }

    private Article article(String id) {
        Article a = id == null ? null : st.articles.get(id);
        if (a == null) throw no("文章不存在");
        return a;
    }

    private static String logo(User u) {
        return u.logo == null ? "" : u.logo;
    }

    /** A page of articles, newest first, as HomeArticleList with the caller's like state. */
    private Object articles(Pick pick, User u, int pageNo) {
        List<Article> l = new ArrayList<>(st.articles.values());
        l.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<Object> out = new ArrayList<>();
        for (Article a : l) if (pick.in(a)) out.add(row(a, u));
        return m("list", page(out, pageNo));
    }

    private Map<String, Object> row(Article a, User u) {
        User w = st.users.get(a.vipId);
        int n = 0;
        for (Comment c : st.comments.values()) if (c.articleId.equals(a.id)) n++;
        Map<String, Object> d = m("id", a.id, "vipId", w.id, "vipName", w.name, "vipLogo", logo(w), "title", a.title,
                "createTime", a.createTime, "commentCount", String.valueOf(n), "like", String.valueOf(a.likes.size()),
                "type", u != null && a.likes.contains(u.id) ? "1" : "-1");
        for (int i = 1; i <= 5; i++) d.put("img" + i, i <= a.imgs ? "article/" + a.id + "_" + i + ".jpg" : "");
        return d;
    }
}
