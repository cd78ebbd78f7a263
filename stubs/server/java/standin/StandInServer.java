// Stand-in for the app's server (the real one can't be had here): a small HTTP server on 127.0.0.1, in memory,
// seeded from stubs/server/seed.json, that answers every RetrofitConnector path.
//   request: POST /<method> (the order calls: POST /order/<method>), form field data = AgentAESCipher(JSON of the parameter object)
//   reply:   200 {"data": AgentAESCipher(JSON of the result)}, result_yne "Y" done, "S" no session, "N" failed (result_msg)
// Login (study01 / cube1234, or the at_fix/at_mod pair it issued) sets the session cookie SCSESSION; the calls about
// the member answer "S" without it. Auth numbers are printed to stdout, standing in for the text message.
// Uids of new rows are a prefix and a running number from 1 after reset() (SU1 seat use, LU1 locker use, TP1 time
// package, PP1 period pass, OD1 order, A1 install). Dates in: yyyy-MM-dd HH:mm[:ss], yyyyMMddHHmm[ss], yyyy-MM-dd,
// yyyyMMdd or "" (now); out: yyyy-MM-dd HH:mm. Durations are minutes.
// Run alone: mvn -B -o -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kr.co.elbevan.dannian.studycube.connection.util.AgentAESCipher;

public class StandInServer {
    private static final String SEED = "stubs/server/seed.json";
    private static final String COOKIE = "SCSESSION";
    private static final String[] DATE_IN = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyy-MM-dd", "yyyyMMdd"};

    private final HttpServer mServer;
    private final Random mRandom = new Random();
    private final Map<String, List<JsonObject>> mTables = new HashMap<>();
    private final Map<String, Integer> mSeq = new HashMap<>();
    private final Map<String, JsonObject> mSessions = new HashMap<>();   // cookie value -> member
    private final Map<String, String> mAuthNums = new HashMap<>();       // userid (or uid) -> issued number
    private final Map<String, String> mHolds = new HashMap<>();          // userid -> seat/locker held while paying
    private JsonObject mTerms;
    private String mVerTitle;
    private JsonObject mMe;     // member of the request being answered (null: no session)
    private String mSid;

    /** A failed answer: result_yne "N" (or "S") with a message. */
    private static class Fail extends RuntimeException {
        final String mYne;

        Fail(String yne, String msg) {
            super(msg);
            mYne = yne;
        }
    }

