// Stand-in for the app's backend (the real server can't be had): the nightly reports of BackendServer. The bed's data
// reaches the vendor cloud outside the app, so night records are kept as data: stubs/data/nights.json, an array of
// ReportDay objects holding device_id, date, bed_time and the per-minute series (sleep_detail, heart, breath,
// systolic_pressure, diastolic_pressure, snore data_value; sleep codes 1 deep, 2 shallow, 3 REM, 4 awake, 0 out of bed).
// At load the nights are moved together so that the newest one is yesterday. Everything else is computed here from the
// series: the day report (report/dailyReport), calendar dots (report/category), week/month/year statistics
// (report/statisticalReport, per month when the range is longer than a month) and the 30-day trend (report/homePage).
package standin.server;

import com.belririo.oldercare.model.report.ReportBreath;
import com.belririo.oldercare.model.report.ReportCheck;
import com.belririo.oldercare.model.report.ReportDay;
import com.belririo.oldercare.model.report.ReportHeart;
import com.belririo.oldercare.model.report.ReportPressure;
import com.belririo.oldercare.model.report.ReportSleepDetail;
import com.belririo.oldercare.model.report.ReportSnore;
import com.belririo.oldercare.model.report.ReportStatusStage;
import com.belririo.oldercare.model.report.ReportWarningInfo;
import com.belririo.oldercare.model.report.ReportWarningInfoCycle;
import com.belririo.oldercare.model.report.ReportWarningInfoStatistics;
import com.belririo.oldercare.model.report.cycle.HealthQuality;
import com.belririo.oldercare.model.report.cycle.HealthStage;
import com.belririo.oldercare.model.report.cycle.ReportCycle;
import com.belririo.oldercare.model.report.cycle.SleepQuality;
import com.belririo.oldercare.model.report.cycle.SleepStage;
import com.belririo.oldercare.model.trend.TrendCycle;
import com.belririo.oldercare.model.trend.TrendSleepStage;
import com.belririo.oldercare.out.bean.LeaveBedBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntPredicate;
import java.util.function.ToDoubleFunction;

/**
 * The constructor reads the records once, moves every night by the same number of days, computes
 * each night's ReportDay with compute and keeps the nights sorted by date, and later calls only
 * read these stored reports. Every answer picks its nights through between, which matches the
 * device id and an inclusive date range. day returns a copy of the stored report, made by a Gson
 * round trip, so setting latest_quality_list on it leaves the kept report as it was. cycle and
 * trend go through build, which averages the per-night figures and groups them into day or month
 * slots; trend then puts in one sleep stage per day and adds, as a JSON tips string, counts of
 * nights past fixed limits. When the file is missing the list stays empty, so day, cycle and trend
 * return null and month returns an empty list.
 */
final class Reports {
    private static final Gson GSON = BackendServer.GSON;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final String LEAVE = "离床";
    private static final String HEART = "心率";
    private static final String BREATH = "呼吸率";

    /** One night: the series from the file and the report computed from them. */
    private static final class Night {
        String device;
        LocalDate date;
        LocalDateTime bed;
        int[] stage;
        int[] heart;
        int[] breath;
        int[] sys;
        int[] dia;
        int[] snore;
        /** deep, shallow, REM, awake, out-of-bed minutes, latency, then runs of awake, REM, out of bed, deep, shallow. */
        double[] counts;
        List<LeaveBedBean> leaves = new ArrayList<>();
        ReportDay report;

        int score() {
            return (int) report.sleep_quality;
        }

        double minutesFromNoon(LocalDateTime t) {
            return ChronoUnit.MINUTES.between(date.atTime(12, 0), t);
        }
    }

    private final List<Night> nights = new ArrayList<>();

