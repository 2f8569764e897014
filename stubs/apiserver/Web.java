// Plain web pages and placeholder media of the stand-in backend server (stubs/apiserver); not the real site.
package apiserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

import apiserver.ApiServer.Req;

import static apiserver.Db.I;
import static apiserver.Db.S;
import static apiserver.Db.obj;

/** The pages the app opens in its web view (/api/weblink/..., /assess/..., /api/enttask/...) and /img, /media files. */
final class Web {
    private static final Map<String, String> ARTICLES = Map.of("privacy", "隐私政策", "member", "会员协议", "contact", "联系我们",
            "about", "关于我们", "help", "帮助中心", "integral", "积分规则", "android_recharge", "充值说明");
    private static final Map<String, String> COOPERATION = Map.of("content", "内容合作", "institution", "机构合作", "advert", "广告合作");

    private Web() {
    }

    /** A solid placeholder PNG for /img/KIND/ID.png, a short silent WAV for /media/ID.wav or MP3 for /media/ID.mp3, or a blank PDF for /media/ID.pdf. */
    static byte[] media(String path) {
        if (path.matches("/img/[a-z_]+/\\d+\\.png")) {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((path.split("/")[2].hashCode() & 0xff) / 255f, 0.35f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        }
        if (path.matches("/media/\\d+\\.wav")) {
            int rate = 8000, n = rate * 2;
            ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
            b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
            while (b.hasRemaining()) b.put((byte) 0x80);
            return b.array();
        }
        if (path.matches("/media/\\d+\\.mp3")) {
            // 56 frames of MPEG-1 Layer III, 32 kbit/s, 32 kHz, mono (144 bytes, 36 ms each), whose zero side info decodes to silence.
            byte[] b = new byte[144 * 56];
            for (int i = 0; i < b.length; i += 144) System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x18, (byte) 0xC0}, 0, b, i, 4);
            return b;
        }
        if (path.matches("/media/\\d+\\.pdf")) return pdf();
        return null;
    }

    /** A PDF of one blank A4 page, with its cross-reference table. */
    private static byte[] pdf() {
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The HTML of a page, or null when the path is none of them. */
    static String page(String path, Req r) {
        switch (path) {
            case "/api/weblink/article":
                return html(ARTICLES.getOrDefault(r.s("type"), "说明"), "本页面由本地替代服务器提供。");
            case "/api/weblink/cooperation":
                return html(COOPERATION.getOrDefault(r.s("type"), "合作"), "本页面由本地替代服务器提供。");
            case "/api/weblink/album": {
                JsonObject a = r.db.byId("albums", r.i("id"));
                return a == null ? null : html(S(a, "title"), S(a, "description"));
            }
            case "/api/weblink/item": {
                JsonObject it = AppApi.itemById(r, r.i("id"));
                return it == null ? null : html(S(it, "title"), "时长 " + I(it, "duration") / 60 + " 分钟");
            }
            case "/api/weblink/supplier": {
                JsonObject s = r.db.byId("suppliers", r.i("id"));
                return s == null ? null : html(S(s, "name"), S(s, "sign"));
            }
            case "/api/weblink/experience": {
                JsonObject e = r.db.byId("experiences", r.i("id"));
                return e == null ? null : html(S(r.db.byId("users", I(e, "user_id")), "nickname") + " 的心得", S(e, "content"));
            }
            case "/api/weblink/annex": {
                JsonObject x = r.db.byId("annexes", r.i("id"));
                return x == null ? null : html(S(x, "title"), "附件 " + S(x, "size"));
            }
            case "/assess/exam":
                return exam(r);
            case "/assess/index/index":
                return results(r);
            case "/api/enttask/show_member.html": {
                JsonObject t = r.db.byId("tasks", r.i("id"));
                if (t == null) return null;
                StringBuilder b = new StringBuilder("<ul>");
                for (int uid : Db.ids(S(t, "user_ids"))) {
                    boolean done = r.db.find("exam_results", x -> I(x, "user_id") == uid && S(x, "kind").equals("task") && I(x, "target_id") == I(t, "id")) != null;
                    b.append("<li>").append(esc(S(r.db.byId("users", uid), "nickname"))).append(I(t, "type") == 1 ? "" : done ? "：已完成" : "：未完成").append("</li>");
                }
                return html(S(t, "title"), null).replace("</body>", b + "</ul></body>");
            }
            case "/api/enttask/exam_total.html": {
                JsonObject t = r.db.byId("tasks", r.i("id"));
                if (t == null) return null;
                StringBuilder b = new StringBuilder("<ul>");
                int count = 0, sum = 0;
                for (int uid : Db.ids(S(t, "user_ids"))) {
                    JsonObject res = r.db.find("exam_results", x -> I(x, "user_id") == uid && S(x, "kind").equals("task") && I(x, "target_id") == I(t, "id"));
                    b.append("<li>").append(esc(S(r.db.byId("users", uid), "nickname"))).append(res == null ? "：未提交" : "：" + I(res, "scores") + "分，"
                            + (I(res, "scores") >= I(t, "pass_scores") ? "通过" : "未通过")).append("</li>");
                    count += res == null ? 0 : 1;
                    sum += I(res, "scores");
                }
                return html(S(t, "title"), "提交 " + count + " 人，平均 " + (count == 0 ? 0 : sum / count) + " 分").replace("</body>", b + "</ul></body>");
            }
            default:
                return null;
        }
    }

    /** An exam or questionnaire (lesson or enterprise task); submitting records the caller's score. */
    private static String exam(Req r) {
        String kind = r.s("kind");
        JsonObject t = kind.equals("task") ? r.db.byId("tasks", r.i("id")) : AppApi.itemById(r, r.i("id"));
        if (t == null || !kind.equals("task") && !kind.equals("item")) return null;
        if (r.user == null) return html(S(t, "title"), "请先登录");
        int uid = I(r.user, "id");
        if (!r.s("scores").isEmpty()) {
            JsonObject res = r.db.find("exam_results", x -> I(x, "user_id") == uid && S(x, "kind").equals(kind) && I(x, "target_id") == I(t, "id"));
            if (res == null) res = r.db.insert("exam_results", obj("user_id", uid, "kind", kind, "target_id", I(t, "id"), "count", 0));
            res.addProperty("scores", Math.max(0, Math.min(100, r.i("scores"))));
            res.addProperty("count", I(res, "count") + 1);
            res.addProperty("ctime", Db.now());
            return html(S(t, "title"), "已提交，得分 " + I(res, "scores"));
        }
        return html(S(t, "title"), S(t, "desc")).replace("</body>", "<form method='get'><input type='hidden' name='kind' value='" + kind
                + "'><input type='hidden' name='id' value='" + I(t, "id") + "'><input type='hidden' name='Authorization' value='" + esc(r.token)
                + "'>得分 <input name='scores' type='number' value='100'><button type='submit'>提交</button></form></body>");
    }

    private static String results(Req r) {
        if (r.user == null) return html("测评", "请先登录");
        StringBuilder b = new StringBuilder("<ul>");
        for (JsonObject t : EntApi.myTasks(r)) {
            if (I(t, "type") == 1) continue;
            b.append("<li><a href='").append(esc(AppApi.examUrl(r, "task", I(t, "id")))).append("'>").append(esc(S(t, "title"))).append("</a>")
                    .append(AppApi.examDone(r, "task", I(t, "id")) ? "：已完成" : "").append("</li>");
        }
        return html("测评", null).replace("</body>", b + "</ul></body>");
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'><title>" + esc(title)
                + "</title></head><body><h3>" + esc(title) + "</h3>" + (text == null ? "" : "<p>" + esc(text) + "</p>") + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
