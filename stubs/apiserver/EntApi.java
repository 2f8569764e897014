// Enterprise endpoints (workplace, staff, groups, tasks, notices, VIP cards) of the stand-in backend server (stubs/apiserver).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import apiserver.ApiServer.Handler;
import apiserver.ApiServer.Req;

import static apiserver.AppApi.album;
import static apiserver.AppApi.albumsWhere;
import static apiserver.AppApi.avatar;
import static apiserver.AppApi.examUrl;
import static apiserver.AppApi.img;
import static apiserver.ApiServer.fail;
import static apiserver.Db.I;
import static apiserver.Db.S;
import static apiserver.Db.csv;
import static apiserver.Db.ids;
import static apiserver.Db.inCsv;
import static apiserver.Db.now;
import static apiserver.Db.obj;
import static apiserver.Db.page;
import static apiserver.Db.pick;
import static apiserver.Db.put;

/** Endpoints of the enterprise, enterprisetask and ent modules. */
final class EntApi {
    private static final String[] CARD = {"", "card_month", "card_quarter", "card_year"};
    private static final int[] CARD_DAYS = {0, 30, 90, 365};

    private EntApi() {
    }

    static void register(Map<String, Handler> m) {
        // ---- the member's side (workplace)
        m.put("enterprise/my_enterprise", r -> {
            int uid = r.uid();
            JsonObject ent = enterpriseOf(r.db, uid);
            JsonObject o = obj("apply_status", 0, "apply_type", 0);
            if (ent != null) {
                JsonObject e = employeeRow(r.db, uid), d = r.db.byId("departments", I(e, "department_id"));
                o.addProperty("apply_status", 2);
                o.add("enterprise", obj("id", I(ent, "id"), "name", S(ent, "name"), "logo", img(r, "enterprise", I(ent, "id")),
                        "background", img(r, "background", I(ent, "id")), "employee_total", employees(r.db, ent, 1).size(),
                        "department_name", S(d, "name"), "library_count", library(r, ent, 0).size(),
                        "task_count", myTasks(r).stream().filter(t -> state(t) == 1 && !taskDone(r, t, uid)).count(),
                        "course_count", r.db.where("my_albums", x -> I(x, "user_id") == uid && I(x, "enterprise_id") == I(ent, "id")).size(),
                        "user_name", S(r.me(), "nickname"), "employee_name", S(e, "user_name"),
                        "group_count", r.db.where("groups", g -> I(g, "enterprise_id") == I(ent, "id") && inCsv(g, "user_ids", uid)).size()));
                return o;
            }
            List<JsonObject> ap = r.db.where("ent_applies", x -> I(x, "user_id") == uid);
            if (!ap.isEmpty()) {
                JsonObject a = ap.get(ap.size() - 1);
                put(o, "apply_status", I(a, "status") == 2 ? 3 : 1, "apply_type", 1, "apply_info", pick(a, "id", "user_id", "ctime", "status"));
            }
            return o;
        });
        m.put("enterprise/index", r -> {
            int eid = entId(r);
            JsonArray banner = new JsonArray();
            for (JsonObject b : r.db.where("banners", x -> I(x, "position") == 2 && I(x, "enterprise_id") == eid)) {
                banner.add(obj("id", I(b, "id"), "position", 2, "type", I(b, "type"), "target_id", I(b, "target_id"), "enterprise_id", eid,
                        "img_url", img(r, "banner", I(b, "id")), "content", S(b, "content"), "status", 1));
            }
            return obj("banner", banner,
                    "free_recommend", page(albumsWhere(r, a -> eid != 0 && I(a, "enterprise_id") == eid && I(a, "ctype") != 21, 0), 1),
                    "vip_recommend", page(albumsWhere(r, a -> eid != 0 && I(a, "enterprise_id") == eid && I(a, "ctype") == 21, 0), 1));
        });
        m.put("enterprise/enterprise_free", r -> page(albumsWhere(r, a -> I(a, "enterprise_id") == entId(r) && entId(r) != 0 && I(a, "ctype") != 21, 0), r.page()));
        m.put("enterprise/enterprise_vip", r -> page(albumsWhere(r, a -> I(a, "enterprise_id") == entId(r) && entId(r) != 0 && I(a, "ctype") == 21, 0), r.page()));
        m.put("enterprise/industry", r -> r.db.table("industries"));
        m.put("enterprise/get_code", r -> ApiServer.newCode(r.s("mobile")));
        m.put("enterprise/open_enterprise", r -> {
            int uid = r.uid();
            if (enterpriseOf(r.db, uid) != null) throw fail("您已加入企业");
            ApiServer.checkCode(r.s("mobile"), r.s("identify"));
            String name = r.need("name", "请输入企业名称");
            if (r.db.find("enterprises", x -> S(x, "name").equals(name)) != null) throw fail("该企业已注册");
            JsonObject ent = r.db.insert("enterprises", obj("name", name, "abbreviation", r.s("abbreviation"), "user_id", uid, "mobile", r.s("mobile"),
                    "industry_id", r.i("industry_id"), "vip_end_time", "", "card_month", 0, "card_quarter", 0, "card_year", 0, "bought", "",
                    "max_alert_limit", 3, "cheating_status", 0));
            ent.addProperty("code", String.format("ENT%03d", I(ent, "id")));
            JsonObject d = r.db.insert("departments", obj("enterprise_id", I(ent, "id"), "name", name, "parent_id", 0));
            r.db.insert("employees", obj("enterprise_id", I(ent, "id"), "user_id", uid, "department_id", I(d, "id"), "status", 1,
                    "user_name", r.s("full_name"), "remark", ""));
            return "企业注册成功";
        });
        m.put("enterprise/bind_enterprise", r -> {
            int uid = r.uid();
            JsonObject ent = r.db.find("enterprises", x -> S(x, "code").equalsIgnoreCase(r.s("code")));
            if (ent == null) throw fail("企业码不存在");
            if (enterpriseOf(r.db, uid) != null) throw fail("您已加入企业");
            r.db.insert("ent_applies", obj("enterprise_id", I(ent, "id"), "enterprise_code", S(ent, "code"), "user_id", uid,
                    "user_name", r.need("username", "请输入姓名"), "user_mobile", r.s("mobile"), "user_sex", r.i("sex"), "remarks", "", "status", 0));
            return "申请已提交，请等待审核";
        });
        m.put("enterprise/my_group", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject g : r.db.where("groups", g -> I(g, "enterprise_id") == entId(r) && inCsv(g, "user_ids", r.uid()))) l.add(group(g));
            return page(l, r.page());
        });
        m.put("enterprise/group_details", r -> {
            JsonObject g = group(r, r.i("id"), false);
            JsonArray users = new JsonArray();
            for (int uid : ids(S(g, "user_ids"))) {
                JsonObject u = r.db.byId("users", uid), e = employeeRow(r.db, uid), d = r.db.byId("departments", I(e, "department_id"));
                users.add(obj("id", uid, "group_id", I(g, "id"), "user_id", uid, "nickname", name(e, u), "avatar", avatar(r, u),
                        "department", S(d, "name"), "department_id", I(d, "id")));
            }
            return obj("group_info", group(g), "user_list", users);
        });
        m.put("enterprise/group_member", r -> {
            JsonObject g = group(r, r.i("id"), false);
            JsonArray l = new JsonArray();
            for (int uid : ids(S(g, "user_ids"))) {
                JsonObject e = employeeRow(r.db, uid);
                if (e == null) continue;
                JsonObject o = employee(r, e);
                put(o, "id", uid, "group_id", I(g, "id"));
                l.add(o);
            }
            return l;
        });
        m.put("enterprise/group_recommend", r -> page(AppApi.albums(r, ids(S(group(r, r.i("id"), false), "album_ids")), 0), r.page()));
        m.put("enterprise/group_task", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (int id : ids(S(group(r, r.i("id"), false), "task_ids"))) {
                JsonObject t = r.db.byId("tasks", id);
                if (t != null) {
                    JsonObject o = task(r, t);
                    o.addProperty("end_time", Db.time(S(t, "end_time")).atZone(java.time.ZoneId.systemDefault()).toEpochSecond());
                    l.add(o);
                }
            }
            return page(l, r.page());
        });
        m.put("enterprisetask/my_task", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject t : myTasks(r)) {
                int st = state(t);
                boolean done = taskDone(r, t, r.uid());
                int status = done ? 2 : st == 2 ? 3 : 1;
                if ((r.i("type") == 0 || I(t, "type") == r.i("type")) && (r.i("status") == 0 || r.i("status") == status)) l.add(task(r, t));
            }
            return page(l, r.page());
        });
        m.put("enterprisetask/train_task", r -> {
            JsonObject t = taskOf(r, r.i("id"));
            JsonObject o = task(r, t);
            List<Integer> users = ids(S(t, "user_ids"));
            JsonArray students = new JsonArray(), train = new JsonArray();
            int complete = 0;
            for (int uid : users) {
                boolean d = taskDone(r, t, uid);
                complete += d ? 1 : 0;
                JsonObject u = r.db.byId("users", uid);
                students.add(obj("user_id", uid, "nickname", name(employeeRow(r.db, uid), u), "avatar", avatar(r, u),
                        "task_status", d ? "已完成" : "未完成", "task_status_code", d ? 2 : 1));
            }
            for (int aid : ids(S(t, "album_ids"))) {
                JsonObject a = r.db.byId("albums", aid);
                if (a == null) continue;
                JsonObject lec = r.db.byId("lecturers", I(a, "lecturer_id"));
                train.add(obj("id", aid, "task_id", I(t, "id"), "target_id", aid, "type", 1, "sort", 0, "status", 1, "target_title", S(a, "title"),
                        "poster", img(r, "album", aid), "lecturer", S(lec, "name"), "album_ctype", I(a, "ctype"), "progress", AppApi.progress(r, a),
                        "exam_url", "", "count", AppApi.items(a).size()));
            }
            put(o, "task_progress", String.valueOf(progress(r, t)), "student_count", users.size(), "complete_count", complete, "student_list", students,
                    "task_train", train);
            return o;
        });
        m.put("enterprisetask/exam_task", r -> {
            JsonObject o = exam(r, taskOf(r, r.i("id")));
            o.addProperty("duration", I(o, "duration") * 60000); // the member's task screens read milliseconds
            return o;
        });
        m.put("enterprisetask/library_catalog", r -> {
            JsonObject ent = ent(r);
            JsonArray cats = new JsonArray();
            for (JsonObject c : r.db.where("categories", x -> I(x, "parent_id") == r.i("id"))) {
                cats.add(obj("id", I(c, "id"), "parent_id", I(c, "parent_id"), "name", S(c, "name"), "cover", img(r, "category", I(c, "id")),
                        "album_count", library(r, ent, I(c, "id")).size(), "status", 1, "child", new JsonArray()));
            }
            return obj("catalog", cats, "album", library(r, ent, r.i("id")));
        });

        // ---- the admin's side
        m.put("ent/info", r -> {
            JsonObject ent = admin(r);
            int staff = employees(r.db, ent, 1).size(), withCard = 0;
            for (JsonObject e : employees(r.db, ent, 1)) withCard += vipCard(r.db, I(e, "user_id")) != null ? 1 : 0;
            int used = r.db.where("vip_cards", c -> I(c, "enterprise_id") == I(ent, "id")).size();
            int remain = I(ent, CARD[1]) + I(ent, CARD[2]) + I(ent, CARD[3]);
            JsonObject o = pick(ent, "id", "code", "user_id", "name", "mobile", "vip_end_time");
            put(o, "logo", img(r, "enterprise", I(ent, "id")), "is_vip", S(ent, "vip_end_time").compareTo(now()) > 0 ? 1 : 0, "vip_start_time", "",
                    "employee", staff, "status", 1);
            o.add("vip_card", obj("vip_employee", withCard, "card_used", used, "card_remain_month", I(ent, CARD[1]), "card_remain_quarter", I(ent, CARD[2]),
                    "card_remain_year", I(ent, CARD[3]), "card_remain_total", remain, "employee_count", staff, "employee_ava", staff - withCard));
            return o;
        });
        m.put("ent/vip_employee", r -> {
            JsonObject ent = admin(r);
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject c : r.db.where("vip_cards", x -> I(x, "enterprise_id") == I(ent, "id"))) {
                JsonObject u = r.db.byId("users", I(c, "user_id")), e = employeeRow(r.db, I(c, "user_id"));
                JsonObject o = pick(c, "id", "code", "user_id", "start_time", "end_time", "enterprise_id", "type", "ctime");
                put(o, "nickname", name(e, u), "sex", I(u, "sex"), "department_name", S(r.db.byId("departments", I(e, "department_id")), "name"),
                        "vip_desc", new String[]{"", "月卡", "季卡", "年卡"}[Math.max(0, Math.min(3, I(c, "type")))],
                        "is_userful", S(c, "end_time").compareTo(now()) > 0 ? 1 : 0);
                l.add(0, o);
            }
            return page(l, r.page());
        });
        m.put("ent/exchange", r -> {
            JsonObject ent = admin(r);
            JsonObject c = r.db.find("exchange_codes", x -> S(x, "code").equalsIgnoreCase(r.s("code")));
            if (c == null) throw fail("兑换码无效");
            int t = Math.max(1, Math.min(3, I(c, "card_type")));
            ent.addProperty(CARD[t], I(ent, CARD[t]) + I(c, "count"));
            r.db.delete("exchange_codes", x -> x == c);
            return "兑换成功";
        });
        m.put("ent/give_out", r -> {
            JsonObject ent = admin(r);
            int t = r.i("card_type");
            if (t < 1 || t > 3) throw fail("请选择会员卡类型");
            List<Integer> users = ids(String.join(",", r.all("users[]")));
            if (users.isEmpty()) throw fail("请选择员工");
            if (I(ent, CARD[t]) < users.size()) throw fail("会员卡数量不足");
            for (int uid : users) if (employeeRow(r.db, uid) == null || I(employeeRow(r.db, uid), "enterprise_id") != I(ent, "id")) throw fail("员工不存在");
            for (int uid : users) {
                JsonObject c = vipCard(r.db, uid);
                String from = c == null ? now() : S(c, "end_time");
                r.db.insert("vip_cards", obj("enterprise_id", I(ent, "id"), "user_id", uid, "type", t, "code", "C" + System.nanoTime() % 100000000,
                        "start_time", from, "end_time", Db.time(from).plusDays(CARD_DAYS[t]).format(Db.FMT)));
            }
            ent.addProperty(CARD[t], I(ent, CARD[t]) - users.size());
            return "发放成功";
        });
        m.put("ent/cheating_switch", r -> {
            JsonObject ent = ent(r);
            return obj("max_alert_limit", I(ent, "max_alert_limit"), "status", I(ent, "cheating_status"));
        });
        m.put("ent/employee", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject e : employees(r.db, admin(r), r.i("state") == 2 ? 2 : 1)) l.add(employee(r, e));
            return page(l, r.page());
        });
        m.put("ent/complete_detail", r -> {
            JsonObject ent = admin(r);
            JsonObject e = r.db.find("employees", x -> I(x, "user_id") == r.i("user_id") && I(x, "enterprise_id") == I(ent, "id"));
            if (e == null) throw fail("员工不存在");
            int uid = I(e, "user_id"), secs = 0, total = 0, done = 0;
            int[] byType = new int[5];
            for (JsonObject t : r.db.where("tasks", t -> I(t, "enterprise_id") == I(ent, "id") && inCsv(t, "user_ids", uid) && taskDone(r, t, uid))) byType[Math.min(4, I(t, "type"))]++;
            for (JsonObject l : r.db.where("learns", x -> I(x, "user_id") == uid)) secs += I(l, "duration");
            Set<Integer> albums = new LinkedHashSet<>();
            for (JsonObject x : r.db.where("my_albums", x -> I(x, "user_id") == uid)) albums.add(I(x, "album_id"));
            for (int aid : albums) {
                total++;
                JsonObject a = r.db.byId("albums", aid);
                int n = AppApi.items(a).size();
                if (n > 0 && r.db.where("learns", x -> I(x, "user_id") == uid && I(x, "album_id") == aid && I(x, "complete") == 1).size() >= n) done++;
            }
            JsonObject o = employee(r, e);
            o.add("detail", obj("train_task", byType[1], "exam_task", byType[2], "assess_task", byType[3], "question_task", byType[4],
                    "album_total", total, "album_complete", done, "learn_duration", (secs / 60) + "分钟"));
            return o;
        });
        m.put("ent/employee_add", r -> {
            JsonObject ent = admin(r);
            String mobile = r.s("user_mobile");
            if (!mobile.matches("1\\d{10}")) throw fail("手机号格式不正确");
            JsonObject d = dept(r, ent, r.i("department_id"));
            JsonObject u = AppApi.userByMobile(r, mobile);
            if (u == null) u = r.db.insert("users", obj("mobile", mobile, "password", "", "nickname", r.need("user_name", "请输入姓名"), "sex", r.i("user_sex"),
                    "introduction", "", "birthday", "", "vip_end_time", 0, "coin", 0, "point", 0, "interests", "", "referral_code", "R" + mobile.substring(5)));
            int uid = I(u, "id");
            if (enterpriseOf(r.db, uid) != null) throw fail("该员工已加入企业");
            r.db.delete("employees", x -> I(x, "user_id") == uid && I(x, "enterprise_id") == I(ent, "id"));
            r.db.insert("employees", obj("enterprise_id", I(ent, "id"), "user_id", uid, "department_id", I(d, "id"), "status", 1,
                    "user_name", r.s("user_name"), "user_sex", r.i("user_sex"), "remark", r.s("remark")));
            return "添加成功";
        });
        m.put("ent/employee_change", r -> {
            JsonObject ent = admin(r);
            staff(r, ent, r.i("user_id")).addProperty("department_id", I(dept(r, ent, r.i("department_id")), "id"));
            return "调整成功";
        });
        m.put("ent/employee_leave", r -> {
            JsonObject ent = admin(r);
            JsonObject e = staff(r, ent, r.i("user_id"));
            if (I(e, "user_id") == I(ent, "user_id")) throw fail("管理员不能离职");
            put(e, "status", 2, "dimission_time", now());
            for (JsonObject g : r.db.where("groups", g -> I(g, "enterprise_id") == I(ent, "id"))) drop(g, "user_ids", I(e, "user_id"));
            return "操作成功";
        });
        m.put("ent/employee_leave_remove", r -> {
            JsonObject ent = admin(r);
            if (r.db.delete("employees", x -> I(x, "id") == r.i("id") && I(x, "enterprise_id") == I(ent, "id") && I(x, "status") == 2) == 0) throw fail("员工不存在");
            return "删除成功";
        });
        m.put("ent/apply", r -> {
            JsonObject ent = admin(r);
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject a : r.db.where("ent_applies", x -> I(x, "enterprise_id") == I(ent, "id") && I(x, "status") == 0)) l.add(a);
            return page(l, r.page());
        });
        m.put("ent/apply_agree", r -> {
            JsonObject ent = admin(r);
            JsonObject a = apply(r, ent);
            if (enterpriseOf(r.db, I(a, "user_id")) != null) throw fail("该用户已加入企业");
            a.addProperty("status", 1);
            r.db.delete("employees", x -> I(x, "user_id") == I(a, "user_id"));
            r.db.insert("employees", obj("enterprise_id", I(ent, "id"), "user_id", I(a, "user_id"), "department_id", I(dept(r, ent, r.i("department_id")), "id"),
                    "status", 1, "user_name", S(a, "user_name"), "user_sex", I(a, "user_sex"), "remark", ""));
            return "已同意";
        });
        m.put("ent/apply_refuse", r -> {
            apply(r, admin(r)).addProperty("status", 2);
            return "已拒绝";
        });
        m.put("ent/department", r -> {
            JsonObject ent = admin(r);
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject d : r.db.where("departments", x -> I(x, "enterprise_id") == I(ent, "id"))) {
                JsonObject o = department(r, d, depth(r, d));
                o.addProperty("parent_name", S(r.db.byId("departments", I(d, "parent_id")), "name"));
                l.add(o);
            }
            return page(l, r.page());
        });
        m.put("ent/department_tree", r -> tree(r, ent(r), 0, 1, false));
        m.put("ent/department_employee_list", r -> tree(r, ent(r), 0, 1, true));
        m.put("ent/department_add", r -> {
            JsonObject ent = admin(r);
            int parent = r.i("parent_id") == 0 ? 0 : I(dept(r, ent, r.i("parent_id")), "id");
            r.db.insert("departments", obj("enterprise_id", I(ent, "id"), "name", r.need("name", "请输入部门名称"), "parent_id", parent));
            return "添加成功";
        });
        m.put("ent/department_edit", r -> {
            JsonObject ent = admin(r);
            JsonObject d = dept(r, ent, r.i("department_id"));
            if (r.i("parent_id") == I(d, "id")) throw fail("上级部门不能是自己");
            put(d, "name", r.need("name", "请输入部门名称"), "parent_id", r.i("parent_id") == 0 ? 0 : I(dept(r, ent, r.i("parent_id")), "id"));
            return "修改成功";
        });
        m.put("ent/department_del", r -> {
            JsonObject ent = admin(r);
            int id = I(dept(r, ent, r.i("department_id")), "id");
            if (r.db.find("departments", x -> I(x, "parent_id") == id) != null) throw fail("请先删除下级部门");
            if (r.db.find("employees", x -> I(x, "department_id") == id && I(x, "status") == 1) != null) throw fail("该部门下还有员工");
            r.db.delete("departments", x -> x == r.db.byId("departments", id));
            return "删除成功";
        });
        m.put("ent/group_manage", r -> {
            JsonArray l = new JsonArray();
            for (JsonObject g : r.db.where("groups", g -> I(g, "enterprise_id") == I(admin(r), "id"))) l.add(group(g));
            return l;
        });
        m.put("ent/group_add", r -> {
            JsonObject ent = admin(r);
            r.db.insert("groups", obj("enterprise_id", I(ent, "id"), "title", r.need("title", "请输入群组名称"), "description", r.s("description"),
                    "user_ids", csv(members(r, ent, r.s("employee_ids"))), "album_ids", "", "task_ids", ""));
            return "创建成功";
        });
        m.put("ent/group_edit", r -> {
            JsonObject g = group(r, r.i("group_id"), true);
            put(g, "title", r.need("title", "请输入群组名称"), "description", r.s("description"));
            return "修改成功";
        });
        m.put("ent/group_del", r -> {
            JsonObject g = group(r, r.i("group_id"), true);
            r.db.delete("groups", x -> x == g);
            return "删除成功";
        });
        m.put("ent/group_member_add", r -> {
            JsonObject g = group(r, r.i("group_id"), true);
            Set<Integer> s = new LinkedHashSet<>(ids(S(g, "user_ids")));
            s.addAll(members(r, ent(r), r.s("employee_ids")));
            g.addProperty("user_ids", csv(s));
            return "添加成功";
        });
        m.put("ent/remove_group", r -> remove(group(r, r.i("group_id"), true), "user_ids", r.i("id")));
        m.put("ent/remove_task", r -> remove(group(r, r.i("group_id"), true), "task_ids", r.i("task_id")));
        m.put("ent/remove_album", r -> remove(group(r, r.i("group_id"), true), "album_ids", r.i("album_id")));
        // The tabs ask for state 1 passed, 2 pending, 3 refused; a course's check_status is 1 passed, 0 pending, 2 refused.
        m.put("ent/album", r -> entAlbums(r, a -> I(a, "enterprise_id") == I(admin(r), "id") && I(a, "ctype") == 33
                && I(a, "check_status") == new int[]{-1, 1, 0, 2}[Math.max(0, Math.min(3, r.i("state")))]));
        m.put("ent/album_video", r -> platform(r, 1));
        m.put("ent/album_audio", r -> platform(r, 2));
        m.put("ent/album_handle", r -> {
            JsonObject ent = admin(r);
            JsonObject a = r.db.byId("albums", r.i("id"));
            if (a == null || I(a, "enterprise_id") != I(ent, "id") || I(a, "ctype") != 33) throw fail("课程不存在");
            if (r.i("type") == 3) {
                r.db.delete("albums", x -> x == a);
                return "删除成功";
            }
            a.addProperty("status", I(a, "status") == 1 ? 2 : 1);
            return I(a, "status") == 1 ? "已上架" : "已下架";
        });
        m.put("ent/learning_data", r -> {
            JsonObject ent = admin(r);
            JsonObject a = r.db.need("albums", r.i("album_id"));
            int secs = 0;
            JsonArray users = new JsonArray();
            for (JsonObject e : employees(r.db, ent, 1)) {
                int uid = I(e, "user_id"), s = 0;
                List<JsonObject> ls = r.db.where("learns", x -> I(x, "user_id") == uid && I(x, "album_id") == I(a, "id"));
                if (ls.isEmpty()) continue;
                int done = 0;
                for (JsonObject l : ls) {
                    s += I(l, "duration");
                    done += I(l, "complete");
                }
                secs += s;
                JsonObject u = r.db.byId("users", uid);
                users.add(obj("user_id", uid, "nickname", name(e, u), "sex", I(u, "sex"), "department_id", I(e, "department_id"),
                        "department_name", S(r.db.byId("departments", I(e, "department_id")), "name"),
                        "learning_progress", (AppApi.items(a).isEmpty() ? 0 : done * 100 / AppApi.items(a).size()) + "%", "learning_duration", (s / 60) + "分钟"));
            }
            return obj("duration", (secs / 60) + "分钟", "play_count", I(a, "play_count"), "people_number", users.size(),
                    "experience_number", r.db.where("experiences", x -> I(x, "album_id") == I(a, "id")).size(), "user_list", users);
        });

        // ---- tasks
        m.put("ent/task_info", r -> {
            JsonObject ent = admin(r);
            int[] n = new int[5];
            for (JsonObject t : r.db.where("tasks", t -> I(t, "enterprise_id") == I(ent, "id"))) n[Math.min(4, I(t, "type"))]++;
            return obj("id", 0, "enterprise_id", I(ent, "id"), "train_count", n[1], "exam_count", n[2], "assess_count", n[3], "question_count", n[4],
                    "total_count", n[1] + n[2] + n[3] + n[4], "cheating_times", new JsonArray());
        });
        m.put("ent/task_list", r -> {
            JsonObject ent = admin(r);
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject t : r.db.where("tasks", t -> I(t, "enterprise_id") == I(ent, "id") && I(t, "type") == r.i("type") && state(t) == r.i("state"))) {
                JsonObject o = pick(t, "id", "title", "desc", "type", "start_time", "end_time", "anti_cheating", "cheating_number", "cheating_type");
                JsonArray times = new JsonArray();
                for (int s : ids(S(t, "cheating_times"))) times.add(String.valueOf(s));
                put(o, "cheating_times", times, "enterprise_id", I(ent, "id"), "status", state(t), "employee_count", ids(S(t, "user_ids")).size(),
                        "employee_pass", passed(r, t), "exam_limit", String.valueOf(I(t, "duration")), "total_count", total(t));
                l.add(o);
            }
            return page(l, r.page());
        });
        m.put("ent/task_detail", r -> task(r, taskOf(r, r.i("task_id"))));
        m.put("ent/task_album", r -> {
            JsonArray l = AppApi.albums(r, ids(S(taskOf(r, r.i("task_id")), "album_ids")), 0);
            for (JsonElement a : l) put(a.getAsJsonObject(), "target_id", I(a.getAsJsonObject(), "id"), "target_title", S(a.getAsJsonObject(), "title"));
            return l;
        });
        m.put("ent/exam_detail", r -> exam(r, taskOf(r, r.i("task_id"))));
        m.put("ent/task_user", r -> {
            JsonObject t = taskOf(r, r.i("task_id"));
            JsonArray l = new JsonArray();
            for (int uid : ids(S(t, "user_ids"))) {
                JsonObject e = employeeRow(r.db, uid), u = r.db.byId("users", uid);
                JsonObject res = r.db.find("exam_results", x -> I(x, "user_id") == uid && S(x, "kind").equals("task") && I(x, "target_id") == I(t, "id"));
                boolean done = taskDone(r, t, uid);
                l.add(obj("id", I(e, "id"), "user_id", uid, "enterprise_id", I(t, "enterprise_id"), "department_id", I(e, "department_id"),
                        "department_name", S(r.db.byId("departments", I(e, "department_id")), "name"), "nickname", name(e, u), "user_name", name(e, u),
                        "avatar", avatar(r, u), "sex", I(u, "sex"), "user_sex", I(u, "sex"), "type", I(t, "type"), "progress", userProgress(r, t, uid),
                        "album_complete", done ? 1 : 0, "exam_complete", res != null ? 1 : 0, "scores", I(res, "scores"), "number", I(res, "count"),
                        "is_pass", res != null && I(res, "scores") >= I(t, "pass_scores") ? 1 : 0,
                        "submit_time", res == null ? 0 : Db.time(S(res, "ctime")).atZone(java.time.ZoneId.systemDefault()).toEpochSecond(), "status", 1));
            }
            return l;
        });
        m.put("ent/task_edit", r -> {
            JsonObject t = taskOf(r, r.i("id"));
            admin(r);
            put(t, "anti_cheating", r.i("switch"), "cheating_type", r.i("type"), "cheating_number", r.i("number"),
                    "cheating_times", csv(ids(r.s("times"))));
            return "设置成功";
        });
        m.put("ent/task_delete", r -> {
            JsonObject ent = admin(r);
            JsonObject t = taskOf(r, r.i("id"));
            r.db.delete("tasks", x -> x == t);
            for (JsonObject g : r.db.where("groups", g -> I(g, "enterprise_id") == I(ent, "id"))) drop(g, "task_ids", I(t, "id"));
            return "删除成功";
        });

        // ---- notices
        m.put("ent/message_add", r -> {
            JsonObject ent = admin(r);
            Set<Integer> users = new LinkedHashSet<>();
            if (r.i("target_type") == 1) {
                for (int gid : ids(r.s("target_ids"))) users.addAll(ids(S(group(r, gid, true), "user_ids")));
            } else {
                users.addAll(members(r, ent, r.s("target_ids")));
            }
            if (users.isEmpty()) throw fail("请选择接收人");
            JsonObject n = r.db.insert("notices", obj("enterprise_id", I(ent, "id"), "sender_id", r.uid(), "title", r.s("title"),
                    "content", r.need("content", "请输入通知内容"), "target_type", r.i("target_type"), "user_ids", csv(users)));
            for (int uid : users) {
                r.db.insert("messages", obj("type", 2, "ctype", 1, "title", S(ent, "name"), "content", S(n, "content"), "target_type", 0,
                        "user_id", uid, "time", now().substring(0, 16)));
            }
            return "发送成功";
        });
        m.put("ent/message_list", r -> {
            JsonObject ent = ent(r);
            boolean admin = I(ent, "user_id") == r.uid();
            List<JsonElement> l = new ArrayList<>();
            for (JsonObject n : r.db.where("notices", x -> I(x, "enterprise_id") == I(ent, "id") && (admin || inCsv(x, "user_ids", r.uid())))) {
                l.add(0, notice(r, n, false));
            }
            return page(l, r.page());
        });
        m.put("ent/message_info", r -> notice(r, notice(r), true));
        m.put("ent/message_user", r -> {
            List<JsonElement> l = new ArrayList<>();
            for (int uid : ids(S(notice(r), "user_ids"))) {
                JsonObject e = employeeRow(r.db, uid), u = r.db.byId("users", uid);
                l.add(obj("id", I(e, "id"), "user_id", uid, "nickname", name(e, u), "user_name", name(e, u), "avatar", avatar(r, u), "sex", I(u, "sex"),
                        "user_sex", I(u, "sex"), "department_id", I(e, "department_id"), "department_name", S(r.db.byId("departments", I(e, "department_id")), "name")));
            }
            return page(l, r.page());
        });
    }

    // ---- membership

    static JsonObject employeeRow(Db db, int uid) {
        return db.find("employees", e -> I(e, "user_id") == uid && I(e, "status") == 1);
    }

    /** The enterprise the user works for now, or null. */
    static JsonObject enterpriseOf(Db db, int uid) {
        JsonObject e = employeeRow(db, uid);
        return e == null ? null : db.byId("enterprises", I(e, "enterprise_id"));
    }

    /** The user's enterprise VIP card still in force, or null. */
    static JsonObject vipCard(Db db, int uid) {
        List<JsonObject> l = db.where("vip_cards", c -> I(c, "user_id") == uid && S(c, "end_time").compareTo(now()) > 0);
        l.sort((a, b) -> S(b, "end_time").compareTo(S(a, "end_time")));
        return l.isEmpty() ? null : l.get(0);
    }

    static int entId(Req r) {
        return r.user == null ? 0 : I(enterpriseOf(r.db, r.uid()), "id");
    }

    private static JsonObject ent(Req r) {
        JsonObject e = enterpriseOf(r.db, r.uid());
        if (e == null) throw fail("您还未加入企业");
        return e;
    }

    /** Whether the caller is the admin of the enterprise that built course a (who may see it in any state). */
    static boolean manages(Req r, JsonObject a) {
        JsonObject e = r.user == null ? null : enterpriseOf(r.db, r.uid());
        return I(a, "ctype") == 33 && e != null && I(e, "user_id") == r.uid() && I(e, "id") == I(a, "enterprise_id");
    }

    private static JsonObject admin(Req r) {
        JsonObject e = ent(r);
        if (I(e, "user_id") != r.uid()) throw fail("仅企业管理员可操作");
        return e;
    }

    private static List<JsonObject> employees(Db db, JsonObject ent, int status) {
        return db.where("employees", e -> I(e, "enterprise_id") == I(ent, "id") && I(e, "status") == status);
    }

    private static JsonObject staff(Req r, JsonObject ent, int uid) {
        JsonObject e = employeeRow(r.db, uid);
        if (e == null || I(e, "enterprise_id") != I(ent, "id")) throw fail("员工不存在");
        return e;
    }

    /** The active members of ent among the given user ids. */
    private static List<Integer> members(Req r, JsonObject ent, String csv) {
        List<Integer> out = new ArrayList<>();
        for (int uid : ids(csv)) out.add(I(staff(r, ent, uid), "user_id"));
        return out;
    }

    private static String name(JsonObject e, JsonObject u) {
        return S(e, "user_name").isEmpty() ? S(u, "nickname") : S(e, "user_name");
    }

    private static JsonObject employee(Req r, JsonObject e) {
        JsonObject u = r.db.byId("users", I(e, "user_id")), d = r.db.byId("departments", I(e, "department_id"));
        JsonObject ent = r.db.byId("enterprises", I(e, "enterprise_id")), card = vipCard(r.db, I(e, "user_id"));
        JsonObject o = pick(e, "id", "enterprise_id", "department_id", "user_id", "remark", "ctime", "status", "dimission_time");
        int sex = e.has("user_sex") ? I(e, "user_sex") : I(u, "sex");
        put(o, "department", S(d, "name"), "department_name", S(d, "name"), "user_name", name(e, u), "nickname", name(e, u), "user_sex", sex,
                "sex", sex, "user_mobile", S(u, "mobile"), "user_avatar", avatar(r, u), "avatar", avatar(r, u), "is_vip", card != null ? 1 : 0,
                "vip_start_time", S(card, "start_time"), "vip_end_time", S(card, "end_time"),
                "enterprise_admin", I(ent, "user_id") == I(e, "user_id") ? 1 : 0);
        return o;
    }

    private static JsonObject dept(Req r, JsonObject ent, int id) {
        JsonObject d = r.db.byId("departments", id);
        if (d == null || I(d, "enterprise_id") != I(ent, "id")) throw fail("部门不存在");
        return d;
    }

    private static int depth(Req r, JsonObject d) {
        int n = 1;
        for (JsonObject p = r.db.byId("departments", I(d, "parent_id")); p != null && n < 20; p = r.db.byId("departments", I(p, "parent_id"))) n++;
        return n;
    }

    private static JsonObject department(Req r, JsonObject d, int deep) {
        JsonObject o = pick(d, "id", "enterprise_id", "name", "parent_id", "ctime");
        put(o, "status", 1, "deep", deep, "humans", r.db.where("employees", e -> I(e, "department_id") == I(d, "id") && I(e, "status") == 1).size());
        return o;
    }

    private static JsonArray tree(Req r, JsonObject ent, int parent, int deep, boolean staff) {
        JsonArray l = new JsonArray();
        for (JsonObject d : r.db.where("departments", x -> I(x, "enterprise_id") == I(ent, "id") && I(x, "parent_id") == parent)) {
            JsonObject o = department(r, d, deep);
            o.add("nodes", tree(r, ent, I(d, "id"), deep + 1, staff));
            JsonArray users = new JsonArray();
            if (staff) {
                for (JsonObject e : r.db.where("employees", e -> I(e, "department_id") == I(d, "id") && I(e, "status") == 1)) {
                    JsonObject v = employee(r, e);
                    v.addProperty("deep", deep + 1);
                    users.add(v);
                }
            }
            o.add("user_list", users);
            l.add(o);
        }
        return l;
    }

    private static JsonObject apply(Req r, JsonObject ent) {
        JsonObject a = r.db.find("ent_applies", x -> I(x, "id") == r.i("apply_id") && I(x, "enterprise_id") == I(ent, "id") && I(x, "status") == 0);
        if (a == null) throw fail("申请不存在");
        return a;
    }

    // ---- groups, albums

    /** A group of the caller's enterprise; admin = the caller must be its admin. */
    private static JsonObject group(Req r, int id, boolean admin) {
        JsonObject ent = admin ? admin(r) : ent(r);
        JsonObject g = r.db.byId("groups", id);
        if (g == null || I(g, "enterprise_id") != I(ent, "id")) throw fail("群组不存在");
        return g;
    }

    private static JsonObject group(JsonObject g) {
        JsonObject o = pick(g, "id", "title", "description", "enterprise_id", "ctime");
        put(o, "employee_count", ids(S(g, "user_ids")).size(), "status", 1);
        return o;
    }

    private static String remove(JsonObject o, String key, int id) {
        if (!drop(o, key, id)) throw fail("数据不存在");
        return "移除成功";
    }

    private static boolean drop(JsonObject o, String key, int id) {
        List<Integer> l = ids(S(o, key));
        boolean had = l.remove(Integer.valueOf(id));
        o.addProperty(key, csv(l));
        return had;
    }

    /** The enterprise's course library: its own visible courses and the platform courses it bought, in a category tree. */
    private static JsonArray library(Req r, JsonObject ent, int cat) {
        return albumsWhere(r, a -> (I(a, "enterprise_id") == I(ent, "id") || inCsv(ent, "bought", I(a, "id")))
                && (cat == 0 || I(a, "category_id") == cat || I(r.db.byId("categories", I(a, "category_id")), "parent_id") == cat), 0);
    }

    private static JsonArray entAlbums(Req r, java.util.function.Predicate<JsonObject> p) {
        String q = r.s("search_title").toLowerCase();
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject a : r.db.where("albums", p)) if (S(a, "title").toLowerCase().contains(q)) l.add(album(r, a));
        return page(l, r.page());
    }

    /** Platform courses of one kind in the tabs free / VIP / paid / bought by the enterprise. */
    private static JsonArray platform(Req r, int kind) {
        JsonObject ent = admin(r);
        int tab = r.i("type");
        return entAlbums(r, a -> I(a, "enterprise_id") == 0 && I(a, "type") == kind
                && (tab == 4 ? inCsv(ent, "bought", I(a, "id")) : I(a, "ctype") == 9 + tab));
    }

    // ---- tasks

    /** 1 running, 2 ended, 3 not started, 4 not published. */
    private static int state(JsonObject t) {
        if (I(t, "state") == 4) return 4;
        String now = now();
        return now.compareTo(S(t, "start_time")) < 0 ? 3 : now.compareTo(S(t, "end_time")) > 0 ? 2 : 1;
    }

    /** Published tasks of the caller's enterprise that are set for the caller. */
    static List<JsonObject> myTasks(Req r) {
        int eid = entId(r), uid = r.user == null ? 0 : r.uid();
        return r.db.where("tasks", t -> eid != 0 && I(t, "enterprise_id") == eid && state(t) != 4 && inCsv(t, "user_ids", uid));
    }

    private static JsonObject taskOf(Req r, int id) {
        JsonObject t = r.db.byId("tasks", id);
        if (t == null || I(t, "enterprise_id") != I(ent(r), "id")) throw fail("任务不存在");
        return t;
    }

    private static int userProgress(Req r, JsonObject t, int uid) {
        if (I(t, "type") != 1) return examDoneBy(r, t, uid) ? 100 : 0;
        int total = 0, done = 0;
        for (int aid : ids(S(t, "album_ids"))) {
            total += AppApi.items(r.db.byId("albums", aid)).size();
            done += r.db.where("learns", x -> I(x, "user_id") == uid && I(x, "album_id") == aid && I(x, "complete") == 1).size();
        }
        return total == 0 ? 0 : Math.min(100, done * 100 / total);
    }

    private static boolean examDoneBy(Req r, JsonObject t, int uid) {
        return r.db.find("exam_results", x -> I(x, "user_id") == uid && S(x, "kind").equals("task") && I(x, "target_id") == I(t, "id")) != null;
    }

    private static boolean taskDone(Req r, JsonObject t, int uid) {
        return userProgress(r, t, uid) >= 100;
    }

    private static int passed(Req r, JsonObject t) {
        int n = 0;
        for (int uid : ids(S(t, "user_ids"))) n += taskDone(r, t, uid) ? 1 : 0;
        return n;
    }

    private static int progress(Req r, JsonObject t) {
        List<Integer> users = ids(S(t, "user_ids"));
        return users.isEmpty() ? 0 : passed(r, t) * 100 / users.size();
    }

    /** A training task's number of courses, otherwise its number of questions. */
    private static int total(JsonObject t) {
        return I(t, "type") == 1 ? ids(S(t, "album_ids")).size() : questions(t);
    }

    /** The number of questions of an exam (a task or a lesson's). */
    static int questions(JsonObject t) {
        return I(t, "single_count") + I(t, "multiple_count") + I(t, "judge_count");
    }

    /** The EnterpriseTaskModel of t for the caller. */
    private static JsonObject task(Req r, JsonObject t) {
        int st = state(t), uid = r.uid();
        boolean done = taskDone(r, t, uid), mine = inCsv(t, "user_ids", uid);
        JsonObject o = pick(t, "id", "enterprise_id", "title", "desc", "type", "start_time", "end_time", "ctime");
        put(o, "total_count", total(t),
                "employee_count", ids(S(t, "user_ids")).size(), "employee_pass", passed(r, t), "exam_limit", I(t, "duration"), "exam_id", I(t, "id"),
                "exam_url", I(t, "type") == 1 ? "" : examUrl(r, "task", I(t, "id")),
                "exam_total_url", r.base + "/api/enttask/exam_total.html?id=" + I(t, "id"),
                "task_data_url", r.base + "/api/enttask/show_member.html?id=" + I(t, "id"),
                "progress", mine ? userProgress(r, t, uid) : progress(r, t), "is_pass", done ? 1 : 0, "is_online", 1, "begin_status", st == 3 ? 0 : 1);
        String[] names = {"", "进行中", "已结束", "未开始", "未发布"};
        put(o, "task_status", mine && done ? "已完成" : names[st], "task_status_code", mine && done ? 5 : st);
        JsonArray users = new JsonArray();
        for (int u : ids(S(t, "user_ids"))) users.add(avatar(r, r.db.byId("users", u)));
        o.add("task_user", users);
        return o;
    }

    /** The EnterpriseTaskExamModel of t. */
    private static JsonObject exam(Req r, JsonObject t) {
        JsonObject o = task(r, t);
        for (String k : new String[]{"single_count", "multiple_count", "judge_count", "total_scores", "pass_scores", "duration"}) o.addProperty(k, I(t, k));
        int n = questions(t);
        put(o, "total_count", n, "count", n, "limit_minute", I(t, "duration"), "total_score", I(t, "total_scores"), "pass_score", I(t, "pass_scores"),
                "retest_allowed", 1, "status", 1, "owner", I(t, "enterprise_id"), "owner_type", 2);
        JsonArray rel = new JsonArray();
        for (int id : ids(S(t, "relation_ids"))) rel.add(obj("id", id, "title", S(r.db.byId("tasks", id), "title")));
        o.add("relation", rel);
        return o;
    }

    private static JsonObject notice(Req r) {
        JsonObject ent = ent(r);
        JsonObject n = r.db.byId("notices", r.i("id"));
        if (n == null || I(n, "enterprise_id") != I(ent, "id") || I(ent, "user_id") != r.uid() && !inCsv(n, "user_ids", r.uid())) throw fail("通知不存在");
        return n;
    }

    private static JsonObject notice(Req r, JsonObject n, boolean users) {
        JsonObject o = pick(n, "id", "title", "content", "sender_id", "enterprise_id", "ctime");
        List<Integer> ids = ids(S(n, "user_ids"));
        put(o, "receiver_ids", S(n, "user_ids"), "utime", S(n, "ctime"), "time", S(n, "ctime"), "status", 1, "receiver_count", ids.size(),
                "sender_name", S(r.db.byId("users", I(n, "sender_id")), "nickname"));
        JsonArray avatars = new JsonArray(), list = new JsonArray();
        for (int uid : ids) {
            JsonObject e = employeeRow(r.db, uid), u = r.db.byId("users", uid);
            avatars.add(avatar(r, u));
            if (users) list.add(obj("id", I(e, "id"), "user_id", uid, "nickname", name(e, u), "user_name", name(e, u), "avatar", avatar(r, u),
                    "sex", I(u, "sex"), "user_sex", I(u, "sex"), "department_name", S(r.db.byId("departments", I(e, "department_id")), "name")));
        }
        put(o, "receiver_list", avatars, "user_list", list);
        return o;
    }
}