    Reports(Path file) {
        if (!Files.exists(file)) {
            System.out.println("[backend] no night records at " + file.toAbsolutePath() + ": every report answers no data");
            return;
        }
        ReportDay[] raw;
        try {
            raw = GSON.fromJson(Files.readString(file), ReportDay[].class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        LocalDate newest = LocalDate.MIN;
        for (ReportDay r : raw) {
            newest = LocalDate.parse(r.date).isAfter(newest) ? LocalDate.parse(r.date) : newest;
        }
        long shift = ChronoUnit.DAYS.between(newest, LocalDate.now().minusDays(1));
        for (ReportDay r : raw) {
            Night n = new Night();
            n.device = r.device_id;
            n.date = LocalDate.parse(r.date).plusDays(shift);
            n.bed = LocalDateTime.parse(r.bed_time, TIME).plusDays(shift);
            n.stage = ints(r.sleep_detail.data_value);
            n.heart = ints(r.heart.data_value);
            n.breath = ints(r.breath.data_value);
            n.sys = ints(r.systolic_pressure.data_value);
            n.dia = ints(r.diastolic_pressure.data_value);
            n.snore = ints(r.snore.data_value);
            n.report = compute(n, nights.size() + 1);
            nights.add(n);
        }
        nights.sort(Comparator.comparing(n -> n.date));
    }

    // ---- answers ----

    /** The day report with the seven days before it as "yyyy-MM-dd:score" ("-" for a day without report), or null. */
    ReportDay day(String device, LocalDate date) {
        List<Night> found = between(device, date, date);
        if (found.isEmpty()) {
            return null;
        }
        ReportDay r = GSON.fromJson(GSON.toJson(found.get(0).report), ReportDay.class);
        r.latest_quality_list = scores(device, date.minusDays(7), date.minusDays(1), false);
        return r;
    }

    /** Days of a month ("yyyy-MM") that have a report. */
    List<ReportCheck> month(String device, String month) {
        List<ReportCheck> list = new ArrayList<>();
        for (Night n : nights) {
            if (n.device.equals(device) && n.date.toString().startsWith(month)) {
                ReportCheck c = new ReportCheck();
                c.date = n.date.toString();
                c.checked = 1;
                list.add(c);
            }
        }
        return list;
    }

    ReportCycle cycle(String device, LocalDate start, LocalDate end) {
        return build(device, start, end, false);
    }

    /** 31 days ending on date; sleep_stage and health_stage hold one entry per day, tips the 13 day counts. */
    TrendCycle trend(String device, LocalDate date) {
        LocalDate start = date.minusDays(30);
        ReportCycle c = build(device, start, date, true);
        if (c == null) {
            return null;
        }
        JsonObject tree = GSON.toJsonTree(c).getAsJsonObject();
        tree.getAsJsonObject("sleep_quality").add("sleep_stage",
                GSON.toJsonTree(stages(slots(device, start, date, false), false, TrendSleepStage.class)));
        TrendCycle t = GSON.fromJson(tree, TrendCycle.class);
        Map<String, Integer> tips = new LinkedHashMap<>();
        List<Night> in = between(device, start, date);
        tips.put("high_heart", count(in, n -> n.report.heart.highest_status == 1));
        tips.put("low_heart", count(in, n -> n.report.heart.lowest_status == -1));
        tips.put("high_breath", count(in, n -> n.report.breath.highest_status == 1));
        tips.put("low_breath", count(in, n -> n.report.breath.lowest_status == -1));
        tips.put("high_systolic_pressure", count(in, n -> n.report.systolic_pressure.average >= 140));
        tips.put("low_systolic_pressure", count(in, n -> n.report.systolic_pressure.average < 90));
        tips.put("high_diastolic_pressure", count(in, n -> n.report.diastolic_pressure.average >= 90));
        tips.put("low_diastolic_pressure", count(in, n -> n.report.diastolic_pressure.average < 60));
        tips.put("out_bed_later", count(in, n -> n.minutesFromNoon(n.bed.plusMinutes(n.stage.length)) > 20 * 60));
        tips.put("bed_later", count(in, n -> n.minutesFromNoon(n.bed) > 11 * 60 + 30));
        tips.put("bed_longer", count(in, n -> n.report.sleep_detail.bed_time > 9 * 60));
        tips.put("high_snore", count(in, n -> n.report.snore.status > 0));
        tips.put("normal_snore", count(in, n -> n.report.snore.status == 0));
        t.tips = GSON.toJson(tips);
        // The page's last bar is the average night, on the same scale as the nightly counts.
        t.health_quality.snore.average = t.health_quality.snore.total;
        return t;
    }

    // ---- one night ----

    private static ReportDay compute(Night n, int id) {
        int len = n.stage.length;
        IntPredicate asleep = i -> n.stage[i] >= 1 && n.stage[i] <= 3;
        int latency = 0;
        while (latency < len && !asleep.test(latency)) {
            latency++;
        }
        int lastSleep = len - 1;
        while (lastSleep > 0 && !asleep.test(lastSleep)) {
            lastSleep--;
        }
        n.counts = new double[]{count(n.stage, 1), count(n.stage, 2), count(n.stage, 3), count(n.stage, 4), count(n.stage, 0), latency,
                runs(n.stage, i -> n.stage[i] == 4).size(), runs(n.stage, i -> n.stage[i] == 3).size(),
                runs(n.stage, i -> n.stage[i] == 0).size(), runs(n.stage, i -> n.stage[i] == 1).size(), runs(n.stage, i -> n.stage[i] == 2).size()};
        for (int[] run : runs(n.stage, i -> n.stage[i] == 0)) {
            LeaveBedBean b = new LeaveBedBean();
            b.setLeaveBedTime(clock(n, run[0]));
            b.setOnBedTime(clock(n, run[1]));
            n.leaves.add(b);
        }
        ReportDay r = new ReportDay();
        r.id = id;
        r.device_id = n.device;
        r.date = n.date.toString();
        r.bed_time = n.bed.format(TIME);
        r.out_bed_time = n.bed.plusMinutes(len).format(TIME);
        r.sleep_time = n.bed.plusMinutes(latency).format(TIME);
        r.awake_time = n.bed.plusMinutes(lastSleep + 1).format(TIME);
        r.sleep_detail = sleepDetail(n.counts, n.leaves);
        r.sleep_detail.data_value = text(n.stage);
        r.total_sleep_time = r.sleep_detail.total_sleep_time;
        r.sleep_efficiency = r.sleep_detail.efficiency;

        r.warning_info_list = new ArrayList<>();
        List<int[]> order = new ArrayList<>();
        for (int[] run : runs(n.stage, i -> n.stage[i] == 0)) {
            int minutes = run[1] - run[0];
            warn(r, order, run[0], LEAVE, minutes >= 30 ? "二级" : minutes >= 10 ? "一级" : "-",
                    clock(n, run[0]) + "-" + clock(n, run[1]), String.valueOf(minutes));
        }
        for (int[] run : runs(n.heart, i -> n.heart[i] > 100 || n.heart[i] > 0 && n.heart[i] < 45)) {
            int peak = peak(n.heart, run, n.heart[run[0]] > 100);
            warn(r, order, run[0], HEART, peak > 120 || peak < 40 ? "二级" : "一级", String.valueOf(peak), clock(n, run[0]));
        }
        for (int[] run : runs(n.breath, i -> n.breath[i] > 25 || n.breath[i] > 0 && n.breath[i] < 8)) {
            if (run[1] - run[0] >= 2) {
                warn(r, order, run[0], BREATH, "一级", String.valueOf(peak(n.breath, run, n.breath[run[0]] > 25)), clock(n, run[0]));
            }
        }
        List<ReportWarningInfo> sorted = new ArrayList<>();
        order.sort(Comparator.comparingInt(o -> o[0]));
        for (int[] o : order) {
            sorted.add(r.warning_info_list.get(o[1]));
        }
        r.warning_info_list = new ArrayList<>(sorted);
        r.warning_info_statistics = statistics(sorted);

        double[] heart = stats(n.heart, i -> true);
        double heartAsleep = stats(n.heart, asleep)[0];
        double healthIndex = heart[0] == 0 ? 0 : round(heartAsleep / heart[0], 2);
        r.heart = heart(heart, morning(n.heart), healthIndex, r.warning_info_statistics.heartWarnTimes);
        r.heart.data_value = text(n.heart);
        r.heart.data_length = len;
        r.health_index = healthIndex;

        int osa = 0;
        for (int i = 0; i < len; i++) {
            osa += asleep.test(i) && n.breath[i] > 0 && n.breath[i] < 8 ? 1 : 0;
        }
        int sleep = r.total_sleep_time;
        r.breath = breath(stats(n.breath, i -> true), osa, sleep == 0 ? 0 : (int) Math.round(osa * 60.0 / sleep),
                r.warning_info_statistics.breathWarnTimes);
        r.breath.data_value = text(n.breath);
        r.breath.data_length = len;
        r.osa_times = osa;

        int snoreTotal = 0;
        for (int s : n.snore) {
            snoreTotal += s;
        }
        r.snore = snore(snoreTotal, sleep == 0 ? 0 : (int) Math.round(snoreTotal * 60.0 / sleep));
        r.snore.data_value = text(n.snore);
        r.snore.data_length = len;

        r.systolic_pressure = pressure(stats(n.sys, i -> true), morning(n.sys), stats(n.sys, asleep)[0]);
        r.systolic_pressure.data_value = text(n.sys);
        r.diastolic_pressure = pressure(stats(n.dia, i -> true), morning(n.dia), stats(n.dia, asleep)[0]);
        r.diastolic_pressure.data_value = text(n.dia);
        for (ReportPressure p : new ReportPressure[]{r.systolic_pressure, r.diastolic_pressure}) {
            p.data_length = len;
        }
        bloodPressure(r.systolic_pressure, r.diastolic_pressure, (avg, high, low, analysis, advice) -> {
            r.blood_pressure_average_status = avg;
            r.blood_pressure_highest_status = high;
            r.blood_pressure_lowest_status = low;
            r.blood_pressure_analysis = analysis;
            r.blood_pressure_advice = advice;
        });

        r.sleep_quality = score(r.sleep_detail, r.warning_info_statistics.totalWarnTimes);
        r.status = status((int) r.sleep_quality);
        r.tips = "您的睡眠时长#" + hm(sleep) + "#，睡眠评分#" + (int) r.sleep_quality + "#分，平均心率#" + r.heart.average
                + "#次/分，平均呼吸#" + r.breath.average + "#次/分，平均血压#" + r.systolic_pressure.average + "/"
                + r.diastolic_pressure.average + "#mmHg，夜间提醒#" + r.warning_info_statistics.totalWarnTimes + "#次。"
                + r.sleep_detail.advice;
        return r;
    }

    private static void warn(ReportDay r, List<int[]> order, int minute, String type, String level, String content, String time) {
        ReportWarningInfo w = new ReportWarningInfo();
        w.warning_type = type;
        w.warning_level = level;
        w.content = content;
        w.abnormal_time = time;
        order.add(new int[]{minute, r.warning_info_list.size()});
        r.warning_info_list.add(w);
    }

    // ---- figures shared by a night and a range ----

    /** Sleep figures from the counts of one night, or their mean over several. */
    private static ReportSleepDetail sleepDetail(double[] c, List<LeaveBedBean> leaves) {
        ReportSleepDetail d = new ReportSleepDetail();
        int sleep = (int) Math.round(c[0] + c[1] + c[2]);
        int inBed = (int) Math.round(c[0] + c[1] + c[2] + c[3]);
        d.total_sleep_time = sleep;
        d.bed_time = inBed;
        d.awake_time = (int) Math.round(c[3]);
        d.data_length = (int) Math.round(inBed + c[4]);
        d.efficiency = inBed == 0 ? 0 : sleep * 100 / inBed;
        d.latency = (int) Math.round(c[5]);
        d.latency_status = d.latency > 30 ? 1 : 0;
        d.total_sleep_time_status = sleep < 360 ? -1 : sleep > 540 ? 1 : 0;
        d.awake_times = (int) Math.round(c[6]);
        d.rem_times = (int) Math.round(c[7]);
        // As the app reads them (trend cards, AI prompt): out_bed_times the minutes out of bed, out_bed_time_int the count.
        d.out_bed_times = (int) Math.round(c[4]);
        d.out_bed_time_int = (int) Math.round(c[8]);
        d.deep_stage = stage(c[0], inBed, 10, 30);
        d.shallow_stage = stage(c[1], inBed, 40, 65);
        d.rem_stage = stage(c[2], inBed, 10, 30);
        d.awake_stage = stage(c[3], inBed, 0, 15);
        d.out_bed_stage = stage(c[4], d.data_length, 0, 8);
        d.out_bed_list = new ArrayList<>(leaves);
        d.analysis = "睡眠时长" + hm(sleep) + "，入睡用时" + d.latency + "分钟，睡眠效率" + d.efficiency + "%，深睡占比"
                + d.deep_stage.percent + "%，离床" + d.out_bed_time_int + "次。";
        d.advice = d.total_sleep_time_status < 0 ? "睡眠时间偏少，建议固定作息，适当提早上床。"
                : d.deep_stage.status < 0 ? "深睡偏少，建议睡前避免饮用咖啡和浓茶，白天适量活动。"
                : d.latency_status > 0 ? "入睡较慢，建议睡前放松，减少使用手机。" : "睡眠情况良好，请继续保持规律作息。";
        return d;
    }

    private static ReportStatusStage stage(double minutes, int base, int lowPercent, int highPercent) {
        ReportStatusStage s = new ReportStatusStage();
        s.duration = (int) Math.round(minutes);
        int percent = base == 0 ? 0 : (int) Math.round(minutes * 100 / base);
        s.percent = String.valueOf(percent);
        s.status = percent < lowPercent ? -1 : percent > highPercent ? 1 : 0;
        return s;
    }

    /** s = {mean, highest, lowest, sd} of the heart rate. */
    private static ReportHeart heart(double[] s, int morning, double healthIndex, int warnings) {
        ReportHeart h = new ReportHeart();
        h.average = (int) Math.round(s[0]);
        h.highest = (int) s[1];
        h.lowest = (int) s[2];
        h.variance_index = round(s[3], 1);
        h.average_status = h.average < 60 ? -1 : h.average > 100 ? 1 : 0;
        h.highest_status = h.highest > 100 ? 1 : 0;
        h.lowest_status = h.lowest < 45 ? -1 : 0;
        h.variance_index_status = h.variance_index >= 10 ? 1 : 0;
        h.morning_pulse = morning;
        h.morning_pulse_status = morning < 60 ? -1 : morning > 100 ? 1 : 0;
        h.health_index_status = healthIndex >= 0.8 && healthIndex < 1.2 ? 0 : 1;
        int problems = (h.average_status != 0 ? 1 : 0) + h.variance_index_status + h.health_index_status + (warnings > 0 ? 1 : 0);
        h.status = Math.max(-1, 2 - problems);
        h.analysis = "平均心率" + h.average + "次/分钟，最慢" + h.lowest + "次/分钟，最快" + h.highest + "次/分钟，心率变异指数"
                + h.variance_index + "，心率提醒" + warnings + "次。";
        h.advice = h.status >= 1 ? "心率平稳，请继续保持良好的生活习惯。" : "心率有波动，建议保持情绪平稳，如反复出现请咨询医生。";
        return h;
    }

    private static ReportBreath breath(double[] s, int osa, int ahi, int warnings) {
        ReportBreath b = new ReportBreath();
        b.average = (int) Math.round(s[0]);
        b.highest = (int) s[1];
        b.lowest = (int) s[2];
        b.variance_index = round(s[3], 1);
        b.average_status = b.average < 12 ? -1 : b.average > 20 ? 1 : 0;
        b.highest_status = b.highest > 24 ? 1 : 0;
        b.lowest_status = b.lowest < 8 ? -1 : 0;
        b.variance_index_status = b.variance_index >= 3 ? 1 : 0;
        b.osa_times = osa;
        b.ahi = ahi;
        b.ahi_status = ahi < 5 ? 0 : ahi < 15 ? 1 : ahi < 30 ? 2 : 3;
        int problems = (b.ahi_status > 0 ? 1 : 0) + (b.average_status != 0 ? 1 : 0) + b.variance_index_status + (warnings > 0 ? 1 : 0);
        b.status = Math.max(-1, 2 - problems);
        b.analysis = "平均呼吸率" + b.average + "次/分钟，呼吸暂停" + osa + "次，AHI为" + ahi + "，呼吸变异指数" + b.variance_index + "。";
        b.advice = b.ahi_status > 0 ? "夜间呼吸暂停偏多，建议侧卧睡眠，必要时到医院做睡眠呼吸监测。" : "呼吸平稳，请继续保持。";
        return b;
    }

    private static ReportSnore snore(int total, int perHour) {
        ReportSnore s = new ReportSnore();
        s.total = total;
        s.average = perHour;
        s.status = perHour < 30 ? 0 : perHour < 60 ? 1 : perHour < 100 ? 2 : 3;
        s.analysis = "打鼾" + total + "次，平均每小时" + perHour + "次。";
        s.advice = s.status == 0 ? "打鼾情况正常。" : "打鼾较多，建议侧卧睡眠、控制体重、睡前不饮酒。";
        return s;
    }

    private static ReportPressure pressure(double[] s, int awake, double asleep) {
        ReportPressure p = new ReportPressure();
        p.average = (int) Math.round(s[0]);
        p.highest = (int) s[1];
        p.lowest = (int) s[2];
        p.awake_pressure = awake;
        p.sleep_pressure = (int) Math.round(asleep);
        return p;
    }

    private interface PressureResult {
        void set(int average, int highest, int lowest, String analysis, String advice);
    }

    private static void bloodPressure(ReportPressure sys, ReportPressure dia, PressureResult out) {
        // Levels as the app's tips give them (-1 low, 1..3 mild..severe); highest and lowest are 0 normal, -1 abnormal.
        int avg = sys.average >= 180 || dia.average >= 110 ? 3 : sys.average >= 160 || dia.average >= 100 ? 2
                : sys.average > 140 || dia.average >= 90 ? 1 : sys.average < 90 || dia.average < 60 ? -1 : 0;
        out.set(avg, sys.highest > 140 || dia.highest > 89 ? -1 : 0, sys.lowest < 90 || dia.lowest < 60 ? -1 : 0,
                "平均血压" + sys.average + "/" + dia.average + "mmHg，最高" + sys.highest + "/" + dia.highest + "mmHg，最低"
                        + sys.lowest + "/" + dia.lowest + "mmHg。",
                avg == 0 ? "血压在正常范围内，请继续保持。" : avg < 0 ? "血压偏低，起床时动作宜缓慢。" : "血压偏高，建议低盐饮食，按时测量，必要时就医。");
    }

    private static ReportWarningInfoStatistics statistics(List<ReportWarningInfo> list) {
        ReportWarningInfoStatistics s = new ReportWarningInfoStatistics();
        for (ReportWarningInfo w : list) {
            s.outBedWarnTimes += LEAVE.equals(w.warning_type) && !"-".equals(w.warning_level) ? 1 : 0;
            s.heartWarnTimes += HEART.equals(w.warning_type) ? 1 : 0;
            s.breathWarnTimes += BREATH.equals(w.warning_type) ? 1 : 0;
        }
        s.totalWarnTimes = s.outBedWarnTimes + s.heartWarnTimes + s.breathWarnTimes;
        // The highest off-bed level (1..3 for 一级..三级), as the health-reminder pages show it.
        for (ReportWarningInfo w : list) {
            int level = LEAVE.equals(w.warning_type) ? List.of("-", "一级", "二级", "三级").indexOf(w.warning_level) : 0;
            s.outBedWarnStatus = Math.max(s.outBedWarnStatus, level);
        }
        s.heartWarnStatus = s.heartWarnTimes > 0 ? 1 : 0;
        s.breathWarnStatus = s.breathWarnTimes > 0 ? 1 : 0;
        s.totalWarnStatus = s.totalWarnTimes > 0 ? 1 : 0;
        s.advice = s.totalWarnTimes == 0 ? "未出现异常提醒。" : "出现" + s.totalWarnTimes + "次异常提醒，请留意老人夜间状况。";
        return s;
    }

    /** Sleep score 40..100 from sleep time, efficiency, deep sleep share, leaving the bed and warnings. */
    private static double score(ReportSleepDetail d, int warnings) {
        double score = 100;
        score -= d.total_sleep_time < 360 ? (360 - d.total_sleep_time) / 6.0 : d.total_sleep_time > 540 ? (d.total_sleep_time - 540) / 6.0 : 0;
        score -= Math.max(0, 85 - d.efficiency);
        score -= Math.max(0, 15 - Integer.parseInt(d.deep_stage.percent));
        score -= 3 * Math.max(0, d.out_bed_time_int - 1) + 2 * Math.min(warnings, 5);
        return Math.max(40, Math.min(100, Math.round(score)));
    }

    private static int status(int score) {
        return score >= 90 ? 2 : score >= 80 ? 1 : score >= 60 ? 0 : -1;
    }

    // ---- a range ----

    private ReportCycle build(String device, LocalDate start, LocalDate end, boolean everyDay) {
        List<Night> in = between(device, start, end);
        if (in.isEmpty()) {
            return null;
        }
        boolean byMonth = ChronoUnit.DAYS.between(start, end) + 1 > 31;
        Map<String, List<Night>> slots = slots(device, start, end, byMonth);
        int score = (int) Math.round(mean(in, Night::score));
        ReportCycle c = new ReportCycle();
        c.sleep_balance_index = score;
        c.status = status(score);
        c.health_index = round(mean(in, n -> n.report.health_index), 2);
        c.ahi_index = (int) Math.round(mean(in, n -> n.report.breath.ahi));
        c.breath_variance_index = round(mean(in, n -> n.report.breath.variance_index), 1);
        c.heart_variance_index = round(mean(in, n -> n.report.heart.variance_index), 1);
        c.start_sleep_time = clock(mean(in, n -> n.minutesFromNoon(n.bed)));
        c.end_sleep_time = clock(mean(in, n -> n.minutesFromNoon(n.bed.plusMinutes(n.stage.length))));
        List<ReportWarningInfo> warnings = new ArrayList<>();
        for (Night n : in) {
            warnings.addAll(n.report.warning_info_list);
        }
        c.warning_info_statistics = statistics(warnings);

        SleepQuality q = new SleepQuality();
        q.sleep_detail = meanDetail(in);
        q.sleep_stage = stages(slots, byMonth, SleepStage.class);
        LocalDate previousStart = byMonth ? start.minusMonths(slots.size())
                : slots.size() > 7 ? start.minusMonths(1) : start.minusDays(slots.size());
        q.latest_quality_list = scores(device, previousStart, start.minusDays(1), byMonth);
        List<Night> previous = between(device, previousStart, start.minusDays(1));
        int before = previous.isEmpty() ? score : (int) Math.round(mean(previous, Night::score));
        q.compare_last_tips = previous.isEmpty() ? "-" : score > before ? "较上期提高了" + (score - before) + "分"
                : score < before ? "较上期降低了" + (before - score) + "分" : "与上期持平";
        q.avg_warning_left_bed_times = (int) Math.round(mean(in, n -> n.report.warning_info_statistics.outBedWarnTimes));
        q.tips = "本期共" + in.size() + "晚有报告，平均睡眠评分" + score + "分，平均睡眠时长" + hm(q.sleep_detail.total_sleep_time) + "。";
        c.sleep_quality = q;

        HealthQuality h = new HealthQuality();
        h.heart = heart(new double[]{mean(in, n -> n.report.heart.average), max(in, n -> n.report.heart.highest),
                        -max(in, n -> -n.report.heart.lowest), mean(in, n -> n.report.heart.variance_index)},
                (int) Math.round(mean(in, n -> n.report.heart.morning_pulse)), round(mean(in, n -> n.report.health_index), 2),
                c.warning_info_statistics.heartWarnTimes);
        h.breath = breath(new double[]{mean(in, n -> n.report.breath.average), max(in, n -> n.report.breath.highest),
                        -max(in, n -> -n.report.breath.lowest), mean(in, n -> n.report.breath.variance_index)},
                (int) Math.round(mean(in, n -> n.report.breath.osa_times)), (int) Math.round(mean(in, n -> n.report.breath.ahi)),
                c.warning_info_statistics.breathWarnTimes);
        h.snore = snore((int) Math.round(mean(in, n -> n.report.snore.total)), (int) Math.round(mean(in, n -> n.report.snore.average)));
        h.systolic_pressure = pressure(new double[]{mean(in, n -> n.report.systolic_pressure.average),
                max(in, n -> n.report.systolic_pressure.highest), -max(in, n -> -n.report.systolic_pressure.lowest)},
                (int) Math.round(mean(in, n -> n.report.systolic_pressure.awake_pressure)), mean(in, n -> n.report.systolic_pressure.sleep_pressure));
        h.diastolic_pressure = pressure(new double[]{mean(in, n -> n.report.diastolic_pressure.average),
                max(in, n -> n.report.diastolic_pressure.highest), -max(in, n -> -n.report.diastolic_pressure.lowest)},
                (int) Math.round(mean(in, n -> n.report.diastolic_pressure.awake_pressure)), mean(in, n -> n.report.diastolic_pressure.sleep_pressure));
        bloodPressure(h.systolic_pressure, h.diastolic_pressure, (avg, high, low, analysis, advice) -> {
            h.blood_pressure_average_status = avg;
            h.blood_pressure_highest_status = high;
            h.blood_pressure_lowest_status = low;
            h.blood_pressure_analysis = analysis;
            h.blood_pressure_advice = advice;
        });
        h.systolic_pressure_list = new ArrayList<>();
        h.diastolic_pressure_list = new ArrayList<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            List<Night> day = between(device, d, d);
            h.systolic_pressure_list.add(day.isEmpty() ? 0 : day.get(0).report.systolic_pressure.average);
            h.diastolic_pressure_list.add(day.isEmpty() ? 0 : day.get(0).report.diastolic_pressure.average);
        }
        h.health_stage = new ArrayList<>();
        // Days without a report are left out; months are all listed (the year pages read them by position).
        for (Map.Entry<String, List<Night>> slot : slots.entrySet()) {
            if (everyDay || byMonth || !slot.getValue().isEmpty()) {
                h.health_stage.add(healthStage(slot.getKey(), slot.getValue()));
            }
        }
        h.abnormal_blood_days = count(in, n -> n.report.blood_pressure_average_status != 0);
        h.warning_heart = c.warning_info_statistics.heartWarnTimes;
        h.warning_breath = c.warning_info_statistics.breathWarnTimes;
        c.health_quality = h;
        return c;
    }

    private static ReportSleepDetail meanDetail(List<Night> in) {
        double[] c = new double[in.get(0).counts.length];
        List<LeaveBedBean> leaves = new ArrayList<>();
        for (Night n : in) {
            for (int i = 0; i < c.length; i++) {
                c[i] += n.counts[i] / in.size();
            }
            leaves.addAll(n.leaves);
        }
        // The report pages show the list's size as the average number of times out of bed a night.
        return sleepDetail(c, leaves.subList(0, Math.min(leaves.size(), (int) Math.round(c[8]))));
    }

    /** One sleep_stage entry per slot; a slot without a report has bed_time "---" and data_length 0. */
    private static <T> ArrayList<T> stages(Map<String, List<Night>> slots, boolean byMonth, Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        for (Map.Entry<String, List<Night>> slot : slots.entrySet()) {
            List<Night> g = slot.getValue();
            JsonObject s = new JsonObject();
            s.addProperty("date", slot.getKey());
            if (g.isEmpty()) {
                s.addProperty("bed_time", "---");
                s.addProperty("out_bed_time", "---");
                s.add("daily_sleep_detail", new JsonObject());
            } else {
                int score = (int) Math.round(mean(g, Night::score));
                s.addProperty("quality", score);
                s.addProperty("sleep_balance_index", score);
                if (byMonth) {
                    s.addProperty("bed_time", clock(mean(g, n -> n.minutesFromNoon(n.bed))));
                    s.addProperty("out_bed_time", clock(mean(g, n -> n.minutesFromNoon(n.bed.plusMinutes(n.stage.length)))));
                } else {
                    s.addProperty("bed_time", g.get(0).report.bed_time);
                    s.addProperty("out_bed_time", g.get(0).report.out_bed_time);
                }
                ReportSleepDetail d = g.size() == 1 ? g.get(0).report.sleep_detail : meanDetail(g);
                JsonObject daily = GSON.toJsonTree(d).getAsJsonObject();
                daily.addProperty("status", status(score));
                daily.addProperty("deep_times", (int) Math.round(mean(g, n -> n.counts[9])));
                daily.addProperty("shallow_times", (int) Math.round(mean(g, n -> n.counts[10])));
                s.add("daily_sleep_detail", daily);
            }
            list.add(GSON.fromJson(s, type));
        }
        return list;
    }

    private static HealthStage healthStage(String date, List<Night> g) {
        HealthStage s = new HealthStage();
        s.date = date;
        s.warning_info_list = new ArrayList<>();
        if (g.isEmpty()) {
            return s;
        }
        s.health_index = round(mean(g, n -> n.report.health_index), 2);
        s.ahi_index = (int) Math.round(mean(g, n -> n.report.breath.ahi));
        s.breath_variance_index = (float) round(mean(g, n -> n.report.breath.variance_index), 1);
        s.heart_variance_index = (float) round(mean(g, n -> n.report.heart.variance_index), 1);
        s.warning_breath_times = (int) sum(g, n -> n.report.warning_info_statistics.breathWarnTimes);
        s.warning_heart_times = (int) sum(g, n -> n.report.warning_info_statistics.heartWarnTimes);
        s.warning_left_bed_times = (int) sum(g, n -> n.report.warning_info_statistics.outBedWarnTimes);
        s.systolic_pressure = (int) Math.round(mean(g, n -> n.report.systolic_pressure.average));
        s.diastolic_pressure = (int) Math.round(mean(g, n -> n.report.diastolic_pressure.average));
        s.snore = (int) Math.round(mean(g, n -> n.report.snore.total));
        s.breath = (int) Math.round(mean(g, n -> n.report.breath.average));
        s.heart = (int) Math.round(mean(g, n -> n.report.heart.average));
        s.highest_breath = (int) max(g, n -> n.report.breath.highest);
        s.lowest_breath = (int) -max(g, n -> -n.report.breath.lowest);
        s.highest_heart = (int) max(g, n -> n.report.heart.highest);
        s.lowest_heart = (int) -max(g, n -> -n.report.heart.lowest);
        s.highest_systolic_pressure = (int) max(g, n -> n.report.systolic_pressure.highest);
        s.lowest_systolic_pressure = (int) -max(g, n -> -n.report.systolic_pressure.lowest);
        s.highest_diastolic_pressure = (int) max(g, n -> n.report.diastolic_pressure.highest);
        s.lowest_diastolic_pressure = (int) -max(g, n -> -n.report.diastolic_pressure.lowest);
        for (Night n : g) {
            for (ReportWarningInfo w : n.report.warning_info_list) {
                ReportWarningInfoCycle c = new ReportWarningInfoCycle();
                c.date = n.report.date;
                c.warning_level = w.warning_level;
                c.warning_type = w.warning_type;
                c.content = w.content;
                c.abnormal_time = w.abnormal_time;
                s.warning_info_list.add(c);
            }
        }
        return s;
    }

    /** Slots from start to end: days ("yyyy-MM-dd"), or months ("yyyy-MM"), each with its nights. */
    private Map<String, List<Night>> slots(String device, LocalDate start, LocalDate end, boolean byMonth) {
        Map<String, List<Night>> slots = new LinkedHashMap<>();
        if (byMonth) {
            for (YearMonth m = YearMonth.from(start); !m.isAfter(YearMonth.from(end)); m = m.plusMonths(1)) {
                LocalDate from = m.atDay(1).isBefore(start) ? start : m.atDay(1);
                LocalDate to = m.atEndOfMonth().isAfter(end) ? end : m.atEndOfMonth();
                slots.put(m.toString(), between(device, from, to));
            }
        } else {
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                slots.put(d.toString(), between(device, d, d));
            }
        }
        return slots;
    }

