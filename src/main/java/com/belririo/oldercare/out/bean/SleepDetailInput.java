/*
 * Gathers the values of one sleep detail report into an object that can be sent through an Android
 * Parcel. These cover dates and times as strings, a quality score, stage values as integers and as
 * percentage strings, leave-bed periods, warnings, chart segments and movement entries. A caller
 * fills it through setters, and the receiving side rebuilds it through CREATOR. writeToParcel, the
 * Parcel constructor and readFromParcel must walk all 28 fields in one identical order. A field
 * added to one of them but not the others shifts every later read.
 */
package com.belririo.oldercare.out.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.belririo.oldercare.model.report.ReportWarningInfo;

import java.util.ArrayList;
import java.util.List;

public class SleepDetailInput implements Parcelable {
    /**
     * Stored in the Parcel as a single byte, 1 for true and 0 for false. Any nonzero byte reads
     * back as true.
     */
    private boolean hasData;
    private String sleepDate;
    private String goBedTime;
    private String offBedTime;
    private String sleepTime;
    private String awakeTime;
    private String tip;
    private int sleepQuality;
    private String sleepTotal;
    private String sleepBed;
    private String recordTotal;
    private String sleepAwake;
    private String sleepQian;
    private String sleepR;
    /**
     * The percentage strings are stored separately from the integer deep, shallow and rem fields
     * below. Setting one does not update the other.
     */
    private String shallowP;
    private String deepP;
    private String remP;

    /**
     * Integer stage values plus clear, each written with writeInt in the order deep, shallow, rem,
     * clear.
     */
    private int deep;
    private int shallow;
    private int rem;
    private int clear;

    private String sleepAwakeTime;
    private String sleepLeaveTime;
    /**
     * Declared as List, so any List can be set. Unparceling always rebuilds both lists as
     * ArrayList. writeTypedList requires their element types to be Parcelable.
     */
    private List<LeaveBedBean> leaveTimeList;
    private List<ReportWarningInfo> warningList;
    private String sleepEffic;
    /**
     * Chart segments and movement entries are typed as ArrayList in both field and setter,
     * matching what createTypedArrayList returns.
     */
    private ArrayList<SleepChartValueBean> sleepChartValueBeans;
    private ArrayList<MoveBean> moveBeans;

    public int getClear() {
        return clear;
    }

    public void setClear(int clear) {
        this.clear = clear;
    }

    public int getRem() {
        return rem;
    }

    public void setRem(int rem) {
        this.rem = rem;
    }

