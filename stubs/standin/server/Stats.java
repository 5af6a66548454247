// Stand-in for the app's REST backend (the server behind ApiConfig.BASE_URL): the order figures of
// the home pages and of 统计分析, written from this project's callers (CommonService count_bulletin,
// ReportService count_order / complete_order_count_line, OrderTotalData and ReportData entities,
// CommonService week_count, MainWholesaleFragment, MainMessengerFragment, MainHomeDistrbutionFragment,
// StatisticsActivity). Every figure is computed from the stored orders (order.order: custom_id is the
// buyer's customer, seller_id the seller's, real_status 1..9 a placed order, 9 a completed one, 10 a
// cancelled one) and their bills (finance.finance_bill).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

final class Stats {
    private final Store db;

    Stats(Store db) {
        this.db = db;
    }

    /** The answer for a figures endpoint, or null for the others. */
    JsonObject handle(String noun, String verb, JsonObject b, JsonObject custom) {
        String ep = noun + "/" + verb;
        String mine = custom == null ? "0" : Api.str(custom, "id");
        switch (ep) {
            case "statistics.statistics/count_bulletin": return bulletin(Api.str(b, "group"), mine);
            case "statistics.statistics_order/count_order": return series(b, mine, false);
            case "statistics.statistics_order/complete_order_count_line": return series(b, mine, true);
            case "order.order/week_count": return week(mine);
            default: return null;
        }
    }

    /** OrderRevenueTotal of the current day, week, month or year or of last week (group days, weeks, months, years, last_weeks): what the caller's sales are due (应收) and what was paid (实收). */
    private JsonObject bulletin(String group, String mine) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        String until = "9999";
        if (group.equals("weeks") || group.equals("last_weeks")) {
            from.setFirstDayOfWeek(Calendar.MONDAY);
            from.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            if (group.equals("last_weeks")) {
                until = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
                from.add(Calendar.DATE, -7);
            }
        } else if (group.equals("months")) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        } else if (group.equals("years")) {
            from.set(Calendar.DAY_OF_YEAR, 1);
        }
        String since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(from.getTime());
        BigDecimal due = BigDecimal.ZERO, paid = BigDecimal.ZERO;
        for (JsonObject o : db.list(Orders.ORDER)) {
            if (!placed(o, false) || !Store.same(o.get("seller_id"), mine) || Api.str(o, "create_time").compareTo(since) < 0
                    || Api.str(o, "create_time").compareTo(until) >= 0) continue;
            due = due.add(amount(o));
            for (JsonObject bill : db.list(Orders.BILL))
                if (Store.same(bill.get("order_sn"), Api.str(o, "order_sn"))) paid = paid.add(num(Api.str(bill, "already_price")));
        }
        JsonObject r = new JsonObject();
        r.addProperty("should_number", money(due));
        r.addProperty("real_number", money(paid));
        return Api.ok(r);
    }

    /**
     * The caller's bought (custom_id) and sold (seller_id) orders from starttime to endtime, in day or
     * month buckets: OrderStatistics (placed orders) or CustomerStatistics (completed ones).
     */
    private JsonObject series(JsonObject b, String mine, boolean completed) {
        boolean month = Api.str(b, "group").equals("month");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd"), fmt = new SimpleDateFormat(month ? "yyyy-MM" : "yyyy-MM-dd");
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(month ? Calendar.MONTH : Calendar.DATE, month ? -5 : -6);
        try {
            if (!Api.str(b, "starttime").isEmpty()) start.setTime(day.parse(Api.str(b, "starttime")));
            if (!Api.str(b, "endtime").isEmpty()) end.setTime(day.parse(Api.str(b, "endtime")));
        } catch (ParseException e) {
            return Api.err("400", "时间格式错误");
        }
        if (start.after(end)) return Api.err("400", "开始时间不能晚于结束时间");
        JsonArray rows = new JsonArray();
        BigDecimal bought = BigDecimal.ZERO, sold = BigDecimal.ZERO;
        int boughtN = 0, soldN = 0;
        String last = fmt.format(end.getTime());
        for (int guard = 0; guard < 400; guard++) {
            String label = fmt.format(start.getTime());
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            int inN = 0, outN = 0;
            for (JsonObject o : db.list(Orders.ORDER)) {
                if (!placed(o, completed) || !Api.str(o, "create_time").startsWith(label)) continue;
                if (Store.same(o.get("custom_id"), mine)) {
                    in = in.add(amount(o));
                    inN++;
                }
                if (Store.same(o.get("seller_id"), mine)) {
                    out = out.add(amount(o));
                    outN++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("time", label);
            row.addProperty("total_buyer_amount", money(in));
            row.addProperty("total_seller_amount", money(out));
            row.addProperty("total_amount", money(in.add(out)));
            row.addProperty("buyer_order_number", inN);
            row.addProperty("seller_order_number", outN);
            row.addProperty("total_number", inN + outN);
            rows.add(row);
            bought = bought.add(in);
            sold = sold.add(out);
            boughtN += inN;
            soldN += outN;
            if (label.equals(last)) break;
            start.add(month ? Calendar.MONTH : Calendar.DATE, 1);
        }
        JsonObject r = new JsonObject();
        if (completed) {
            r.addProperty("group", month ? "month" : "day");
            r.addProperty("all_total_amount", bought.add(sold));
            r.addProperty("all_total_buyer_amount", bought);
            r.addProperty("all_total_buyer_amount_str", money(bought));
            r.addProperty("all_total_seller_amount", sold);
            r.addProperty("all_total_seller_amount_str", money(sold));
        } else {
            r.addProperty("total_buyer_amount", money(bought));
            r.addProperty("total_seller_amount", money(sold));
            r.addProperty("total_buyer_number", String.valueOf(boughtN));
            r.addProperty("total_seller_number", String.valueOf(soldN));
        }
        r.add("data", rows);
        return Api.ok(r);
    }

    /** OrderTotalVal of each day of the current week, Monday first: the caller's sales placed that day, counted and summed. */
    private JsonObject week(String mine) {
        Calendar d = Calendar.getInstance();
        d.setFirstDayOfWeek(Calendar.MONDAY);
        d.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        JsonArray rows = new JsonArray();
        for (String name : new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"}) {
            String label = new SimpleDateFormat("yyyy-MM-dd").format(d.getTime());
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            for (JsonObject o : db.list(Orders.ORDER)) {
                if (placed(o, false) && Store.same(o.get("seller_id"), mine) && Api.str(o, "create_time").startsWith(label)) {
                    sum = sum.add(amount(o));
                    n++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("date", label);
            row.addProperty("week", name);
            row.addProperty("order_count", n);
            row.addProperty("order_amount", money(sum));
            row.addProperty("money", money(sum));
            rows.add(row);
            d.add(Calendar.DATE, 1);
        }
        return Api.ok(rows);
    }

    /** A placed order (submitted and not cancelled), or with completed only a finished one. */
    private static boolean placed(JsonObject o, boolean completed) {
        int s = (int) Api.num(o, "real_status");
        return completed ? s == 9 : s >= 1 && s <= 9;
    }

    private static BigDecimal amount(JsonObject o) {
        return num(Api.str(o, "real_amount"));
    }

    private static BigDecimal num(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