    private ArrayList<String> scores(String device, LocalDate start, LocalDate end, boolean byMonth) {
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, List<Night>> slot : slots(device, start, end, byMonth).entrySet()) {
            list.add(slot.getValue().isEmpty() ? "-" : slot.getKey() + ":" + Math.round(mean(slot.getValue(), Night::score)));
        }
        return list;
    }

    private List<Night> between(String device, LocalDate start, LocalDate end) {
        List<Night> list = new ArrayList<>();
        for (Night n : nights) {
            if (n.device.equals(device) && !n.date.isBefore(start) && !n.date.isAfter(end)) {
                list.add(n);
            }
        }
        return list;
    }

    // ---- small helpers ----

    private static int[] ints(String json) {
        return GSON.fromJson(json, int[].class);
    }

    private static String text(int[] values) {
        return GSON.toJson(values);
    }

    private static String clock(Night n, int minute) {
        return n.bed.plusMinutes(minute).format(HM);
    }

    /** "HH:mm:ss" of a time given in minutes from noon. */
    private static String clock(double minutesFromNoon) {
        return LocalTime.NOON.plusMinutes(Math.round(minutesFromNoon)).format(CLOCK);
    }

    private static String hm(int minutes) {
        return minutes / 60 + "小时" + minutes % 60 + "分";
    }

    private static int count(int[] values, int value) {
        int c = 0;
        for (int v : values) {
            c += v == value ? 1 : 0;
        }
        return c;
    }

    private static int count(List<Night> in, java.util.function.Predicate<Night> p) {
        int c = 0;
        for (Night n : in) {
            c += p.test(n) ? 1 : 0;
        }
        return c;
    }

    /** Runs [start, end) of consecutive minutes that pass the test. */
    private static List<int[]> runs(int[] values, IntPredicate p) {
        List<int[]> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            if (p.test(i)) {
                int start = i;
                while (i < values.length && p.test(i)) {
                    i++;
                }
                list.add(new int[]{start, i});
            }
        }
        return list;
    }

    /** The value furthest from the normal range in a run (the highest above it, the lowest below it). */
    private static int peak(int[] values, int[] run, boolean high) {
        int hi = 0;
        int lo = Integer.MAX_VALUE;
        for (int i = run[0]; i < run[1]; i++) {
            hi = Math.max(hi, values[i]);
            lo = Math.min(lo, values[i]);
        }
        return high ? hi : lo;
    }

    /** {mean, highest, lowest, standard deviation} of the non-zero values at the minutes that pass the test. */
    private static double[] stats(int[] values, IntPredicate at) {
        double sum = 0;
        double squares = 0;
        int n = 0;
        int hi = 0;
        int lo = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > 0 && at.test(i)) {
                sum += values[i];
                squares += values[i] * (double) values[i];
                hi = n == 0 ? values[i] : Math.max(hi, values[i]);
                lo = n == 0 ? values[i] : Math.min(lo, values[i]);
                n++;
            }
        }
        double mean = n == 0 ? 0 : sum / n;
        return new double[]{mean, hi, lo, n == 0 ? 0 : Math.sqrt(Math.max(0, squares / n - mean * mean))};
    }

    /** Mean of the last five non-zero values (the last minutes in bed). */
    private static int morning(int[] values) {
        int sum = 0;
        int n = 0;
        for (int i = values.length - 1; i >= 0 && n < 5; i--) {
            if (values[i] > 0) {
                sum += values[i];
                n++;
            }
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    private static double mean(List<Night> in, ToDoubleFunction<Night> f) {
        return sum(in, f) / in.size();
    }

    private static double sum(List<Night> in, ToDoubleFunction<Night> f) {
        double s = 0;
        for (Night n : in) {
            s += f.applyAsDouble(n);
        }
        return s;
    }

    private static double max(List<Night> in, ToDoubleFunction<Night> f) {
        double m = -Double.MAX_VALUE;
        for (Night n : in) {
            m = Math.max(m, f.applyAsDouble(n));
        }
        return m;
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        return Math.round(value * scale) / scale;
    }
}