    public int getDeep() {
        return deep;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public int getShallow() {
        return shallow;
    }

    public void setShallow(int shallow) {
        this.shallow = shallow;
    }

    public String getRemP() {
        return remP;
    }

    public void setRemP(String remP) {
        this.remP = remP;
    }

    public String getDeepP() {
        return deepP;
    }

    public void setDeepP(String deepP) {
        this.deepP = deepP;
    }

    public String getShallowP() {
        return shallowP;
    }

    public void setShallowP(String shallowP) {
        this.shallowP = shallowP;
    }

    public String getSleepDate() {
        return sleepDate;
    }

    public void setSleepDate(String sleepDate) {
        this.sleepDate = sleepDate;
    }

    public String getGoBedTime() {
        return goBedTime;
    }

    public void setGoBedTime(String goBedTime) {
        this.goBedTime = goBedTime;
    }

    public String getOffBedTime() {
        return offBedTime;
    }

    public void setOffBedTime(String offBedTime) {
        this.offBedTime = offBedTime;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(String awakeTime) {
        this.awakeTime = awakeTime;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(int sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    /**
     * Returns the ArrayList field under the wider List type without copying it. Changes made
     * through the returned list affect this object.
     */
    public List<SleepChartValueBean> getSleepChartValueBeans() {
        return sleepChartValueBeans;
    }

    public void setSleepChartValueBeans(ArrayList<SleepChartValueBean> sleepChartValueBeans) {
        this.sleepChartValueBeans = sleepChartValueBeans;
    }

    public String getSleepTotal() {
        return sleepTotal;
    }

    public void setSleepTotal(String sleepTotal) {
        this.sleepTotal = sleepTotal;
    }

    public String getSleepBed() {
        return sleepBed;
    }

    public void setSleepBed(String sleepBed) {
        this.sleepBed = sleepBed;
    }

    public String getRecordTotal() {
        return recordTotal;
    }

    public void setRecordTotal(String recordTotal) {
        this.recordTotal = recordTotal;
    }

    public String getSleepAwake() {
        return sleepAwake;
    }

    public void setSleepAwake(String sleepAwake) {
        this.sleepAwake = sleepAwake;
    }

    public String getSleepQian() {
        return sleepQian;
    }

    public void setSleepQian(String sleepQian) {
        this.sleepQian = sleepQian;
    }

    public String getSleepR() {
        return sleepR;
    }

    public void setSleepR(String sleepR) {
        this.sleepR = sleepR;
    }

    public String getSleepAwakeTime() {
        return sleepAwakeTime;
    }

    public void setSleepAwakeTime(String sleepAwakeTime) {
        this.sleepAwakeTime = sleepAwakeTime;
    }

    public String getSleepLeaveTime() {
        return sleepLeaveTime;
    }

    public void setSleepLeaveTime(String sleepLeaveTime) {
        this.sleepLeaveTime = sleepLeaveTime;
    }

    public String getSleepEffic() {
        return sleepEffic;
    }

    public void setSleepEffic(String sleepEffic) {
        this.sleepEffic = sleepEffic;
    }

    public ArrayList<MoveBean> getMoveBeans() {
        return moveBeans;
    }

    public void setMoveBeans(ArrayList<MoveBean> moveBeans) {
        this.moveBeans = moveBeans;
    }

    /**
     * Returns only the flag a caller set or the Parcel carried. It is not derived from whether the
     * lists or strings are filled.
     */
    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public List<LeaveBedBean> getLeaveTimeList() {
        return leaveTimeList;
    }

    public void setLeaveTimeList(List<LeaveBedBean> leaveTimeList) {
        this.leaveTimeList = leaveTimeList;
    }

    public List<ReportWarningInfo> getWarningList() {
        return warningList;
    }

    public void setWarningList(List<ReportWarningInfo> warningList) {
        this.warningList = warningList;
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout. The Parcel constructor and
        // readFromParcel read in exactly this sequence, so all three must be reordered together.
        dest.writeByte(this.hasData ? (byte) 1 : (byte) 0);
        dest.writeString(this.sleepDate);
        dest.writeString(this.goBedTime);
        dest.writeString(this.offBedTime);
        dest.writeString(this.sleepTime);
        dest.writeString(this.awakeTime);
        dest.writeString(this.tip);
        dest.writeInt(this.sleepQuality);
        dest.writeString(this.sleepTotal);
        dest.writeString(this.sleepBed);
        dest.writeString(this.recordTotal);
        dest.writeString(this.sleepAwake);
        dest.writeString(this.sleepQian);
        dest.writeString(this.sleepR);
        dest.writeString(this.shallowP);
        dest.writeString(this.deepP);
        dest.writeString(this.remP);
        dest.writeInt(this.deep);
        dest.writeInt(this.shallow);
        dest.writeInt(this.rem);
        dest.writeInt(this.clear);
        dest.writeString(this.sleepAwakeTime);
        dest.writeString(this.sleepLeaveTime);
        // Each typed list is written as a length followed by its elements. A null list is written
        // as length -1 and comes back as null rather than empty.
        dest.writeTypedList(this.leaveTimeList);
        dest.writeTypedList(this.warningList);
        dest.writeString(this.sleepEffic);
        dest.writeTypedList(this.sleepChartValueBeans);
        dest.writeTypedList(this.moveBeans);
    }

    /**
     * Refills an existing object from a Parcel and replaces every field. Each list becomes a new
     * ArrayList, or null if null was written.
     */
    public void readFromParcel(Parcel source) {
        this.hasData = source.readByte() != 0;
        this.sleepDate = source.readString();
        this.goBedTime = source.readString();
        this.offBedTime = source.readString();
        this.sleepTime = source.readString();
        this.awakeTime = source.readString();
        this.tip = source.readString();
        this.sleepQuality = source.readInt();
        this.sleepTotal = source.readString();
        this.sleepBed = source.readString();
        this.recordTotal = source.readString();
        this.sleepAwake = source.readString();
        this.sleepQian = source.readString();
        this.sleepR = source.readString();
        this.shallowP = source.readString();
        this.deepP = source.readString();
        this.remP = source.readString();
        this.deep = source.readInt();
        this.shallow = source.readInt();
        this.rem = source.readInt();
        this.clear = source.readInt();
        this.sleepAwakeTime = source.readString();
        this.sleepLeaveTime = source.readString();
        // Each creator must match the element type written at the same position, or reading
        // produces wrong objects or fails.
        this.leaveTimeList = source.createTypedArrayList(LeaveBedBean.CREATOR);
        this.warningList = source.createTypedArrayList(ReportWarningInfo.CREATOR);
        this.sleepEffic = source.readString();
        this.sleepChartValueBeans = source.createTypedArrayList(SleepChartValueBean.CREATOR);
        this.moveBeans = source.createTypedArrayList(MoveBean.CREATOR);
    }

    public SleepDetailInput() {
    }

    /**
     * CREATOR uses this constructor. It reads the same sequence as readFromParcel. The warning
     * creator is named by its full package here and by its imported name there, but both refer to
     * the same class.
     */
    protected SleepDetailInput(Parcel in) {
        this.hasData = in.readByte() != 0;
        this.sleepDate = in.readString();
        this.goBedTime = in.readString();
        this.offBedTime = in.readString();
        this.sleepTime = in.readString();
        this.awakeTime = in.readString();
        this.tip = in.readString();
        this.sleepQuality = in.readInt();
        this.sleepTotal = in.readString();
        this.sleepBed = in.readString();
        this.recordTotal = in.readString();
        this.sleepAwake = in.readString();
        this.sleepQian = in.readString();
        this.sleepR = in.readString();
        this.shallowP = in.readString();
        this.deepP = in.readString();
        this.remP = in.readString();
        this.deep = in.readInt();
        this.shallow = in.readInt();
        this.rem = in.readInt();
        this.clear = in.readInt();
        this.sleepAwakeTime = in.readString();
        this.sleepLeaveTime = in.readString();
        this.leaveTimeList = in.createTypedArrayList(LeaveBedBean.CREATOR);
        this.warningList = in.createTypedArrayList(com.belririo.oldercare.model.report.ReportWarningInfo.CREATOR);
        this.sleepEffic = in.readString();
        this.sleepChartValueBeans = in.createTypedArrayList(SleepChartValueBean.CREATOR);
        this.moveBeans = in.createTypedArrayList(MoveBean.CREATOR);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays of them when reading
     * from a Parcel.
     */
    public static final Parcelable.Creator<SleepDetailInput> CREATOR = new Parcelable.Creator<SleepDetailInput>() {
        @Override
        public SleepDetailInput createFromParcel(Parcel source) {
            return new SleepDetailInput(source);
        }

        @Override
        public SleepDetailInput[] newArray(int size) {
            return new SleepDetailInput[size];
        }
    };
}