    /** Binds 127.0.0.1:port and serves the seed state. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.mServer.start();
        return server;
    }

    private StandInServer(int port) throws IOException {
        reset();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mServer.createContext("/", this::serve);
    }

    public static void main(String[] args) throws Exception {
        start(18080);
        System.out.println("stand-in server: http://127.0.0.1:18080 (member study01 / cube1234); Ctrl+C stops it");
        Thread.currentThread().join();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Back to the seed state; sessions, holds, auth numbers and everything recorded are dropped. */
    public synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mTables.clear();
        mSeq.clear();
        mSessions.clear();
        mAuthNums.clear();
        mHolds.clear();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                for (JsonElement row : entry.getValue().getAsJsonArray()) {
                    t(entry.getKey()).add(row.getAsJsonObject());
                }
            }
        }
        mTerms = seed.getAsJsonObject("terms");
        mVerTitle = seed.get("verTitle").getAsString();
    }

    /** Server version (verTitle) that requestVersionInfo answers; the seed has "2.2.2". */
    public synchronized void setVersion(String verTitle) {
        mVerTitle = verTitle;
    }

    /** Ends every session (the login tokens stay valid), as when the server's sessions time out. */
    public synchronized void endSessions() {
        mSessions.clear();
    }

    /** The stored row of table whose field is value (e.g. "members", "userid", "study01"), null if none. */
    public synchronized JsonObject row(String table, String field, String value) {
        return one(table, field, value);
    }

    /** The auth number last issued to userid (or uid) by requestAuthNum, null if none is pending. */
    public synchronized String authNum(String userid) {
        return mAuthNums.get(userid);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith("/order/") ? path.substring(7) : path.substring(1);
        String data = "";
        for (String pair : read(exchange.getRequestBody()).split("&")) {
            if (pair.startsWith("data=")) {
                data = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        JsonObject reply;
        try {
            reply = answer(name, JsonParser.parseString(AgentAESCipher.AES_Decode(data)).getAsJsonObject(), exchange);
        } catch (Fail f) {
            reply = result(f.mYne, f.getMessage());
        } catch (GeneralSecurityException | RuntimeException e) {
            reply = result("N", "요청을 처리할 수 없습니다.");
        }
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        JsonObject body = new JsonObject();
        try {
            body.addProperty("data", AgentAESCipher.AES_Encode(reply.toString()));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized JsonObject answer(String name, JsonObject p, HttpExchange exchange) {
        mMe = null;
        mSid = null;
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        for (String header : cookies == null ? Collections.<String>emptyList() : cookies) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(COOKIE) && mSessions.containsKey(pair[1])) {
                    mSid = pair[1];
                    mMe = mSessions.get(mSid);
                }
            }
        }
        String center = s(p, "od_center_uid");
        String kind = name.contains("Locker") ? "locker" : "seat";
        switch (name) {
            // 기기, 버전, 약관
            case "requestInstall": {
                check(!s(p, "app_install_uid").isEmpty() && s(p, "push_yn").matches("[YN]"), "기기 정보가 올바르지 않습니다.");
                JsonObject install = one("installs", "app_install_uid", s(p, "app_install_uid"));
                if (install == null) {
                    install = add("installs", "A", "app_install_uid", s(p, "app_install_uid"));
                }
                install.addProperty("push_yn", s(p, "push_yn"));
                return with(ok(), "appUid", s(install, "uid"));
            }
            case "requestAppExcute": {
                JsonObject install = need(one("installs", "uid", s(p, "appUid"), "app_install_uid", s(p, "app_install_uid")), "등록되지 않은 기기입니다.");
                install.addProperty("lastRun", fmt(now()));
                return with(ok(), "appUid", s(install, "uid"));
            }
            case "requestAppPushAgree": {
                JsonObject install = need(one("installs", "app_install_uid", s(p, "app_install_uid")), "등록되지 않은 기기입니다.");
                check(s(p, "push_yn").matches("[YN]"), "수신 동의 값이 올바르지 않습니다.");
                install.addProperty("push_yn", s(p, "push_yn"));
                return ok();
            }
            case "requestVersionInfo":
                return with(ok(), "verTitle", mVerTitle);
            case "requestServiceTerm":
            case "requestPersonalTerm":
            case "requestLocationTerm":
                return copy(mTerms.getAsJsonObject(name));

            // 회원
            case "requestAuthNum": {
                String key = s(p, "userid").isEmpty() ? s(p, "uid") : s(p, "userid");
                check(!key.isEmpty(), "입력된 번호가 없습니다. 번호를 입력해주세요.");
                mAuthNums.put(key, String.format("%06d", mRandom.nextInt(1000000)));
                System.out.println("[stand-in server] 인증번호 " + key + ": " + mAuthNums.get(key));
                return ok();
            }
            case "requestJoin": {
                String userid = s(p, "userid");
                check(!userid.isEmpty() && !s(p, "password").isEmpty() && !s(p, "user_name").isEmpty(), "아이디, 비밀번호, 이름을 입력해주세요.");
                check(one("members", "userid", userid) == null, "이미 가입된 아이디입니다.");
                checkAuthNum(userid, p);
                JsonObject member = add("members", "M", "userid", userid);
                for (String field : new String[]{"password", "user_name", "user_sex", "user_jnum"}) {
                    member.addProperty(field, s(p, field));
                }
                member.addProperty("pmobileNo", "");
                member.add("readNotices", new JsonArray());
                return ok();
            }
            case "requestLogin": {
                JsonObject member = one("members", "userid", s(p, "userid"));
                String password = s(p, "password");
                check(!password.isEmpty() || !s(p, "at_fix").isEmpty(), "아이디와 비밀번호를 입력해주세요.");
                boolean right = member != null && (password.isEmpty()
                        ? s(p, "at_fix").equals(s(member, "at_fix")) && s(p, "at_mod").equals(s(member, "at_mod"))
                        : password.equals(s(member, "password")));
                check(right, password.isEmpty() ? "자동 로그인 정보가 유효하지 않습니다." : "아이디 또는 비밀번호가 일치하지 않습니다.");
                member.addProperty("at_fix", token());
                member.addProperty("at_mod", token());
                String sid = token();
                mSessions.put(sid, member);
                exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
                return with(with(ok(), "at_fix", s(member, "at_fix")), "at_mod", s(member, "at_mod"));
            }
            case "requestLogout":
                mSessions.remove(mSid);
                return ok();
            case "requestMemberInfo":
                return copy(pick(me(), "uid", "userid", "user_name", "user_sex", "pmobileNo"));
            case "requestMemberInfoModify": {
                JsonObject member = me();
                check(s(p, "userid").equals(s(member, "userid")), "회원 정보가 일치하지 않습니다.");
                for (String field : new String[]{"password", "user_name", "user_sex", "user_jnum"}) {
                    if (!s(p, field).isEmpty()) {
                        member.addProperty(field, s(p, field));
                    }
                }
                // a pmobile_no that is sent (even "") sets the parent number; one left out (null) keeps it
                if (p.has("pmobile_no")) {
                    member.addProperty("pmobileNo", s(p, "pmobile_no"));
                }
                return ok();
            }
            case "requestPWDModify": {
                JsonObject member = need(one("members", "userid", s(p, "userid")), "가입되지 않은 아이디입니다.");
                if (member != mMe) {
                    checkAuthNum(s(p, "userid"), p);
                }
                check(!s(p, "password").isEmpty(), "새 비밀번호를 입력해주세요.");
                member.addProperty("password", s(p, "password"));
                return ok();
            }

            // 센터, 공지, 메시지
            case "requestCenterList": {
                List<JsonObject> rows = where("centers", "centerType", s(p, "searchCenterTypeCd"));
                if (s(p, "orderBySort").equals("DESC")) {
                    Collections.reverse(rows);
                }
                return list(rows, p);
            }
            case "requestCenterInfo":
                return copy(need(one("centers", "uid", s(p, "uid")), "존재하지 않는 센터입니다."));
            case "reqeustUseCenterList": {
                Map<String, JsonObject> used = new LinkedHashMap<>();
                for (String k : new String[]{"seat", "locker"}) {
                    for (JsonObject use : activeMine(k)) {
                        used.put(s(use, "od_center_uid"), pick(use, "od_center_uid", "centerName"));
                        used.get(s(use, "od_center_uid")).addProperty("uid", s(use, "od_center_uid"));
                    }
                }
                return list(new ArrayList<>(used.values()), p);
            }
            case "requestMainNoticeList":
                return list(where("notices", "main", "true"), p);
            case "requestNoticeList": {
                JsonArray read = me().getAsJsonArray("readNotices");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject notice : t("notices")) {
                    rows.add(with(notice.deepCopy(), "readYn", read.contains(notice.get("uid")) ? "Y" : "N"));
                }
                return list(rows, p);
            }
            case "requestNoticeInfo": {
                JsonArray read = me().getAsJsonArray("readNotices");
                JsonObject notice = need(one("notices", "uid", s(p, "uid")), "존재하지 않는 공지사항입니다.");
                if (!read.contains(notice.get("uid"))) {
                    read.add(notice.get("uid"));
                }
                return copy(notice);
            }
            case "requestNoticeNotReadCount": {
                JsonArray read = me().getAsJsonArray("readNotices");
                int count = 0;
                for (JsonObject notice : t("notices")) {
                    count += read.contains(notice.get("uid")) ? 0 : 1;
                }
                return with(ok(), "cnt", String.valueOf(count));
            }
            case "requestMessageList":
                return list(where("messages", "userid", s(me(), "userid")), p);
            case "requestPush":   // 이용 종료 알림 신청
                mineActive("seat", s(p, "uid")).addProperty("finishAlarmYn", "Y");
                return ok();

            // 좌석, 사물함
            case "requestSeatTypeList":
                me();
                return list(where("seatTypes", "od_center_uid", center), p);
            case "requestCenterUseTime":
                me();
                return list(where("seatFees", "od_center_uid", center, "seat_type_cd", or(s(p, "seat_type_cd"), "01")), p);
            case "requestCenterSeatFee":
                me();
                return list(where("seatFees", "od_center_uid", center, "seat_type_cd", s(p, "seat_type_cd"), "seat_fee_type_cd", s(p, "seat_fee_type_cd")), p);
            case "requestSeatFeeInfo":
            case "requestLockerFee": {
                // picking a seat (locker) to pay for holds it for the member until reserved or hold-cancelled
                String userid = s(me(), "userid");
                String thing = s(p, "od_" + kind + "_uid");
                if (!thing.isEmpty()) {
                    need(one(kind + "s", "uid", thing, "od_center_uid", center), "존재하지 않는 " + what(kind) + "입니다.");
                    check(!heldByOther(thing), "다른 회원이 결제 중인 " + what(kind) + "입니다.");
                    mHolds.put(userid, thing);
                }
                return list(kind.equals("seat")
                        ? where("seatFees", "od_center_uid", center, "seat_type_cd", or(s(p, "seat_type_cd"), "01"), "seat_time", s(p, "seat_time"))
                        : where("lockerFees", "od_center_uid", center, "locker_time", s(p, "locker_time")), p);
            }
            case "requestCenterSeatList":
            case "requestLockerList": {
                me();
                long start = time(s(p, "use_date"));
                long end = s(p, "use_end_date").isEmpty() ? start + millis(s(p, kind + "_time")) : time(s(p, "use_end_date"));
                List<JsonObject> rows = where(kind + "s", "od_center_uid", center, "od_seat_type_uid", kind.equals("seat") ? s(p, "od_seat_type_uid") : "");
                for (JsonObject row : rows) {
                    row.addProperty("usingYn", taken(kind, s(row, "uid"), start, Math.max(end, start + 60000), null) ? "Y" : "N");
                }
                return list(rows, p);
            }
            case "requestCenterEndSeat":
            case "requestCenterEndLocker": {
                me();
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject use : filter(active(kind), "od_center_uid", center, "od_seat_type_uid", s(p, "od_seat_type_uid"))) {
                    rows.add(pick(use, "od_" + kind + "_uid", kind + "Name", kind + "UseEdate", kind + "UseRemainMin"));
                }
                return list(rows, p);
            }
            case "requsetCenterResrvSeatList": {
                me();
                long from = time(s(p, "searchStartDate"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject use : filter(active("seat"), "od_center_uid", center, "od_seat_uid", s(p, "od_seat_uid"))) {
                    if (l(use, "end") > from) {
                        rows.add(pick(use, "od_seat_uid", "seatName", "seatUseSdate", "seatUseEdate"));
                    }
                }
                return list(rows, p);
            }
            case "requestSeatReservation":
            case "requestLockerUse":
                return reserve(kind, p);
            case "requestSeatTimeExtend":
            case "requestLockerTimeExtend": {
                JsonObject use = mineActive(kind, s(p, "uid"));
                long end = l(use, "end");
                long newEnd = end + payMillis(kind, p, s(use, "od_center_uid"));
                check(!taken(kind, s(use, "od_" + kind + "_uid"), end, newEnd, use), "다음 예약이 있어 연장할 수 없습니다.");
                usePackage(s(use, "od_center_uid"), n(s(p, "prepaid_amount")));
                use.addProperty("end", newEnd);
                return with(ok(), "uid", s(use, "uid"));
            }
            case "requestSeatChange": {
                JsonObject use = mineActive("seat", s(p, "uid"));
                JsonObject seat = need(one("seats", "uid", s(p, "od_seat_uid"), "od_center_uid", s(use, "od_center_uid")), "존재하지 않는 좌석입니다.");
                check(!taken("seat", s(seat, "uid"), Math.max(now(), l(use, "start")), l(use, "end"), use), "이미 사용 중인 좌석입니다.");
                use.addProperty("od_seat_uid", s(seat, "uid"));
                use.addProperty("od_seat_type_uid", s(seat, "od_seat_type_uid"));
                use.addProperty("seatName", s(seat, "seatName"));
                return ok();
            }
            case "requestSeatResvCancel":
            case "requestLockerResvCancel":
                t(kind + "Uses").remove(mineActive(kind, s(p, "uid")));
                return ok();
            case "requestSeatResvLockCancel":
            case "requestLockerResvLockCancel":
                check(s(p, "uid").equals(mHolds.get(s(me(), "userid"))), "결제 중인 " + what(kind) + "이 없습니다.");
                mHolds.remove(s(mMe, "userid"));
                return ok();
            case "requestExit":
            case "requestSMARTKEYEND": {
                JsonObject use = mineActive("seat", s(p, "uid"));
                use.addProperty("start", Math.min(l(use, "start"), now()));
                use.addProperty("end", now());
                return copy(refresh("seat", use));
            }
            case "requestSmartKeyShare": {
                JsonObject use = mineActive("seat", s(p, "uid"));
                check(!s(p, "key_share_cd").isEmpty(), "공유 방법을 선택해주세요.");
                use.addProperty("key_share_cd", s(p, "key_share_cd"));
                return ok();
            }
            case "requestSeatUseInfo":
            case "requestLockerUsingList":
                return list(filter(activeMine(kind), "od_center_uid", center), p);
            case "requestSeatUseDetailInfo":
            case "requestLockerUseDetailInfo":
                return copy(refresh(kind, mine(kind, s(p, "uid"))));
            case "requestLockerPWChange": {
                JsonObject use = mineActive("locker", s(p, "uid"));
                check(s(p, "od_key").matches("\\d{4}"), "비밀번호는 숫자 4자리로 입력해주세요.");
                use.addProperty("od_key", s(p, "od_key"));
                return ok();
            }

            // 시간 패키지, 기간권
            case "requestTimePackageBuying": {
                String userid = s(me(), "userid");
                JsonObject fee = fee(center, s(p, "od_seat_fee_uid"), "03");
                JsonObject bought = add("packages", "TP", "userid", userid);
                copyFields(fee, bought, "od_center_uid", "feeName", "seat_fee");
                bought.addProperty("centerName", s(one("centers", "uid", center), "centerName"));
                bought.addProperty("totalMin", n(s(fee, "seat_time")));
                bought.addProperty("remainMin", n(s(fee, "seat_time")));
                bought.addProperty("buyDate", fmt(now()));
                return with(ok(), "uid", s(bought, "uid"));
            }
            case "requestTimePackageRemain":
            case "requestTimePackageUsingList":
            case "requestTimePackageBuyingList": {
                List<JsonObject> rows = new ArrayList<>();
                int remain = 0;
                for (JsonObject bought : where("packages", "userid", s(me(), "userid"), "od_center_uid", center)) {
                    remain += n(s(bought, "remainMin"));
                    if (name.endsWith("BuyingList") || n(s(bought, "remainMin")) > 0) {
                        rows.add(bought);
                    }
                }
                return with(list(rows, p), "remainMin", String.valueOf(remain));
            }
            case "requestPeriodBuyCondition":
                me();
                need(one("centers", "uid", center), "존재하지 않는 센터입니다.");
                check(period(center) == null, "이미 이용 중인 기간권이 있습니다.");
                return ok();
            case "requestPeriodBuying": {
                check(period(center) == null, "이미 이용 중인 기간권이 있습니다.");
                JsonObject fee = fee(center, s(p, "od_seat_fee_uid"), "04");
                JsonObject pass = add("periods", "PP", "userid", s(me(), "userid"));
                copyFields(fee, pass, "od_center_uid", "feeName", "seat_fee");
                pass.addProperty("centerName", s(one("centers", "uid", center), "centerName"));
                pass.addProperty("start", time(s(p, "startdt")));
                pass.addProperty("end", l(pass, "start") + millis(s(fee, "seat_time")));
                return with(ok(), "uid", s(pass, "uid"));
            }
            case "requestPeriodExtent": {
                JsonObject pass = need(one("periods", "uid", s(p, "uid"), "userid", s(me(), "userid")), "기간권 정보를 찾을 수 없습니다.");
                JsonObject fee = fee(s(pass, "od_center_uid"), s(p, "od_seat_fee_uid"), "04");
                pass.addProperty("end", Math.max(l(pass, "end"), now()) + millis(s(fee, "seat_time")));
                return with(ok(), "uid", s(pass, "uid"));
            }
            case "requestPeriodUseList": {
                List<JsonObject> rows = where("periods", "userid", s(me(), "userid"), "od_center_uid", center);
                for (JsonObject pass : rows) {
                    refresh("period", pass);
                }
                return list(rows, p);
            }
            case "requestIsPeriodRemain":
                me();
                return copy(refresh("period", need(period(center), "이용 중인 기간권이 없습니다.")));

            // 주문 (세션 없이 온다: 주문자는 order_user_uid)
            case "requestCategory":
                return list(where("categories", "od_center_uid", center), p);
            case "requestCenterOderList":
                return list(where("products", "od_center_uid", center, "sp_category_uid", s(p, "sp_category_uid")), p);
            case "requestProductDetail":
                return copy(need(one("products", "uid", s(p, "uid")), "존재하지 않는 상품입니다."));
            case "requestBuyOrder": {
                JsonObject place = need(one("centers", "uid", center), "존재하지 않는 센터입니다.");
                check(!s(p, "order_user_uid").isEmpty(), "주문자 정보가 없습니다.");
                JsonArray lines = new JsonArray();
                int total = 0;
                for (JsonElement element : p.has("productList") ? p.getAsJsonArray("productList") : new JsonArray()) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject product = need(one("products", "uid", s(item, "sp_product_uid"), "od_center_uid", center), "존재하지 않는 상품입니다.");
                    int count = n(s(item, "product_cnt"));
                    check(count > 0, "수량을 확인해주세요.");
                    JsonObject line = pick(product, "productName", "productPrice");
                    line.addProperty("sp_product_uid", s(product, "uid"));
                    line.addProperty("product_cnt", String.valueOf(count));
                    lines.add(line);
                    total += count * n(s(product, "productPrice"));
                }
                check(lines.size() > 0, "주문할 상품을 선택해주세요.");
                check(s(p, "pay_price").isEmpty() || n(s(p, "pay_price")) == total, "결제 금액이 일치하지 않습니다.");
                JsonObject order = add("orders", "OD", "order_user_uid", s(p, "order_user_uid"));
                copyFields(p, order, "od_center_uid", "order_user", "order_tel", "pay_num", "pay_type_cd");
                order.addProperty("centerName", s(place, "centerName"));
                order.addProperty("pay_price", String.valueOf(total));
                order.add("productList", lines);
                order.addProperty("orderStatusCd", "01");
                order.addProperty("orderStatusName", "주문완료");
                order.addProperty("regDate", fmt(now()));
                return with(with(ok(), "uid", s(order, "uid")), "sp_order_uid", s(order, "uid"));
            }
            case "requestOrderList": {
                check(!s(p, "order_user_uid").isEmpty(), "주문자 정보가 없습니다.");
                List<JsonObject> rows = where("orders", "order_user_uid", s(p, "order_user_uid"));
                Collections.reverse(rows);
                return list(rows, p);
            }
            case "requestOrderListdetail":
                return copy(need(one("orders", "uid", s(p, "uid")), "존재하지 않는 주문입니다."));
            case "requestOrderCancel": {
                JsonObject order = need(one("orders", "uid", s(p, "uid")), "존재하지 않는 주문입니다.");
                check(s(order, "orderStatusCd").equals("01"), "이미 취소된 주문입니다.");
                order.addProperty("orderStatusCd", "02");
                order.addProperty("orderStatusName", "주문취소");
                return ok();
            }
            case "requestOrderReceipt": {
                JsonObject order = need(one("orders", "uid", s(p, "sp_order_uid")), "존재하지 않는 주문입니다.");
                check(s(order, "orderStatusCd").equals("01"), "취소된 주문은 영수증을 발행할 수 없습니다.");
                order.addProperty("receiptYn", "Y");
                JsonObject receipt = copy(order);
                receipt.add("printerList", list(where("printers", "od_center_uid", s(order, "od_center_uid")), new JsonObject()).get("result_list"));
                return receipt;
            }
            case "requestPrinterinfo":
                return list(where("printers", "od_center_uid", center), p);
            default:
                return null;
        }
    }

    /** Seat reservation / locker use: takes the seat (locker) from its start for the paid minutes. */
    private JsonObject reserve(String kind, JsonObject p) {
        JsonObject member = me();
        String center = s(p, "od_center_uid");
        JsonObject thing = need(one(kind + "s", "uid", s(p, "od_" + kind + "_uid"), "od_center_uid", center), "존재하지 않는 " + what(kind) + "입니다.");
        long start = time(s(p, kind + "_use_sdate"));
        long end = s(p, "seat_use_edate").isEmpty() ? start + payMillis(kind, p, center) : time(s(p, "seat_use_edate"));
        check(end > start, "이용 시간을 선택해주세요.");
        check(!taken(kind, s(thing, "uid"), start, end, null), "이미 사용 중인 " + what(kind) + "입니다.");
        check(!heldByOther(s(thing, "uid")), "다른 회원이 결제 중인 " + what(kind) + "입니다.");
        if (s(p, "od_seat_fee_type_cd").equals("02")) {
            need(period(center), "이용 중인 기간권이 없습니다.");
        }
        usePackage(center, n(s(p, "prepaid_amount")));
        JsonObject use = add(kind + "Uses", kind.equals("seat") ? "SU" : "LU", "userid", s(member, "userid"));
        copyFields(thing, use, "od_center_uid", "od_seat_type_uid", kind + "Name");
        copyFields(p, use, "pay_fee", "pay_type");
        use.addProperty("od_" + kind + "_uid", s(thing, "uid"));
        use.addProperty("centerName", s(one("centers", "uid", center), "centerName"));
        use.addProperty("start", start);
        use.addProperty("end", end);
        String other = kind.equals("seat") ? "locker" : "seat";
        use.addProperty(other + "UseRemainMin", "0");
        use.addProperty(other + "UseCd", "");
        if (kind.equals("locker")) {
            use.addProperty("od_key", "0000");
        }
        mHolds.remove(s(member, "userid"));
        return with(ok(), "uid", s(use, "uid"));
    }

    /** Time paid for: the fee's minutes when a fee uid is sent, else pay_time (minutes). */
    private long payMillis(String kind, JsonObject p, String center) {
        String feeUid = s(p, "od_" + kind + "_fee_uid");
        JsonObject fee = feeUid.isEmpty() ? null
                : need(one(kind + "Fees", "uid", feeUid, "od_center_uid", center), "존재하지 않는 요금입니다.");
        long paid = millis(fee == null ? s(p, "pay_time") : s(fee, kind + "_time"));
        check(paid > 0, "이용 시간을 선택해주세요.");
        return paid;
    }

    /** Takes prepaid minutes from the member's time packages of the center, oldest first. */
    private void usePackage(String center, int minutes) {
        List<JsonObject> packages = where("packages", "userid", s(me(), "userid"), "od_center_uid", center);
        int remain = 0;
        for (JsonObject bought : packages) {
            remain += n(s(bought, "remainMin"));
        }
        check(remain >= minutes, "시간 패키지 잔여 시간이 부족합니다.");
        for (JsonObject bought : packages) {
            int take = Math.min(minutes, n(s(bought, "remainMin")));
            bought.addProperty("remainMin", n(s(bought, "remainMin")) - take);
            minutes -= take;
        }
    }

    private JsonObject fee(String center, String uid, String seatTypeCd) {
        return need(one("seatFees", "uid", uid, "od_center_uid", center, "seat_type_cd", seatTypeCd), "존재하지 않는 요금입니다.");
    }

    /** The member's period pass of the center ("" any) that has not ended, or null. */
    private JsonObject period(String center) {
        for (JsonObject pass : where("periods", "userid", s(me(), "userid"), "od_center_uid", center)) {
            if (l(pass, "end") > now()) {
                return pass;
            }
        }
        return null;
    }

    private boolean taken(String kind, String thing, long start, long end, JsonObject except) {
        for (JsonObject use : active(kind)) {
            if (use != except && s(use, "od_" + kind + "_uid").equals(thing) && start < l(use, "end") && l(use, "start") < end) {
                return true;
            }
        }
        return false;
    }

    private boolean heldByOther(String thing) {
        for (Map.Entry<String, String> hold : mHolds.entrySet()) {
            if (hold.getValue().equals(thing) && !hold.getKey().equals(s(mMe, "userid"))) {
                return true;
            }
        }
        return false;
    }

    /** Seat (locker) uses that have not ended, with their shown fields brought up to date. */
    private List<JsonObject> active(String kind) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject use : t(kind + "Uses")) {
            if (l(use, "end") > now()) {
                rows.add(refresh(kind, use));
            }
        }
        return rows;
    }

    private List<JsonObject> activeMine(String kind) {
        return filter(active(kind), "userid", s(me(), "userid"));
    }

    private JsonObject mine(String kind, String uid) {
        return need(one(kind + "Uses", "uid", uid, "userid", s(me(), "userid")), "이용 정보를 찾을 수 없습니다.");
    }

    private JsonObject mineActive(String kind, String uid) {
        JsonObject use = mine(kind, uid);
        check(l(use, "end") > now(), "이미 종료된 이용입니다.");
        return use;
    }

    /** <kind>UseSdate/Edate, <kind>UseRemainMin (minutes still to use), <kind>UseCd 01 in use, 02 reserved, 03 ended. */
    private static JsonObject refresh(String kind, JsonObject use) {
        long now = now();
        long start = l(use, "start");
        long end = l(use, "end");
        use.addProperty(kind + "UseSdate", fmt(start));
        use.addProperty(kind + "UseEdate", fmt(end));
        use.addProperty(kind + "UseRemainMin", String.valueOf(Math.max(0, (end - Math.max(now, start) + 59999) / 60000)));
        use.addProperty(kind + "UseCd", end <= now ? "03" : start > now ? "02" : "01");
        return use;
    }

    private JsonObject me() {
        if (mMe == null) {
            throw new Fail("S", "세션이 종료되었습니다. 다시 로그인해주세요.");
        }
        return mMe;
    }

    private void checkAuthNum(String key, JsonObject p) {
        check(s(p, "auth_num").equals(mAuthNums.get(key)), "인증번호가 일치하지 않습니다.");
        mAuthNums.remove(key);
    }

    // 표 (seed 의 배열과 기록한 것들)

    private List<JsonObject> t(String table) {
        return mTables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private JsonObject add(String table, String prefix, String field, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("uid", prefix + mSeq.merge(table, t(table).size() + 1, (last, first) -> last + 1));
        row.addProperty(field, value);
        t(table).add(row);
        return row;
    }

    /** The first row whose fields equal all the given field/value pairs, or null. */
    private JsonObject one(String table, String... pairs) {
        for (JsonObject row : t(table)) {
            boolean all = true;
            for (int i = 0; i < pairs.length; i += 2) {
                all &= s(row, pairs[i]).equals(pairs[i + 1]);
            }
            if (all) {
                return row;
            }
        }
        return null;
    }

    private List<JsonObject> where(String table, String... pairs) {
        return filter(t(table), pairs);
    }

    /** Rows matching the field/value pairs; an empty value matches anything. */
    private static List<JsonObject> filter(List<JsonObject> rows, String... pairs) {
        List<JsonObject> out = new ArrayList<>();
        next:
        for (JsonObject row : rows) {
            for (int i = 0; i < pairs.length; i += 2) {
                if (!pairs[i + 1].isEmpty() && !s(row, pairs[i]).equals(pairs[i + 1])) {
                    continue next;
                }
            }
            out.add(row);
        }
        return out;
    }

    // 응답

    private static JsonObject result(String yne, String msg) {
        JsonObject result = new JsonObject();
        result.addProperty("result_yne", yne);
        result.addProperty("result_msg", msg);
        return result;
    }

    private static JsonObject ok() {
        return result("Y", "");
    }

    private static JsonObject with(JsonObject object, String field, String value) {
        object.addProperty(field, value);
        return object;
    }

    private static JsonObject copy(JsonObject row) {
        JsonObject object = row.deepCopy();
        object.addProperty("result_yne", "Y");
        object.addProperty("result_msg", "");
        return object;
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject object = new JsonObject();
        copyFields(row, object, fields);
        return object;
    }

    private static void copyFields(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field) && !from.get(field).isJsonNull()) {
                to.add(field, from.get(field).deepCopy());
            }
        }
    }

    /** result_list = the page pageNo of listPerPage rows (all rows when listPerPage is not given), totalCnt = all rows. */
    private static JsonObject list(List<JsonObject> rows, JsonObject p) {
        int perPage = n(s(p, "listPerPage"));
        int page = Math.max(1, n(s(p, "pageNo")));
        JsonArray items = new JsonArray();
        for (int i = perPage > 0 ? (page - 1) * perPage : 0; i < rows.size() && (perPage <= 0 || i < page * perPage); i++) {
            items.add(rows.get(i));
        }
        JsonObject result = ok();
        result.add("result_list", items);
        result.addProperty("totalCnt", String.valueOf(rows.size()));
        return result;
    }

    // 값

    private static void check(boolean ok, String msg) {
        if (!ok) {
            throw new Fail("N", msg);
        }
    }

    private static <T> T need(T value, String msg) {
        check(value != null, msg);
        return value;
    }

    private static String s(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static long l(JsonObject object, String field) {
        return object.get(field).getAsLong();
    }

    private static int n(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long millis(String minutes) {
        return n(minutes) * 60000L;
    }

    private static String or(String value, String otherwise) {
        return value.isEmpty() ? otherwise : value;
    }

    private static String what(String kind) {
        return kind.equals("seat") ? "좌석" : "사물함";
    }

    private String token() {
        return Long.toHexString(mRandom.nextLong()) + Long.toHexString(mRandom.nextLong());
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String fmt(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.KOREA).format(new Date(time));
    }

    private static long time(String text) {
        if (text.isEmpty()) {
            return now();
        }
        for (String pattern : DATE_IN) {
            ParsePosition position = new ParsePosition(0);
            Date date = new SimpleDateFormat(pattern).parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                return date.getTime();
            }
        }
        throw new Fail("N", "날짜 형식이 올바르지 않습니다.");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int count; (count = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, count);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}
