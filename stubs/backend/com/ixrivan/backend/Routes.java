package com.ixrivan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the school backend (not available here): one handler per endpoint of
 * POST /staff/v1/PATH (a switch on the path), plus the server list, H5 pages, files and the APK download.
 * Replies are {"code":"200","msg":...,"data":...} shaped as the app's model classes; "400" + msg for refused
 * input, "401" for a missing or expired token. Paged lists: page is 1-based, 10 a page; an empty page 1 answers
 * "400" (暂无数据, the screens show their empty view), a later empty page "404" with data [].
 */
final class Routes {
    /** One request: form or multipart fields, the X-LBS-AccessToken header, the uploaded file if any. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String token;
        String fileName;
        byte[] file;
    }

    private static final int PAGE = 10;
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private final State st;

    Routes(State st) {
        this.st = st;
    }

    String ipList(String code) {
        if (!s(st.db, "loginCode").equals(code)) return reply("400", "应用不存在", new JsonArray());
        JsonArray list = new JsonArray();
        list.add(obj("ip", st.base.substring("https://".length()), "domain", s(st.db, "domain")));
        return reply("200", "ok", list);
    }

    String handle(String api, Req r) {
        synchronized (st) {
            Map<String, String> p = r.p;
            switch (api) {
                case "auth-app/login": {
                    if (empty(p.get("account")) || empty(p.get("password"))) return err("请输入账号和密码");
                    JsonObject u = st.staffByLogin(p.get("account"));
                    if (u == null || !passwordOk(u, p.get("account"), p.get("password"))) return err("账号或密码错误");
                    return login(u, p.get("deviceNo"));
                }
                case "auth-app/smsLogin": {
                    JsonObject u = st.staffByLogin(p.get("mobile"));
                    if (u == null) return err("该手机号未注册");
                    if (!st.takeSmsCode(s(u, "mobile"), p.get("smsCode"))) return err("验证码错误");
                    return login(u, p.get("deviceNo"));
                }
                case "auth-app/tokenLogin": {
                    JsonObject u = st.user(p.get("accessToken"));
                    if (u == null) return reply("401", "登录已过期，请重新登录", null);
                    return login(u, p.get("deviceNo"));
                }
                case "sms/sendCode": {
                    String tel = p.get("tel");
                    if (tel == null || !tel.matches("1\\d{10}")) return err("请输入正确的手机号");
                    if (st.staffByLogin(tel) == null) return err("该手机号未注册");
                    st.newSmsCode(tel);
                    return ok("验证码已发送", null);
                }
                case "auth/forgot": {
                    JsonObject u = st.staffByLogin(p.get("mobile"));
                    if (u == null) return err("该手机号未注册");
                    if (empty(p.get("newPwd"))) return err("请输入新密码");
                    if (!st.takeSmsCode(s(u, "mobile"), p.get("smsCode"))) return err("验证码错误");
                    u.remove("password");
                    u.addProperty("pwdHash", p.get("newPwd"));
                    return ok("密码重置成功", null);
                }
            }
            JsonObject me = st.user(r.token);
            if (me == null) return reply("401", "登录已过期，请重新登录", null);
            return withUser(api, p, r, me, "staff:" + s(me, "id"));
        }
    }

    private String withUser(String api, Map<String, String> p, Req r, JsonObject u, String me) {
        switch (api) {
            case "auth-app/deviceBind": {
                if (empty(p.get("deviceNo"))) return err("设备号为空");
                if (!st.takeSmsCode(s(u, "mobile"), p.get("smsCode"))) return err("验证码错误");
                if (!contains(u.getAsJsonArray("devices"), p.get("deviceNo"))) u.getAsJsonArray("devices").add(p.get("deviceNo"));
                return ok("绑定成功", null);
            }
            case "user/editPwd": {
                if (empty(p.get("newPwd"))) return err("请输入新密码");
                if (empty(p.get("oldPwd")) || !(passwordOk(u, s(u, "account"), p.get("oldPwd")) || passwordOk(u, s(u, "mobile"), p.get("oldPwd"))))
                    return err("原密码错误");
                u.remove("password");
                u.addProperty("pwdHash", p.get("newPwd"));
                return ok("密码修改成功", null);
            }
            case "user/editHeadPic": {
                if (empty(p.get("pic"))) return err("请上传头像");
                u.addProperty("head_pic", p.get("pic"));
                return ok("头像修改成功", null);
            }
            case "common/upload": {
                if (r.file == null || r.file.length == 0) return err("请选择文件");
                String ext = r.fileName != null && r.fileName.lastIndexOf('.') > r.fileName.lastIndexOf('/') ? r.fileName.substring(r.fileName.lastIndexOf('.')) : "";
                String name = (empty(p.get("resType")) ? "file" : p.get("resType")) + "-" + st.newId() + ext;
                st.files.put(name, r.file);
                return ok("上传成功", obj("file_url", st.base + "/files/" + name));
            }
            case "common/checkVersion": {
                JsonObject v = st.db.getAsJsonObject("version");
                return ok("ok", obj("version", s(v, "version"), "content", s(v, "content"), "isUpdate", v.get("isUpdate").getAsInt(),
                        "appUrl", st.base + "/download/" + s(v, "file")));
            }
            case "common/classList": {
                JsonArray list = new JsonArray();
                for (JsonObject c : each(st.table("classes"))) list.add(obj("id", s(c, "id"), "name", s(c, "name")));
                return ok("ok", list);
            }
            case "common/kindredList":
                return ok("ok", st.table("kindred"));
            case "help/list":
                return ok("ok", st.table("help"));
            case "about/index":
                return ok("ok", st.db.get("about"));
            case "school/config": {
                JsonObject sc = st.db.getAsJsonObject("school");
                return ok("ok", obj("id", s(sc, "id"), "name", s(sc, "name"), "logo", s(sc, "logo"), "oem_id", s(sc, "oem_id"), "tel", s(sc, "tel")));
            }
            case "school/count":
                return ok("ok", obj("studentNum", st.table("students").size(), "staffNum", st.table("staff").size(),
                        "classNum", st.table("classes").size(), "parentNum", st.table("parents").size()));
            case "school/advert": {
                JsonArray list = new JsonArray();
                for (JsonObject a : each(st.table("adverts")))
                    list.add(obj("name", s(a, "name"), "pic", s(a, "pic"), "module_url", s(a, "module_url"), "h5_url", s(a, "h5_url")));
                return ok("ok", list);
            }
            // ---- home modules
            case "module/app": {
                JsonArray list = new JsonArray();
                for (JsonObject m : modules(u))
                    list.add(obj("categ", s(m, "categ"), "module", s(m, "module"), "name", s(m, "name"), "icon", s(m, "icon"), "app_h5_url", s(m, "app_h5_url")));
                if (list.size() == 0) return err("暂无模块数据");
                JsonArray add = new JsonArray();
                for (JsonObject a : each(st.table("addList"))) add.add(obj("module", s(a, "module"), "url", s(a, "url")));
                return ok("ok", obj("list", list, "addList", add));
            }
            case "module-lan/index": {
                JsonArray list = new JsonArray();
                for (JsonObject m : modules(u))
                    list.add(obj("module", s(m, "module"), "name", s(m, "name"), "icon", s(m, "icon"), "app_h5_url", s(m, "app_h5_url")));
                return ok("ok", list);
            }
            case "module/list": {
                JsonArray list = new JsonArray();
                for (JsonObject m : modules(u))
                    list.add(obj("id", s(m, "id"), "module", s(m, "module"), "name", s(m, "name"), "icon", s(m, "icon"),
                            "app_h5_url", s(m, "app_h5_url"), "sort", list.size() + 1));
                return ok("ok", list);
            }
            case "module/customSort": {
                JsonArray order = new JsonArray();
                for (String id : ids(p.get("list"))) if (st.find("modules", id) != null && !contains(order, id)) order.add(id);
                if (order.size() == 0) return err("排序数据为空");
                u.add("moduleOrder", order);
                return ok("保存成功", null);
            }
            // ---- home figures
            case "integral/index": {
                List<JsonObject> rank = rank("staff", "", "");
                JsonArray top = new JsonArray();
                for (JsonObject x : rank.subList(0, Math.min(3, rank.size())))
                    top.add(obj("head_pic", s(x, "head_pic"), "name", s(x, "name"), "score", x.get("score")));
                return ok("ok", obj("staffList", top));
            }
            case "integral/rank": {
                List<JsonElement> list = new ArrayList<>(rank(empty(p.get("categ")) ? "staff" : p.get("categ"), p.get("start_date"), p.get("end_date")));
                return paged(list, p);
            }
            case "attence-student/index": {
                String day = empty(p.get("doDate")) ? today() : p.get("doDate");
                int[] n = new int[5]; // in, leave, early, late, absent
                for (JsonObject a : each(st.db.getAsJsonObject("attendance").getAsJsonArray("students")))
                    if (day.equals(s(a, "date"))) count(n, s(a, "state"));
                int all = st.table("students").size();
                return ok("ok", attendance(n[0], all, n[1], n[2], n[3], all - n[0] - n[1]));
            }
            case "attence-staff/index": {
                String month = empty(p.get("doYm")) ? today().substring(0, 7) : p.get("doYm");
                int[] n = new int[5];
                int all = 0;
                for (JsonObject a : each(st.db.getAsJsonObject("attendance").getAsJsonArray("staff")))
                    if (s(a, "staffId").equals(s(u, "id")) && s(a, "date").startsWith(month)) {
                        all++;
                        count(n, s(a, "state"));
                    }
                return ok("ok", attendance(n[0], all, n[1], n[2], n[3], n[4]));
            }
            // ---- classes, people
            case "class/list": {
                JsonArray list = new JsonArray();
                for (JsonObject c : each(st.table("classes"))) {
                    if (!contains(u.getAsJsonArray("classIds"), s(c, "id"))) continue;
                    list.add(obj("id", c.get("id"), "name", s(c, "name"), "head_pic", s(c, "head_pic"), "studentNum", studentsOf(s(c, "id")).size(),
                            "staffNum", staffOf(s(c, "id")).size(), "parentNum", parentsOfClass(s(c, "id")).size()));
                }
                return ok("ok", list);
            }
            case "class/detail": {
                JsonObject c = st.find("classes", p.get("classId"));
                if (c == null) return err("班级不存在");
                JsonArray staff = new JsonArray(), students = new JsonArray();
                for (JsonObject x : staffOf(s(c, "id"))) staff.add(obj("id", s(x, "id"), "head_pic", s(x, "head_pic"), "name", s(x, "name")));
                for (JsonObject x : studentsOf(s(c, "id")))
                    students.add(obj("id", s(x, "id"), "head_pic", s(x, "head_pic"), "name", s(x, "name"), "parentNum", parentsOf(s(x, "id")).size()));
                return ok("ok", obj("id", s(c, "id"), "name", s(c, "name"), "staffList", staff, "studentList", students));
            }
            case "addr-book/allList": {
                JsonArray groups = new JsonArray(), directors = new JsonArray(), teachers = new JsonArray(), parents = new JsonArray();
                for (JsonObject x : each(st.table("staff")))
                    (bool(x, "director") ? directors : teachers).add(obj("id", s(x, "id"), "name", s(x, "name"), "head_pic", s(x, "head_pic"),
                            "mobile", s(x, "mobile"), "identity_type", "staff"));
                String classId = empty(p.get("classId")) ? firstClassId(u) : p.get("classId");
                for (JsonObject x : parentsOfClass(classId))
                    parents.add(obj("id", s(x, "id"), "name", parentLabel(x), "head_pic", s(x, "head_pic"), "mobile", s(x, "mobile"), "identity_type", "parent"));
                groups.add(obj("name", "园长", "list", directors));
                groups.add(obj("name", "老师", "list", teachers));
                groups.add(obj("name", "家长", "list", parents));
                return ok("ok", groups);
            }
            case "addr-book/infoDirector":
            case "teacher/info": {
                JsonObject x = st.find("staff", p.get("id"));
                if (x == null) return err("未找到该教职工");
                List<String> names = new ArrayList<>();
                for (JsonElement c : x.getAsJsonArray("classIds")) names.add(s(st.find("classes", c.getAsString()), "name"));
                return ok("ok", obj("id", s(x, "id"), "name", s(x, "name"), "head_pic", s(x, "head_pic"), "mobile", s(x, "mobile"),
                        "position", s(x, "position"), "sex", s(x, "sex"), "class_name", String.join(",", names)));
            }
            case "student/list": {
                JsonArray list = new JsonArray();
                for (JsonElement c : u.getAsJsonArray("classIds"))
                    for (JsonObject x : studentsOf(c.getAsString())) list.add(kid(x));
                return ok("ok", list);
            }
            case "student/info": {
                JsonObject x = st.find("students", p.get("id"));
                return x == null ? err("未找到该幼儿") : ok("ok", kid(x));
            }
            case "student/chanage": {
                JsonObject x = st.find("students", p.get("studentId"));
                if (x == null) return err("未找到该幼儿");
                u.addProperty("studentId", s(x, "id"));
                return ok("切换成功", null);
            }
            case "student/edit": {
                JsonObject x = st.find("students", p.get("id"));
                if (x == null) return err("未找到该幼儿");
                for (String[] k : new String[][]{{"headPic", "head_pic"}, {"sex", "sex"}, {"birthday", "birthday"}, {"kindred", "kindred"}})
                    if (!empty(p.get(k[0]))) x.addProperty(k[1], p.get(k[0]));
                return ok("保存成功", null);
            }
            case "card/student": {
                JsonObject x = st.find("students", p.get("studentId"));
                if (x == null) return err("未找到该幼儿");
                JsonArray list = new JsonArray();
                list.add(obj("card_no", s(x, "card_no"), "name", s(x, "name"), "identity_id", s(x, "id"), "identity_type", "student"));
                for (JsonObject y : parentsOf(s(x, "id")))
                    list.add(obj("card_no", s(y, "card_no"), "name", parentLabel(y), "identity_id", s(y, "id"), "identity_type", "parent"));
                return ok("ok", list);
            }
            case "card/bind": { // bind a card to a student or parent
                JsonObject who = st.find("parent".equals(p.get("identityType")) ? "parents" : "students", p.get("identityId"));
                if (who == null) return err("未找到绑定对象");
                if (empty(p.get("cardNo"))) return err("请输入卡号");
                for (JsonObject y : each(st.table("students"), st.table("parents")))
                    if (y != who && p.get("cardNo").equals(s(y, "card_no"))) return err("该卡已被绑定");
                who.addProperty("card_no", p.get("cardNo"));
                return ok("绑定成功", null);
            }
            case "student/getParentsById": {
                String studentId = p.get("studentId");
                if (st.find("students", studentId) == null) return err("未找到该幼儿");
                JsonArray list = new JsonArray();
                for (JsonObject y : parentsOf(studentId))
                    list.add(obj("identity_id", s(y, "id"), "identity_type", "parent", "name", s(y, "name"), "kindred", s(y, "kindred"),
                            "mobile", s(y, "mobile"), "head_pic", s(y, "head_pic"), "card_no", s(y, "card_no")));
                return ok("ok", list);
            }
            // ---- class circle
            case "group/list": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject x : reversed(st.table("posts")))
                    if (empty(p.get("labelId")) || p.get("labelId").equals(s(x, "label_id"))) list.add(post(x, me));
                return paged(list, p);
            }
            case "group/detail": {
                JsonObject x = st.find("posts", p.get("id"));
                return x == null ? err("动态不存在") : ok("ok", post(x, me));
            }
            case "group/delete": {
                JsonObject x = st.find("posts", p.get("id"));
                if (x == null) return err("动态不存在");
                if (!me.equals(s(x, "user"))) return err("只能删除自己的动态");
                st.table("posts").remove(x);
                return ok("删除成功", null);
            }
            case "group/add": {
                if (empty(p.get("content"))) return err("请输入内容");
                JsonArray classIds = new JsonArray();
                for (String id : ids(p.get("classIdsJson"))) classIds.add(id);
                if (classIds.size() == 0) return err("请选择发布范围");
                JsonArray res = new JsonArray();
                for (String url : ids(p.get("resJson"))) res.add(obj("type", "1".equals(p.get("resType")) ? 1 : 0, "res", url));
                st.table("posts").add(obj("id", st.newId(), "user", me, "content", p.get("content"), "label_id", empty(p.get("labelId")) ? "" : p.get("labelId"),
                        "gmt_create", now(), "scope_txt", empty(p.get("scopeTxt")) ? "" : p.get("scopeTxt"), "classIds", classIds, "res", res,
                        "praises", new JsonArray(), "comments", new JsonArray()));
                return ok("发布成功", null);
            }
            case "group/praise": {
                JsonObject x = st.find("posts", p.get("id"));
                if (x == null) return err("动态不存在");
                if (praise(x, me, "1".equals(p.get("tag"))))
                    notify(s(x, "user"), me, "circle", s(u, "name") + "赞了你的动态", s(x, "content"), s(x, "id"));
                return ok("1".equals(p.get("tag")) ? "点赞成功" : "已取消点赞", praiseBlock(x, me, false));
            }
            case "group/praiseList": {
                JsonObject x = st.find("posts", p.get("id"));
                return x == null ? err("动态不存在") : paged(praisers(x), p);
            }
            case "group/comment": {
                JsonObject x = st.find("posts", p.get("id"));
                if (x == null) return err("动态不存在");
                String res = addComment(x, p, me, false);
                if (res.contains("\"200\"")) notify(s(x, "user"), me, "circle", s(u, "name") + "评论了你的动态", p.get("content"), s(x, "id"));
                return res;
            }
            case "group/deleteComment":
                return deleteComment("posts", p.get("id"), me, false);
            case "group/sysLabelList":
            case "group/labelList": {
                JsonArray list = new JsonArray();
                for (JsonObject l : each(st.table("labels")))
                    if (bool(l, "sys") == api.equals("group/sysLabelList")) list.add(obj("id", s(l, "id"), "name", s(l, "name")));
                return ok("ok", list);
            }
            case "group/labelInfo": {
                JsonObject l = st.find("labels", p.get("labelId"));
                if (l == null) return err("标签不存在");
                int num = 0;
                for (JsonObject x : each(st.table("posts"))) if (s(l, "id").equals(s(x, "label_id"))) num++;
                return ok("ok", obj("id", s(l, "id"), "name", s(l, "name"), "num", num));
            }
            case "group/labelAdd": {
                String name = p.get("name") == null ? "" : p.get("name").trim();
                if (name.isEmpty()) return err("请输入标签名称");
                if (State.find(st.table("labels"), "name", name) != null) return err("标签已存在");
                JsonObject l = obj("id", st.newId(), "name", name, "sys", false);
                st.table("labels").add(l);
                return ok("添加成功", obj("id", s(l, "id"), "name", name));
            }
            case "group/labelDel": {
                int n = 0;
                for (String id : ids(p.get("idsJson"))) {
                    JsonObject l = st.find("labels", id);
                    if (l != null && !bool(l, "sys")) {
                        st.table("labels").remove(l);
                        n++;
                    }
                }
                return n == 0 ? err("请选择要删除的标签") : ok("删除成功", null);
            }
            // ---- notices
            case "notice/list": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject x : reversed(st.table("notices"))) {
                    if ("1".equals(p.get("type")) && !me.equals(s(x, "user"))) continue;
                    if (!empty(p.get("keyword")) && !s(x, "title").contains(p.get("keyword"))) continue;
                    list.add(obj("id", s(x, "id"), "title", s(x, "title"), "title_bg", s(x, "title_bg"), "user_name", s(st.person(s(x, "user")), "name"),
                            "gmt_create", s(x, "gmt_create"), "if_confirm", s(x, "if_confirm"), "confirm_flag", contains(x.getAsJsonArray("confirms"), me) ? "1" : "0",
                            "is_self", me.equals(s(x, "user")) ? 1 : 0, "is_read", contains(x.getAsJsonArray("reads"), me) ? 1 : 0));
                }
                return paged(list, p);
            }
            case "notice/detail": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                if (!contains(x.getAsJsonArray("reads"), me)) x.getAsJsonArray("reads").add(me);
                JsonObject info = obj("title", s(x, "title"), "user", person(s(x, "user")), "gmt_create", s(x, "gmt_create"), "content", s(x, "content"),
                        "shareUrl", st.base + "/h5/notice/" + s(x, "id"), "title_bg", s(x, "title_bg"), "if_confirm", s(x, "if_confirm"),
                        "confirm_flag", contains(x.getAsJsonArray("confirms"), me) ? "1" : "0", "is_self", me.equals(s(x, "user")) ? 1 : 0);
                return ok("ok", obj("info", info, "praise", praiseBlock(x, me, true), "comment", comments(x, me, true)));
            }
            case "notice/confirm": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                if (!"1".equals(s(x, "if_confirm"))) return err("该通知无需确认");
                if (!contains(x.getAsJsonArray("confirms"), me)) x.getAsJsonArray("confirms").add(me);
                return ok("确认成功", null);
            }
            case "notice/delete": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                if (!me.equals(s(x, "user"))) return err("只能删除自己发布的通知");
                st.table("notices").remove(x);
                return ok("删除成功", null);
            }
            case "notice/praise": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                praise(x, me, "1".equals(p.get("tag")));
                return ok("1".equals(p.get("tag")) ? "点赞成功" : "已取消点赞", praiseBlock(x, me, true));
            }
            case "notice/praiseList": {
                JsonObject x = st.find("notices", p.get("id"));
                return x == null ? err("通知不存在") : paged(praisers(x), p);
            }
            case "notice/comment": {
                JsonObject x = st.find("notices", p.get("id"));
                return x == null ? err("通知不存在") : addComment(x, p, me, true);
            }
            case "notice/deleteComment":
                return deleteComment("notices", p.get("id"), me, true);
            case "notice/templateList": {
                JsonArray list = new JsonArray();
                for (JsonObject c : each(st.table("templates"))) {
                    JsonArray items = new JsonArray();
                    for (JsonObject t : each(c.getAsJsonArray("list"))) items.add(obj("id", t.get("id"), "title", s(t, "title"), "cover", s(t, "cover")));
                    list.add(obj("is_recommend", c.get("is_recommend"), "name", s(c, "name"), "list", items));
                }
                return ok("ok", list);
            }
            case "notice/templateConfirm": {
                if (empty(p.get("id"))) return ok("ok", null); // no template chosen: the draft stays as it is
                JsonObject t = null;
                for (JsonObject c : each(st.table("templates"))) if (t == null) t = State.find(c.getAsJsonArray("list"), "id", p.get("id"));
                if (t == null) return err("模板不存在");
                u.add("draft", obj("title", s(t, "title"), "content", s(t, "content"), "title_bg", s(t, "title_bg")));
                return ok("ok", null);
            }
            case "notice/cacheContent": {
                if ("1".equals(p.get("state"))) u.remove("draft"); // "1": start over (a template follows), "0": read the draft
                return ok("ok", draft(u));
            }
            case "notice/add": {
                if (empty(p.get("title"))) return err("请输入通知标题");
                if (empty(p.get("content"))) return err("请输入通知内容");
                JsonArray readers = new JsonArray();
                try {
                    for (JsonObject x : each(JsonParser.parseString(p.get("readJson")).getAsJsonObject().getAsJsonArray("list")))
                        if (st.person(s(x, "identity_type") + ":" + s(x, "id")) != null) readers.add(obj("id", x.get("id"), "identity_type", s(x, "identity_type")));
                } catch (RuntimeException e) {
                    return err("发布范围格式错误");
                }
                if (readers.size() == 0) return err("请选择发布范围");
                String scope = "";
                try {
                    scope = s(JsonParser.parseString(p.get("readJson")).getAsJsonObject(), "scopeTxt");
                } catch (RuntimeException ignored) {
                }
                JsonObject n = obj("id", st.newId(), "title", p.get("title"), "title_bg", empty(p.get("titleBg")) ? "" : p.get("titleBg"), "user", me,
                        "gmt_create", now(), "content", p.get("content"), "if_confirm", "1".equals(p.get("ifConfirm")) ? "1" : "0", "scope_txt", scope,
                        "readers", readers, "reads", new JsonArray(), "confirms", new JsonArray(), "praises", new JsonArray(), "comments", new JsonArray());
                st.table("notices").add(n);
                for (JsonObject x : each(readers))
                    notify(s(x, "identity_type") + ":" + s(x, "id"), me, "notice", p.get("title"), s(u, "name") + "发布了通知：" + p.get("title"), s(n, "id"));
                u.remove("draft");
                return ok("发布成功", null);
            }
            case "notice/receive": {
                JsonArray groups = new JsonArray();
                for (JsonObject c : each(st.table("classes"))) {
                    JsonArray list = new JsonArray();
                    for (JsonObject y : parentsOfClass(s(c, "id"))) list.add(obj("id", y.get("id"), "identity_type", "parent", "name", parentLabel(y)));
                    if (list.size() > 0) groups.add(obj("name", s(c, "name"), "list", list));
                }
                JsonArray staff = new JsonArray();
                for (JsonObject y : each(st.table("staff"))) staff.add(obj("id", y.get("id"), "identity_type", "staff", "name", s(y, "name")));
                groups.add(obj("name", "教职工", "list", staff));
                return ok("ok", groups);
            }
            case "notice/charts": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                int all = x.getAsJsonArray("readers").size();
                int read = readers(x, "reads", true).size(), confirmed = readers(x, "confirms", true).size();
                boolean confirm = "1".equals(s(x, "if_confirm"));
                return ok("ok", obj("confirm", obj("allNum", confirm ? all : 0, "alreadyNum", confirm ? confirmed : 0, "unNum", confirm ? all - confirmed : 0),
                        "read", obj("allNum", all, "alreadyNum", read, "unNum", all - read)));
            }
            case "notice/confirmList":
            case "notice/readList": {
                JsonObject x = st.find("notices", p.get("id"));
                if (x == null) return err("通知不存在");
                Map<String, JsonArray> groups = new LinkedHashMap<>();
                for (JsonObject c : each(st.table("classes"))) groups.put(s(c, "name"), new JsonArray());
                groups.put("教职工", new JsonArray());
                for (String key : readers(x, api.equals("notice/readList") ? "reads" : "confirms", "1".equals(p.get("state")))) {
                    JsonObject who = st.person(key);
                    String group = key.startsWith("staff") ? "教职工" : s(st.find("classes", s(st.find("students", s(who, "studentId")), "classId")), "name");
                    groups.computeIfAbsent(group, k -> new JsonArray())
                            .add(obj("head_pic", s(who, "head_pic"), "name", key.startsWith("staff") ? s(who, "name") : parentLabel(who)));
                }
                JsonArray list = new JsonArray();
                for (Map.Entry<String, JsonArray> g : groups.entrySet()) if (g.getValue().size() > 0) list.add(obj("name", g.getKey(), "list", g.getValue()));
                return ok("ok", list);
            }
            // ---- messages
            case "message/index": {
                JsonArray list = new JsonArray();
                for (JsonObject m : each(st.table("messageModules"))) {
                    int unread = 0;
                    JsonObject last = null;
                    for (JsonObject x : each(st.table("messages")))
                        if (me.equals(s(x, "to")) && s(m, "module").equals(s(x, "module"))) {
                            if (x.get("is_read").getAsInt() == 0) unread++;
                            last = x;
                        }
                    list.add(obj("module", s(m, "module"), "name", s(m, "name"), "num", unread, "title", last == null ? "" : s(last, "title"),
                            "gmt_create", last == null ? "" : s(last, "gmt_create")));
                }
                return ok("ok", list);
            }
            case "message/list": {
                List<JsonElement> list = new ArrayList<>();
                for (JsonObject x : reversed(st.table("messages")))
                    if (me.equals(s(x, "to")) && (empty(p.get("module")) || p.get("module").equals(s(x, "module"))))
                        list.add(obj("id", s(x, "id"), "module", s(x, "module"), "title", s(x, "title"), "content", s(x, "content"),
                                "gmt_create", s(x, "gmt_create"), "is_read", x.get("is_read"), "relation_id", s(x, "relation_id")));
                return paged(list, p);
            }
            case "message/setRead": {
                JsonObject x = st.find("messages", p.get("id"));
                if (x == null || !me.equals(s(x, "to"))) return err("消息不存在");
                x.addProperty("is_read", 1);
                return ok("已读", null);
            }
            // ---- food and courses
            case "food/list": {
                JsonObject f = State.find(st.table("food"), "weeks", p.get("weeks"));
                return f == null ? err("暂无食谱") : ok("ok", obj("weeks", s(f, "weeks"), "list", f.get("list")));
            }
            case "course/list": {
                String classId = empty(p.get("classId")) ? firstClassId(u) : p.get("classId");
                for (JsonObject c : each(st.table("course")))
                    if (s(c, "classId").equals(classId) && s(c, "weeks").equals(p.get("weeks"))) return ok("ok", c.get("list"));
                return err("暂无课程");
            }
            // ---- live cameras; the billing side always answers unpaid
            case "live/getYsToken":
                return ok("ok", obj("accessToken", "ys." + st.hex(12)));
            case "live/list": {
                JsonArray all = st.table("cameras");
                int page = Math.max(1, toInt(p.get("page"), 1));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) list.add(camera(all.get(i).getAsJsonObject()));
                if (list.size() == 0) return page == 1 ? err("暂无摄像头") : reply("404", "没有更多数据了", obj("allNum", all.size(), "list", list));
                return ok("ok", obj("allNum", all.size(), "list", list));
            }
            case "live/checkOnline": {
                JsonObject c = st.find("cameras", p.get("id"));
                return c == null ? err("摄像头不存在") : ok("ok", obj("is_state", c.get("online"), "picUrl", s(c, "pic_url")));
            }
            case "live/source": {
                JsonObject c = st.find("cameras", p.get("id"));
                return c == null ? err("摄像头不存在")
                        : ok("ok", obj("deviceSerial", s(c, "deviceSerial"), "channelNo", s(c, "channelNo"), "url", st.base + "/h5/live/" + s(c, "id")));
            }
            case "live/getSourceConf": {
                JsonObject c = st.find("cameras", p.get("cameraId"));
                if (c == null) return err("摄像头不存在");
                if (openState(c) != 1) return err("当前不在开放时间");
                if (c.get("online").getAsInt() == 0) return err("设备不在线");
                // flowRate: ceiling in kbit/s of the app's per-second traffic sample (flowPattern 1 streams 512 kbit/s)
                return ok("ok", obj("deviceSerial", s(c, "deviceSerial"), "channelNo", s(c, "channelNo"), "flowPattern", "1", "flowRate", 1024,
                        "isSound", 1, "timelong", c.get("timelong")));
            }
            case "live/startLog": {
                JsonObject c = st.find("cameras", p.get("cameraId"));
                if (c == null) return err("摄像头不存在");
                JsonObject log = obj("id", st.newId(), "user", me, "cameraId", s(c, "id"), "categ", p.get("categ"), "timelong", p.get("timelong"),
                        "start", now(), "end", "", "ends", 0);
                st.table("liveLogs").add(log);
                return ok("ok", obj("logId", s(log, "id")));
            }
            case "live/endLog": {
                if (empty(p.get("logId"))) return err("请求参数错误"); // a stop with no log open (OnlineActivity keeps its list)
                JsonObject log = st.find("liveLogs", p.get("logId"));
                if (log == null || !me.equals(s(log, "user"))) return err("记录不存在");
                log.addProperty("end", now());
                log.addProperty("ends", log.get("ends").getAsInt() + 1);
                return ok("ok", null);
            }
            case "live/checkLog":
                return ok("ok", obj("isPay", "0"));
            case "live/shargeState":
                return ok("ok", obj("isPay", "0"));
            case "charge/liveState":
                return ok("ok", obj("isPay", "0", "end_time", ""));
            case "charge/liveMealList":
                return ok("ok", st.table("meals"));
            case "pay/h5": {
                JsonObject m = st.find("meals", p.get("id"));
                if (m == null) return err("套餐不存在");
                return ok("ok", obj("url", st.base + "/h5/pay?id=" + s(m, "id")));
            }
            default:
                return reply("404", "接口不存在", null);
        }
    }

    // ---------------------------------------------------------------- login

    private boolean passwordOk(JsonObject u, String login, String hash) {
        if (u.has("pwdHash")) return s(u, "pwdHash").equals(hash);
        return md5(md5(s(u, "password")) + login).equals(hash); // MD5.MD5Pwd(account, password)
    }

    private String login(JsonObject u, String deviceNo) {
        JsonObject sc = st.db.getAsJsonObject("school");
        JsonObject c = st.find("classes", firstClassId(u));
        JsonObject kid = st.find("students", s(u, "studentId"));
        if (kid == null && c != null && !studentsOf(s(c, "id")).isEmpty()) kid = studentsOf(s(c, "id")).get(0);
        return ok("登录成功", obj("accessToken", st.issueToken(u), "isBind", contains(u.getAsJsonArray("devices"), deviceNo) ? "1" : "0",
                "alias", "staff_" + s(u, "id"), "checkLoginTimes", s(st.db, "checkLoginTimes"),
                "user", obj("id", s(u, "id"), "account", s(u, "account"), "name", s(u, "name"), "mobile", s(u, "mobile"), "head_pic", s(u, "head_pic")),
                "school", obj("id", s(sc, "id"), "name", s(sc, "name"), "logo", s(sc, "logo"), "oem_id", s(sc, "oem_id")),
                "classes", obj("id", s(c, "id"), "name", s(c, "name")),
                "student", obj("id", s(kid, "id"), "name", s(kid, "name"), "birthday", s(kid, "birthday"), "head_pic", s(kid, "head_pic"))));
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- posts and notices

    private JsonObject post(JsonObject x, String me) {
        JsonObject label = st.find("labels", s(x, "label_id"));
        JsonObject sync = x.has("sync_info") ? x.getAsJsonObject("sync_info")
                : obj("title", "", "pic", "", "is_app_h5", 0, "app_h5_url", "", "module", "");
        return obj("id", s(x, "id"), "content", s(x, "content"), "label_id", label == null ? "" : s(label, "id"), "label_name", label == null ? "" : "#" + s(label, "name") + "#",
                "gmt_create", s(x, "gmt_create"), "scope_txt", s(x, "scope_txt"), "shareUrl", st.base + "/h5/circle/" + s(x, "id"),
                "is_self", me.equals(s(x, "user")), "is_sync", x.has("is_sync") ? x.get("is_sync").getAsInt() : 0, "sync_info", sync,
                "user", person(s(x, "user")), "praise", praiseBlock(x, me, false), "comment", comments(x, me, false), "res", x.get("res"));
    }

    /** Likes (on) or unlikes; true when a like was added. */
    private boolean praise(JsonObject x, String me, boolean on) {
        JsonArray praises = x.getAsJsonArray("praises");
        JsonObject mine = State.find(praises, "user", me);
        if (on && mine == null) {
            praises.add(obj("user", me, "time", now()));
            return true;
        }
        if (!on && mine != null) praises.remove(mine);
        return false;
    }

