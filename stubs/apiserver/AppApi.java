// Member, course, study and order endpoints of the stand-in backend server (stubs/apiserver); not the real backend.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.Handler;
import apiserver.ApiServer.Raw;
import apiserver.ApiServer.Req;

import static apiserver.ApiServer.checkCode;
import static apiserver.ApiServer.fail;
import static apiserver.Db.D;
import static apiserver.Db.I;
import static apiserver.Db.S;
import static apiserver.Db.epoch;
import static apiserver.Db.ids;
import static apiserver.Db.now;
import static apiserver.Db.obj;
import static apiserver.Db.page;
import static apiserver.Db.pick;
import static apiserver.Db.put;

/** Endpoints of the auth, user, homepage, album, note, learning, order, message and exam modules. */
final class AppApi {
    private static final String[] OPENID = {"", "wx_openid", "qq_openid", "sina_openid"};
    private static final String[] OPENNICK = {"", "wx_nickname", "qq_nickname", "sina_nickname"};
    /** Where the next homepage/enjoy pick starts in the list of public albums (each call moves on: 换一换). */
    private static int enjoyFrom;

    private AppApi() {
    }

    static void register(Map<String, Handler> m) {
        // ---- auth
        m.put("auth/get_login_code", r -> ApiServer.newCode(r.s("mobile")));
        m.put("auth/get_bind_code", r -> ApiServer.newCode(r.s("mobile")));
        m.put("auth/get_forget_password_code", r -> {
            if (userByMobile(r, r.s("mobile")) == null) throw fail("该手机号未注册");
            return ApiServer.newCode(r.s("mobile"));
        });
        m.put("auth/code_login", r -> {
            checkCode(r.s("mobile"), r.s("code"));
            return signIn(r, userOrNew(r, r.s("mobile")));
        });
        m.put("auth/login", r -> {
            JsonObject u = userByMobile(r, r.s("mobile"));
            if (u == null || S(u, "password").isEmpty() || !S(u, "password").equals(r.s("password"))) throw fail("手机号或密码错误");
            return signIn(r, u);
        });
        m.put("auth/forget_password", r -> {
            checkCode(r.s("mobile"), r.s("code"));
            return "验证成功";
        });
        m.put("auth/reset_password", r -> {
            checkCode(r.s("mobile"), r.s("code"));
            JsonObject u = userByMobile(r, r.s("mobile"));
            if (u == null) throw fail("该手机号未注册");
            u.addProperty("password", newPassword(r.s("password"), r.s("confirm")));
            return "密码已重置";
        });
        m.put("auth/tripartite_login", r -> {
            int t = openType(r);
            JsonObject u = r.s("openid").isEmpty() ? null : r.db.find("users", o -> S(o, OPENID[t]).equals(r.s("openid")));
            return u == null ? new JsonObject() : signIn(r, u);
        });
        m.put("auth/tripartite_login_mobile", r -> {
            int t = openType(r);
            checkCode(r.s("mobile"), r.s("code"));
            JsonObject u = userOrNew(r, r.s("mobile"));
            u.addProperty(OPENID[t], r.need("openid", "缺少openid"));
            u.addProperty(OPENNICK[t], r.s("nickname"));
            return signIn(r, u);
        });
        m.put("auth/bind_mobile", r -> {
            JsonObject u = r.me();
            checkCode(r.s("mobile"), r.s("code"));
            JsonObject other = userByMobile(r, r.s("mobile"));
            if (other != null && other != u) throw fail("该手机号已被绑定");
            u.addProperty("mobile", r.s("mobile"));
            return member(r, u, r.token);
        });
        m.put("auth/logout", r -> {
            r.db.signOut(r.token);
            return "已退出登录";
        });

        // ---- user
        m.put("user/user_info", r -> member(r, r.me(), r.token));
        m.put("user/edit_information", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"avatar", "nickname", "birthday"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.s(k));
            if (!r.s("sex").isEmpty()) u.addProperty("sex", r.i("sex"));
            if (r.p.containsKey("introduction")) u.addProperty("introduction", r.s("introduction"));
            // Province 0 is what the app sends while no region was picked: the region stays; so does a field sent empty.
            if (r.i("province_id") != 0) for (String k : new String[]{"province_id", "city_id", "county_id"}) if (!r.s(k).isEmpty()) u.addProperty(k, r.i(k));
            return member(r, u, r.token);
        });
        m.put("user/edit_password", r -> {
            JsonObject u = r.me();
            if (!S(u, "password").isEmpty() && !S(u, "password").equals(r.s("old_passwd"))) throw fail("原密码错误");
            u.addProperty("password", newPassword(r.s("new_passwd"), r.s("confirm_passwd")));
            return "密码修改成功";
        });
        m.put("user/edit_cid", r -> {
            r.me().addProperty("cid", r.s("cid"));
            return "ok";
        });
        m.put("user/bind_tripartite", r -> {
            JsonObject u = r.me();
            int t = openType(r);
            String id = r.need("openid", "缺少openid");
            if (r.db.find("users", o -> o != u && S(o, OPENID[t]).equals(id)) != null) throw fail("该账号已绑定其他用户");
            u.addProperty(OPENID[t], id);
            u.addProperty(OPENNICK[t], r.s("nickname"));
            return "绑定成功";
        });
        m.put("user/unbound_tripartite", r -> {
            JsonObject u = r.me();
            int t = openType(r);
            u.remove(OPENID[t]);
            u.remove(OPENNICK[t]);
            return "解绑成功";
        });
        m.put("user/get_interest_list", r -> categories(r, ids(S(r.me(), "interests"))));
        m.put("user/save_interest", r -> {
            r.me().addProperty("interests", Db.csv(ids(r.s("category_ids"))));
            return "保存成功";
        });
        m.put("user/attention_list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject a : r.db.where("attentions", o -> I(o, "user_id") == r.uid())) {
                JsonObject s = r.db.byId("suppliers", I(a, "supplier_id"));
                if (s != null) l.add(obj("id", I(s, "id"), "name", S(s, "name"), "logo", img(r, "supplier", I(s, "id")), "sign", S(s, "sign")));
            }
            return page(l, r.page());
        });
        m.put("user/add_attention", r -> {
            int sid = I(r.db.need("suppliers", r.i("supplier_id")), "id");
            if (!attends(r, sid)) r.db.insert("attentions", obj("user_id", r.uid(), "supplier_id", sid));
            return "关注成功";
        });
        m.put("user/cancel_attention", r -> {
            r.db.delete("attentions", o -> I(o, "user_id") == r.uid() && I(o, "supplier_id") == r.i("supplier_id"));
            return "已取消关注";
        });
        m.put("user/collection_list", r -> page(albums(r, userAlbums(r, "collections"), r.i("type")), r.page()));
        m.put("user/add_collection", r -> {
            int aid = I(r.db.need("albums", r.i("item_id")), "id");
            if (!collected(r, aid)) r.db.insert("collections", obj("user_id", r.uid(), "album_id", aid, "type", r.i("type")));
            return "收藏成功";
        });
        m.put("user/cancel_collection", r -> {
            r.db.delete("collections", o -> I(o, "user_id") == r.uid() && I(o, "album_id") == r.i("item_id"));
            return "已取消收藏";
        });
        m.put("user/batch_cancel_collection", r -> {
            List<Integer> l = ids(r.s("ids"));
            r.db.delete("collections", o -> I(o, "user_id") == r.uid() && l.contains(I(o, "album_id")));
            return "已取消收藏";
        });
        m.put("user/certificate", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : r.db.all("certificates")) l.add(certificate(r, c));
            return page(l, r.page());
        });
        m.put("user/certificate_detail", r -> {
            JsonObject c = certificate(r, r.db.need("certificates", r.i("id")));
            put(c, "album_list", albums(r, ids(S(c, "album_ids")), 0), "album_count", ids(S(c, "album_ids")).size());
            return c;
        });
        m.put("user/coin_list", r -> logs(r, "coin_logs"));
        m.put("user/point_log", r -> logs(r, "point_logs"));
        m.put("user/user_coupon", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : r.db.where("coupons", o -> I(o, "user_id") == r.uid())) {
                if (r.i("type") == 0 || I(c, "type") == r.i("type")) l.add(coupon(c));
            }
            return page(l, r.page());
        });
        m.put("user/user_finance", r -> obj("id", r.uid(), "user_id", r.uid(), "coin_available", D(r.me(), "coin"), "coin_frozen", 0, "point", I(r.me(), "point")));
        m.put("user/vip_package", r -> r.db.table("vip_packages"));
        m.put("user/coin_buy_vip", r -> {
            JsonObject u = r.me();
            JsonObject v = r.db.need("vip_packages", r.i("vip_id"));
            spend(r, I(v, "coin"), "开通VIP " + S(v, "duration_mark"));
            u.addProperty("vip_end_time", Math.max(epoch(), I(u, "vip_end_time")) + I(v, "duration") * 30 * 86400);
            return "开通成功";
        });
        m.put("index/feedback", r -> {
            r.db.insert("feedbacks", obj("user_id", r.uid(), "content", r.need("content", "请输入反馈内容"), "from", r.s("form")));
            return "感谢您的反馈";
        });

        // ---- homepage
        m.put("homepage/banner", r -> banners(r, r.i("position")));
        // Home page banners: position 3 top, 5 middle, 6 bottom.
        m.put("homepage/index", r -> obj("top_banner", banners(r, 3), "middle_banner", banners(r, 5), "bottom_banner", banners(r, 6),
                "enjoy", enjoy(r), "free", free(r, (JsonArray) m.get("homepage/free").handle(r)), "selected", m.get("homepage/selection").handle(r),
                "vip", m.get("homepage/vip").handle(r)));
        m.put("homepage/enjoy", AppApi::enjoy);
        m.put("startuppage/adv", r -> {
            JsonObject b = r.db.find("banners", o -> I(o, "position") == 1);
            return b == null ? new JsonObject() : banner(r, b);
        });
        m.put("homepage/banner_click", r -> {
            JsonObject b = r.db.need("banners", r.i("id"));
            b.addProperty("clicks", I(b, "clicks") + 1);
            return "ok";
        });
        m.put("homepage/category", r -> categories(r, new ArrayList<>()));
        m.put("homepage/category_album", r -> {
            JsonArray a = albumsWhere(r, o -> inCategory(r, o, r.i("category_id")) && I(o, "enterprise_id") == 0, 0);
            return page(a, 1);
        });
        m.put("homepage/category_album_second", r -> page(albumsWhere(r, o -> inCategory(r, o, r.i("category_id")) && I(o, "enterprise_id") == 0, 0), r.page()));
        m.put("homepage/free", r -> page(albumsWhere(r, o -> I(o, "ctype") == 10, r.i("type")), r.page()));
        m.put("homepage/vip", r -> page(albumsWhere(r, o -> I(o, "ctype") == 11 && inCategory(r, o, r.i("category_id")), 0), r.page()));
        m.put("homepage/selection", r -> page(albumsWhere(r, o -> I(o, "enterprise_id") == 0 && inCategory(r, o, r.i("category_id"))
                && (r.i("category_id") > 0 || S(o, "tags").contains("selection")), 0), r.page()));
        m.put("homepage/hot_search", r -> r.db.table("hot_search"));
        m.put("homepage/search", r -> {
            String q = r.s("search_name").toLowerCase();
            int ent = r.i("enterprise_id");
            return page(albumsWhere(r, o -> S(o, "title").toLowerCase().contains(q) && visible(o)
                    && (I(o, "enterprise_id") == 0 || I(o, "enterprise_id") == ent && ent == EntApi.entId(r)), r.i("search_type")), r.page());
        });
        m.put("homepage/recommend_exam", r -> {
            for (JsonObject t : EntApi.myTasks(r)) {
                if (I(t, "type") == 2 && I(t, "state") == 1 && !examDone(r, "task", I(t, "id"))) {
                    return obj("id", I(t, "id"), "title", S(t, "title"), "desc", S(t, "desc"), "type", 2, "exam_url", examUrl(r, "task", I(t, "id")));
                }
            }
            return obj("id", 0, "title", "", "desc", "", "type", 0, "exam_url", "");
        });
        m.put("area/list", r -> r.db.table("areas"));

        // ---- albums
        m.put("album/detail_v1", r -> {
            JsonObject a = r.db.byId("albums", r.i("album_id"));
            if (a == null || !visible(a) && !EntApi.manages(r, a)) throw new ApiServer.Fail(-1, "课程不存在或已下架");
            return course(r, a);
        });
        m.put("album/item", r -> {
            JsonObject it = itemById(r, r.i("item_id"));
            if (it == null) throw fail("课程不存在");
            JsonObject a = r.db.byId("albums", I(it, "album_id"));
            return item(r, a, it, access(r, a, r.i("is_free")) == 1);
        });
        m.put("album/annex", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : r.db.where("annexes", o -> I(o, "album_item_id") == r.i("item_id"))) {
                JsonObject o = pick(x, "id", "album_item_id", "title", "size", "type");
                o.addProperty("url", r.base + "/api/weblink/annex?id=" + I(x, "id"));
                l.add(o);
            }
            return l;
        });
        m.put("album/download_menu", r -> {
            JsonObject a = r.db.need("albums", r.i("album_id"));
            if (access(r, a, r.i("is_free")) != 1) throw fail("请先获取该课程");
            JsonArray l = new JsonArray();
            for (JsonObject it : items(a)) {
                if (I(it, "type") > 2) continue;
                JsonObject o = album(r, a);
                put(o, "id", I(it, "id"), "album_item_id", I(it, "id"), "item_title", S(it, "title"), "title", S(it, "title"),
                        "play_link", playLink(r, it), "size", String.valueOf(I(it, "duration") * 16), "download_check_status", 0);
                l.add(o);
            }
            return l;
        });
        m.put("album/playauth", r -> String.valueOf(access(r, r.db.need("albums", r.i("album_id")), 0)));
        m.put("album/experience", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject e : r.db.where("experiences", o -> I(o, "album_id") == r.i("album_id"))) {
                JsonObject u = r.db.byId("users", I(e, "user_id"));
                JsonObject o = pick(e, "id", "album_id", "album_item_id", "user_id", "content", "share_count", "ctime");
                put(o, "user_nickname", S(u, "nickname"), "user_avatar", avatar(r, u), "time", S(e, "ctime"));
                l.add(0, o);
            }
            return page(l, r.page());
        });
        m.put("experience/add", r -> {
            JsonObject a = r.db.need("albums", r.i("album_id"));
            r.db.insert("experiences", obj("user_id", r.uid(), "album_id", I(a, "id"), "album_item_id", r.i("album_item_id"),
                    "content", r.need("content", "请输入内容"), "share_count", 0));
            return "发表成功";
        });
        m.put("experience/share", r -> {
            JsonObject e = r.db.need("experiences", r.i("id"));
            e.addProperty("share_count", I(e, "share_count") + 1);
            return r.base + "/img/experience/" + I(e, "id") + ".png";
        });

        // ---- notes
        m.put("album/note", r -> page(notes(r, o -> I(o, "album_id") == r.i("album_id")), r.page()));
        m.put("usernote/list", r -> page(notes(r, o -> r.i("enterprise_id") == 0 || I(o, "enterprise_id") == r.i("enterprise_id")), r.page()));
        m.put("usernote/detail", r -> {
            List<JsonElement> l = notes(r, o -> I(o, "id") == r.i("id"));
            if (l.isEmpty()) throw fail("笔记不存在");
            return l.get(0);
        });
        m.put("usernote/add", r -> {
            JsonObject a = r.db.need("albums", r.i("album_id"));
            r.db.insert("notes", obj("user_id", r.uid(), "album_id", I(a, "id"), "album_item_id", r.i("album_item_id"),
                    "enterprise_id", r.i("enterprise_id"), "content", r.need("content", "请输入笔记内容")));
            return "笔记已保存";
        });
        m.put("usernote/edit", r -> {
            JsonObject n = myRow(r, "notes", r.i("id"));
            put(n, "content", r.need("content", "请输入笔记内容"), "utime", now());
            return "笔记已修改";
        });
        m.put("usernote/del", r -> {
            List<Integer> l = ids(r.s("ids"));
            r.db.delete("notes", o -> I(o, "user_id") == r.uid() && l.contains(I(o, "id")));
            return "删除成功";
        });

        // ---- my courses and learning
        m.put("useralbum/list", r -> page(albums(r, userAlbums(r, "my_albums", o -> ofEnterprise(r, o)), r.i("type")), r.page()));
        m.put("useralbum/del", r -> {
            List<Integer> l = ids(r.s("album_ids"));
            r.db.delete("my_albums", o -> I(o, "user_id") == r.uid() && l.contains(I(o, "album_id")) && ofEnterprise(r, o));
            return "删除成功";
        });
        m.put("userlearn/list", r -> {
            int ent = r.i("enterprise_id");
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : learnedAlbums(r)) {
                JsonObject a = r.db.byId("albums", I(x, "album_id"));
                if (a == null || r.i("type") != 0 && I(a, "type") != r.i("type")) continue;
                if (ent != 0 && I(x, "enterprise_id") != ent && I(a, "enterprise_id") != ent) continue;
                JsonObject o = album(r, a);
                JsonObject it = itemById(r, I(x, "album_item_id"));
                put(o, "album_item_id", I(x, "album_item_id"), "album_item_title", S(it, "title"), "item_title", S(it, "title"),
                        "utime", S(x, "utime"));
                l.add(o);
            }
            return page(l, r.page());
        });
        m.put("userlearn/del", r -> {
            List<Integer> l = ids(r.s("album_ids"));
            r.db.delete("learns", o -> I(o, "user_id") == r.uid() && l.contains(I(o, "album_id")));
            return "删除成功";
        });
        m.put("userlearn/save_progress", r -> {
            JsonObject it = itemById(r, r.i("album_item_id"));
            if (it == null) throw fail("课程不存在");
            int uid = r.uid(), aid = I(it, "album_id");
            JsonObject l = r.db.find("learns", o -> I(o, "user_id") == uid && I(o, "album_item_id") == I(it, "id"));
            if (l == null) l = r.db.insert("learns", obj("user_id", uid, "album_id", aid, "album_item_id", I(it, "id"), "duration", 0, "complete", 0));
            l.addProperty("duration", Math.max(I(l, "duration"), r.i("duration")));
            if (I(it, "duration") > 0 && r.i("duration") * 10 >= I(it, "duration") * 9) l.addProperty("complete", 1);
            put(l, "enterprise_id", r.i("enterprise_id"), "task_id", r.i("task_id"), "utime", now());
            if (r.db.find("my_albums", o -> I(o, "user_id") == uid && I(o, "album_id") == aid) == null) {
                r.db.insert("my_albums", obj("user_id", uid, "album_id", aid, "enterprise_id", r.i("enterprise_id")));
            }
            return "ok";
        });
        m.put("userlearn/learning_center", r -> {
            int total = 0, month = 0;
            String ym = now().substring(0, 7);
            for (JsonObject l : r.db.where("learns", o -> I(o, "user_id") == r.uid())) {
                total += I(l, "duration");
                if (S(l, "utime").startsWith(ym)) month += I(l, "duration");
            }
            List<Integer> learned = new ArrayList<>();
            for (JsonObject x : learnedAlbums(r)) learned.add(I(x, "album_id"));
            JsonArray rec = albumsWhere(r, o -> S(o, "tags").contains("selection") && !learned.contains(I(o, "id")), 0);
            return obj("total_duration", String.valueOf(total / 60), "month_duration", String.valueOf(month / 60),
                    "lately_learn", page(albums(r, learned, 0), 1), "my_album", page(albums(r, userAlbums(r, "my_albums"), 0), 1),
                    "recommend", page(rec, 1));
        });

        // ---- orders and money
        m.put("userorder/order_coupon", r -> {
            JsonObject a = r.db.need("albums", r.i("album_id"));
            JsonArray l = new JsonArray();
            // In this list use_status 1 marks a coupon that the order can use.
            for (JsonObject c : r.db.where("coupons", o -> I(o, "user_id") == r.uid())) if (couponFits(r, c, a)) l.add(put(coupon(c), "use_status", 1));
            return l;
        });
        m.put("userorder/create", r -> {
            JsonObject u = r.me();
            JsonObject a = r.db.need("albums", r.i("album_id"));
            if (access(r, a, 0) == 1) throw fail("您已拥有该课程");
            if (I(a, "ctype") != 12) throw fail("该课程不能单独购买");
            double price = vip(u) ? D(a, "vip_price") : D(a, "normal_price"), off = 0;
            JsonObject c = null;
            if (r.i("coupon_id") > 0) {
                c = r.db.byId("coupons", r.i("coupon_id"));
                if (c == null || !couponFits(r, c, a)) throw fail("优惠券不可用");
                off = Math.min(price, D(c, "denomination"));
            }
            double pay = Math.round((price - off) * 100) / 100.0;
            spend(r, pay, "购买课程 " + S(a, "title"));
            if (c != null) c.addProperty("use_status", 1);
            r.db.insert("orders", obj("user_id", r.uid(), "album_id", I(a, "id"), "order_sn", "SN" + System.currentTimeMillis(),
                    "order_amount", price, "coupon_id", r.i("coupon_id"), "coupon_amount", off, "payment_amount", pay,
                    "order_status", 1, "payment_status", 1, "payment_time", now()));
            r.db.insert("purchases", obj("user_id", r.uid(), "album_id", I(a, "id")));
            if (r.db.find("my_albums", o -> I(o, "user_id") == r.uid() && I(o, "album_id") == I(a, "id")) == null) {
                r.db.insert("my_albums", obj("user_id", r.uid(), "album_id", I(a, "id"), "enterprise_id", 0));
            }
            return "购买成功";
        });
        m.put("userorder/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject o : r.db.where("orders", o -> I(o, "user_id") == r.uid())) l.add(0, order(r, o));
            return page(l, r.page());
        });
        m.put("userorder/detail", r -> order(r, myRow(r, "orders", r.i("id"))));
        m.put("userorder/my_purchase", r -> page(albums(r, userAlbums(r, "purchases"), r.i("type")), r.page()));
        m.put("recharge/list", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject x : r.db.all("recharges")) {
                JsonObject o = pick(x, "id", "coin", "price", "sort");
                put(o, "android_price", D(x, "price"), "status", 1);
                l.add(o);
            }
            return l;
        });
        m.put("recharge/pay", r -> {
            JsonObject x = r.db.need("recharges", r.i("recharge_id"));
            String type = r.s("pay_type");
            if (!type.equals("wxpay") && !type.equals("alipay")) throw fail("不支持的支付方式");
            // Payment is not rebuilt: the request is recorded as unpaid and no coin is ever credited.
            JsonObject p = r.db.insert("pay_requests", obj("user_id", r.uid(), "recharge_id", I(x, "id"), "pay_type", type, "paid", 0));
            String sn = "PAY" + I(p, "id") + "_" + epoch();
            p.addProperty("order_sn", sn);
            if (type.equals("alipay")) return new JsonPrimitive("out_trade_no=" + sn + "&total_amount=" + D(x, "price") + "&trade_status=WAIT_BUYER_PAY");
            return obj("appid", "local", "partnerid", "local", "prepayid", sn, "noncestr", Integer.toHexString(sn.hashCode()),
                    "timestamp", epoch(), "packageValue", "Sign=WXPay", "sign", "unpaid");
        });
        m.put("supplier/info", r -> {
            JsonObject s = r.db.need("suppliers", r.i("supplier_id"));
            return supplier(r, s);
        });
        m.put("supplier/course", r -> page(albumsWhere(r, o -> I(o, "supplier_id") == r.i("supplier_id") && I(o, "enterprise_id") == 0, 0), r.page()));

        // ---- messages, exams, storage
        m.put("message/list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : messages(r, o -> I(o, "type") == r.i("type"))) {
                JsonObject o = pick(x, "id", "title", "content", "ctype", "type", "target_type", "target_id", "task_type", "time", "ctime");
                put(o, "target_url", S(x, "target_url"), "is_read", Db.inCsv(x, "read_user_ids", r.uid()) ? 1 : 0, "status", 1);
                l.add(0, o);
            }
            return page(l, r.page());
        });
        m.put("message/read", r -> {
            markRead(r, r.db.need("messages", r.i("id")));
            return "ok";
        });
        m.put("message/unread", r -> {
            List<JsonObject> l = messages(r, o -> !Db.inCsv(o, "read_user_ids", r.uid()));
            return obj("all", l.size(), "push", l.stream().filter(o -> I(o, "type") == 1).count(),
                    "notice", l.stream().filter(o -> I(o, "type") == 2).count());
        });
        m.put("message/allread", r -> {
            for (JsonObject x : messages(r, o -> true)) markRead(r, x);
            return "ok";
        });
        m.put("exam/status", r -> examDone(r, "item", r.i("id")) ? 1 : 0);
        m.put("exam/exam_list", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject x : r.db.where("exam_results", o -> I(o, "user_id") == r.uid())) {
                boolean task = S(x, "kind").equals("task");
                JsonObject t = task ? r.db.byId("tasks", I(x, "target_id")) : itemById(r, I(x, "target_id"));
                if (t == null || r.i("enterprise_id") != 0 && task && I(t, "enterprise_id") != r.i("enterprise_id")) continue;
                JsonObject a = task ? null : r.db.byId("albums", I(t, "album_id"));
                l.add(0, obj("id", I(x, "id"), "user_id", r.uid(), "album_id", I(a, "id"), "album_title", task ? "企业考试" : S(a, "title"),
                        "item_exam_id", I(x, "target_id"), "item_exam_title", S(t, "title"), "duration", I(t, "duration"), "ctime", S(x, "ctime"),
                        "exam_url", examUrl(r, S(x, "kind"), I(x, "target_id")),
                        "exam_count", EntApi.questions(t), "scores", I(x, "scores")));
            }
            return page(l, r.page());
        });
        // The storage endpoint is named by host name: the storage client sends a Host header for an IP endpoint only when configured with one.
        m.put("oss/index", r -> new Raw(obj("AccessKeyId", "local", "AccessKeySecret", "local", "SecurityToken", "local", "Expiration", "2099-01-01T00:00:00Z",
                    "BucketName", "local", "Endpoint", "http://localhost:" + r.base.substring(r.base.lastIndexOf(':') + 1), "AliYunBackHost", r.base + "/")));
    }

    // ---- users

    static JsonObject userByMobile(Req r, String mobile) {
        return mobile.isEmpty() ? null : r.db.find("users", o -> S(o, "mobile").equals(mobile));
    }

    private static JsonObject userOrNew(Req r, String mobile) {
        JsonObject u = userByMobile(r, mobile);
        if (u != null) return u;
        return r.db.insert("users", obj("mobile", mobile, "password", "", "nickname", "用户" + mobile.substring(mobile.length() - 4), "sex", 0,
                "introduction", "", "birthday", "", "vip_end_time", 0, "coin", 0, "point", 0, "interests", "", "referral_code", "R" + mobile.substring(5)));
    }

    private static JsonObject signIn(Req r, JsonObject u) {
        return member(r, u, r.db.signIn(u));
    }

    private static String newPassword(String p, String confirm) {
        if (p.length() < 6) throw fail("密码至少6位");
        if (!p.equals(confirm)) throw fail("两次输入的密码不一致");
        return p;
    }

    private static int openType(Req r) {
        int t = r.i("type");
        if (t < 1 || t > 3) throw fail("不支持的登录方式");
        return t;
    }

    static boolean vip(JsonObject u) {
        return I(u, "vip_end_time") > epoch();
    }

    static String avatar(Req r, JsonObject u) {
        return S(u, "avatar").isEmpty() ? img(r, "user", I(u, "id")) : S(u, "avatar");
    }

    static String img(Req r, String kind, int id) {
        return r.base + "/img/" + kind + "/" + id + ".png";
    }

    /** The MemberModel of u, carrying the session token. */
    static JsonObject member(Req r, JsonObject u, String token) {
        int id = I(u, "id");
        JsonObject o = pick(u, "id", "mobile", "nickname", "sex", "introduction", "birthday", "referral_code", "ctime",
                "wx_openid", "wx_nickname", "qq_openid", "qq_nickname", "sina_openid", "sina_nickname");
        put(o, "avatar", avatar(r, u), "referral_qrcode", img(r, "qrcode", id),
                "county_name", areaName(r, I(u, "county_id") != 0 ? I(u, "county_id") : I(u, "city_id")), "status", 1, "token", token,
                "is_vip", vip(u) ? 1 : 0, "vip_status", vip(u) ? 1 : 0, "vip_start_time", "", "vip_end_time", I(u, "vip_end_time"));
        JsonObject ent = EntApi.enterpriseOf(r.db, id);
        put(o, "enterprise_id", I(ent, "id"), "enterprise_admin", ent != null && I(ent, "user_id") == id ? 1 : 0,
                "enterprise_vip_status", ent != null && EntApi.vipCard(r.db, id) != null ? 1 : 0);
        for (String k : new String[]{"utime", "face_id", "hs_name", "hs_password", "apple_id"}) o.addProperty(k, "");
        return o;
    }

    private static String areaName(Req r, int id) {
        List<JsonElement> todo = new ArrayList<>();
        r.db.table("areas").forEach(todo::add);
        while (!todo.isEmpty()) {
            JsonObject a = todo.remove(0).getAsJsonObject();
            if (I(a, "id") == id) return S(a, "name");
            if (a.has("children")) a.getAsJsonArray("children").forEach(todo::add);
        }
        return "";
    }

    private static void spend(Req r, double coin, String desc) {
        JsonObject u = r.me();
        if (D(u, "coin") < coin) throw fail("您账户的余额不足哦！");
        u.addProperty("coin", D(u, "coin") - coin);
        r.db.insert("coin_logs", obj("user_id", I(u, "id"), "coin", -coin, "type", 2, "desc", desc));
    }

    private static JsonArray logs(Req r, String table) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject x : r.db.where(table, o -> I(o, "user_id") == r.uid())) {
            l.add(0, obj("id", I(x, "id"), "user_id", I(x, "user_id"), "coin", (int) Math.round(Math.abs(D(x, "coin"))), "point", I(x, "point"),
                    "type", I(x, "type"), "desc", S(x, "desc"), "ctime", S(x, "ctime")));
        }
        return page(l, r.page());
    }

    // ---- categories, banners, suppliers, coupons, orders

    /** Top categories with their children; chosen ids get is_choice 1. */
    private static JsonArray categories(Req r, List<Integer> chosen) {
        JsonArray top = new JsonArray();
        for (JsonObject c : r.db.where("categories", o -> I(o, "parent_id") == 0)) {
            JsonObject o = category(r, c, chosen);
            JsonArray child = new JsonArray();
            for (JsonObject k : r.db.where("categories", x -> I(x, "parent_id") == I(c, "id"))) child.add(category(r, k, chosen));
            o.add("child", child);
            top.add(o);
        }
        return top;
    }

    private static JsonObject category(Req r, JsonObject c, List<Integer> chosen) {
        JsonObject o = pick(c, "id", "parent_id", "name", "sort");
        put(o, "cover", img(r, "category", I(c, "id")), "desc", "", "status", 1, "is_choice", chosen.contains(I(c, "id")) ? 1 : 0,
                "album_count", albumsWhere(r, a -> inCategory(r, a, I(c, "id")) && I(a, "enterprise_id") == 0, 0).size());
        return o;
    }

    private static boolean inCategory(Req r, JsonObject a, int cat) {
        if (cat == 0 || I(a, "category_id") == cat) return true;
        JsonObject c = r.db.byId("categories", I(a, "category_id"));
        return c != null && I(c, "parent_id") == cat;
    }

    private static JsonArray banners(Req r, int position) {
        JsonArray a = new JsonArray();
        for (JsonObject b : r.db.where("banners", o -> I(o, "position") == position)) a.add(banner(r, b));
        return a;
    }

    private static JsonObject banner(Req r, JsonObject b) {
        JsonObject o = pick(b, "id", "position", "type", "target_id", "enterprise_id", "sort");
        put(o, "img_url", img(r, "banner", I(b, "id")),
                "content", I(b, "type") == 3 || I(b, "type") == 2 ? S(b, "content") : r.base + "/api/weblink/article?type=about", "status", 1);
        return o;
    }

    static JsonObject supplier(Req r, JsonObject s) {
        JsonObject o = pick(s, "id", "name", "sign", "mobile");
        put(o, "logo", img(r, "supplier", I(s, "id")), "background", img(r, "background", I(s, "id")),
                "introduction_url", r.base + "/api/weblink/supplier?id=" + I(s, "id"),
                "is_attention", r.user != null && attends(r, I(s, "id")) ? 1 : 0, "status", 1);
        return o;
    }

    private static boolean attends(Req r, int sid) {
        return r.db.find("attentions", o -> I(o, "user_id") == r.uid() && I(o, "supplier_id") == sid) != null;
    }

    private static JsonObject coupon(JsonObject c) {
        JsonObject o = pick(c, "id", "user_id", "denomination", "price_limit", "type", "start_time", "end_time", "use_status");
        boolean expired = I(c, "end_time") < epoch();
        if (expired && I(c, "use_status") == 0) o.addProperty("use_status", 2);
        put(o, "trust_deduction", D(c, "denomination"), "status", I(o, "use_status"),
                "use_limit", "满" + (int) D(c, "price_limit") + "可用", "ctype", 1);
        return o;
    }

    private static boolean couponFits(Req r, JsonObject c, JsonObject a) {
        double price = vip(r.me()) ? D(a, "vip_price") : D(a, "normal_price");
        return I(c, "user_id") == r.uid() && I(c, "use_status") == 0 && I(c, "end_time") > epoch() && I(c, "start_time") <= epoch()
                && D(c, "price_limit") <= price && (I(c, "type") == 0 || I(c, "type") == I(a, "type"));
    }

    private static JsonObject order(Req r, JsonObject x) {
        JsonObject o = pick(x, "id", "user_id", "coupon_id", "coupon_amount", "order_amount", "order_status", "payment_amount",
                "payment_status", "payment_time", "order_sn", "ctime");
        JsonObject a = r.db.byId("albums", I(x, "album_id"));
        put(o, "buy_count", 1, "album_price", String.valueOf(D(x, "order_amount")), "album_price_type", I(a, "ctype"), "album_title", S(a, "title"),
                "order_albums", albums(r, java.util.Collections.singletonList(I(x, "album_id")), 0));
        return o;
    }

    private static JsonObject certificate(Req r, JsonObject c) {
        JsonObject o = pick(c, "id", "title", "desc", "album_ids", "enterprise_id", "ctime");
        boolean done = true;
        for (int aid : ids(S(c, "album_ids"))) done &= progress(r, r.db.byId("albums", aid)) >= 100;
        put(o, "image", img(r, "certificate", I(c, "id")), "complete_image", img(r, "certificate_done", I(c, "id")), "complete_status", done ? 1 : 0,
                "complete_time", done ? now().substring(0, 10) : "", "status", 1);
        return o;
    }

    private static <T extends JsonObject> T myRow(Req r, String table, int id) {
        JsonObject o = r.db.byId(table, id);
        if (o == null || I(o, "user_id") != r.uid()) throw fail("数据不存在");
        @SuppressWarnings("unchecked") T t = (T) o;
        return t;
    }

    /** The next three public albums after the previous pick, wrapping round. */
    private static JsonArray enjoy(Req r) {
        JsonArray all = albumsWhere(r, o -> I(o, "enterprise_id") == 0, 0), l = new JsonArray();
        for (int i = 0; i < Math.min(3, all.size()); i++) l.add(all.get((enjoyFrom + i) % all.size()));
        enjoyFrom = all.size() == 0 ? 0 : (enjoyFrom + 3) % all.size();
        return l;
    }

    /** The AlbumRecommendFreeModel of the running free period with its albums and the users who studied a free album, or null. */
    private static JsonObject free(Req r, JsonArray albums) {
        JsonObject p = r.db.find("free_periods", o -> I(o, "status") == 1 && I(o, "start_time") <= epoch() && I(o, "end_time") > epoch());
        if (p == null) return null;
        Set<Integer> users = new LinkedHashSet<>();
        for (JsonObject l : r.db.where("learns", o -> I(r.db.byId("albums", I(o, "album_id")), "ctype") == 10)) users.add(I(l, "user_id"));
        JsonArray avatars = new JsonArray();
        for (int uid : users) if (avatars.size() < 5) avatars.add(avatar(r, r.db.byId("users", uid)));
        return put(pick(p, "id", "start_time", "end_time", "status", "ctime"), "utime", S(p, "ctime"), "end_timestamp", I(p, "end_time"),
                "human_count", String.valueOf(users.size()), "user_avatar", avatars, "album_list", albums);
    }

    // ---- messages

    /** The messages the signed-in user receives (sent to all or to them) that pass p. */
    private static List<JsonObject> messages(Req r, java.util.function.Predicate<JsonObject> p) {
        return r.db.where("messages", o -> (I(o, "user_id") == 0 || I(o, "user_id") == r.uid()) && p.test(o));
    }

    private static void markRead(Req r, JsonObject x) {
        if (!Db.inCsv(x, "read_user_ids", r.uid())) x.addProperty("read_user_ids", (S(x, "read_user_ids") + "," + r.uid()).replaceAll("^,", ""));
    }

    // ---- albums, items, access

    static List<JsonObject> items(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null && a.has("items")) for (JsonElement e : a.getAsJsonArray("items")) l.add(e.getAsJsonObject());
        return l;
    }

    /** The lesson with this id, with album_id set to its album. */
    static JsonObject itemById(Req r, int id) {
        for (JsonObject a : r.db.all("albums")) {
            for (JsonObject it : items(a)) {
                if (I(it, "id") == id) {
                    it.addProperty("album_id", I(a, "id"));
                    return it;
                }
            }
        }
        return null;
    }

    /** Self-built enterprise courses are visible only once passed and online. */
    static boolean visible(JsonObject a) {
        return I(a, "ctype") != 33 || I(a, "check_status") == 1 && I(a, "status") == 1;
    }

    private static List<Integer> userAlbums(Req r, String table) {
        return userAlbums(r, table, o -> true);
    }

    /** The albums of the caller's rows of table that pass p, latest first. */
    private static List<Integer> userAlbums(Req r, String table, java.util.function.Predicate<JsonObject> p) {
        Set<Integer> s = new LinkedHashSet<>();
        List<JsonObject> rows = r.db.where(table, o -> I(o, "user_id") == r.uid() && p.test(o));
        for (int i = rows.size() - 1; i >= 0; i--) s.add(I(rows.get(i), "album_id"));
        return new ArrayList<>(s);
    }

    /** One learn row per album, latest first. */
    private static List<JsonObject> learnedAlbums(Req r) {
        List<JsonObject> rows = r.db.where("learns", o -> I(o, "user_id") == r.uid());
        rows.sort(Comparator.comparing((JsonObject o) -> S(o, "utime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (JsonObject o : rows) if (seen.add(I(o, "album_id"))) out.add(o);
        return out;
    }

    /** Whether row o is of the enterprise the request names (0: of any). */
    private static boolean ofEnterprise(Req r, JsonObject o) {
        return r.i("enterprise_id") == 0 || I(o, "enterprise_id") == r.i("enterprise_id");
    }

    private static boolean collected(Req r, int aid) {
        return r.user != null && r.db.find("collections", o -> I(o, "user_id") == r.uid() && I(o, "album_id") == aid) != null;
    }

    static JsonArray albums(Req r, List<Integer> ids, int type) {
        JsonArray l = new JsonArray();
        for (int id : ids) {
            JsonObject a = r.db.byId("albums", id);
            if (a != null && (type == 0 || I(a, "type") == type)) l.add(album(r, a));
        }
        return l;
    }

    static JsonArray albumsWhere(Req r, java.util.function.Predicate<JsonObject> p, int type) {
        JsonArray l = new JsonArray();
        for (JsonObject a : r.db.where("albums", p)) if (visible(a) && (type == 0 || I(a, "type") == type)) l.add(album(r, a));
        return l;
    }

    /** Percent of the lessons of a that the signed-in user completed. */
    static int progress(Req r, JsonObject a) {
        List<JsonObject> its = items(a);
        if (r.user == null || its.isEmpty()) return 0;
        int done = r.db.where("learns", o -> I(o, "user_id") == r.uid() && I(o, "album_id") == I(a, "id") && I(o, "complete") == 1).size();
        return Math.min(100, done * 100 / its.size());
    }

    /** The AlbumModel of a. */
    static JsonObject album(Req r, JsonObject a) {
        int id = I(a, "id");
        JsonObject lec = r.db.byId("lecturers", I(a, "lecturer_id"));
        JsonObject o = pick(a, "id", "title", "description", "type", "ctype", "normal_price", "vip_price", "enterprise_normal_price",
                "enterprise_vip_price", "play_count", "enterprise_id", "category_id", "supplier_id", "ctime");
        List<JsonObject> its = items(a);
        int secs = 0;
        for (JsonObject it : its) secs += I(it, "duration");
        put(o, "album_id", id, "album_type", I(a, "ctype"), "album_ctype", I(a, "ctype"), "status", a.has("status") ? I(a, "status") : 1,
                "poster", img(r, "album", id), "poster_new", img(r, "album", id), "lecturer", S(lec, "name"), "lecturer_name", S(lec, "name"),
                "author_name", S(lec, "name"), "lecturer_info", lecturer(lec), "owner_type", I(a, "ctype") == 33 ? 2 : 1, "is_always", 1,
                "item_title", its.isEmpty() ? "" : S(its.get(0), "title"), "lesson_long", its.size(), "duration", (secs / 60) + "分钟",
                "size", (secs * 16 / 1024) + "M", "download_check_status", 1, "progress", progress(r, a), "utime", S(a, "ctime"), "end_time", "");
        return o;
    }

    private static JsonObject lecturer(JsonObject lec) {
        JsonObject o = pick(lec == null ? new JsonObject() : lec, "id", "name", "title", "desc");
        o.addProperty("status", 1);
        return o;
    }

    /**
     * May the signed-in user study a: 1 yes, -1 needs VIP, -2 not bought, -3 needs enterprise VIP,
     * -4 enterprise course the user's enterprise does not have.
     */
    static int access(Req r, JsonObject a, int isFree) {
        int ct = I(a, "ctype");
        int uid = r.user == null ? 0 : I(r.user, "id");
        boolean bought = uid != 0 && r.db.find("purchases", o -> I(o, "user_id") == uid && I(o, "album_id") == I(a, "id")) != null;
        JsonObject ent = uid == 0 ? null : EntApi.enterpriseOf(r.db, uid);
        if (ct == 10 || bought || ent != null && Db.inCsv(ent, "bought", I(a, "id"))) return 1;
        if (ct == 11) return r.user != null && vip(r.user) ? 1 : -1;
        if (ct == 12) return -2;
        if (ent == null || I(ent, "id") != I(a, "enterprise_id")) return ct == 21 ? -3 : -4;
        if (ct == 21) return EntApi.vipCard(r.db, uid) != null || isFree == 1 ? 1 : -3;
        if (ct == 22) return -4;
        return 1;
    }

    static String playLink(Req r, JsonObject it) {
        return r.base + "/media/" + I(it, "id") + (I(it, "type") == 2 ? ".mp3" : ".wav");
    }

    static String examUrl(Req r, String kind, int id) {
        return r.base + "/assess/exam?kind=" + kind + "&id=" + id + (r.token == null ? "" : "&Authorization=" + r.token);
    }

    static boolean examDone(Req r, String kind, int id) {
        return r.user != null && r.db.find("exam_results", o -> I(o, "user_id") == r.uid() && S(o, "kind").equals(kind) && I(o, "target_id") == id) != null;
    }

    /** The AlbumItemModel of lesson it; media links only when the user may study it or it is a trial. */
    static JsonObject item(Req r, JsonObject a, JsonObject it, boolean open) {
        int id = I(it, "id"), type = I(it, "type");
        JsonObject l = r.user == null ? null : r.db.find("learns", o -> I(o, "user_id") == r.uid() && I(o, "album_item_id") == id);
        boolean trial = !open && I(it, "try_see") == 1;
        // Check-ins come from a training task of the learner's that holds this course and has them on.
        JsonObject task = r.user == null ? null : r.db.find("tasks", t -> I(t, "anti_cheating") == 1
                && Db.inCsv(t, "album_ids", I(a, "id")) && Db.inCsv(t, "user_ids", r.uid()));
        JsonArray times = new JsonArray();
        if (task != null) for (int t : Db.ids(S(task, "cheating_times"))) times.add(t);
        JsonObject o = pick(it, "id", "title", "type", "duration");
        put(o, "album_id", I(a, "id"), "desc", S(it, "title"), "poster", img(r, "album", I(a, "id")), "poster_course", img(r, "album", I(a, "id")),
                "enterprise_id", I(a, "enterprise_id"));
        String link = open || trial ? playLink(r, it) : "";
        put(o, "play_link", type <= 2 ? link : "", "play_link_hd", type <= 2 ? link : "", "play_link_sd", type <= 2 ? link : "",
                "is_play", open || trial ? 1 : 0, "try_see", trial ? 1 : 0, "is_free", I(a, "ctype") == 10 ? 1 : 0,
                "try_see_duration", trial ? (a.has("try_see_duration") ? I(a, "try_see_duration") : 60) : 0,
                "is_complete", type >= 3 ? (examDone(r, "item", id) ? 1 : 0) : I(l, "complete"), "study_duration", I(l, "duration"),
                "desc_url", r.base + "/api/weblink/item?id=" + id, "exam_url", type == 3 || type == 4 ? examUrl(r, "item", id) : "",
                "extend_url", type == 5 ? r.base + "/api/weblink/item?id=" + id : "", "share_url", r.base + "/api/weblink/item?id=" + id,
                "description_is_show", a.has("description_is_show") ? I(a, "description_is_show") : 1,
                "annex_switch", r.db.find("annexes", x -> I(x, "album_item_id") == id) != null ? 1 : 0, "anti_cheating", I(task, "anti_cheating"),
                "cheating_type", I(task, "cheating_type"), "cheating_number", I(task, "cheating_number"), "cheating_times", times, "status", 1);
        return o;
    }

    /** The CourseModel (album detail with its catalogue) of a for the signed-in user; lesson_long and study_duration are seconds. */
    static JsonObject course(Req r, JsonObject a) {
        int id = I(a, "id"), code = access(r, a, r.i("is_free"));
        JsonObject o = album(r, a);
        JsonObject cat = r.db.byId("categories", I(a, "category_id"));
        JsonObject sup = r.db.byId("suppliers", I(a, "supplier_id"));
        put(o, "category", S(cat, "name"), "supplier", sup == null ? new JsonObject() : supplier(r, sup),
                "esipodes", String.valueOf(items(a).size()), "lesson_long", String.valueOf(items(a).stream().mapToInt(x -> I(x, "duration")).sum()),
                "progress", String.valueOf(progress(r, a)), "buyout_price", 0, "buyout_vip_price", 0,
                "is_free", r.i("is_free"), "play_sort", a.has("play_sort") ? I(a, "play_sort") : 1, "catalog_level", I(a, "catalog_level"), "is_alway", 1, "valid_days", 0,
                "is_collection", collected(r, id) ? 1 : 0, "description_url", r.base + "/api/weblink/album?id=" + id,
                "check_status", a.has("check_status") ? I(a, "check_status") : 1,
                "status_code", code, "is_download", code == 1 ? 1 : 0, "is_buy", code == 1 && I(a, "ctype") == 12 ? 1 : 0, "task_id", 0);
        List<JsonObject> learned = r.user == null ? new ArrayList<>() : r.db.where("learns", x -> I(x, "user_id") == r.uid() && I(x, "album_id") == id);
        learned.sort(Comparator.comparing((JsonObject x) -> S(x, "utime")));
        o.addProperty("lately_album_item_id", learned.isEmpty() ? 0 : I(learned.get(learned.size() - 1), "album_item_id"));
        int secs = 0;
        JsonArray all = new JsonArray(), chapters = new JsonArray();
        JsonObject chapter = null;
        for (JsonObject it : items(a)) {
            JsonObject v = item(r, a, it, code == 1);
            secs += I(l(learned, I(it, "id")), "duration");
            all.add(v);
            if (chapter == null || !S(chapter, "name").equals(S(it, "chapter"))) {
                chapter = obj("id", chapters.size() + 1, "parent_id", 0, "name", S(it, "chapter"), "status", 1, "item_list", new JsonArray(), "child", new JsonArray());
                chapters.add(chapter);
            }
            chapter.getAsJsonArray("item_list").add(v.deepCopy());
        }
        put(o, "study_duration", String.valueOf(secs), "all_item", all, "item", I(a, "catalog_level") == 0 ? new JsonArray() : chapters);
        return o;
    }

    private static JsonObject l(List<JsonObject> learned, int itemId) {
        for (JsonObject x : learned) if (I(x, "album_item_id") == itemId) return x;
        return null;
    }

    /** Notes of the signed-in user as AlbumModel rows (note, album_item_title, time). */
    private static List<JsonElement> notes(Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject n : r.db.where("notes", o -> I(o, "user_id") == r.uid() && p.test(o))) {
            JsonObject a = r.db.byId("albums", I(n, "album_id"));
            JsonObject o = a == null ? new JsonObject() : album(r, a);
            JsonObject it = itemById(r, I(n, "album_item_id"));
            put(o, "id", I(n, "id"), "album_id", I(n, "album_id"), "album_item_id", I(n, "album_item_id"), "album_item_title", S(it, "title"),
                    "item_title", S(it, "title"), "note", S(n, "content"), "ctime", S(n, "ctime"),
                    "utime", S(n, "utime").isEmpty() ? S(n, "ctime") : S(n, "utime"));
            l.add(0, o);
        }
        return l;
    }
}
