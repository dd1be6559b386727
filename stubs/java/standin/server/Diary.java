// Stand-in for the app's backend (the real server can't be had): the body diary of BackendServer — records per user
// (type 1 sugar, 2 weight, 3 oxygen, 4 blood pressure "sys/dia", 5 temperature; status -1/0/1 as the app computed it)
// and their statistics over a date range (api/v1/diary/statistic) in the app's UserBodyCycle shape.
package standin.server;

import com.belririo.oldercare.model.http.request.AddUserDiaryRequest;
import com.belririo.oldercare.model.http.request.UpdateUserDiaryRequest;
import com.belririo.oldercare.model.user.UserBody;
import com.belririo.oldercare.model.user.UserBodyAbnormal;
import com.belririo.oldercare.model.user.UserBodyCycle;
import com.belririo.oldercare.model.user.UserBodyResult;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Diary {
    private static final int PRESSURE = 4;
    private static final int TEMPERATURE = 5;
    private final List<UserBody> records = new ArrayList<>();
    private int nextId = 1;

    void add(AddUserDiaryRequest r) {
        UserBody b = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(r), UserBody.class);
        LocalDate.parse(b.date);
        b.id = nextId++;
        records.add(b);
    }

    boolean update(UpdateUserDiaryRequest r) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).id == r.id && records.get(i).user_id == r.user_id) {
                LocalDate.parse(r.date);
                records.set(i, BackendServer.GSON.fromJson(BackendServer.GSON.toJson(r), UserBody.class));
                return true;
            }
        }
        return false;
    }

    boolean delete(int id, int userId) {
        return records.removeIf(b -> b.id == id && b.user_id == userId);
    }

    void removeUser(int userId) {
        records.removeIf(b -> b.user_id == userId);
    }

    List<UserBody> all(int userId) {
        return select(userId, 0, null, null, null);
    }

    List<UserBody> list(int userId, String date, int type) {
        LocalDate day = LocalDate.parse(date);
        return select(userId, type, day, day, null);
    }

    /** Records of a user in time order; type 0 = all types, null bounds/note = no filter. */
    private List<UserBody> select(int userId, int type, LocalDate begin, LocalDate end, String note) {
        List<UserBody> list = new ArrayList<>();
        for (UserBody b : records) {
            LocalDate d = LocalDate.parse(b.date);
            if (b.user_id == userId && (type == 0 || b.type == type) && (begin == null || !d.isBefore(begin))
                    && (end == null || !d.isAfter(end)) && (note == null || note.equals(b.note))) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparing((UserBody b) -> b.date).thenComparing(b -> b.time == null ? "" : b.time));
        return list;
    }

    /**
     * Counts, average/highest/lowest, first and last value, one result per day (per month when the range is longer
     * than a month), the abnormal records, the daily pressure lists (type 4) and "本周有#N#天未记录" for the days up to
     * today without a record.
     */
    UserBodyCycle statistic(int userId, LocalDate begin, LocalDate end, int type, String note) {
        List<UserBody> list = select(userId, type, begin, end, note);
        boolean byMonth = ChronoUnit.DAYS.between(begin, end) + 1 > 31;
        UserBodyCycle c = new UserBodyCycle();
        c.result_list = new ArrayList<>();
        c.abnormal_list = new ArrayList<>();
        c.systolic_pressure_list = new ArrayList<>();
        c.diastolic_pressure_list = new ArrayList<>();
        Map<String, List<UserBody>> groups = new LinkedHashMap<>();
        for (UserBody b : list) {
            c.total++;
            c.high += b.status == 1 ? 1 : 0;
            c.low += b.status == -1 ? 1 : 0;
            c.normal += b.status == 0 ? 1 : 0;
            String key = byMonth ? b.date.substring(0, 7) : b.date;
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(b);
            if (b.status != 0) {
                UserBodyAbnormal a = new UserBodyAbnormal();
                a.date = key;
                a.status = b.status;
                a.value = b.value;
                c.abnormal_list.add(a);
            }
        }
        for (Map.Entry<String, List<UserBody>> g : groups.entrySet()) {
            UserBodyResult r = new UserBodyResult();
            r.date = g.getKey();
            r.value = byMonth && type == TEMPERATURE ? format(type, min(g.getValue())) + "~" + format(type, max(g.getValue()))
                    : format(type, mean(g.getValue()));
            c.result_list.add(r);
        }
        if (!list.isEmpty()) {
            c.average = format(type, mean(list));
            c.highest = format(type, max(list));
            c.lowest = format(type, min(list));
            c.begin = (float) values(list.get(0))[0];
            c.end = (float) values(list.get(list.size() - 1))[0];
        } else {
            c.average = c.highest = c.lowest = "0";
        }
        int missing = 0;
        for (LocalDate d = begin; !d.isAfter(end) && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            List<UserBody> day = select(userId, type, d, d, note);
            missing += day.isEmpty() ? 1 : 0;
            if (type == PRESSURE) {
                double[] m = day.isEmpty() ? new double[2] : mean(day);
                c.systolic_pressure_list.add((int) Math.round(m[0]));
                c.diastolic_pressure_list.add((int) Math.round(m[1]));
            }
        }
        long days = ChronoUnit.DAYS.between(begin, end) + 1;
        c.tips = (days <= 7 ? "本周有#" : days <= 31 ? "本月有#" : "本年有#") + missing + "#天未记录";
        return c;
    }

    /** The record's value as numbers: one, or systolic and diastolic for "sys/dia". */
    private static double[] values(UserBody b) {
        String[] parts = (b.value == null ? "0" : b.value).replace("℃", "").split("/");
        double[] v = new double[2];
        for (int i = 0; i < Math.min(2, parts.length); i++) {
            try {
                v[i] = Double.parseDouble(parts[i].trim());
            } catch (NumberFormatException e) {
                v[i] = 0;
            }
        }
        return v;
    }

    private static double[] mean(List<UserBody> list) {
        double[] sum = new double[2];
        for (UserBody b : list) {
            double[] v = values(b);
            sum[0] += v[0] / list.size();
            sum[1] += v[1] / list.size();
        }
        return sum;
    }

    /** The record with the highest first value (systolic for pressure). */
    private static double[] max(List<UserBody> list) {
        double[] best = null;
        for (UserBody b : list) {
            double[] v = values(b);
            best = best == null || v[0] > best[0] ? v : best;
        }
        return best;
    }

    private static double[] min(List<UserBody> list) {
        double[] best = null;
        for (UserBody b : list) {
            double[] v = values(b);
            best = best == null || v[0] < best[0] ? v : best;
        }
        return best;
    }

    private static String format(int type, double[] v) {
        return type == PRESSURE ? Math.round(v[0]) + "/" + Math.round(v[1]) : String.format(Locale.ROOT, "%.1f", v[0]);
    }
}