    /** Circle: {flag:bool, sum:int, list}; notice: {flag:"true"/"false", sum:String, list}. */
    private JsonObject praiseBlock(JsonObject x, String me, boolean notice) {
        JsonArray list = new JsonArray();
        for (JsonObject pr : each(x.getAsJsonArray("praises"))) {
            JsonObject who = st.person(s(pr, "user"));
            list.add(obj("name", s(who, "name"), "head_pic", s(who, "head_pic")));
        }
        boolean flag = State.find(x.getAsJsonArray("praises"), "user", me) != null;
        int sum = list.size();
        return notice ? obj("flag", String.valueOf(flag), "sum", String.valueOf(sum), "list", list) : obj("flag", flag, "sum", sum, "list", list);
    }

    private List<JsonElement> praisers(JsonObject x) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject pr : reversed(x.getAsJsonArray("praises"))) {
            JsonObject who = st.person(s(pr, "user"));
            list.add(obj("name", s(who, "name"), "gmt_create", s(pr, "time"), "head_pic", s(who, "head_pic")));
        }
        return list;
    }

    /** The comment block: top-level comments (pid "") with their replies as childs; sum counts all. */
    private JsonObject comments(JsonObject x, String me, boolean notice) {
        JsonArray all = x.getAsJsonArray("comments"), list = new JsonArray();
        for (JsonObject top : each(all)) {
            if (!empty(s(top, "pid"))) continue;
            JsonArray childs = new JsonArray();
            for (JsonObject c : each(all)) {
                if (!s(top, "id").equals(s(c, "pid"))) continue;
                JsonObject child = comment(c, me);
                child.add("replyUser", st.person(s(c, "reply_to")) == null ? new JsonObject() : person(s(c, "reply_to")));
                childs.add(child);
            }
            JsonObject t = comment(top, me);
            t.add("childs", childs);
            list.add(t);
        }
        return obj("sum", notice ? String.valueOf(all.size()) : all.size(), "list", list);
    }

    private JsonObject comment(JsonObject c, String me) {
        return obj("id", s(c, "id"), "user", person(s(c, "user")), "content", s(c, "content"), "gmt_create", s(c, "gmt_create"),
                "reply", !me.equals(s(c, "user")), "del", me.equals(s(c, "user")));
    }

    private String addComment(JsonObject x, Map<String, String> p, String me, boolean notice) {
        if (empty(p.get("content"))) return err("请输入评论内容");
        JsonArray all = x.getAsJsonArray("comments");
        String pid = empty(p.get("pid")) ? "" : p.get("pid");
        if (!pid.isEmpty()) {
            JsonObject parent = State.find(all, "id", pid);
            if (parent == null) return err("评论不存在");
            if (!empty(s(parent, "pid"))) pid = s(parent, "pid"); // a reply to a reply joins the same thread
        }
        String replyTo = pid.isEmpty() || empty(p.get("replyToIdentityId")) ? "" : p.get("replyToType") + ":" + p.get("replyToIdentityId");
        all.add(obj("id", st.newId(), "user", me, "content", p.get("content"), "gmt_create", now(), "pid", pid, "reply_to", replyTo));
        return ok("评论成功", comments(x, me, notice));
    }

    private String deleteComment(String table, String id, String me, boolean notice) {
        for (JsonObject x : each(st.table(table))) {
            JsonArray all = x.getAsJsonArray("comments");
            JsonObject c = State.find(all, "id", id);
            if (c == null) continue;
            if (!me.equals(s(c, "user"))) return err("只能删除自己的评论");
            all.remove(c);
            for (JsonObject child : each(all)) if (id.equals(s(child, "pid"))) all.remove(child);
            return ok("删除成功", comments(x, me, notice));
        }
        return err("评论不存在");
    }

    /** Keys of a notice's readers who are (done) or are not yet (!done) in the list reads/confirms. */
    private List<String> readers(JsonObject x, String list, boolean done) {
        List<String> keys = new ArrayList<>();
        for (JsonObject r : each(x.getAsJsonArray("readers"))) {
            String key = s(r, "identity_type") + ":" + s(r, "id");
            if (contains(x.getAsJsonArray(list), key) == done && st.person(key) != null) keys.add(key);
        }
        return keys;
    }

    private JsonObject draft(JsonObject u) {
        JsonObject d = u.getAsJsonObject("draft");
        return obj("title", s(d, "title"), "content", s(d, "content"), "title_bg", s(d, "title_bg"));
    }

    private void notify(String to, String from, String module, String title, String content, String relationId) {
        if (to.equals(from) || !to.startsWith("staff:")) return;
        st.table("messages").add(obj("id", st.newId(), "to", to, "module", module, "title", title, "content", content == null ? "" : content,
                "gmt_create", now(), "is_read", 0, "relation_id", relationId));
    }

    // ---------------------------------------------------------------- people, modules, cameras, figures

    private JsonObject person(String key) {
        JsonObject who = st.person(key);
        return obj("name", s(who, "name"), "head_pic", s(who, "head_pic"), "identity_id", s(who, "id"),
                "identity_type", who == null ? "" : key.substring(0, key.indexOf(':')));
    }

    private String parentLabel(JsonObject parent) {
        return s(parent, "name") + "(" + s(st.find("students", s(parent, "studentId")), "name") + s(parent, "kindred") + ")";
    }

    private JsonObject kid(JsonObject x) {
        return obj("id", s(x, "id"), "name", s(x, "name"), "head_pic", s(x, "head_pic"), "sex", s(x, "sex"), "birthday", s(x, "birthday"),
                "kindred", s(x, "kindred"), "class_name", s(st.find("classes", s(x, "classId")), "name"));
    }

    private String firstClassId(JsonObject u) {
        JsonArray ids = u.getAsJsonArray("classIds");
        return ids.size() == 0 ? "" : ids.get(0).getAsString();
    }

    private List<JsonObject> studentsOf(String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : each(st.table("students"))) if (s(x, "classId").equals(classId)) l.add(x);
        return l;
    }

    private List<JsonObject> staffOf(String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : each(st.table("staff"))) if (contains(x.getAsJsonArray("classIds"), classId)) l.add(x);
        return l;
    }

    private List<JsonObject> parentsOf(String studentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : each(st.table("parents"))) if (s(x, "studentId").equals(studentId)) l.add(x);
        return l;
    }

    private List<JsonObject> parentsOfClass(String classId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject kid : studentsOf(classId)) l.addAll(parentsOf(s(kid, "id")));
        return l;
    }

    /** The modules in the user's own order (module/customSort), the rest after them in seed order. */
    private List<JsonObject> modules(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        if (u.has("moduleOrder")) for (JsonElement id : u.getAsJsonArray("moduleOrder")) l.add(st.find("modules", id.getAsString()));
        for (JsonObject m : each(st.table("modules"))) if (!l.contains(m)) l.add(m);
        return l;
    }

    /** Score sums of staff or students between two dates (yyyy-MM-dd, empty = open), highest first. */
    private List<JsonObject> rank(String categ, String from, String to) {
        boolean staff = !"student".equals(categ);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : each(st.table(staff ? "staff" : "students"))) {
            int score = 0;
            for (JsonObject i : each(st.table("integral")))
                if (s(i, "identity_type").equals(staff ? "staff" : "student") && s(i, "identity_id").equals(s(x, "id"))
                        && (empty(from) || s(i, "date").compareTo(from) >= 0) && (empty(to) || s(i, "date").compareTo(to) <= 0))
                    score += i.get("score").getAsInt();
            l.add(obj("id", s(x, "id"), "name", s(x, "name"), "head_pic", s(x, "head_pic"), "score", score));
        }
        l.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
        return l;
    }

    private static void count(int[] n, String state) {
        switch (state) {
            case "in": n[0]++; break;
            case "late": n[0]++; n[3]++; break;
            case "early": n[0]++; n[2]++; break;
            case "leave": n[1]++; break;
            default: n[4]++;
        }
    }

    private static JsonObject attendance(int in, int all, int leave, int early, int late, int un) {
        return obj("inNum", in, "allNum", all, "leaveNum", leave, "earlyNum", early, "lateNum", late, "unNum", un);
    }

    private JsonObject camera(JsonObject c) {
        JsonArray times = new JsonArray();
        JsonArray open = c.getAsJsonArray("open");
        for (int d = 0; d < 7; d++) {
            JsonArray t = new JsonArray();
            if (!open.get(d).getAsString().isEmpty()) for (String range : open.get(d).getAsString().split(",")) t.add(range);
            times.add(obj("week", WEEK[d], "type", t.size() == 0 ? "0" : "1", "times", t));
        }
        return obj("id", s(c, "id"), "name", s(c, "name"), "des", s(c, "des"), "open_state", openState(c), "is_state", c.get("online"),
                "pic_url", s(c, "pic_url"), "time_list", times);
    }

    /** 1 when now falls in one of today's open ranges ("08:00-11:30"), else -1. */
    private static int openState(JsonObject c) {
        Calendar cal = Calendar.getInstance();
        String today = c.getAsJsonArray("open").get((cal.get(Calendar.DAY_OF_WEEK) + 5) % 7).getAsString();
        String now = new SimpleDateFormat("HH:mm").format(cal.getTime());
        for (String range : today.split(",")) {
            String[] ft = range.split("-");
            if (ft.length == 2 && now.compareTo(ft[0]) >= 0 && now.compareTo(ft[1]) < 0) return 1;
        }
        return -1;
    }

    // ---------------------------------------------------------------- H5 pages, files, download

    String h5(String path, Map<String, String> q) {
        if (path.equals("/h5/v1/notice")) { // the notice editor NoticePublishActivity opens (saves the draft, then editNoticeBack)
            JsonObject u;
            synchronized (st) {
                u = st.user(q.get("token"));
            }
            if (u == null) return page("编辑通知内容", "<p>登录已过期，请重新登录</p>");
            JsonObject d = draft(u);
            return page("编辑通知内容", "<form method='post' action='/h5/v1/notice/save'><input type='hidden' name='token' value='" + esc(q.get("token")) + "'>"
                    + "<p><input name='title' value='" + esc(s(d, "title")) + "' placeholder='标题'></p><p><textarea name='content' rows='10'>"
                    + esc(s(d, "content")) + "</textarea></p><button type='submit'>保存</button></form>");
        }
        if (path.equals("/h5/v1/notice/save")) {
            synchronized (st) {
                JsonObject u = st.user(q.get("token"));
                if (u == null) return page("编辑通知内容", "<p>登录已过期，请重新登录</p>");
                u.add("draft", obj("title", q.get("title") == null ? "" : q.get("title"), "content", q.get("content") == null ? "" : q.get("content"),
                        "title_bg", s(u.getAsJsonObject("draft"), "title_bg")));
            }
            return page("编辑通知内容", "<p>已保存</p><script>var b=window.jsApi||window.JsApi||window.android;"
                    + "if(b&&b.editNoticeBack)b.editNoticeBack('');</script>");
        }
        if (path.equals("/h5/pay")) {
            return page("视频看园开通", "<p>本服务暂不支持在线支付，视频看园仍为未开通状态。</p><button onclick=\"var b=window.jsApi||window.JsApi||window.android;"
                    + "if(b&&b.payFaileBack)b.payFaileBack('');\">返回</button>");
        }
        synchronized (st) {
            String[] parts = path.split("/");
            if (parts.length > 3 && (path.startsWith("/h5/circle/") || path.startsWith("/h5/notice/"))) {
                JsonObject x = st.find(path.startsWith("/h5/circle/") ? "posts" : "notices", parts[3]);
                if (x != null) return page(x.has("title") ? s(x, "title") : "班级圈", x.has("title") ? s(x, "content") : "<p>" + esc(s(x, "content")) + "</p>");
            }
            for (String[] t : new String[][]{{"modules", "app_h5_url"}, {"addList", "url"}, {"adverts", "h5_url"}})
                for (JsonObject x : each(st.table(t[0])))
                    if ((st.base + path).equals(s(x, t[1]))) return page(s(x, "name"), "<p>" + esc(s(x, "name")) + "</p>");
        }
        return page("乐宝微校", "<p>" + esc(path) + "</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    /** An uploaded file, or a small solid placeholder picture for any other .png/.jpg name (seed pictures). */
    byte[] file(String name) throws Exception {
        byte[] f = st.files.get(name);
        if (f != null || !(name.endsWith(".png") || name.endsWith(".jpg"))) return f;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }

    byte[] apk(String name) {
        return ("PK\u0003\u0004 stand-in package " + name + " version " + s(st.db.getAsJsonObject("version"), "version")).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---------------------------------------------------------------- envelope, paging, JSON helpers

    private static String reply(String code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg);
        if (data != null) o.add("data", data);
        return o.toString();
    }

    private static String ok(String msg, JsonElement data) {
        return reply("200", msg, data);
    }

    private static String err(String msg) {
        return reply("400", msg, null);
    }

    private static String paged(List<JsonElement> items, Map<String, String> p) {
        int page = Math.max(1, toInt(p.get("page"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(items.size(), page * PAGE); i++) out.add(items.get(i));
        if (out.size() == 0) return page == 1 ? err("暂无数据") : reply("404", "没有更多数据了", out);
        return ok("ok", out);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    /** A member as text ("" when the object or member is missing or null). */
    static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    private static boolean bool(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsBoolean();
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty() || v.equals("null");
    }

    private static int toInt(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean contains(JsonArray arr, String v) {
        for (JsonElement e : arr) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static List<JsonObject> each(JsonArray... arrays) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonArray arr : arrays) for (JsonElement e : arr) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> reversed(JsonArray arr) {
        List<JsonObject> l = each(arr);
        java.util.Collections.reverse(l);
        return l;
    }

    /** Ids or values from a JSON array ("[3, 7]", "[\"a\"]", "[{\"id\":3}]") or a comma list ("3,7"). */
    private static List<String> ids(String v) {
        List<String> l = new ArrayList<>();
        if (empty(v)) return l;
        try {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray())
                l.add(e.isJsonObject() ? s(e.getAsJsonObject(), "id") : e.getAsString());
        } catch (RuntimeException e) {
            for (String x : v.replaceAll("[\\[\\]\"\\s]", "").split(",")) if (!x.isEmpty()) l.add(x);
        }
        return l;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
